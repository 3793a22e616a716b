/*
 * Routes a tap on Mine's CGM device entry to one of four transmitter screens, after recording a
 * tracking event. onClick passes itself, the view and a JoinPoint through a CgmDeviceClickClosure
 * to SystemClickAspect. The routing in handleClick runs when the aspect proceeds. The choice reads
 * Mine's transmitter field at tap time, which the latest-transmitter observer in Mine sets.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterActivity;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT3;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT4;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT5;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CgmDeviceClickListener implements View.OnClickListener {
    public final Mine mine;

    public CgmDeviceClickListener(Mine mine) {
        this.mine = mine;
    }

    public static JoinPoint.StaticPart clickJoinPoint = null;

    public static void initClickJoinPoint() {
        Factory factory = new Factory("Mine.java", CgmDeviceClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.Mine$n", "android.view.View", "view", "", "void"), 426);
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
            aspect.aroundSystemClick(new CgmDeviceClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    public static final void handleClick(CgmDeviceClickListener info, View v, JoinPoint joinPoint) {
        TrackingUtil.onEvent(info.mine.getContext(), "我的_CGM设备");
        // A stored device source of "3" together with a real-time flag of "0" blocks this entry.
        // Mine shows hospital_function_block as a message and no activity starts, though the
        // tracking event above is still sent.
        if ("3".equals(PreferenceSource.getDeviceSource()) && "0".equals(PreferenceSource.getIsRealTime())) {
            Mine.showCgmDeviceBlocked(info.mine, R.string.hospital_function_block);
            return;
        }
        // The series checks apply only to a bound transmitter and are tried in the order CT3, CT4,
        // CT5. A null, unbound or other-series transmitter falls to UnbindTransmitterActivity.
        // Example: a bound CT4 transmitter starts UnbindTransmitterCT4.
        if (Mine.getTransmitter(info.mine) != null && Mine.getTransmitter(info.mine).isBound()) {
            if (Mine.getTransmitter(info.mine).isCT3Series()) {
                UnbindTransmitterCT3.start(info.mine.getContext());
            } else if (Mine.getTransmitter(info.mine).isCT4Series()) {
                UnbindTransmitterCT4.start(info.mine.getContext());
            } else if (Mine.getTransmitter(info.mine).isCT5Series()) {
                UnbindTransmitterCT5.start(info.mine.getContext());
            } else {
                UnbindTransmitterActivity.start(info.mine.getContext());
            }
        } else {
            UnbindTransmitterActivity.start(info.mine.getContext());
        }
    }

    /**
     * Throws the caught Throwable unchanged. The cast to T is erased at run time, so checked
     * exceptions pass out unwrapped. The RuntimeException return type only lets callers write
     * throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
