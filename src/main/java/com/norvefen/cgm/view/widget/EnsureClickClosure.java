/*
 * Closure holding the confirm listener, clicked view and join point; run unpacks them in that
 * order and calls EnsureClickListener.selectAndDismiss.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnsureClickClosure extends AroundClosure {
    public EnsureClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EnsureClickListener.selectAndDismiss((EnsureClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
