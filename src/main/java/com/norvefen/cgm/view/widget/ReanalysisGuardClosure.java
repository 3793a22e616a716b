/*
 * Outer closure for the reanalysis click: when the system-click advice proceeds, run unpacks
 * listener, view and join point and passes them to guardSingleClick.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReanalysisGuardClosure extends AroundClosure {
  public ReanalysisGuardClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    ReanalysisClickListener.guardSingleClick((ReanalysisClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
