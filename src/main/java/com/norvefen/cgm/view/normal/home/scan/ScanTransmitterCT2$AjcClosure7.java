/*
 * Carries a click's arguments so the click aspect can later run the activity's reconnect handler
 * through run.
 */
package com.norvefen.cgm.view.normal.home.scan;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 执行ScanTransmitterCT2点击事件的闭包，供SystemClickAspect调用。
 */
public class ScanTransmitterCT2$AjcClosure7 extends AroundClosure {

    public ScanTransmitterCT2$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the slot order {activity, view, join point} built in
        // ScanTransmitterCT2.onClick.
        ScanTransmitterCT2.onReconnectClicked((ScanTransmitterCT2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
