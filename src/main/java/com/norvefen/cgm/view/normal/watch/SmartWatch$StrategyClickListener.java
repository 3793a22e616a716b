/*
 * Click listener for the strategy link on the smart-watch screen. onClick builds a JoinPoint from
 * the static part prepared at class load, packs it with this listener and the view into an
 * AjcClosure, and hands that to SystemClickAspect. When the advice proceeds, handleStrategyClick
 * records a tracking event and asks the watch view model for the strategy URL, which SmartWatch
 * observes and opens.
 */
package com.norvefen.cgm.view.normal.watch;

import android.view.View;

import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SmartWatch$StrategyClickListener implements View.OnClickListener {
   public final SmartWatch watch;
   public static JoinPoint.StaticPart onClickStaticPart;

   public SmartWatch$StrategyClickListener(SmartWatch watch) {
      this.watch = watch;
   }

   public static final void handleStrategyClick(SmartWatch$StrategyClickListener listener, View view, JoinPoint point) {
      TrackingUtil.onEvent(listener.watch, "智连设备_使用攻略");
      listener.watch.watchViewModel.getSmartWatchStrategyUrl();
   }

   public static void initJoinPoints() {
      Factory factory = new Factory("SmartWatch.java", SmartWatch$StrategyClickListener.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.watch.SmartWatch$a", "android.view.View", "view", "", "void"), 132);
   }

   static {
      initJoinPoints();
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
         SystemClickAspect aspect = SystemClickAspect.aspectOf();
         Object[] args = new Object[]{this, view, point};
         aspect.aroundSystemClick((new SmartWatch$1$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Lets any Throwable from the advice escape onClick without a throws clause. It never returns,
    * so the caller's throw only satisfies Java's flow rules.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
