/*
 * One labelled statistic: title, target, value, amplitude and unit as strings, plus an int arrow
 * code.
 */
package com.norvefen.cgm.data.model.local.daily;

public class DailyStatistics {

    public String title;
    public String target;
    public String value;
    public String amplitude;
    public int arrow;
    public String unit;
}
