/*
 * Runs ScreenShot.handleViewClick once SystemClickAspect proceeds, unpacking the activity, clicked
 * view and join point in the order ScreenShot.onClick stored them.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScreenShot$AjcClosure11 extends AroundClosure {
   public ScreenShot$AjcClosure11(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ScreenShot.handleViewClick((ScreenShot)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
