/*
 * Wraps the click handler's saved state, the activity, the clicked view and its join point, so
 * that running the closure calls ScanFoodActivity.dispatchViewClick with them and returns null.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.runtime.internal.AroundClosure;

public class ScanFoodActivity$ClickClosure extends AroundClosure {
  public ScanFoodActivity$ClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ScanFoodActivity.dispatchViewClick((com.norvefen.cgm.view.normal.event.ScanFoodActivity)state[0],(android.view.View)state[1],(org.aspectj.lang.JoinPoint)state[2]);
    return null;
  }
}
