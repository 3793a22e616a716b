/*
 * An AspectJ AroundClosure that calls OrderActivity.onResumeClickGuard with the activity and join
 * point kept in its state.
 */
package com.norvefen.cgm.view.normal.store;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderActivity$OnResumeClickGuardClosure extends AroundClosure {
  public OrderActivity$OnResumeClickGuardClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    OrderActivity.onResumeClickGuard((OrderActivity) state[0], (JoinPoint) state[1]);
    return null;
  }
}
