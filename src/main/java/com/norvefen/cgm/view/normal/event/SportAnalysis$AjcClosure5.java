/*
 * Lets SystemClickAspect proceed into SportAnalysis.handleViewClick; run unpacks the activity, the
 * clicked view and the join point from state in the order onClick packs them.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SportAnalysis$AjcClosure5 extends AroundClosure {
    public SportAnalysis$AjcClosure5(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        SportAnalysis.handleViewClick((SportAnalysis) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
