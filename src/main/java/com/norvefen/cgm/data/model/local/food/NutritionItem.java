/*
 * Row model for a nutrition list: itemType selects a header, content or expand-button row, each
 * carrying name, value and unit text. Only the expanded and title-unit flags can change after
 * construction.
 */
package com.norvefen.cgm.data.model.local.food;

public class NutritionItem {
    /**
     * Row kinds passed as itemType; the constructor stores the value without checking that it is
     * one of these three.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_EXPAND_BUTTON = 2;

    private int itemType;
    private String name;
    private String value;
    private String unit;
    private boolean isExpanded;
    private boolean showTitleUnit;


    public NutritionItem(int itemType, String name, String value, String unit, boolean isExpanded,  boolean showTitleUnit) {
        this.itemType = itemType;
        this.name = name;
        this.value = value;
        this.unit = unit;
        this.isExpanded = isExpanded;
        this.showTitleUnit = showTitleUnit;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }


    public boolean isShowTitleUnit() {
        return showTitleUnit;
    }

    public void setShowTitleUnit(boolean showTitleUnit) {
        this.showTitleUnit = showTitleUnit;
    }

}
