/*
 * Opens the food-event screen when the dinner add button is tapped, but only through
 * SystemClickAspect's around advice. Each click wraps this listener, the view and a new join point
 * in a DailyOverView$7$AjcClosure1, and startEventFood runs only if the advice calls that closure.
 * startEventFood passes the fragment's context, the time DateUtil.getCurrentHMS derives from
 * selectedDate, and "2".
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.view.View;

import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.event.food.EventFoodActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddDinnerListener implements View.OnClickListener {
    public final DailyOverView overView;

    public AddDinnerListener(DailyOverView overView) {
        this.overView = overView;
    }

    /**
     * Assigned in the static initializer when the class loads, so it exists before the first
     * onClick builds a join point from it.
     */
    public static  JoinPoint.StaticPart joinPoint = null;
    @Override
    public void onClick(View view) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = new Object[]{this, view, thisJoinPoint};
            aspect.aroundSystemClick(new DailyOverView$7$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }


    public static void initJoinPoint() {
        Factory factory = new Factory("DailyOverView.java", AddDinnerListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.normal.home.analysis.DailyOverView$i", "android.view.View", "view", "", "void"), 419);
    }

    public static final void startEventFood(final AddDinnerListener listener, View view, JoinPoint joinPoint) {
        EventFoodActivity.start(listener.overView.getContext(), DateUtil.getCurrentHMS(listener.overView.selectedDate).getTime(), "2");
    }

    static {
        initJoinPoint();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable is rethrown as it is, whether
        // checked or not.
        throw (T) thrown;
    }
}
