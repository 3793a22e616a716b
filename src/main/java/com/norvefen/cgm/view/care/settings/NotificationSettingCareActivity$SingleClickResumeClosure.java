/*
 * Outer closure of the resume chain: when SystemClickAspect proceeds, it calls singleClickResume
 * to add the SingleClickAspect layer, and run declares Throwable because that method does.
 */
package com.norvefen.cgm.view.care.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotificationSettingCareActivity$SingleClickResumeClosure extends AroundClosure {
    public NotificationSettingCareActivity$SingleClickResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        NotificationSettingCareActivity.singleClickResume((NotificationSettingCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
