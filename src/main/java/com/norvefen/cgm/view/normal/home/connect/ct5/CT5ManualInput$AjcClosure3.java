/*
 * Links SystemClickAspect's advice around onResume to the second layer. Proceeding unpacks the
 * activity and join point that onResume stored, then calls resumeSingleClick, which wraps the
 * resume again in SingleClickAspect.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CT5ManualInput$AjcClosure3 extends AroundClosure {
    public CT5ManualInput$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CT5ManualInput activity = (CT5ManualInput)state[0];
        CT5ManualInput.resumeSingleClick(activity, (JoinPoint)state[1]);
        return null;
    }
}
