/*
 * Wraps a caller-supplied list of bar entries in one styled BarDataSet inside a BarData, built
 * once in the constructor. The getters return those two objects for a bar chart.
 */
package com.norvefen.cgm.data.model.local;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.cgm.R;

import java.util.List;

/**
 * 血糖分布图表数据
 */
public class DistributionChartData {
    private List<BarEntry> mBgEntryList;
    private BarData mBarData;
    private BarDataSet mBgDataSet;
    private Context mContext;

    public DistributionChartData(Context context, List<BarEntry> bgEntryList) {
        mContext = context;
        mBgEntryList = bgEntryList;
        initData();
    }

    private void initData() {
        mBgDataSet = new BarDataSet(mBgEntryList, "bg");
        // The setColor call a few lines below overwrites this transparent color, so the bars end
        // up in the parsed hex color.
        mBgDataSet.setColor(Color.TRANSPARENT);
        // 设置是否显示柱上面的值
        mBgDataSet.setDrawValues(true);
        mBgDataSet.setValueTextColor(mContext.getColor(R.color.dark_blue_text_50));
        mBgDataSet.setValueTextSize(12);
        mBgDataSet.setColor(Color.parseColor("#B35063AC"));
        // Labels each bar with its value cast to int, which truncates toward zero: 12.9 shows as
        // 12.
        mBgDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.valueOf((int) value);
            }
        });
        // Tapping a bar draws no highlight.
        mBgDataSet.setHighlightEnabled(false);

        mBarData = new BarData();
        mBarData.addDataSet(mBgDataSet);
        // 柱的宽度
        mBarData.setBarWidth(1.6f);
    }

    public BarData getData() {
        return mBarData;
    }

    public BarDataSet getDataSet() {
        return mBgDataSet;
    }
}
