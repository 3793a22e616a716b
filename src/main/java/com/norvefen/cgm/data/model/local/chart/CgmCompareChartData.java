/*
 * Builds and holds the chart data for a glucose comparison chart. Today's readings, yesterday's
 * readings, calibrations, events and out-of-range markers each sit in a synchronized Entry list,
 * and each list backs one LineDataSet. All five sets are bundled into a single LineData. Every x
 * value is an offset in minutes from mStartDate. The add methods append a chart entry and, for
 * most types, the source record side by side, while keeping running maxima. The clear methods
 * empty both, the getters hand out the live objects, and the statistics methods work only on
 * today's readings.
 */
package com.norvefen.cgm.data.model.local.chart;

import android.graphics.Color;

import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;

/**
 * CGM对比趋势图数据处理
 */
public class CgmCompareChartData {

    private static final String TAG = "CgmCompareChartData";
    /**
     * 血糖最大值
     */
    private float mGlucoseMax;
    /**
     * 校准血糖最大值
     */
    private float mCalibrationMax;
    /**
     * <p>血糖数据</p>
     */
    private LineDataSet mBgDataSet;
    /**
     * <p>昨日血糖数据</p>
     */
    private LineDataSet mBgDataSetYesterday;
    /**
     * <p>校准数据</p>
     */
    private LineDataSet mCalibrationDataSet;
    /**
     * 血糖事件
     */
    private LineDataSet mEventDataSet;
    /**
     * 趋势图总数据
     */
    private LineData mLineData;
    /**
     * 开始时间
     */
    private Date mStartDate;


    /**
     * 血糖数据源
     */
    private List<Entry> mBgEntryList;
    /**
     * 昨日血糖数据源
     */
    private List<Entry> mBgEntryListYesterday;
    /**
     * 校准数据源
     */
    private List<Entry> mCalibrationEntryList;
    /**
     * Source calibration events, appended in step with mCalibrationEntryList so the same index in
     * both lists refers to the same reading.
     */
    private List<Event> mCalibrationList;
    /**
     * Today's readings in the same order as mBgEntryList; getGlucoseAverage, getGlucoseDataMax and
     * getGlucoseDataMin read only this list.
     */
    private List<Glucose> mGlucoseList;
    /**
     * Yesterday's readings, kept in step with mBgEntryListYesterday; no statistics are computed
     * over it here.
     */
    private List<Glucose> mGlucoseListYesterday;//昨日血糖
    /**
     * 血糖事件数据源
     */
    private List<Entry> mEventEntryList;
    /**
     * Events from either addEvents overload, in step with mEventEntryList.
     */
    private List<Event> mEventList;

    /**
     * <p>超出范围的点</p>
     */
    private List<Entry> mOutOfRangeAddEntryList;
    /**
     * Out-of-range markers keep no separate source list; each entry carries its Date in the
     * entry's data instead.
     */
    private LineDataSet mOutOfRangeAddDataSet;



    /**
     * mStartDate becomes the x origin for every entry added later, so it must be set before
     * initData and never replaced.
     */
    public CgmCompareChartData(Date dateStart) {
        Logger.i(TAG, "dateStart:"+dateStart);
        mStartDate = DateUtil.getStartMinuteDate(dateStart);
        mBgEntryListYesterday = Collections.synchronizedList(new ArrayList<>());
        mBgEntryList = Collections.synchronizedList(new ArrayList<>());
        mCalibrationEntryList = Collections.synchronizedList(new ArrayList<>());
        mCalibrationList = Collections.synchronizedList(new ArrayList<>());
        mGlucoseListYesterday =  Collections.synchronizedList(new ArrayList<>());
        mGlucoseList = Collections.synchronizedList(new ArrayList<>());
        mEventEntryList = Collections.synchronizedList(new ArrayList<>());
        mEventList = Collections.synchronizedList(new ArrayList<>());
        mOutOfRangeAddEntryList = Collections.synchronizedList(new ArrayList<>());//超出范围的点
        // initData builds each LineDataSet on the list instances created above, so later additions
        // to those lists become the sets' entries.
        initData();
    }

