/*
 * Around-closure for Auth.onResume. run unpacks the activity and join point from state and calls
 * Auth.handleResume, which adds the single click advice.
 */
package com.norvefen.cgm.view.normal.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Auth$HandleResumeClosure
  extends AroundClosure
{
  public Auth$HandleResumeClosure(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args) throws Throwable
  {
    Object[] state = this.state;
    Auth.handleResume((Auth)state[0], (JoinPoint)state[1]);
    return null;
  }
}
