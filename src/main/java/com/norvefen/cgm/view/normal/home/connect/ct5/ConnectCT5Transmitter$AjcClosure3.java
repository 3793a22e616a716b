/*
 * Around-closure that SystemClickAspect proceeds into for onResume. run reads the activity and
 * join point from state and passes them to onResumeBody, the next advice layer.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConnectCT5Transmitter$AjcClosure3 extends AroundClosure {
  public ConnectCT5Transmitter$AjcClosure3(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    ConnectCT5Transmitter.onResumeBody((ConnectCT5Transmitter)state[0], (JoinPoint)state[1]);
    return null;
  }
}
