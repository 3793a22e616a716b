/*
 * Handles taps on a province row by wrapping the call in an AspectJ join point and handing it to
 * SystemClickAspect's around advice, instead of calling the adapter directly. onClick packs
 * itself, the view and the join point into a ProvinceClickClosure. If the aspect proceeds, the
 * closure calls performClick, which forwards the stored position to the adapter's listener.
 */
package com.norvefen.cgm.view.care.adapter;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ProvinceClickListener implements View.OnClickListener {
  public static JoinPoint.StaticPart clickStaticPart = null;
  static {
    initJoinPoints();
  }
  /**
   * Runs once from the static initializer and builds the static join point that every click's join
   * point is made from.
   */
  public static void initJoinPoints() {
    Factory factory = new Factory("ProvinceCareAdapter.java", ProvinceClickListener.class);
    clickStaticPart =
      factory.makeSJP(
        "method-execution",
        factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.adapter.ProvinceCareAdapter$a", "android.view.View", "v", "", "void"),
        55);
  }
  public final ProvinceCareAdapter adapter;
  public final int position;

  public ProvinceClickListener(ProvinceCareAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    try {
      Object[] state = new Object[] { this, v, Factory.makeJP(clickStaticPart, this, this, v) };
      SystemClickAspect.aspectOf().aroundSystemClick(new ProvinceClickClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static final void performClick(ProvinceClickListener listener, View v, JoinPoint joinPoint) {
    // When no listener is set, the tap does nothing. The listener is read when the tap happens,
    // not when the row was bound.
    if (ProvinceCareAdapter.getClickListener(listener.adapter) != null) {
      ProvinceCareAdapter.getClickListener(listener.adapter).click(listener.position);
    }
  }

  // Rethrows any throwable unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
