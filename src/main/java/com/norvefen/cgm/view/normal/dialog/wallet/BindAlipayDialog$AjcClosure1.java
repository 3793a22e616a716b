package com.norvefen.cgm.view.normal.dialog.wallet;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the aspect calls to run handleClick. state holds {dialog, view, joinPoint}.
 */
public class BindAlipayDialog$AjcClosure1 extends AroundClosure {
  public BindAlipayDialog$AjcClosure1(Object[] args_) {super(args_);}
  @Override
  public Object run(Object[] args) {
      Object[] args2 = this.state;
      BindAlipayDialog.handleClick((BindAlipayDialog) args2[0], (View) args2[1], (JoinPoint) args2[2]);
      return null;
  }
}
