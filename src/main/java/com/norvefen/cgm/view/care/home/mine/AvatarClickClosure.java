/*
 * Carries one avatar click's MineCare, View and JoinPoint in its state array; when the click
 * aspect invokes run, it passes them to MineCare.onAvatarClicked and returns null.
 */
package com.norvefen.cgm.view.care.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AvatarClickClosure extends AroundClosure {
    public AvatarClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MineCare.onAvatarClicked((MineCare) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
