/*
 * Holds the activity, the clicked view and the join point. When the system-click aspect proceeds,
 * run ignores its own arguments and calls BroadcastContentCare.handleClick with state[0] through
 * state[2].
 */
package com.norvefen.cgm.view.care.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** 处理单次点击 */
public class HandleTypeClickClosure extends AroundClosure {
    public HandleTypeClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
    	Object[] state = this.state;
		BroadcastContentCare.handleClick((BroadcastContentCare) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
    }
}
