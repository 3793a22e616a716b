/*
 * Turns events into points of one scatter data set, with x as whole minutes after a start date
 * truncated to the minute. One addEvents picks y from the event's eventId through getValue, and
 * the other puts every event at a single given y. Both append to the synchronized entry list the
 * data set was built from, and clearEvents empties that list.
 */
package com.norvefen.cgm.data.model.local.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 图表数据
 */
public class EventChartData {
    private List<Entry> mEntryList ;
    private ScatterDataSet mScatterDataSet;
    private ScatterData mScatterData;
    private Date mDateStart;

    public EventChartData(Date startDate) {
        mEntryList = Collections.synchronizedList(new ArrayList<>());
        mDateStart = DateUtil.getStartMinuteDate(startDate);
        initData();
    }

    private void initData() {
        mScatterDataSet = new ScatterDataSet(mEntryList, "event");
        mScatterDataSet.setDrawValues(false);
        mScatterData = new ScatterData();
        mScatterData.addDataSet(mScatterDataSet);
    }

    /**
     * 事件类型对应的Y轴位置
     */
    private float getValue(int eventId) {
        // Ids map to fixed heights: 1 gives 10, 2 gives 35, 3 gives 60, 4 gives 110, 5 gives 85
        // and 6 gives 135; any other id falls back to -100.
        float value = -100;
        switch (eventId) {
            case 1:
                value = 10;
                break;
            case 2:
                value = 35;
                break;
            case 3:
                value = 60;
                break;
            case 4:
                value = 110;
                break;
            case 5:
                value = 85;
                break;
            case 6:
                value = 135;
                break;
            default:
                break;
        }
        return value;
    }
    /**
     * 添加一个事件数据到图中
     */
    public synchronized void addEvents(List<Event> events) {
        for (int i = 0;i<events.size();i++) {
            Event event = events.get(i);
            // The subtraction and the division stay in long arithmetic, so x is whole minutes
            // truncated toward zero: 150 s after the start gives 2.
            float x = (event.eventTime.getTime() - mDateStart.getTime()) / (60 * 1000);
            float y = getValue(event.eventId);
            Entry entry = new Entry(x, y);
            mEntryList.add(entry);
        }
    }

    /**
     * Unlike the add methods, this is not synchronized on this object; the clear goes through the
     * synchronized list alone.
     */
    public void clearEvents() {
        if(mEntryList != null) {
            mEntryList.clear();
        }
    }

    public ScatterData getData() {
        return mScatterData;
    }

    public ScatterDataSet getDataSet() {
        return mScatterDataSet;
    }

    /**
     * Every event gets the same y and eventId is ignored; x is computed as in the other addEvents.
     */
    public synchronized void addEvents(List<Event> events, float value) {
        for (int i = 0; i < events.size(); i++) {
            Event event = events.get(i);
            // 相对于mDateStart的分钟数
            float x = (event.eventTime.getTime() - mDateStart.getTime()) / (60 * 1000);
            Entry entry = new Entry(x, value);
            mEntryList.add(entry);
        }
    }
}
