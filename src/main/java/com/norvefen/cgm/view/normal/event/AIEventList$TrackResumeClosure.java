/*
 * Innermost resume closure: when the single-click advice proceeds, run calls
 * AIEventList.trackResumePage with the stored activity and join point, then returns null.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AIEventList$TrackResumeClosure extends AroundClosure {
    public AIEventList$TrackResumeClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AIEventList.trackResumePage((AIEventList) state[0], (JoinPoint) state[1]);
        return null;
    }
}
