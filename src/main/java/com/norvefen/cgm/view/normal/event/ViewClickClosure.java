/*
 * Wraps an activity view click for SystemClickAspect. The constructor stores the activity, view
 * and join point, and run() unpacks them in that order into handleViewClick.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object [] args) {super(args);}
    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        EventAddCustomFoodActivity.handleViewClick((EventAddCustomFoodActivity) state[0],(View)state[1],(JoinPoint)state[2]);
        return  null;
    }
}
