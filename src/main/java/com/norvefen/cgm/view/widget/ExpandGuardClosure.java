/*
 * Outer closure for the expand click: when the system-click advice proceeds, run unpacks listener,
 * view and join point and hands them to guardSingleClick.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExpandGuardClosure extends AroundClosure {
  public ExpandGuardClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    ExpandClickListener.guardSingleClick((ExpandClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
