/*
 * An AspectJ AroundClosure whose run calls OrderActivity.onResumeTrack, the innermost step of
 * onResume.
 */
package com.norvefen.cgm.view.normal.store;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderActivity$OnResumeTrackClosure extends AroundClosure {
  public OrderActivity$OnResumeTrackClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    OrderActivity.onResumeTrack((OrderActivity) state[0], (JoinPoint) state[1]);
    return null;
  }
}
