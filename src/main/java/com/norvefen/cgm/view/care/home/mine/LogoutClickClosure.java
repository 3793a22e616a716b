/*
 * Carries one logout row click's listener, View and JoinPoint in its state array; run passes them
 * to LogoutClickListener.showLogoutDialog and returns null.
 */
package com.norvefen.cgm.view.care.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogoutClickClosure extends AroundClosure {
    public LogoutClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MineCare.LogoutClickListener.showLogoutDialog((MineCare.LogoutClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