    /**
     * 初始化数据设置
     */
    private void initData() {
        //校准值
        mCalibrationDataSet = new LineDataSet(mCalibrationEntryList, "calibration");
        // Line and circle colours are both transparent, so any visible styling for calibrations
        // has to be applied elsewhere.
        mCalibrationDataSet.setCircleColor(Color.TRANSPARENT);
        mCalibrationDataSet.setColor(Color.TRANSPARENT);
        mCalibrationDataSet.setDrawCircleHole(false);
        mCalibrationDataSet.setDrawValues(false);
        mCalibrationDataSet.setCircleRadius(2F);
        mCalibrationDataSet.setLineWidth(3.5F);

        //昨日血糖数据显示
        mBgDataSetYesterday = new LineDataSet(mBgEntryListYesterday, "yesterday");
        // Only the line colour is made transparent here; the circle colour keeps the library
        // default, and the curve is drawn as a cubic Bezier.
        mBgDataSetYesterday.setColor(Color.TRANSPARENT);
        mBgDataSetYesterday.setDrawCircleHole(false);
        mBgDataSetYesterday.setDrawValues(false);
        mBgDataSetYesterday.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        mBgDataSetYesterday.setCircleRadius(2F);
        mBgDataSetYesterday.setLineWidth(3.5F);
        //血糖数据
        mBgDataSet = new LineDataSet(mBgEntryList, "bg");
        mBgDataSet.setColor(Color.TRANSPARENT);
        mBgDataSet.setDrawCircleHole(false);
        mBgDataSet.setDrawValues(false);
        mBgDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        mBgDataSet.setCircleRadius(2F);
        // The line is set slightly wider than yesterday's (3.7 versus 3.5).
        mBgDataSet.setLineWidth(3.7F);
        //事件线设置
        mEventDataSet = new LineDataSet(mEventEntryList, "event");
        mEventDataSet.setCircleColor(Color.TRANSPARENT);
        mEventDataSet.setColor(Color.TRANSPARENT);
        mEventDataSet.setDrawCircleHole(false);
        mEventDataSet.setDrawValues(false);
        mEventDataSet.setCircleRadius(1F);
        mEventDataSet.setLineWidth(1.5F);

        //超出范围点设置
        mOutOfRangeAddDataSet = new LineDataSet(mOutOfRangeAddEntryList, "outOfRangeAdd");
        mOutOfRangeAddDataSet.setCircleColor(Color.TRANSPARENT);
        mOutOfRangeAddDataSet.setColor(Color.TRANSPARENT);
        mOutOfRangeAddDataSet.setDrawCircleHole(false);
        mOutOfRangeAddDataSet.setDrawValues(false);
        // Markers are drawn as circles with zero line width, and highlighting is disabled so they
        // cannot be selected.
        mOutOfRangeAddDataSet.setDrawCircles(true);
        mOutOfRangeAddDataSet.setHighlightEnabled(false);
        mOutOfRangeAddDataSet.setCircleRadius(1F);
        mOutOfRangeAddDataSet.setLineWidth(0F);
        mOutOfRangeAddDataSet.setDrawHorizontalHighlightIndicator(false);
        mOutOfRangeAddDataSet.setDrawVerticalHighlightIndicator(false);

        // The order of addDataSet fixes the indices: calibration 0, yesterday 1, today 2, events
        // 3, out-of-range 4. getOutOfRangeAddDataSetIndex relies on this lookup.
        mLineData = new LineData();
        mLineData.addDataSet(mCalibrationDataSet);
        mLineData.addDataSet(mBgDataSetYesterday);
        mLineData.addDataSet(mBgDataSet);
        mLineData.addDataSet(mEventDataSet);
        mLineData.addDataSet(mOutOfRangeAddDataSet);
    }

    /**
     * 添加校准
     *
     * @param event 校准数据
     */
    public synchronized void addCalibration(Event event) {
        // Readings of zero or below are dropped, and they do not touch mCalibrationMax.
        if (event.resulGlu <= 0) {
            return;
        }
        // This is long division before the float conversion, so minutes are truncated toward zero.
        // For example, 90 000 ms after start gives x = 1, not 1.5, and 30 000 ms before start
        // gives x = 0.
        float i = (event.eventTime.getTime() - mStartDate.getTime()) / (60 * 1000);
        float y = FormatUtil.transformatToFloat(String.valueOf(event.resulGlu), true);
        Entry entry = new Entry(i, y);
        // mCalibrationMax starts at 0 and only rises until clearCalibrations resets it.
        if (y > mCalibrationMax) {
            mCalibrationMax = y;
        }
        Logger.d(TAG, "addEvent:" + entry.toString());
        mCalibrationEntryList.add(entry);
        mCalibrationList.add(event);
    }

