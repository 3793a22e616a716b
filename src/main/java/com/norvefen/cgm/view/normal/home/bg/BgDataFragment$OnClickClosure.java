/*
 * Wraps a BgDataFragment click so that SystemClickAspect can run it: run reads the fragment, view
 * and join point from state and passes them to handleClick.
 */
package com.norvefen.cgm.view.normal.home.bg;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BgDataFragment$OnClickClosure extends AroundClosure {
   public BgDataFragment$OnClickClosure(Object[] params) {
      super(params);
   }

   @Override
   public Object run(Object[] params) {
      Object[] state = this.state;
      BgDataFragment.handleClick((BgDataFragment)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
