/*
 * Around-closure for BindWeChat.onClick. run ignores args, unpacks the activity, view and join
 * point from state, and calls BindWeChat.dispatchClick.
 */
package com.norvefen.cgm.view.normal.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindWeChat$DispatchClickClosure
  extends AroundClosure
{
  public BindWeChat$DispatchClickClosure(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    BindWeChat.dispatchClick((BindWeChat)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
