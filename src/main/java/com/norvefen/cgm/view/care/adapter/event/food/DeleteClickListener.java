/*
 * Handles a tap on a food row's delete area. onClick builds an AspectJ join point and passes a
 * DeleteClickAjcClosure1 to SystemClickAspect's around advice. That closure, when run, calls
 * handleClick, which sends the row's FoodInfo to the adapter's OnItemClickListener.onDelete. The
 * static join point part is built in the class initializer, before any click can reach onClick.
 */
package com.norvefen.cgm.view.care.adapter.event.food;

import android.view.View;

import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 删除点击监听
 */
public class DeleteClickListener implements View.OnClickListener {

    /**
     * Shared by every instance. It is set once by ajc$preClinit during class initialization and is
     * passed to Factory.makeJP on each click.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final EventFoodCareAdapter adapter;
    public final FoodInfo info;

    static {
        ajc$preClinit();
    }

    public DeleteClickListener(EventFoodCareAdapter adapter, FoodInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public static void ajc$preClinit() {
        Factory factory;
        onClickJoinPoint = (factory = new Factory("EventFoodCareAdapter.java", DeleteClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.care.adapter.event.food.EventFoodCareAdapter$b", "android.view.View", "view", "",
                "void"), 114);
    }

    /**
     * Reads the adapter's listener when the click happens rather than when the row is bound, so a
     * listener set after binding still gets the event. With no listener set, the click does
     * nothing.
     */
    public static final void handleClick(DeleteClickListener listener, View view, JoinPoint point) {
        if (EventFoodCareAdapter.getItemClickListener(listener.adapter) != null) {
            EventFoodCareAdapter.getItemClickListener(listener.adapter).onDelete(listener.info);
        }
    }

    // Runs the click through the SystemClickAspect around advice
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new DeleteClickAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The advice call declares Throwable, and sneakyThrow lets any exception leave onClick
            // unchanged rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
