/*
 * Links SystemClickAspect's advice around ConnectCT5.onResume to resumeSingleClick, using the
 * activity and join point that onResume stored in slots 0 and 1.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConnectCT5$AjcClosure3 extends AroundClosure {
    public ConnectCT5$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ConnectCT5 activity = (ConnectCT5)state[0];
        ConnectCT5.resumeSingleClick(activity, (JoinPoint)state[1]);
        return null;
    }
}
