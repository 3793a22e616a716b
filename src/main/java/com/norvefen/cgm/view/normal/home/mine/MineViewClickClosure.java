/*
 * Carries Mine, the clicked view and the JoinPoint that Mine.onClick stores; when
 * SystemClickAspect proceeds through it, run casts them back in order and calls
 * Mine.handleViewClick.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineViewClickClosure extends AroundClosure {
    public MineViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Mine.handleViewClick((Mine)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
