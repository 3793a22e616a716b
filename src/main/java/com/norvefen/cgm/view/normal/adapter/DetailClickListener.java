/*
 * Calls the adapter's onDetailClick callback for a tapped coupon row, but only after two AspectJ
 * around-advices let the tap through. onClick wraps a state array in
 * CouponDetailAdapter$2$AjcClosure3 for SystemClickAspect. That closure calls
 * guardDetailClick_aroundBody2, which rewraps the same array in CouponDetailAdapter$2$AjcClosure1
 * for SingleClickAspect. Only when that aspect proceeds does performDetailClick_aroundBody0 run.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetailClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and built by the static initializer, so it exists before the first
     * onClick passes it to Factory.makeJP.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final CouponDetailAdapter adapter;
    public final GoodsItemBean bean;

    static {
        initStaticPart();
    }

    public DetailClickListener(CouponDetailAdapter adapter, GoodsItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("CouponDetailAdapter.java", DetailClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.adapter.CouponDetailAdapter$b",
                        "android.view.View", "view", "", "void"), 71);
    }

    // Passes the click through the system click aspect, then the single-click throttle, then the detail callback
    @Override
    @SingleClick(1000)
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] state = {this, v, joinPoint};
            SystemClickAspect.aspectOf().aroundSystemClick(new CouponDetailAdapter$2$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void performDetailClick_aroundBody0(com.norvefen.cgm.view.normal.adapter.DetailClickListener ajc$this, View v, JoinPoint thisJoinPoint) {
        // The listener is read from the adapter at tap time, so one set after binding still gets
        // the call; with none set the tap does nothing.
        if (CouponDetailAdapter.getListener(ajc$this.adapter) != null) {
            CouponDetailAdapter.getListener(ajc$this.adapter).onDetailClick(ajc$this.bean);
        }
    }

    public static final void guardDetailClick_aroundBody2(com.norvefen.cgm.view.normal.adapter.DetailClickListener ajc$this, View v, JoinPoint thisJoinPoint) throws Throwable {
        // The closure's run casts index 0 to the listener, 1 to the view and 2 to the join point,
        // so this order must match.
        Object[] state = {ajc$this, v,thisJoinPoint};
        SingleClickAspect.aspectOf().aroundSingleClick(new CouponDetailAdapter$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The erased type parameter makes the cast unchecked, so a checked Throwable leaves onClick
     * without being declared; the method never returns, and its return type only lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
