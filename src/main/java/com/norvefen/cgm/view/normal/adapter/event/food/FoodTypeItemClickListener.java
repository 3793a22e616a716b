/*
 * Handles a tap on a category row by passing it through two click aspects before acting. onClick
 * builds a join point and hands a closure to SystemClickAspect; that closure calls
 * handleSingleClick, which hands a second closure to SingleClickAspect, and that closure calls
 * performClick. performClick stores the tapped position as selected, informs the adapter's item
 * listener if one is set, and refreshes the whole list. Whether each stage runs is up to the
 * aspect that receives its closure.
 */
package com.norvefen.cgm.view.normal.adapter.event.food;

import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.data.model.local.food.FoodType;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FoodTypeItemClickListener implements View.OnClickListener {

    // Join point of onClick, handed to the click aspects.
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final FoodTypeAdapter adapter;
    /**
     * The row index at the time this listener was bound.
     */
    public final int position;
    public final FoodType     type;

    static {
        // The static part is built once, when the class loads, so it exists before any onClick
        // needs it.
        initStaticParts();
    }

    public FoodTypeItemClickListener(FoodTypeAdapter adapter, int position, FoodType type) {
        this.adapter = adapter;
        this.position = position;
        this.type = type;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("FoodTypeAdapter.java", FoodTypeItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.adapter.event.food.FoodTypeAdapter$a",
                        "android.view.View", "view", "", "void"), 73);
    }

    public static final void performClick(FoodTypeItemClickListener listener, View view, JoinPoint point) {
        // The selection is stored before the callback runs and the refresh comes after it, so the
        // redraw shows the tapped row highlighted.
        FoodTypeAdapter.setSelectedPosition(listener.adapter, listener.position);
        // With no listener registered, the selection still moves.
        if (FoodTypeAdapter.getOnItemClickListener(listener.adapter) != null) {
            FoodTypeAdapter.getOnItemClickListener(listener.adapter).onItemClick(listener.position, listener.type);
        }
        listener.adapter.notifyDataSetChanged();
    }

    // Runs performClick through the single-click aspect.
    public static final void handleSingleClick(FoodTypeItemClickListener listener, View view, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // The order must match the casts in FoodTypeItemClickListenerAjcClosure1.run: listener,
        // then view, then join point.
        Object[] args = {listener, view, point};
        aspect.aroundSingleClick(new FoodTypeItemClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @SingleClick(0)
    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as both the executing object and the target,
            // with the clicked view as the argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new FoodTypeItemClickListenerAjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Written as a throw so the compiler sees onClick end here. Checked throwables leave
            // the method unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
