/*
 * Handles a tap on a hamper row's delete control by sending it through SystemClickAspect rather
 * than acting at once. The static block builds the static part once per class. Each onClick
 * creates a join point, packs this handler, the view and that join point into a closure, and
 * passes it to aroundSystemClick. handleClick runs only when the closure is run, and it then hands
 * the row's FoodInfo to the hamper adapter listener's onDelete.
 */
package com.norvefen.cgm.view.normal.adapter.event.food;

import android.view.View;

import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class FoodHamperAdapter$HamperDeleteHandler implements View.OnClickListener {
   public static JoinPoint.StaticPart onClickStaticPart = null;
   public final FoodHamperAdapter adapter;
   public final FoodInfo info;

   static {
      initStaticPart();
   }

   public FoodHamperAdapter$HamperDeleteHandler(FoodHamperAdapter adapter, FoodInfo info) {
      this.adapter = adapter;
      this.info = info;
   }

   public static void initStaticPart() {
      Factory factory = new Factory("FoodHamperAdapter.java", FoodHamperAdapter$HamperDeleteHandler.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.adapter.event.food.FoodHamperAdapter$a", "android.view.View", "view", "", "void"), 105);
   }

   public static final void handleClick(FoodHamperAdapter$HamperDeleteHandler handler, View view, JoinPoint joinPoint) {
      // The listener is looked up through the adapter at click time; if none is set the tap is
      // dropped.
      if (FoodHamperAdapter.listenerOf(handler.adapter) != null) {
         FoodHamperAdapter.listenerOf(handler.adapter).onDelete(handler.info);
      }

   }

   @Override
   public void onClick(View view) {
      // The click is passed through SystemClickAspect, which runs handleClick via the closure.
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
         SystemClickAspect aspect = SystemClickAspect.aspectOf();
         AroundClosure closure = new FoodHamperAdapter$HamperDeleteHandler$AjcClosure(new Object[]{this, view, joinPoint});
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
