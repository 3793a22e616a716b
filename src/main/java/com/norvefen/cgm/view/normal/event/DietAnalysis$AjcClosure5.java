/*
 * Holds the activity, the clicked View and the join point from onClick; running it passes those
 * three values, in that order, to handleViewClick and ignores run's own arguments.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DietAnalysis$AjcClosure5 extends AroundClosure {
    public DietAnalysis$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DietAnalysis.handleViewClick((DietAnalysis) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
