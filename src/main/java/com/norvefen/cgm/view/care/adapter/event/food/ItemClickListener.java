/*
 * Handles a tap on a whole food row. onClick sends an ItemClickAjcClosure1 through
 * SystemClickAspect's around advice, and that closure calls handleClick when run. handleClick
 * decides whether the row's FoodInfo is complete enough to confirm a quantity or still needs its
 * details fixed. It then calls onConfirmNumber or onFixInfo on the adapter's listener. The static
 * join point part is built in the class initializer, before any click.
 */
package com.norvefen.cgm.view.care.adapter.event.food;

import android.text.TextUtils;
import android.view.View;

import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 项点击监听
 */
public class ItemClickListener implements View.OnClickListener {

    /**
     * Shared by every instance and set once by ajc$preClinit while the class is initialized.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final EventFoodCareAdapter adapter;
    public final FoodInfo info;

    static {
        ajc$preClinit();
    }

    public ItemClickListener(EventFoodCareAdapter adapter, FoodInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public static void ajc$preClinit() {
        Factory factory;
        onClickJoinPoint = (factory = new Factory("EventFoodCareAdapter.java", ItemClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.care.adapter.event.food.EventFoodCareAdapter$a", "android.view.View", "view", "",
                "void"), 99);
    }

    /**
     * With no listener set on the adapter, the click does nothing.
     */
    public static final void handleClick(ItemClickListener listener, View view, JoinPoint point) {
        if (EventFoodCareAdapter.getItemClickListener(listener.adapter) != null) {
            FoodInfo info = listener.info;
            // An item counts as complete when units is present, the name is non-empty, and either
            // amount with amount_unit or weight with unit is filled; these are the same pairs the
            // adapter displays. Because && binds tighter than ||, the two pairs are alternatives.
            // For example, name "rice" with weight "100" and unit "g" but no amount confirms. The
            // same item with an empty name goes to onFixInfo. Calories and carbohydrate are not
            // checked.
            if (info.units != null
                    && !TextUtils.isEmpty(info.name)
                    && (!TextUtils.isEmpty(info.units.amount) && !TextUtils.isEmpty(info.units.amount_unit)
                    || !TextUtils.isEmpty(info.units.weight) && !TextUtils.isEmpty(info.units.unit))) {
                EventFoodCareAdapter.getItemClickListener(listener.adapter).onConfirmNumber(info);
            } else {
                EventFoodCareAdapter.getItemClickListener(listener.adapter).onFixInfo(info);
            }
        }
    }

    // Runs the click through the SystemClickAspect around advice
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new ItemClickAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The advice call declares Throwable, and sneakyThrow passes any exception out of
            // onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
