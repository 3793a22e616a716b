/*
 * Plain holder with public title, entry array and emptyTip fields.
 */
package com.norvefen.cgm.data.model.local.chart;

public class ProportionData {
    public String title;
    public int[] entry;
    public String emptyTip;
}
