/*
 * Holds one add-event card's type code, display name and integer icon value, all set by the
 * constructor.
 */
package com.norvefen.cgm.data.model.local.event;

public class AddEventCardBean {
    public int type;
    public String typeName;
    public int icon;

    public AddEventCardBean(int type, String typeName, int icon) {
        this.type = type;
        this.typeName = typeName;
        this.icon = icon;
    }
}
