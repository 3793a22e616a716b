/*
 * Carries the activity and join point from DailyChart.onResume into the system click advice.
 * Proceeding runs resumeGuarded, which hands off to the single click advice.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DailyChart$ResumeGuardedClosure extends AroundClosure {
  public DailyChart$ResumeGuardedClosure(Object[] args) {
    super(args);
  }
  @Override
  public java.lang.Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    DailyChart.resumeGuarded((DailyChart)state[0],(JoinPoint)state[1]);
    return null;
  }
}
