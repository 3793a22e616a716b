/*
 * Wraps a caller-supplied list of BarEntry values in one bar data set inside a BarData, setting
 * the bar colour, the value label style and the bar width. The constructor stores the Context and
 * the list before initData, which needs the Context to read a resource colour.
 */
package com.norvefen.cgm.data.model.local.chart;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Tool;

import java.util.List;

/**
 * 图表数据
 */
public class DistributionChartData {
    private Context mContext;
    private BarDataSet mBgDataSet;
    private List<BarEntry> mBgEntryList;
    private BarData mBarData;

    /**
     * The entries list is passed on as given; this class neither copies nor sorts it.
     */
    public DistributionChartData(Context context,List<BarEntry> entries) {
        mContext = context;
        mBgEntryList = entries;
        initData();
    }

    private void initData() {
        mBgDataSet = new BarDataSet(mBgEntryList, "bg");
        mBgDataSet.setColor(Color.TRANSPARENT);
        mBgDataSet.setDrawValues(true);
        mBgDataSet.setValueTextColor(mContext.getColor(R.color.dark_blue_text_50));
        mBgDataSet.setValueTextSize(12f);
        // This second setColor replaces the transparent colour set just above, so the bars use
        // this parsed colour.
        mBgDataSet.setColor(Color.parseColor("#B35063AC"));
        mBgDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Labels pass the value through Tool.getDecimal with 1 and then drop ".0" from the
                // text, so a label reading "12.0" becomes "12".
                return String.valueOf(Tool.getDecimal(value, 1)).replace(".0", "");
            }
        });
        mBgDataSet.setHighlightEnabled(false);

        mBarData = new BarData();
        mBarData.addDataSet(mBgDataSet);
        // Bar width is measured in x-axis units.
        mBarData.setBarWidth(1.6f);
    }

    public BarData getData() {
        return mBarData;
    }

    public BarDataSet getDataSet() {
        return mBgDataSet;
    }
}
