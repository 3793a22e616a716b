/*
 * Opens BloodWarningRemindLogActivity from Mine's reminder-record entry unless the stored device
 * settings block it. onClick stores itself, the view and a JoinPoint in a RemindRecordClickClosure
 * and passes it to SystemClickAspect.aroundSystemClick. The aspect's proceed runs the closure,
 * which calls handleClick with those three values.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.normal.remind.BloodWarningRemindLogActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RemindRecordClickListener implements View.OnClickListener {
    public final Mine mine;

    public RemindRecordClickListener(Mine mine) {
        this.mine = mine;
    }

    public static JoinPoint.StaticPart clickJoinPoint = null;

    public static void initClickJoinPoint() {
        Factory factory = new Factory("Mine.java", RemindRecordClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.Mine$k", "android.view.View", "view", "", "void"), 371);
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
            aspect.aroundSystemClick(new RemindRecordClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow keeps the original Throwable object and type.
            throw rethrow(throwable);
        }
    }


    public static final void handleClick(RemindRecordClickListener info, View v, JoinPoint joinPoint) {
        TrackingUtil.onEvent(info.mine.getContext(), "我的_提醒记录");
        // Both strings must match. Device source "3" with real-time flag "0" shows
        // hospital_function_block through Mine.showRemindLogBlocked and returns. Source "3" with
        // any other flag, or any other source, opens the log. The tracking event is sent either
        // way.
        if ("3".equals(PreferenceSource.getDeviceSource()) && "0".equals(PreferenceSource.getIsRealTime())) {
            Mine.showRemindLogBlocked(info.mine, R.string.hospital_function_block);
            return;
        }
        BloodWarningRemindLogActivity.start(info.mine.getContext());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
