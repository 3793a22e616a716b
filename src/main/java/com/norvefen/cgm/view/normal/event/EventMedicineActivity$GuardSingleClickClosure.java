/*
 * Around-closure holding the activity and its onResume join point; when an aspect proceeds with
 * it, it calls EventMedicineActivity.guardSingleClick to continue the onResume chain.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventMedicineActivity$GuardSingleClickClosure extends AroundClosure { public EventMedicineActivity$GuardSingleClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        EventMedicineActivity.guardSingleClick((EventMedicineActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
