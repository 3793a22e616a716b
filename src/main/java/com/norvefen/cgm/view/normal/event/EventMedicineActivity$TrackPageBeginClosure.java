/*
 * Around-closure holding the activity and its onResume join point; when SingleClickAspect proceeds
 * with it, it runs trackPageBegin, which performs the real super.onResume and page tracking.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventMedicineActivity$TrackPageBeginClosure extends AroundClosure {
    public EventMedicineActivity$TrackPageBeginClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EventMedicineActivity.trackPageBegin((EventMedicineActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
