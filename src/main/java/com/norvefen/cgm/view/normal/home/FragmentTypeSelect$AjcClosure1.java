/*
 * Runs the click body held for FragmentTypeSelect's onClick when the around advice proceeds,
 * forwarding the captured fragment, view and join point to trackSelectClick.
 */
package com.norvefen.cgm.view.normal.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//Auto-generated closure
public class FragmentTypeSelect$AjcClosure1 extends AroundClosure {
    public FragmentTypeSelect$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state array is the closureArgs array built in onClick, in the order fragment, view,
        // join point; the run argument is not read.
        Object[] state = this.state;
        FragmentTypeSelect.trackSelectClick((FragmentTypeSelect) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
