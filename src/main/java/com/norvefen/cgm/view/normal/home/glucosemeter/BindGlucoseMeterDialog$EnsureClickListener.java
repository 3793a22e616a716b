/*
 * Click listener for the dialog's ensure button. onClick builds a join point and gives
 * SystemClickAspect a BindGlucoseMeterDialog$1$AjcClosure1 closure, which may proceed into the
 * static body. That body runs the caller's listener stored on the dialog, so the caller's callback
 * always comes before the dismissal.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BindGlucoseMeterDialog$EnsureClickListener implements View.OnClickListener {
  public static JoinPoint.StaticPart onClickStaticPart = null;
  /**
   * Fixed at construction. The body reads the stored click listener from this dialog and dismisses
   * it.
   */
  public final BindGlucoseMeterDialog dialog;
  
  static {
    initJoinPoints();
  }
  
  public BindGlucoseMeterDialog$EnsureClickListener(BindGlucoseMeterDialog dialog) {
    this.dialog = dialog;
  }
  
  public static void initJoinPoints() {
    Factory factory = new Factory("BindGlucoseMeterDialog.java", BindGlucoseMeterDialog$EnsureClickListener.class);
    // Gives this listener its own static join-point descriptor, separate from the close
    // listener's, so the aspect sees two distinct click join points.
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick",
        "com.norvefen.cgm.view.normal.home.glucosemeter.BindGlucoseMeterDialog$a", "android.view.View", "view",
        "", "void"), 64);
  }
  
  // Forwards the click to the dialog's listener, if any, then closes the dialog
  public static final void handleClick$weaved(BindGlucoseMeterDialog$EnsureClickListener listener, View view, JoinPoint point) {
    // The listener is read twice, once to check and once to call. A null listener only skips the
    // callback, and dismiss still runs.
    if (BindGlucoseMeterDialog.getClickListener(listener.dialog) != null) {
      BindGlucoseMeterDialog.getClickListener(listener.dialog).onClick(view);
    }
    listener.dialog.dismiss();
  }
  
  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      // If SystemClickAspect does not proceed, neither the callback nor the dismissal happens.
      SystemClickAspect.aspectOf().aroundSystemClick(new BindGlucoseMeterDialog$1$AjcClosure1(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    } 
  }
  
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
