/*
 * Finishes CT5Init when the cancel button of the unusable-version dialog is clicked, passing the
 * click through SystemClickAspect first. onClick builds a join point from the static part prepared
 * at class load. It wraps the listener, view and join point in CT5InitCancelClickClosure and hands
 * it to aroundSystemClick. handleCancelClick runs only if that advice proceeds.
 */
package com.norvefen.cgm.view.normal.home.guide.ct5;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 经系统点击切面处理的取消按钮点击事件
 */
public class CT5InitCancelClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart clickJoinPoint;
    public final CT5Init activity;

    static {
        initJoinPoint();
    }

    public CT5InitCancelClickListener(CT5Init activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("CT5Init.java", CT5InitCancelClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.guide.ct5.CT5Init$d", "android.view.View", "v", "", "void"), 266);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new CT5InitCancelClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            aspectOf.aroundSystemClick(proceedingJoinPoint);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void handleCancelClick(CT5InitCancelClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged, whether
        // checked or not. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
