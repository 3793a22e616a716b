/*
 * Around-advice closure that onClick hands to SystemClickAspect; run reads the activity, clicked
 * view and join point from state, in that order, and calls finishOnClick, which finishes the
 * activity.
 */
package com.norvefen.cgm.view.normal.home.bg;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

    public class BgHorizontalScreenChart$AjcClosure5 extends AroundClosure {
        public BgHorizontalScreenChart$AjcClosure5(
                Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            BgHorizontalScreenChart.finishOnClick((BgHorizontalScreenChart) state[0], (View) state[1],(JoinPoint)state[2]);
            return null;
        }
    }
