/*
 * The innermost resume closure: singleClickResume creates it with (activity, join point), and when
 * SingleClickAspect proceeds it runs trackedResume and returns null.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotificationSettingActivity$AjcClosure1 extends AroundClosure {
    public NotificationSettingActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NotificationSettingActivity.trackedResume((NotificationSettingActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
