/*
 * Unpacks, by position, the listener, view and join point that PermissionSettingsListener.onClick
 * stored, and calls handleSettingsClick when the aspect runs it; run ignores its own arguments.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScreenShot$3$AjcClosure1 extends AroundClosure {
   public ScreenShot$3$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      PermissionSettingsListener.handleSettingsClick((PermissionSettingsListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
