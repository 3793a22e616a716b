/*
 * Handles taps on a checkbox row of EventSelectAdapter. onClick builds a join point and runs
 * SystemClickAspect's around advice with a SingleClickAroundClosure. That closure calls
 * singleClickAround, which runs SingleClickAspect's advice with a HandleClickClosure, and that
 * closure finally calls handleClick. handleClick reads the checkbox state after the tap, then adds
 * or removes the label and reports it to the callback.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.view.normal.event.EventSelectViewHolder;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectClickListener implements View.OnClickListener {
    public final EventSelectViewHolder holder;
    public final String text;
    public final EventSelectAdapter adapter;

    public SelectClickListener(EventSelectAdapter adapter, EventSelectViewHolder holder, String text) {
        this.adapter = adapter;
        this.holder = holder;
        this.text = text;
    }


    public static final void handleClick(SelectClickListener listener, View view, JoinPoint joinPoint) {
        // A checkbox has already toggled by the time its click listener runs, so checked means the
        // tap selected this label.
        if (listener.holder.checkbox.isChecked()) {
            // In single-select mode this also clears any earlier selection.
            EventSelectAdapter.selectItem(listener.adapter, listener.text);
        } else {
            listener.adapter.setUnselected(listener.text);
        }
        // The callback fires for both selecting and unselecting.
        if (EventSelectAdapter.getCallback(listener.adapter) != null) {
            EventSelectAdapter.getCallback(listener.adapter).selected(listener.text);
        }
    }

    public static final void singleClickAround(SelectClickListener listener, View view, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
        Object[] args = new Object[]{listener, view, joinPoint};
        singleClickAspect.aroundSingleClick(new HandleClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    static {
        // Runs once when the class loads so onClickStaticPart is set before any onClick; the field
        // is declared later without an initializer, so this assignment is kept.
        prepareJoinPoint();
    }

    public static void prepareJoinPoint() {
        Factory factory = new Factory("EventSelectAdapter.java", SelectClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.adapter.event.EventSelectAdapter$a", "android.view.View", "view", "", "void"), 126);
    }
    public static JoinPoint.StaticPart onClickStaticPart;

    @Override
    @SingleClick(0)
    public void onClick(View view) {
        try {
            // A fresh join point per tap carries this listener and the clicked view.
            JoinPoint makeJoinPointSJP = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect systemClickAspect = SystemClickAspect.aspectOf();
            Object[] args = new Object[]{this, view, makeJoinPointSJP};
            systemClickAspect.aroundSystemClick(new SingleClickAroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any throwable from the advice chain, checked ones included, leaves onClick
            // unchanged.
            throw sneakyThrow(th);
        }
    }

    // 将受检异常原样抛出，无需在方法上声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
