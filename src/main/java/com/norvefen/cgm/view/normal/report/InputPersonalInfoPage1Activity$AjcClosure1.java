/*
 * AspectJ around-closure. Its run method unpacks the activity and the join point from the captured
 * state array, calls the activity's aroundBody0 and returns null.
 */
package com.norvefen.cgm.view.normal.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InputPersonalInfoPage1Activity$AjcClosure1 extends AroundClosure {
    public InputPersonalInfoPage1Activity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InputPersonalInfoPage1Activity.aroundBody0((InputPersonalInfoPage1Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
