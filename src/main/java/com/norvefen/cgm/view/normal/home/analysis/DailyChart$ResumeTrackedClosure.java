/*
 * Last closure in the onResume chain: if the single click advice proceeds, it runs resumeTracked,
 * which resumes the activity and starts care-mode tracking.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DailyChart$ResumeTrackedClosure extends AroundClosure {
  public DailyChart$ResumeTrackedClosure(Object[] args) {
    super(args);
  }
  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    DailyChart.resumeTracked((DailyChart)state[0],(JoinPoint)state[1]);
    return null;
  }
}
