/*
 * Holds the saved click arguments so SystemClickAspect can run the dialog's click body later. run
 * unpacks the dialog, View and JoinPoint and calls dismissOnClick.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthInfoDialog$AjcClosure1 extends AroundClosure {
  public AuthInfoDialog$AjcClosure1(Object[] args) {super(args);}
  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      AuthInfoDialog.dismissOnClick((AuthInfoDialog) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
  }
}
