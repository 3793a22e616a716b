/*
 * Click listener for the close icon on the strategy banner. onClick builds a JoinPoint from the
 * static part prepared at class load and passes it, with this listener and the view, in an
 * AjcClosure to SystemClickAspect. When the advice proceeds, handleCloseStrategy records a
 * tracking event, hides the banner through the stored binding and marks the strategy as read in
 * preferences.
 */
package com.norvefen.cgm.view.normal.watch;

import android.view.View;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivitySmartWatchBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SmartWatch$StrategyCloseListener implements View.OnClickListener {
   public final SmartWatch watch;
   public final ActivitySmartWatchBinding binding;
   public static JoinPoint.StaticPart onClickStaticPart;

   public SmartWatch$StrategyCloseListener(SmartWatch watch, ActivitySmartWatchBinding binding) {
      this.watch = watch;
      this.binding = binding;
   }

   public static final void handleCloseStrategy(SmartWatch$StrategyCloseListener listener, View view, JoinPoint point) {
      TrackingUtil.onEvent(listener.watch, "智连设备_关闭使用攻略");
      listener.binding.layoutStrategy.getRoot().setVisibility(View.GONE);
      // Marking it read makes SmartWatch.initView keep the banner hidden on later visits.
      PreferenceSource.setReadSmartWatchStrategy();
   }

   public static void initJoinPoints() {
      Factory factory = new Factory("SmartWatch.java", SmartWatch$StrategyCloseListener.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.watch.SmartWatch$b", "android.view.View", "view", "", "void"), 140);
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
         aspect.aroundSystemClick((new SmartWatch$2$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Lets any Throwable from the advice escape onClick undeclared. It never returns, so the throw
    * in the catch block only satisfies Java's flow rules.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
