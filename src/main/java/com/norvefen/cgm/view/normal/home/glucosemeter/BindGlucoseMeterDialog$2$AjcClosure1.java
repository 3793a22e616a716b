/*
 * Around-closure for the close image. When SystemClickAspect proceeds, run takes the listener,
 * view and join point from state and calls CloseClickListener.handleClick$weaved with them.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindGlucoseMeterDialog$2$AjcClosure1 extends AroundClosure {
  public BindGlucoseMeterDialog$2$AjcClosure1(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BindGlucoseMeterDialog$CloseClickListener.handleClick$weaved((BindGlucoseMeterDialog$CloseClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
