/*
 * Holds the activity, clicked view and join point so that around advice, if it proceeds, runs
 * DailyChart.closeOnClick, which finishes the activity.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DailyChart$CloseOnClickClosure extends AroundClosure {
  public DailyChart$CloseOnClickClosure(Object[] args) {
    super(args);
  }
  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    DailyChart.closeOnClick((DailyChart)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
