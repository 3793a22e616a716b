package com.norvefen.cgm.view.normal.home.connect.ct3;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConnectCT3Transmitter$AjcClosure5 extends AroundClosure {
  public ConnectCT3Transmitter$AjcClosure5(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state order matches onClick's array: activity, view, join point. handleClick runs only
    // when the aspect proceeds.
    ConnectCT3Transmitter.handleClick((ConnectCT3Transmitter)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
