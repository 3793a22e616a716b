/*
 * Around-closure that, once SystemClickAspect proceeds, calls
 * SecondFinishOnClickListener.finishActivity with the captured click arguments.
 */
package com.norvefen.cgm.view.normal.calibration;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CalbrationActivity$1$2$AjcClosure1 extends AroundClosure {
   public CalbrationActivity$1$2$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // The run argument is ignored; the stored array holds listener, view and join point in that
      // order.
      Object[] state = this.state;
      SecondFinishOnClickListener.finishActivity((SecondFinishOnClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
   }
}
