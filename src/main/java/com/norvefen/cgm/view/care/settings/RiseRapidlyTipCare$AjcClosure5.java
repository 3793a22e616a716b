/*
 * Carries the activity, the clicked view and the join point for the system-click aspect around
 * onClick; running it casts them back in that order and calls onRingtoneClick.
 */
package com.norvefen.cgm.view.care.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RiseRapidlyTipCare$AjcClosure5 extends AroundClosure {
  public RiseRapidlyTipCare$AjcClosure5 ( Object[]args ) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RiseRapidlyTipCare.onRingtoneClick((RiseRapidlyTipCare) state[0], (View) state[1], (JoinPoint) state[2]
    );
    return null;
  }
}
