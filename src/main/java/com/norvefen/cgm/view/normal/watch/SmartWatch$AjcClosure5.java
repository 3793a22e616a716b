/*
 * Closure for the activity's own clicks: run forwards the stored activity, the clicked view and
 * the join point to handleViewClick, which dispatches on the view id.
 */
package com.norvefen.cgm.view.normal.watch;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SmartWatch$AjcClosure5 extends AroundClosure {
   public SmartWatch$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SmartWatch.handleViewClick((SmartWatch)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
