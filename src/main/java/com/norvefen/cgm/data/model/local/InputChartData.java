/*
 * Builds one scatter data set labelled "input" from a list of events, once, in the constructor.
 * Each point's x is minutes since the start minute of startDate, and its y is the event's
 * resulGlu.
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
 * 输入图表数据
 */
class InputChartData {
    private List<Entry> mEntryList;
    private ScatterData mScatterData;
    private ScatterDataSet mScatterDataSet;
    private Context mContext;
    private Date mStartDate;

    public InputChartData(Context context, List<Event> eventList, Date startDate) {
        mStartDate = startDate;
        mContext = context;
        mEntryList = new ArrayList<>();
        for (int i = 0; i < eventList.size(); i++) {
            final Event event = eventList.get(i);
            // Milliseconds are divided as longs, so a partial minute is dropped: 90,000 ms gives x
            // = 1.
            float fX = (event.eventTime.getTime() - DateUtil.getStartMinuteDate(mStartDate).getTime()) / 60000L;
            // resulGlu is used directly, without the FormatUtil conversion the line charts apply
            // and without a range check.
            float fY = event.resulGlu;
            mEntryList.add(new Entry(fX, fY));
        }
        initData();
    }

    private void initData() {
        mScatterDataSet = new ScatterDataSet(mEntryList, "input");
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

}
