/*
 * Middle step of the phone toggle chain: when the system click aspect proceeds, run hands the
 * stored listener, view and join point to handleSingleClick, which wraps them again for the
 * single-click aspect.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleClickClosure extends AroundClosure {
    public SingleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;

        // 交给单击防抖切面处理
        PhoneToggleListener.handleSingleClick(
                (PhoneToggleListener)state[0],
                (View)state[1],
                (JoinPoint)state[2]);

        return null;
    }
}
