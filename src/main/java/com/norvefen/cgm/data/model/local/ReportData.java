/*
 * Carries one report's values and chart data, mostly as display strings. transformatZeroToInt
 * rewrites an exact "0.0" as "0" in eleven of these strings.
 */
package com.norvefen.cgm.data.model.local;

import android.text.TextUtils;

import java.util.List;

public class ReportData {

    public List<Event> calibrationList;

    public String hbaic, average, sd, max, maxlimit, min, before, after, target, high, low, range, count;
    public ReportChartData trend, panorama, area, overlap;
    public DistributionChartData distributionchartdata;
    public List<ProportionData> proportion ;
    public List<Glucose> mGlucoseAll;

    public String start;
    /**
     * 将所有 "0.0" 的显示转成 "0"
     */
    public void transformatZeroToInt(){
        // range, count and start are not converted.
        average = transformatZeroToInt(average);
        sd = transformatZeroToInt(sd);
        max = transformatZeroToInt(max);
        min = transformatZeroToInt(min);
        before = transformatZeroToInt(before);
        after = transformatZeroToInt(after);
        maxlimit = transformatZeroToInt(maxlimit);
        hbaic = transformatZeroToInt(hbaic);
        high = transformatZeroToInt(high);
        low = transformatZeroToInt(low);
        target = transformatZeroToInt(target);
    }

    private String transformatZeroToInt(String input){
        // Only the exact string "0.0" changes. "0.00", "0", an empty string and null all come back
        // as given.
        if (!TextUtils.isEmpty(input) && input.equals("0.0")) return "0";
        else return input;
    }
}
