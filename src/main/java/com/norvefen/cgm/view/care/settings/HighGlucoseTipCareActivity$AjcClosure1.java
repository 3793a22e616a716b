/*
 * Keeps a HighGlucoseTipCareActivity and its JoinPoint as around-closure state. run ignores its
 * argument array, passes state slot 0 as the activity and slot 1 as the JoinPoint to
 * resumeAndLoadSetting, and returns null.
 */
package com.norvefen.cgm.view.care.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HighGlucoseTipCareActivity$AjcClosure1 extends AroundClosure {
  public HighGlucoseTipCareActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    {
      HighGlucoseTipCareActivity.resumeAndLoadSetting((HighGlucoseTipCareActivity) state[0], org.aspectj.lang.JoinPoint.class.cast(state[1]));
    }
    return null;
  }
}
