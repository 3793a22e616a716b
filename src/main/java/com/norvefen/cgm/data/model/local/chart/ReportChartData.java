/*
 * Builds chart line data for a report from calibration events and glucose readings. Each add call
 * turns its list into one LineDataSet and appends it to the single shared LineData, with x as
 * whole minutes from the start date that DateUtil.getStartMinuteDate returns and y as the value
 * run through FormatUtil. Running maxima of the raw event and glucose values are kept so callers
 * can size the y axis. Each call creates a new set and overwrites the stored reference, so after
 * two addGlucoses calls both sets stay in the LineData but only the latest is returned by
 * getBgDataSet.
 */
package com.norvefen.cgm.data.model.local.chart;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 报告的图表数据
 */
public class ReportChartData {

    private static final String TAG = "ReportChartData";
    private LineData mLineData;//包含血糖图句和点阵图表
    private LineDataSet mLineDataSetBg;
    private LineDataSet mLineDataSetEvent;

    /**
     * Running maximum over every addGlucoses call; it is never reset and starts at 0, so empty or
     * all-nonpositive input leaves it at 0.
     */
    private float mMaxGlucose = 0f;
    /**The maximum value of the correction point*/
    private float mMaxCalibration = 0f;

    public ReportChartData() {
        mLineData = new LineData();
    }

    /**
     * 添加校准点数据，以传入的Date为x轴开始时间
     */
    public synchronized void addEvents(List<Event> data, Date startDate) {
        List<Entry> values = new ArrayList<>();
        Date start = DateUtil.getStartMinuteDate(startDate);
        for (int i = 0; i < data.size(); i++) {
            Event event = data.get(i);
            // Events with resulGlu of zero or less are neither plotted nor counted in
            // mMaxCalibration.
            if (event.resulGlu > 0){
                mMaxCalibration = Math.max(mMaxCalibration,event.resulGlu);
                // The subtraction and division happen in long arithmetic before the float
                // conversion, so x is whole minutes: an event 150 seconds after start gives
                // 150000/60000 = 2, not 2.5, and events before start get negative x.
                float x = (event.eventTime.getTime() - start.getTime())/ 60000L;
                // The plotted y is the value converted through FormatUtil, while mMaxCalibration
                // above keeps the raw resulGlu.
                float y = FormatUtil.transformatToFloat(String.valueOf(event.resulGlu),true);
                Entry entry = new Entry(x,y);
                values.add(entry);
            }
        }
        mLineDataSetEvent = new LineDataSet(values,"event");
        // Transparent line and circles plus disabled highlighting mean this set draws nothing
        // visible and cannot be selected by touch.
        mLineDataSetEvent.setCircleColor(Color.TRANSPARENT);
        mLineDataSetEvent.setColor(Color.TRANSPARENT);
        mLineDataSetEvent.setDrawCircleHole(false);
        mLineDataSetEvent.setDrawValues(false);
        mLineDataSetEvent.setLineWidth(1.5f);
        mLineDataSetEvent.setCircleRadius(1f);
        mLineDataSetEvent.setHighlightEnabled(false);
        mLineData.addDataSet(mLineDataSetEvent);
    }

    /**
     * 添加血糖数据，以传入的Date为x轴开始时间
     */
    public void addGlucoses(List<Glucose> data,Date startDate){
        // A color of 0 is Color.TRANSPARENT, so this overload draws an invisible line; -1 means no
        // fill.
        addGlucoses(data,0,-1,startDate);
    }
    /**
     * 添加血糖数据，以传入的Date为x轴开始时间
     */
    public void addGlucoses(List<Glucose> data,int color,Date startDate){
        addGlucoses(data,color,-1,startDate);
    }
    /**
     * 添加血糖数据，以传入的Date为x轴开始时间
     */
    public void addGlucoses(List<Glucose> data,int color,int colorfull,Date startDate) {
        List<Entry> datas = new ArrayList<>();
        Date start = DateUtil.getStartMinuteDate(startDate);
        for (int i = 0; i < data.size(); i++) {
            Glucose glucose = data.get(i);
            // Readings with showGlu of zero or less are skipped and not counted in mMaxGlucose.
            if (glucose.showGlu > 0){
                mMaxGlucose = Math.max(mMaxGlucose,glucose.showGlu);
                // Same long division as for events, so a reading 90 seconds after start lands at x
                // = 1.
                float x = (glucose.time.getTime() - start.getTime())/60000L;
                float y = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu),true);
                Entry entry = new Entry(x,y);
                datas.add(entry);
            }
        }

        mLineDataSetBg = new LineDataSet(datas,"bg");
        mLineDataSetBg.setColor(color);
        mLineDataSetBg.setDrawCircleHole(false);
        mLineDataSetBg.setCircleRadius(1.5f);
        mLineDataSetBg.setLineWidth(2f);
        mLineDataSetBg.setDrawValues(false);
        mLineDataSetBg.setHighLightColor(Color.TRANSPARENT);
        mLineDataSetBg.setCircleColor(Color.TRANSPARENT);
        // -1 is the no-fill marker; as an ARGB int it equals opaque white, so that color cannot be
        // used as a fill here.
        if (colorfull!=-1){
            mLineDataSetBg.setDrawFilled(true);
            mLineDataSetBg.setFillColor(colorfull);
            // Alpha 79 out of 255 makes the fill roughly 31 percent opaque.
            mLineDataSetBg.setFillAlpha(79);
            mLineDataSetBg.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // Returning 0 makes the fill run from the line down to y = 0 rather than to
                    // the chart's bottom edge.
                    return 0;
                }
            });
        }

        mLineData.addDataSet(mLineDataSetBg);
    }

    public LineDataSet getBgDataSet(){
        return mLineDataSetBg;
    }

    public LineDataSet getEventDataSet(){
        return mLineDataSetEvent;
    }

    public LineData getData() {
        return mLineData;
    }

    public float getMaxGlucose() {
        return mMaxGlucose;
    }

    public float getMaxCalibration(){
        return mMaxCalibration;
    }
}
