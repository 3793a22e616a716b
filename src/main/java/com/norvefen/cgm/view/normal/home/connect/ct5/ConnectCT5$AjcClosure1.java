/*
 * Innermost step of ConnectCT5's resume chain. When SingleClickAspect's advice proceeds, the
 * closure takes the activity and join point from its state and calls resumeWithTracking.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConnectCT5$AjcClosure1 extends AroundClosure {
    public ConnectCT5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConnectCT5 activity = (ConnectCT5)state[0];
        ConnectCT5.resumeWithTracking(activity, (JoinPoint)state[1]);
        return null;
    }
}
