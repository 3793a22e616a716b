/*
 * Holds a titled list of advice lines. The three-argument constructor stores tag as typeName and
 * replaces the default empty list with the one given.
 */
package com.norvefen.cgm.data.model.local;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GluUaHealthAdviceItem implements Serializable {
    public String typeName;
    public List<String> content = new ArrayList<>();

    public GluUaHealthAdviceItem() {

    }

    public GluUaHealthAdviceItem(String tag, String name, List<String> content) {
        this.typeName = tag;
        this.content = content;
    }
}
