/*
 * Innermost closure for the start click: when the single-click advice proceeds, run unpacks the
 * stored listener, view and join point and calls doStartAnalysis.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartAnalysisActionClosure extends AroundClosure {
  public StartAnalysisActionClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    StartAnalysisClickListener.doStartAnalysis((StartAnalysisClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
