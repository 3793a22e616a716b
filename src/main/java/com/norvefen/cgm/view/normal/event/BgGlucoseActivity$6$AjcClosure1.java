/*
 * AspectJ around-closure for the scan-launch click: when the aspect proceeds, run unpacks the
 * captured state and calls launchScanResult.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BgGlucoseActivity$6$AjcClosure1 extends AroundClosure {
    public BgGlucoseActivity$6$AjcClosure1(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots follow the order onClick packed them: listener, clicked view, join point.
        BgGlucoseActivity$ScanLaunchClickListener.launchScanResult((BgGlucoseActivity$ScanLaunchClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
