/*
 * Carries the activity, clicked View and JoinPoint captured in onClick. run casts the three state
 * slots in that order, which must match the array that onClick builds. It forwards them to
 * openRingtoneSettings and returns null.
 */
package com.norvefen.cgm.view.care.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HighGlucoseTipCareActivity$AjcClosure5 extends AroundClosure {
  public HighGlucoseTipCareActivity$AjcClosure5(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    {
      HighGlucoseTipCareActivity.openRingtoneSettings((HighGlucoseTipCareActivity) state[0], View.class.cast(state[1]), org.aspectj.lang.JoinPoint.class.cast(state[2]));
    }
    return null;
  }
}
