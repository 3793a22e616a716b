/*
 * AspectJ around-closure holding the activity and its join point; run ignores its argument, calls
 * ImageGuideCT5.trackPageBegin with that stored state and returns null.
 */
package com.norvefen.cgm.view.normal.home.guide.ct5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageGuideCT5$AjcClosure1 extends AroundClosure {
   public ImageGuideCT5$AjcClosure1(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      Object[] state = this.state;
      ImageGuideCT5.trackPageBegin((ImageGuideCT5)state[0], (JoinPoint)state[1]);
      return null;
   }
}
