/*
 * Closure whose state holds the PhoneInputView, the clicked view and the join point; run casts
 * them in that order and calls PhoneInputView.showAreaCodeSelector.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowAreaCodeClosure extends AroundClosure {
    public ShowAreaCodeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhoneInputView.showAreaCodeSelector((PhoneInputView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
