/*
 * Innermost closure for the restart click: when the single-click advice proceeds, run unpacks the
 * stored listener, view and join point and calls doRestartAnalysis.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RestartAnalysisActionClosure extends AroundClosure {
  public RestartAnalysisActionClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RestartAnalysisClickListener.doRestartAnalysis((RestartAnalysisClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
