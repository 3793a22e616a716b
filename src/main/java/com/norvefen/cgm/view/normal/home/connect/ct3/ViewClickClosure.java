/*
 * Closure for CT3QrScan.onClick; when the system-click aspect runs it, the stored activity, view
 * and join point go to handleViewClick.
 */
package com.norvefen.cgm.view.normal.home.connect.ct3;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CT3QrScan.handleViewClick((CT3QrScan)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
