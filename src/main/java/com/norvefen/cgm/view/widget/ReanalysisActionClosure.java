/*
 * Innermost closure for the reanalysis click: when the single-click advice proceeds, run unpacks
 * the stored listener, view and join point and calls doReanalysis.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReanalysisActionClosure extends AroundClosure {
  public ReanalysisActionClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ReanalysisClickListener.doReanalysis((ReanalysisClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
