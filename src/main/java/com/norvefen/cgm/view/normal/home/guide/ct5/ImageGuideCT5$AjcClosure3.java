/*
 * AspectJ around-closure for the outer onResume stage: run reads the activity and join point
 * captured at construction, hands them to ImageGuideCT5.guardResume and returns null.
 */
package com.norvefen.cgm.view.normal.home.guide.ct5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageGuideCT5$AjcClosure3 extends AroundClosure {
   public ImageGuideCT5$AjcClosure3(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) throws Throwable {
      Object[] state = this.state;
      ImageGuideCT5.guardResume((ImageGuideCT5)state[0], (JoinPoint)state[1]);
      return null;
   }
}
