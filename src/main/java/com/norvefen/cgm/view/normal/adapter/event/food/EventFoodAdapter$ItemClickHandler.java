/*
 * Handles a tap on a whole food row by sending it through SystemClickAspect rather than acting at
 * once. The static block builds the static part once, and each onClick creates a join point and a
 * closure holding this handler, the view and the join point, then passes the closure to
 * aroundSystemClick. When the closure is run, handleClick picks one of two listener callbacks for
 * the row's FoodInfo. Each handler is built per bind with a fixed adapter and FoodInfo.
 */
package com.norvefen.cgm.view.normal.adapter.event.food;

import android.text.TextUtils;
import android.view.View;

import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class EventFoodAdapter$ItemClickHandler implements View.OnClickListener {
   public static JoinPoint.StaticPart onClickStaticPart = null;
   public final EventFoodAdapter adapter;
   public final FoodInfo info;

   static {
      initStaticPart();
   }

   public EventFoodAdapter$ItemClickHandler(EventFoodAdapter adapter, FoodInfo info) {
      this.adapter = adapter;
      this.info = info;
   }

   public static void initStaticPart() {
      Factory factory = new Factory("EventFoodAdapter.java", EventFoodAdapter$ItemClickHandler.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.adapter.event.food.EventFoodAdapter$a", "android.view.View", "view", "", "void"), 113);
   }

   // Complete food info is confirmed, incomplete food info has to be fixed first.
   public static final void handleClick(EventFoodAdapter$ItemClickHandler handler, View view, JoinPoint joinPoint) {
      // With no listener set on the adapter at click time the tap is ignored; the listener is
      // fetched again for each call.
      if (EventFoodAdapter.listenerOf(handler.adapter) != null) {
         // This test matches EventFoodAdapter.isFoodInfoComplete: name "Rice" with amount "1" and
         // amount_unit "bowl" confirms, as does weight "100" with unit "g" and no amount; weight
         // "100" without a unit and no amount, or units null, goes to onFixInfo.
         if (handler.info.units != null && !TextUtils.isEmpty(handler.info.name) && (!TextUtils.isEmpty(handler.info.units.amount) && !TextUtils.isEmpty(handler.info.units.amount_unit) || !TextUtils.isEmpty(handler.info.units.weight) && !TextUtils.isEmpty(handler.info.units.unit))) {
            EventFoodAdapter.listenerOf(handler.adapter).onConfirmNumber(handler.info);
         } else {
            EventFoodAdapter.listenerOf(handler.adapter).onFixInfo(handler.info);
         }
      }

   }

   @Override
   public void onClick(View view) {
      // The click is passed through SystemClickAspect, which runs handleClick via the closure.
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
         SystemClickAspect aspect = SystemClickAspect.aspectOf();
         AroundClosure closure = new EventFoodAdapter$ItemClickHandler$AjcClosure(new Object[]{this, view, joinPoint});
         aspect.aroundSystemClick(closure.linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Rethrows any Throwable unchanged, checked ones included, since onClick cannot declare them.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
