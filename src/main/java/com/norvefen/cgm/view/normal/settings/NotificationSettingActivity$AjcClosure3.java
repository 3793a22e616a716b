/*
 * The outer resume closure: onResume creates it for SystemClickAspect. Its run calls
 * singleClickResume, which wraps the real resume work again for SingleClickAspect. It declares
 * Throwable because singleClickResume does.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotificationSettingActivity$AjcClosure3 extends AroundClosure {
    public NotificationSettingActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        NotificationSettingActivity.singleClickResume((NotificationSettingActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
