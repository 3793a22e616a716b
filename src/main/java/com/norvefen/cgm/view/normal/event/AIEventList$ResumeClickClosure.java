/*
 * Holds the activity and join point captured by onResume and, when the around advice proceeds,
 * runs the single-click-wrapped resume path through AIEventList.resumeWithSingleClick.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AIEventList$ResumeClickClosure extends AroundClosure {
    public AIEventList$ResumeClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AIEventList.resumeWithSingleClick((AIEventList) state[0], (JoinPoint) state[1]);
        return null;
    }
}
