/*
 * Around-advice closure that onResume hands to SystemClickAspect; run takes the activity and join
 * point from state and calls resumeWithTracking, which passes control on to SingleClickAspect.
 */
package com.norvefen.cgm.view.normal.home.bg;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

    public class BgHorizontalScreenChart$AjcClosure3 extends AroundClosure {
        public BgHorizontalScreenChart$AjcClosure3(
                Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) throws Throwable {
            Object[] state = this.state;
            BgHorizontalScreenChart.resumeWithTracking((BgHorizontalScreenChart) state[0],  (JoinPoint)state[1]);
            return null;
        }
    }
