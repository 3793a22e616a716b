package com.norvefen.cgm.view.normal.home.connect.ct3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConnectCT3Transmitter$AjcClosure1 extends AroundClosure {
  public ConnectCT3Transmitter$AjcClosure1(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // Unpacks the activity and join point packed by onResumeBody and runs the real resume logic.
    Object[] state = this.state;
    ConnectCT3Transmitter transmitter = (ConnectCT3Transmitter)state[0];
    ConnectCT3Transmitter.onResumeWithUnreadCheck_aroundBody0(transmitter, (JoinPoint)state[1]);
    return null;
  }
}
