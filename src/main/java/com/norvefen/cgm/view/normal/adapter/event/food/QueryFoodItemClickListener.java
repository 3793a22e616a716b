/*
 * Handles a tap on a food search result through the same two-aspect chain as the category rows.
 * onClick hands a closure to SystemClickAspect, that closure calls handleSingleClick, which hands
 * a second closure to SingleClickAspect, and that closure calls performClick. performClick only
 * forwards the stored FoodInfo to the adapter's item listener when one is set. Nothing in the
 * adapter changes and no refresh follows.
 */
package com.norvefen.cgm.view.normal.adapter.event.food;

import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class QueryFoodItemClickListener implements View.OnClickListener {

    // Join point of onClick, handed to the click aspects.
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final QueryFoodAdapter adapter;
    /**
     * The result bound to the row when this listener was made.
     */
    public final FoodInfo info;

    static {
        // The static part is built once, at class load, before any onClick uses it.
        initStaticParts();
    }

    public QueryFoodItemClickListener(QueryFoodAdapter adapter, FoodInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("QueryFoodAdapter.java", QueryFoodItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.norvefen.cgm.view.normal.adapter.event.food.QueryFoodAdapter$a", "android.view.View", "view", "",
                        "void"), 57);
    }

    public static final void performClick(QueryFoodItemClickListener listener, View view, JoinPoint point) {
        // With no listener registered, the tap has no effect.
        if (QueryFoodAdapter.getOnItemClickListener(listener.adapter) != null) {
            QueryFoodAdapter.getOnItemClickListener(listener.adapter).onItemClick(listener.info);
        }
    }

    // Runs performClick through the single-click aspect.
    public static final void handleSingleClick(QueryFoodItemClickListener listener, View view, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // The order must match the casts in QueryFoodItemClickListenerAjcClosure1.run: listener,
        // then view, then join point.
        Object[] args = {listener, view, point};
        aspect.aroundSingleClick(new QueryFoodItemClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as the executing object and the target, with
            // the clicked view as the argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new QueryFoodItemClickListenerAjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Written as a throw so onClick visibly ends here. Checked throwables pass out
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
