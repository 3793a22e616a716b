/*
 * Innermost resume closure. run passes the stored activity and join point to
 * Auth.resumeAndFocusInput, ignores args and returns null.
 */
package com.norvefen.cgm.view.normal.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Auth$ResumeFocusClosure
  extends AroundClosure
{
  public Auth$ResumeFocusClosure(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    Auth.resumeAndFocusInput((Auth)state[0], (JoinPoint)state[1]);
    return null;
  }
}
