package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps a captured rebind click as an AspectJ around-closure so that SystemClickAspect decides
 * whether it proceeds; run unpacks the fragment, view and join point from state and calls
 * handleRebindClick.
 */
public class BindScaleFail$AjcClosure1 extends AroundClosure {
  public BindScaleFail$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BindScaleFail.handleRebindClick((BindScaleFail) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
