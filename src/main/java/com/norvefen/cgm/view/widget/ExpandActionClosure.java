/*
 * Innermost closure for the expand click: when the single-click advice proceeds, run unpacks the
 * stored listener, view and join point and calls doExpand.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExpandActionClosure extends AroundClosure {
  public ExpandActionClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ExpandClickListener.doExpand((ExpandClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
