/*
 * Carries a province click's saved state into SystemClickAspect; when run, it unpacks the
 * listener, the view and the join point in that order, passes them to
 * ProvinceClickListener.performClick and returns null.
 */
package com.norvefen.cgm.view.care.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProvinceClickClosure extends AroundClosure {

  public ProvinceClickClosure (Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ProvinceClickListener.performClick((ProvinceClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
