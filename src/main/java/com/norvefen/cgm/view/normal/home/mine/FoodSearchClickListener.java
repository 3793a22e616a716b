/*
 * Records a tracking event and starts QueryFood when Mine's food-search entry is tapped. The tap
 * goes from onClick through a FoodSearchClickClosure into SystemClickAspect.aroundSystemClick.
 * handleClick runs only if the aspect proceeds through that closure. Each refreshAdapter in Mine
 * builds a fresh instance bound to the fragment.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.normal.event.food.QueryFood;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FoodSearchClickListener implements View.OnClickListener {
    public final Mine mine;

    public FoodSearchClickListener(Mine mine) {
        this.mine = mine;
    }

    /**
     * The static part is built once per class load by initClickJoinPoint. onClick combines it with
     * this listener and the view into a new JoinPoint on every tap.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    public static void initClickJoinPoint() {
        Factory factory = new Factory("Mine.java", FoodSearchClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.Mine$d", "android.view.View", "view", "", "void"), 507);
    }

    static {
        initClickJoinPoint();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundSystemClick(new FoodSearchClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(FoodSearchClickListener info, View v, JoinPoint joinPoint) {
        TrackingUtil.onEvent(info.mine.getContext(), "我的_食物查询");
        QueryFood.start(info.mine.getContext());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
