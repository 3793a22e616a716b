/*
 * AspectJ around-closure for the window's click: run unpacks the saved window, view and join point
 * from state and calls AlarmTypeSelectWindow.onTypeClicked with them.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlarmTypeSelectWindow$AjcClosure1 extends AroundClosure {
   public AlarmTypeSelectWindow$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      AlarmTypeSelectWindow window = (AlarmTypeSelectWindow)this.state[0];
      View view = (View)this.state[1];
      JoinPoint point = (JoinPoint)this.state[2];
      AlarmTypeSelectWindow.onTypeClicked(window, view, point);
      return null;
   }
}
