/*
 * Holds the activity and JoinPoint for the outer advice on onResume. run ignores its own
 * arguments, forwards the stored pair to guardedResume, which nests the next aspect, and returns
 * null.
 */
package com.norvefen.cgm.view.care.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HypoglycemiaTipCareActivity$AjcClosure3 extends AroundClosure {
  public HypoglycemiaTipCareActivity$AjcClosure3(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws java.lang.Throwable {
    Object[] state = this.state;
    {
      HypoglycemiaTipCareActivity.guardedResume((HypoglycemiaTipCareActivity) state[0], org.aspectj.lang.JoinPoint.class.cast(state[1]));
    }
    return null;
  }
}
