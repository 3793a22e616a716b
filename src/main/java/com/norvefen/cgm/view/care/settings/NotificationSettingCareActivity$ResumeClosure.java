/*
 * Inner closure of the resume chain: when SingleClickAspect proceeds, it casts the stored activity
 * and join point back out and runs resumeBody.
 */
package com.norvefen.cgm.view.care.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotificationSettingCareActivity$ResumeClosure extends AroundClosure {
    public NotificationSettingCareActivity$ResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NotificationSettingCareActivity.resumeBody((NotificationSettingCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
