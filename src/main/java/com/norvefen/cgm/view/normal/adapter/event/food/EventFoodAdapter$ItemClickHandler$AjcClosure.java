/*
 * Keeps the item handler, the clicked view and the join point in its state array and, when run,
 * passes them to that handler's static handleClick, returning null.
 */
package com.norvefen.cgm.view.normal.adapter.event.food;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventFoodAdapter$ItemClickHandler$AjcClosure extends AroundClosure {
   public EventFoodAdapter$ItemClickHandler$AjcClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      EventFoodAdapter$ItemClickHandler.handleClick((EventFoodAdapter$ItemClickHandler) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
   }
}
