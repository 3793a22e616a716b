/*
 * AspectJ around closure whose state array holds the service, the clicked view and the join point;
 * when the click aspect proceeds, it passes them to TaskService.notifyListenerComplete and returns
 * null.
 */
package com.norvefen.cgm.service;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskService$AjcClosure1 extends AroundClosure { 

    public TaskService$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    @Override
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        TaskService.notifyListenerComplete((TaskService)state[0], (View)state[1], (JoinPoint)state[2]); 
        return null; 
    } 
}
