/*
 * A closure whose run reads the screen, the clicked view and the join point from its state array
 * and calls ManualInputBpCode.onBindClicked when SystemClickAspect's advice proceeds.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnBindClickedClosure extends AroundClosure {

    public OnBindClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        ManualInputBpCode.onBindClicked((ManualInputBpCode) obj[0], (View) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
