/*
 * Opens EventList from Mine's event-record entry unless the stored device settings block it.
 * onClick packs itself, the view and a JoinPoint into an EventRecordClickClosure and gives it to
 * SystemClickAspect.aroundSystemClick. handleClick runs when the aspect proceeds, and it reaches
 * Mine through the mine field.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.normal.event.EventList;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EventRecordClickListener implements View.OnClickListener {
    public final Mine mine;

    public EventRecordClickListener(Mine mine) {
        this.mine = mine;
    }

    public static JoinPoint.StaticPart clickJoinPoint = null;

    public static void initClickJoinPoint() {
        Factory factory = new Factory("Mine.java", EventRecordClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.Mine$l", "android.view.View", "view", "", "void"), 385);
    }

    static {
        initClickJoinPoint();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundSystemClick(new EventRecordClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, leaves onClick unwrapped through
            // rethrow.
            throw rethrow(throwable);
        }
    }


    public static final void handleClick(EventRecordClickListener info, View v, JoinPoint joinPoint) {
        TrackingUtil.onEvent(info.mine.getContext(), "我的_事件记录");
        // This is the same gate as the reminder and CGM device entries. Device source "3" with
        // real-time flag "0" shows hospital_function_block through Mine and returns before
        // EventList starts. The tracking event has already been sent by then.
        if ("3".equals(PreferenceSource.getDeviceSource()) && "0".equals(PreferenceSource.getIsRealTime())) {
            Mine.showEventLogBlocked(info.mine, R.string.hospital_function_block);
            return;
        }
        EventList.start(info.mine.getContext());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
