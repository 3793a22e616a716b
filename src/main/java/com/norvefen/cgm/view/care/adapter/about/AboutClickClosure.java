/*
 * Carries an about-row click's saved state into SystemClickAspect; when run, it unpacks the
 * listener, the view and the join point in that order, passes them to
 * AboutClickListener.performClick and returns null.
 */
package com.norvefen.cgm.view.care.adapter.about;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AboutClickClosure extends AroundClosure {

  public AboutClickClosure (Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    AboutClickListener.performClick((AboutClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