    /**
     * 添加校准列表
     *
     * @param calibrationList 校准数据列表
     */
    public synchronized void addCalibrations(List<Event> calibrationList) {
        // Each event goes through the same filter, x and max logic as addCalibration, without
        // logging. Both lists still end up aligned.
        for (int j = 0; j < calibrationList.size(); j++) {
            Event event = calibrationList.get(j);
            if (event.resulGlu <= 0) {
                continue;
            }
            float i = (event.eventTime.getTime() - mStartDate.getTime()) / (60 * 1000);
            float y = FormatUtil.transformatToFloat(String.valueOf(event.resulGlu), true);
            Entry entry = new Entry(i, y);
            if (y > mCalibrationMax) {
                mCalibrationMax = y;
            }
            mCalibrationList.add(event);
            mCalibrationEntryList.add(entry);
        }
    }

    /**
     * 添加事件到图表上，y值按事件ID从映射中获取
     *
     * @param eventList 事件列表
     * @param yScale    事件ID对应的y值
     */
    public synchronized void addEvents(List<Event> eventList, Map<Integer, Float> yScale) {
        Logger.i(TAG, "addEvents");
        for (int j = 0; j < eventList.size(); j++) {
            Event event = eventList.get(j);
                // Unlike the glucose and calibration methods, this uses floating division, so 90
                // 000 ms after start gives x = 1.5.
                float x = (float)((event.eventTime.getTime() - mStartDate.getTime()) * 1.0 / (60 * 1000));
            mEventList.add(event);
            // yScale must hold a value for every event id. A missing id unboxes null and throws,
            // after the event has already gone into mEventList.
            mEventEntryList.add(new Entry(x, yScale.get(event.eventId)));
        }
    }

    /**
     * 添加血糖
     *
     * @param glucose 血糖数据
     */
    public synchronized void addGlucose(Glucose glucose) {
        // Non-positive readings are skipped entirely, so mGlucoseList and mBgEntryList stay the
        // same length.
        if (glucose.showGlu <= 0) {
            return;
        }
        float i = (glucose.time.getTime() - mStartDate.getTime()) / (60 * 1000);
        float y = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
        Entry entry = new Entry(i, y);
        // mGlucoseMax is shared with addGlucoseYesterday, so it is the highest reading across both
        // days.
        if (y > mGlucoseMax) {
            mGlucoseMax = y;
        }
        mBgEntryList.add(entry);
        mGlucoseList.add(glucose);
    }

    /**
     * 添加昨日血糖到图表
     * @param glucose 昨日血糖数据
     */
    public synchronized void addGlucoseYesterday(Glucose glucose){
        if (glucose.showGlu <= 0) {
            return;
        }
        // Yesterday's times use the same origin as today's, with the same truncating division.
        float i = (glucose.time.getTime() - mStartDate.getTime()) / (60 * 1000);
        float y = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
        Entry entry = new Entry(i, y);
        if (y > mGlucoseMax) {
            mGlucoseMax = y;
        }
        mBgEntryListYesterday.add(entry);
        mGlucoseListYesterday.add(glucose);
    }



    /**
     * 添加血糖列表
     *
     * @param bloodGlucoseList 血糖数据列表
     */

