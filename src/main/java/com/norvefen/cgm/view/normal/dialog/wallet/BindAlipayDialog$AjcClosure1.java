/*
 * Holds the saved click arguments so SystemClickAspect can run the dialog's click body. run
 * unpacks the dialog, View and JoinPoint and calls handleClick.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindAlipayDialog$AjcClosure1 extends AroundClosure {
  public BindAlipayDialog$AjcClosure1(Object[] args) {super(args);}
  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      BindAlipayDialog.handleClick((BindAlipayDialog) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
  }
}
