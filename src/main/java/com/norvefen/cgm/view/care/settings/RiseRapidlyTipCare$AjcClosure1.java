/*
 * Holds the activity and join point for the single-click aspect; running it calls
 * refreshSettingOnResume with them and returns null, as the advised method returns nothing.
 */
package com.norvefen.cgm.view.care.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RiseRapidlyTipCare$AjcClosure1 extends AroundClosure {
  public RiseRapidlyTipCare$AjcClosure1 ( Object[]args ) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RiseRapidlyTipCare.refreshSettingOnResume((RiseRapidlyTipCare) state[0], (JoinPoint) state[1]
    );
    return null;
  }
}
