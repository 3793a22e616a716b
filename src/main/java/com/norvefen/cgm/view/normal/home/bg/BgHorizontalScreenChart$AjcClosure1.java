/*
 * Around-advice closure whose run ignores its args, takes the activity and join point from state,
 * and calls trackResume, which runs the superclass onResume and starts page tracking.
 */
package com.norvefen.cgm.view.normal.home.bg;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

    public class BgHorizontalScreenChart$AjcClosure1 extends AroundClosure {
        public BgHorizontalScreenChart$AjcClosure1(
                Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            BgHorizontalScreenChart.trackResume((BgHorizontalScreenChart) state[0],(JoinPoint)state[1]);
            return null;
        }
    }
