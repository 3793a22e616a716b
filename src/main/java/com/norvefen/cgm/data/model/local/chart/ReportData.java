/*
 * Holds a report's summary figures as display strings together with the raw event and glucose
 * lists and the chart data prepared for each report chart. Callers fill the public fields
 * directly. transformatZeroToInt rewrites the exact text "0.0" as "0" in the summary strings it
 * lists, so zero shows without a decimal.
 */
package com.norvefen.cgm.data.model.local.chart;

import android.text.TextUtils;

import com.github.mikephil.charting.data.LineData;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;

import java.util.Date;
import java.util.List;

/**
 * 报告的数据
 */
public class ReportData {
    //总览规则
    public String maxlimit;
    //总览参数
    /**average glucose*/
    public String average;
    /**The lowest limit of glucose*/
    public String min;
    /**The peak of glucose*/
    public String max;
    /**Start date of the report*/
    public Date dateStart;
    /**Standard deviation*/
    public String sd;
    /**Variation coefficient*/
    public String variability;
    public String before;
    public String gmi;
    public String hbaic;
    /**High sugar standard*/
    public String high;
    /**Hypoglycemia standard*/
    public String low;
    /**Target range*/
    public String target;
    /**
     * count is not among the fields that transformatZeroToInt rewrites, so a "0.0" here is kept as
     * is.
     */
    public String count;

    public List<ProportionData> proportion;

    public List<Event> calibrationList;
    public List<Glucose> mGlucoseAll;
    public String after3hours;
    public String after2hours;
    public String after1hour;
    public String beforeBreakfast1hour;

    /** Draw the image data of AGP graphics*/
    public LineData agp;

    /** Panoramic Chart Data*/
    public ReportChartData panorama;
    public DistributionChartData distributionchartdata;

    public ReportChartData area;
    public ReportChartData trend;
    public ReportChartData overlap;

    /**
     * Replaces "0.0" values with "0"
     */
    public void transformatZeroToInt(){
        // Each field is reassigned independently, so the order of these calls does not matter.
        maxlimit = transformatZeroToInt(maxlimit);
        average =  transformatZeroToInt(average);
        min = transformatZeroToInt(min);
        max = transformatZeroToInt(max);
        sd = transformatZeroToInt(sd);
        variability = transformatZeroToInt(variability);
        before =  transformatZeroToInt(before);
        gmi = transformatZeroToInt(gmi);
        hbaic = transformatZeroToInt(hbaic);
        high = transformatZeroToInt(high);
        low = transformatZeroToInt(low);
        target = transformatZeroToInt(target);
        after3hours =  transformatZeroToInt(after3hours);
        after2hours =  transformatZeroToInt(after2hours);
        after1hour =  transformatZeroToInt(after1hour);
        beforeBreakfast1hour =  transformatZeroToInt(beforeBreakfast1hour);
    }

    /**
     * Only the exact string "0.0" changes; "0.00", "0", null and empty input come back unchanged,
     * and the isEmpty check keeps equals from being called on null.
     */
    private String transformatZeroToInt(String input){
        if (!TextUtils.isEmpty(input)&&input.equals("0.0"))
            return "0";

        return input;
    }

}
