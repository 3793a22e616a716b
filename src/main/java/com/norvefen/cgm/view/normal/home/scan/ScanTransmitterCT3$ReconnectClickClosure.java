/*
 * Carries a view click through the system-click aspect. The state array holds the screen, the
 * clicked view and the join point in that order, and run passes them to handleReconnectClick.
 */
package com.norvefen.cgm.view.normal.home.scan;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanTransmitterCT3$ReconnectClickClosure extends AroundClosure {
   public ScanTransmitterCT3$ReconnectClickClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ScanTransmitterCT3.handleReconnectClick((ScanTransmitterCT3)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
