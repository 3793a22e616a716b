package com.norvefen.cgm.view.normal.home.connect.ct3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConnectCT3Transmitter$AjcClosure3 extends AroundClosure {
  public ConnectCT3Transmitter$AjcClosure3(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    // Runs onResumeBody when SystemClickAspect proceeds; the state order is activity, then join
    // point.
    ConnectCT3Transmitter.onResumeBody((ConnectCT3Transmitter)state[0], (JoinPoint)state[1]);
    return null;
  }
}
