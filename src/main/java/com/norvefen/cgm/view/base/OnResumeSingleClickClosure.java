/*
 * Closure that NFCToolbarActivity.onResume hands to SystemClickAspect. When the advice proceeds,
 * it unpacks the stored activity and join point and calls onResumeSingleClick.
 */
package com.norvefen.cgm.view.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnResumeSingleClickClosure extends AroundClosure {
    public OnResumeSingleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable{
        Object[] state = this.state;
        NFCToolbarActivity.onResumeSingleClick((NFCToolbarActivity)state[0],  (JoinPoint) state[1]);
        return null;
    }
}
