/*
 * Holds the click arguments so the click aspect can run ShareSettingDialog.handleClick; state
 * holds the dialog, the clicked view and the join point, in that order.
 */
package com.norvefen.cgm.view.normal.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareSettingDialog$AjcClosure1 extends AroundClosure {
   public ShareSettingDialog$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ShareSettingDialog.handleClick((ShareSettingDialog)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
