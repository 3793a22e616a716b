/*
 * Collects line data sets into one LineData for report charts. Each addGlucoses or addEvents call
 * converts its list into entries, with x in minutes from the start minute of the date it is given,
 * and appends a new data set. Data set index therefore follows call order, and different calls may
 * use different start dates. Nothing is ever removed.
 */
package com.norvefen.cgm.data.model.local;

import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 报告图表数据
 */
public class ReportChartData {
    private static final String TAG = "ReportChartData";
    private LineData mLineData;

    public ReportChartData() {
        mLineData = new LineData();
    }

    /**
     * Passes color 0, which equals Color.TRANSPARENT, and -1 for no fill, so this overload draws
     * only the point circles.
     */
    public void addGlucoses(List<Glucose> gluList, Date startDate) {
        addGlucoses(gluList, 0, -1, startDate);
    }

    public void addGlucoses(List<Glucose> gluList, int color, Date startDate) {
        addGlucoses(gluList, color, -1, startDate);
    }

    /**
     * Unlike BgChartData, readings are not range-filtered here, so every element becomes an entry.
     */
    public void addGlucoses(List<Glucose> gluList, int color, int circleColor, Date startDate) {
        List<Entry> entryList = new ArrayList<>();
        for (int i = 0; i < gluList.size(); i++) {
            final Glucose glucose = gluList.get(i);
            // 以分钟为单位
            float fX = (glucose.time.getTime() - DateUtil.getStartMinuteDate(startDate).getTime()) / 60000L;
            float fY = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
            entryList.add(new Entry(fX, fY));
        }
        LineDataSet lineDataSet = new LineDataSet(entryList, "bg");
        lineDataSet.setColor(color);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(1f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighLightColor(Color.TRANSPARENT);
        // -1 表示不填充曲线下方区域
        if (circleColor != -1) {
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillColor(circleColor);
            // An alpha of 79 out of 255 gives a fill of roughly 31 percent opacity.
            lineDataSet.setFillAlpha(79);
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The filled area always reaches down to y = 0.
                    return 0;
                }
            });
        }
        mLineData.addDataSet(lineDataSet);
    }

    public synchronized void addEvents(List<Event> eventList, Date startDate) {
        List<Entry> entryList = new ArrayList<>();
        for (int i = 0; i < eventList.size(); i++) {
            final Event event = eventList.get(i);
            float fX = (event.eventTime.getTime() - DateUtil.getStartMinuteDate(startDate).getTime()) / 60000L;
            float fY = FormatUtil.transformatToFloat(String.valueOf(event.resulGlu), true);
            Log.d(TAG, "mEventList.add event: id:" + event.objId + " eventId:" + event.eventId + " lastGluId" + event.lastGluId);
            Log.d(TAG, "addEvents: fX:" + fX + " fY:" + fY);
            entryList.add(new Entry(fX, fY));
        }
        // The event set has a transparent line and transparent circles, so its points add data but
        // draw nothing visible.
        LineDataSet lineDataSet = new LineDataSet(entryList, "event");
        lineDataSet.setCircleColor(Color.TRANSPARENT);
        lineDataSet.setColor(Color.TRANSPARENT);
        lineDataSet.setDrawCircleHole(false);
        // 设置是否显示曲线拐点上面的值
        lineDataSet.setDrawValues(false);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(1f);
        mLineData.addDataSet(lineDataSet);
    }

    public LineData getData() {
        return mLineData;
    }
}
