/*
 * Captures one row's position, data and amounts at construction and replays them into
 * ShareRewardOrderAdapter.dispatchShareClick. onClick builds a JoinPoint from the shared static
 * clickJoinPoint, packs it with the listener and view, and hands a closure to SystemClickAspect's
 * around advice. When the advice proceeds, RewardOrderClickClosure.run unpacks the state and calls
 * dispatchClick. The static initializer fills clickJoinPoint once at class load, before any click
 * can read it.
 */
package com.norvefen.cgm.view.normal.adapter.listener;

import android.view.View;

import com.norvefen.cgm.data.model.remote.response.distribution.DistributionListResponse;
import com.norvefen.cgm.view.normal.adapter.ShareRewardOrderAdapter;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * A row's share button: the click goes through SystemClickAspect, then to the adapter's share dispatch.
 */
public class RewardOrderClickListener implements View.OnClickListener {
    /**
     * These fields are final and are set when the row is bound, so a click sends those values even
     * if the row's data changes afterwards.
     */
    public final ShareRewardOrderAdapter adapter;
    public final int position;
    public final DistributionListResponse.ListDTO data;
    /**
     * The three amounts are passed through unchanged to dispatchShareClick.
     */
    public final float commission;
    public final float price;
    public final float coupon;

    public RewardOrderClickListener(ShareRewardOrderAdapter adapter, int position, DistributionListResponse.ListDTO data,
                                    float commission, float price, float coupon) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
        this.commission = commission;
        this.price = price;
        this.coupon = coupon;
    }

    static {
        // Must run before any onClick, because Factory.makeJP reads clickJoinPoint.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ShareRewardOrderAdapter.java", RewardOrderClickListener.class);
        // The static part records the method signature and source location that each click's
        // JoinPoint carries into the aspect.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.adapter.ShareRewardOrderAdapter$a", "android.view.View", "view", "", "void"), 95);
    }

    @Override
    public void onClick(View v) {
        SystemClickAspect aspect = SystemClickAspect.aspectOf();
        try {
            // The order here must match the casts in RewardOrderClickClosure.run.
            Object[] state = new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)};
            // linkClosureAndJoinPoint binds the closure to the join point packed in its state
            // before the advice receives it.
            aspect.aroundSystemClick(new RewardOrderClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any Throwable from the advice out unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    //自动生成
    public static final void dispatchClick(RewardOrderClickListener listener, View v, JoinPoint joinPoint) {
        // The clicked view goes to the adapter together with the captured row values.
        ShareRewardOrderAdapter.dispatchShareClick(listener.adapter, listener.position, listener.data,
                listener.commission, listener.price, listener.coupon, v);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the throwable leaves as it is. The RuntimeException return
        // type only lets callers write "throw sneakyThrow(...)".
        throw (T) throwable;
    }

    //自动生成
    public static JoinPoint.StaticPart clickJoinPoint;
}
