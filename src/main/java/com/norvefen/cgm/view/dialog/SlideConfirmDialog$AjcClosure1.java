/*
 * Carries a SlideConfirmDialog cancel click into SystemClickAspect as an around closure.
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SlideConfirmDialog$AjcClosure1 extends AroundClosure {
   public SlideConfirmDialog$AjcClosure1(Object[] state) {
      super(state);
   }

   /**
    * State holds, in order, the dialog, the view and the join point, as SlideConfirmDialog.onClick
    * builds it; the result is always null.
    */
   public Object run(Object[] args) {
      Object[] state = this.state;
      SlideConfirmDialog dialog = (SlideConfirmDialog)state[0];
      View view = (View)state[1];
      SlideConfirmDialog.onCancelClicked(dialog, view, (JoinPoint)state[2]);
      return null;
   }
}
