/*
 * Wraps the middle step of the onResume advice chain. When SystemClickAspect proceeds, run takes
 * the activity and join point from state and calls runResumeClickAspect, which passes control on
 * to SingleClickAspect.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventSportCareActivity$AjcClosure3 extends AroundClosure {

    public EventSportCareActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // 这里直接可以通过 state[0] 得到当前的 Target 对象
        EventSportCareActivity activity = (EventSportCareActivity) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        EventSportCareActivity.runResumeClickAspect(activity, joinPoint);
        return null;
    }

}