    public synchronized void addGlucoses(List<Glucose> bloodGlucoseList) {
        // A failure on one element, such as a null Glucose, stops the loop. Readings added before
        // it remain, the rest are skipped, and the exception is only printed.
        try{
            for (int j = 0; j < bloodGlucoseList.size(); j++) {
                addGlucose(bloodGlucoseList.get(j));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * 添加昨日血糖数据列表
     * @param dates 昨日血糖数据列表
     */
    public synchronized void addGlucosesYesterday(List<Glucose> dates){
        // The same partial-add behaviour as addGlucoses applies when an element fails.
        try {
            for (int j = 0; j < dates.size(); j++) {
                addGlucoseYesterday(dates.get(j));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * <p>添加超出范围的时间点</p>
     * <p>如果添加点为null或者列表为null，则不处理</p>
     * @param dates  时间点
     * @param yValue y值
     */
    public synchronized void addOutOfRangeAdds(List<Date> dates, float yValue){
        // A null list is ignored and null dates inside it are skipped, so no marker is created for
        // them.
        if(dates == null){
            return;
        }

        for (Date d:dates) {
            if(d == null){
                continue;
            }

            // Floating division gives fractional minutes: a date 150 000 ms after start lands at x
            // = 2.5.
            float x = (float)((d.getTime() - mStartDate.getTime()) * 1.0 / (60 * 1000));
            BaseEntry baseEntry = new Entry(x, yValue);
            //将时间点存入data
            baseEntry.setData(d);
            ((List) mOutOfRangeAddEntryList).add(baseEntry);
        }





    }

    /**
     * 清理校准
     */
    public synchronized void clearCalibrations() {
        // The data set is cleared as well as its backing list so its own state is reset.
        // mCalibrationMax is reset even when nothing was stored.
        if (mCalibrationEntryList.size() > 0) {
            mCalibrationEntryList.clear();
            mCalibrationDataSet.clear();
            mCalibrationList.clear();
        }
        mCalibrationMax = 0;
    }

    /**
     * 清理事件
     */
    public synchronized void clearEvents() {
        // Events keep no maximum, so only the lists and the data set are emptied.
        if (mEventEntryList.size() > 0) {
            mEventEntryList.clear();
            mEventDataSet.clear();
            mEventList.clear();
        }
    }

    /**
     * 清理血糖
     */
    public synchronized void clearGlucoses() {
        if (mBgEntryList.size() > 0) {
            mBgEntryList.clear();
            mBgDataSet.clear();
            mGlucoseList.clear();
        }
        // mGlucoseMax drops to 0 here even though yesterday's entries may still be present.
        mGlucoseMax = 0;
    }

    /**
     * 清理昨日血糖数据
     */
    public synchronized void clearGlucosesYesterday(){
        // mGlucoseMax is left unchanged here.
        if(mBgEntryListYesterday.size() > 0){
            mBgEntryListYesterday.clear();
            mBgDataSetYesterday.clear();
            mGlucoseListYesterday.clear();
        }

    }

    /**
     * <p>清理超出范围的点</p>
     */
    public void clearOutOfRangeAdds() {
        if(mOutOfRangeAddEntryList.size() > 0){
            mOutOfRangeAddEntryList.clear();
            mOutOfRangeAddDataSet.clear();
        }
    }

    /**
     * 获得血糖图表数据
     *
     * @return 血糖图表数据
     */
    public LineDataSet getBgDataSet() {
        return mBgDataSet;
    }

    /**
     * 获取昨日血糖图表数据
     * @return 血糖图表数据
     */
    public LineDataSet getBgDataSetYesterday(){
        return mBgDataSetYesterday;
    }

    /**
     * 获取校准数据
     * @return 获取校准数据集合
     */
    public List<Event> getCalibration() {
        // Returns the live synchronized list, not a copy, so changes made through it affect this
        // object.
        return mCalibrationList;
    }

    /**
     * 获取校准值图表数据
     *
     * @return 校准值图表数据
     */
    public LineDataSet getCalibrationDataSet() {
        return mCalibrationDataSet;
    }

    /**
     * 校准血糖最大值
     *
     * @return 校准血糖最大值
     */
    public float getCalibrationMax() {
        // Highest accepted calibration since construction or the last clearCalibrations.
        return mCalibrationMax;
    }

    /**
     * 获得总图表数据
     *
     * @return 总图表数据
     */
    public LineData getData() {
        return mLineData;
    }

    /**
     * 获得事件
     *
     * @return 事件
     */
    public List<Event> getEvent() {
        return mEventList;
    }

    /**
     * 获取事件图表数据
     * @return 对应图表数据
     */
    public LineDataSet getEventDataSet() {
        return mEventDataSet;
    }

    /**
     * 获取血糖数据
     *
     * @return 血糖数据列表
     */
    public List<Glucose> getGlucose() {
        return mGlucoseList;
    }

    /**
     * 根据时间范围获取血糖平均值
     *
     * @param start 血糖开始时间
     * @param end   血糖结束时间
     * @return 时间范围内血糖平均值，若无数据则返回0
     */
    public double getGlucoseAverage(Date start, Date end) {
        // Both bounds are exclusive, and a null bound leaves that side open. Each value passes
        // through Tool.getDecimal before averaging. For example, readings 5.0 and 7.0 inside the
        // window give 6.0, and a window with no positive readings gives 0.
        if (mGlucoseList == null || mGlucoseList.size() <= 0) {
            return 0;
        }
        //获取血糖列表平均值
        OptionalDouble ave = mGlucoseList
                .stream()
                .filter(g -> g.showGlu > 0 && (start == null || g.time.after(start)) && (end == null || g.time.before(end)))
                .mapToDouble(g -> Tool.getDecimal(g.showGlu, 1))
                .average();

        return ave.isPresent() ? ave.getAsDouble() : 0;
    }

    /**
     * 根据时间范围获取血糖最大值
     *
     * @param start 血糖开始时间
     * @param end   血糖结束时间
     * @return 血糖最大值，若无则返回<code>null</code>
     */
    public Glucose getGlucoseDataMax(Date start, Date end) {
        if (mGlucoseList == null || mGlucoseList.size() <= 0) {
            return null;
        }

        //获取血糖最大值
        Optional<Glucose> glucoseMax = mGlucoseList.stream().filter(g -> g.showGlu > 0 && (start == null || g.time.after(start)) && (end == null || g.time.before(end)))
                .map(g -> {
                    // This map writes the processed value back into the stored Glucose objects, so
                    // showGlu in mGlucoseList changes as a side effect.
                    g.showGlu = Tool.getDecimal(g.showGlu, 1);
                    return g;
                })//保留1位小数
                .sorted((g1, g2) -> g1.time.compareTo(g2.time))//按时间正序
                .max((p1, p2) -> p1.showGlu >= p2.showGlu ? 1 : -1);//获取血糖最大值
        return glucoseMax.isPresent() ? glucoseMax.get() : null;
    }

    /**
     * 根据时间范围获取血糖最小值
     *
     * @param start 血糖开始时间
     * @param end   血糖结束时间
     * @return 血糖最小值，若无则返回<code>null</code>
     */
    public Glucose getGlucoseDataMin(Date start, Date end) {
        if (mGlucoseList == null || mGlucoseList.size() <= 0) {
            return null;
        }

        //获取血糖最小值
        Optional<Glucose> glucoseMin = mGlucoseList.stream().filter(g -> g.showGlu > 0 && (start == null || g.time.after(start)) && (end == null || g.time.before(end)))
                .map(g -> {
                    // As in getGlucoseDataMax, the processed value is written back into the stored
                    // objects.
                    g.showGlu = Tool.getDecimal(g.showGlu, 1);
                    return g;
                })//保留1位小数
                .sorted((g1, g2) -> g1.time.compareTo(g2.time))//按时间正序
                .min((p1, p2) -> p1.showGlu <= p2.showGlu ? -1 : 1);//获取血糖最小值
        return glucoseMin.isPresent() ? glucoseMin.get() : null;
    }

    /**
     * 血糖最大值
     *
     * @return 血糖最大值
     */
    public float getGlucoseMax() {
        // Includes yesterday's readings as well as today's, and is reset only by clearGlucoses.
        return mGlucoseMax;
    }

    /**
     * 获取昨天的血糖数据列表
     * @return 昨日血糖数据列表
     */
    public List<Glucose> getGlucoseYesterday(){
        return  mGlucoseListYesterday;
    }

    /**
     * 返回超出范围的点的dataset
     * @return 超出范围的点的dataset
     */
    public LineDataSet getOutOfRangeAddDataSet() {
        return mOutOfRangeAddDataSet;
    }
    /**
     * 超出范围的点的dataset在总图表数据中的索引
     */
    public int getOutOfRangeAddDataSetIndex(){
        // Returns 4 given the order in initData, unless data sets are added to or removed from the
        // LineData through getData.
        return mLineData.getIndexOfDataSet(mOutOfRangeAddDataSet);
    }
    /**
     * 获得开始时间
     *
     * @return 开始时间
     */
    public Date getStartDate() {
        return mStartDate;
    }

    /**
     * 添加事件
     *
     * @param eventList 事件列表
     * @param yScale    y值
     */
    public synchronized void addEvents(List<Event> eventList, float yScale) {
        for (int j = 0; j < eventList.size(); j++) {
            Event event = eventList.get(j);

            // The same fractional-minute x as the map-based overload, but every event gets the
            // same y.
            float x = (float)((event.eventTime.getTime() - mStartDate.getTime()) * 1.0 / (60 * 1000));
            Entry entry = new Entry(x, yScale);
            mEventList.add(event);
            mEventEntryList.add(entry);
        }
    }
}
