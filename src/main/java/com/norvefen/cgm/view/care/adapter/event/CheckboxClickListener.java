/*
 * Click listener for one checkbox row of EventSelectCareAdapter that passes each click through two
 * AspectJ around advices before acting. onClick builds a join point and hands SystemClickAspect a
 * closure whose run calls handleSingleClick. That method hands SingleClickAspect a second closure
 * whose run calls handleClick. handleClick runs only when both advices proceed; it then adds the
 * row's name to the adapter's selection or removes it, and reports the name through the adapter's
 * callback.
 */
package com.norvefen.cgm.view.care.adapter.event;

import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.view.normal.event.EventSelectViewHolder;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 处理 holder.checkbox 的点击事件

public class CheckboxClickListener implements View.OnClickListener {
    /**
     * Built once by the static block before any click can happen, so onClick can rely on it being
     * set.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final EventSelectCareAdapter adapter;
    public final EventSelectViewHolder holder;
    public final String item;

    static {
        initStaticPart();
    }

    public CheckboxClickListener(EventSelectCareAdapter adapter, EventSelectViewHolder holder, String itemName) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = itemName;
    }

    // 创建 onClick 的切入点描述
    public static void initStaticPart() {
        Factory factory = new Factory("EventSelectCareAdapter.java", CheckboxClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.adapter.event.EventSelectCareAdapter$a",
                        "android.view.View", "view", "", "void"), 120);
    }

    public static final void handleClick(CheckboxClickListener listener, View view, JoinPoint point) {
        // A checkbox has already toggled by the time its click listener fires, so checked here
        // means the user has just ticked it.
        if (listener.holder.checkbox.isChecked()) {
            listener.adapter.addToSelected(listener.item);

        } else {
            listener.adapter.setUnselected(listener.item);
        }
        // 回调处理
        if (listener.adapter.operateCallback != null) {
            // Called for ticks and unticks alike, after the selection list has been updated.
            listener.adapter.operateCallback.selected(listener.item);
        }
    }

    // 经过防重复点击切面后执行点击处理
    public static final void handleSingleClick(CheckboxClickListener listener, View view, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {listener, view, point};
        aspect.aroundSingleClick(new EventSelectCareAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @SingleClick(0)
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new EventSelectCareAdapter$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets any Throwable from the advice chain leave onClick unwrapped, even
            // though onClick declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
