/*
 * Handles taps on an about body row by sending them through SystemClickAspect's around advice as
 * an AspectJ join point. onClick packs itself, the tapped view and the join point into an
 * AboutClickClosure. If the aspect proceeds, the closure calls performClick, which runs the row's
 * AboutData click handler with that same view.
 */
package com.norvefen.cgm.view.care.adapter.about;

import android.view.View;

import com.norvefen.cgm.data.model.local.about.AboutData;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AboutClickListener implements View.OnClickListener {
  public static JoinPoint.StaticPart clickStaticPart = null;
  static {
    initJoinPoints();
  }
  /**
   * Called once from the static initializer to build the static join point that each click's join
   * point is made from.
   */
  public static void initJoinPoints() {
    Factory factory = new Factory("AboutAdapter.java", AboutClickListener.class);
    clickStaticPart =
      factory.makeSJP(
        "method-execution",
        factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.adapter.about.AboutAdapter$a", "android.view.View", "view", "", "void"),
        64);
  }
  public final AboutAdapter adapter;
  /**
   * The item that was bound to the row when this listener was created. Its handler is looked up
   * only when a tap happens.
   */
  public final AboutData data;

  public AboutClickListener(AboutAdapter adapter, AboutData data){
    this.adapter = adapter;
    this.data = data;
  }

  @Override
  public void onClick(View v) {
    try {
      Object[] state = new Object[] { this, v, Factory.makeJP(clickStaticPart, this, this, v) };
      SystemClickAspect.aspectOf().aroundSystemClick(new AboutClickClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static final void performClick(AboutClickListener listener, View v, JoinPoint joinPoint) {
    // A row whose item has no handler ignores the tap.
    if (listener.data.getOnClickListener() != null){
      listener.data.getOnClickListener().onClick(v);
    }
  }

  // Rethrows any throwable unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
