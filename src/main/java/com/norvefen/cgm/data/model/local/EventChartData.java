/*
 * Turns a list of events into scatter points. Each point's x is minutes from the start minute of
 * startDate, and its y is a fixed height chosen by event type rather than by any glucose value.
 * All points are built once in the constructor, so later changes to the event list do not reach
 * the chart.
 */
package com.norvefen.cgm.data.model.local;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.norvefen.cgm.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 事件图表数据
 */
public class EventChartData {
    private List<Entry> mEntryList;
    private ScatterData mScatterData;
    private ScatterDataSet mScatterDataSet;
    private Context mContext;
    private Date mStartDate;

    public EventChartData(Context context, List<Event> eventList, Date startDate) {
        mStartDate = startDate;
        mContext = context;
        mEntryList = new ArrayList<>();
        for (int i = 0; i < eventList.size(); i++) {
            final Event event = eventList.get(i);
            // The long division truncates toward zero, so 119,999 ms after the start minute yields
            // x = 1.
            float fX = (event.eventTime.getTime() - DateUtil.getStartMinuteDate(mStartDate).getTime()) / 60000L;
            float fY = getValue(event.eventId);
            mEntryList.add(new Entry(fX, fY));
        }
        initData();
    }

    private void initData() {
        mScatterDataSet = new ScatterDataSet(mEntryList, "event");
        mScatterDataSet.setDrawValues(false);

        mScatterData = new ScatterData();
        mScatterData.addDataSet(mScatterDataSet);
    }

    public ScatterData getData() {
        return mScatterData;
    }

    public ScatterDataSet getDataSet() {
        return mScatterDataSet;
    }

    /**
     * Maps event ids 1 to 4 to fixed y positions; for example, id 3 gives 4.5. Any other id gets
     * -100, far below the other values.
     */
    private float getValue(int eventId) {
        float result;
        switch (eventId) {
            case 1:
                result = 16.5f;
                break;
            case 2:
                result = 28.5f;
                break;
            case 3:
                result = 4.5f;
                break;
            case 4:
                result = 40.5f;
                break;
            default:
                result = -100;
                break;
        }
        return result;
    }
}
