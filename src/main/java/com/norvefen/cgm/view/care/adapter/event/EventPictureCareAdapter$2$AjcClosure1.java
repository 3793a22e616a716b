/*
 * Carries the state that PhotoClickListener.onClick packs for SystemClickAspect. When the advice
 * proceeds, run unpacks the listener, view and join point by slot and calls performPhotoClick.
 */
package com.norvefen.cgm.view.care.adapter.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventPictureCareAdapter$2$AjcClosure1 extends AroundClosure {
  public EventPictureCareAdapter$2$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The args passed to run are ignored; slot 0 must hold a PhotoClickListener, or the cast
    // fails.
    Object[] state = this.state;
    PhotoClickListener listener = (PhotoClickListener) state[0];
    View v = (View) state[1];
    JoinPoint thisJoinPoint = (JoinPoint)state[2];
    PhotoClickListener.performPhotoClick(listener, v, thisJoinPoint);
    return null;
  }
}
