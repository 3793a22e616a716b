/*
 * Carries the activity's onResume on past the system click aspect. When that aspect proceeds, run
 * hands the stored activity and join point to guardSingleClick.
 */
package com.norvefen.cgm.view.care.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardSingleClickClosure extends AroundClosure {
    public GuardSingleClickClosure(Object[] state_) {
        super(state_);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UserCareActivity.guardSingleClick((UserCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
