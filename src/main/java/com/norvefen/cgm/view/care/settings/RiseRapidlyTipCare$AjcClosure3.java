/*
 * Holds the activity and join point for the system-click aspect around onResume; running it calls
 * resumeGuarded, which nests the single-click aspect in turn, and returns null.
 */
package com.norvefen.cgm.view.care.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RiseRapidlyTipCare$AjcClosure3 extends AroundClosure {
  public RiseRapidlyTipCare$AjcClosure3 ( Object[]args ) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    RiseRapidlyTipCare.resumeGuarded((RiseRapidlyTipCare) state[0], (JoinPoint) state[1]
    );
    return null;
  }
}
