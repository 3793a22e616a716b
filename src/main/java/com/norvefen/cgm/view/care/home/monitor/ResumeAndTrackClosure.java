/*
 * Innermost AspectJ around-closure for onResume. When the single-click aspect proceeds, run hands
 * the stored activity and join point to resumeAndTrack, which does the actual resume.
 */
package com.norvefen.cgm.view.care.home.monitor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeAndTrackClosure extends AroundClosure {
    public ResumeAndTrackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HorizontalScreenChartCT3Care.resumeAndTrack((HorizontalScreenChartCT3Care) state[0], (JoinPoint) state[1]);
        return null;
    }
}
