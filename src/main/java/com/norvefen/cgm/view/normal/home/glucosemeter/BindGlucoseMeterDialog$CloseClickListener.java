/*
 * Click listener for the dialog's close image. onClick wraps the real action in an AspectJ join
 * point and the BindGlucoseMeterDialog$2$AjcClosure1 closure so SystemClickAspect runs around it.
 * The action itself just dismisses the dialog this listener holds.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BindGlucoseMeterDialog$CloseClickListener implements View.OnClickListener {
  /**
   * Built once by the static initializer and shared by all instances. Each click makes a fresh
   * join point that adds this listener and the view.
   */
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final BindGlucoseMeterDialog dialog;
  
  static {
    initJoinPoints();
  }
  
  public BindGlucoseMeterDialog$CloseClickListener(BindGlucoseMeterDialog dialog) {
    this.dialog = dialog;
  }
  
  public static void initJoinPoints() {
    Factory factory = new Factory("BindGlucoseMeterDialog.java", BindGlucoseMeterDialog$CloseClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick",
        "com.norvefen.cgm.view.normal.home.glucosemeter.BindGlucoseMeterDialog$b", "android.view.View", "view",
        "", "void"), 75);
  }
  
  /**
   * Reached only when SystemClickAspect proceeds through BindGlucoseMeterDialog$2$AjcClosure1.
   */
  public static final void handleClick$weaved(BindGlucoseMeterDialog$CloseClickListener listener, View view, JoinPoint point) {
    listener.dialog.dismiss();
  }
  
  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      // If the aspect does not proceed, dismiss is never called and the dialog stays open.
      SystemClickAspect.aspectOf().aroundSystemClick(new BindGlucoseMeterDialog$2$AjcClosure1(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    } 
  }
  
  /**
   * Rethrows any Throwable from the aspect unchanged, without declaring it; it never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
