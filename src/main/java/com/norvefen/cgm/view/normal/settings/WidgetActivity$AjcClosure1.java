/*
 * An AroundClosure that, when the advice proceeds, calls WidgetActivity.onAddWidgetClicked with
 * the activity, the view and the join point saved in state, in that order.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WidgetActivity$AjcClosure1 extends AroundClosure
{
  public WidgetActivity$AjcClosure1(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    WidgetActivity.onAddWidgetClicked((WidgetActivity)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
