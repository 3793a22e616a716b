/*
 * Handles clicks on the ensure button of the bind success page by passing each one through
 * SystemClickAspect's around advice rather than acting directly. onClick builds a join point,
 * packs listener, view and join point into an EnsureClickClosure and hands it to the aspect. When
 * the aspect proceeds, the closure calls handleClick, which stops the countdown and opens the
 * scale activity.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EnsureClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer and shared by the join point of every click.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;

    public final BindScaleSuccess fragment;

    static {
        initClickStaticPart();
    }

    public EnsureClickListener(BindScaleSuccess fragment){
        this.fragment = fragment;
    }

    public static void initClickStaticPart() {
        Factory factory = new Factory("BindScaleSuccess.java", EnsureClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.smartdevice.scale.BindScaleSuccess$a", "android.view.View", "view", "", "void"), 57);
    }

    public static final void handleClick(EnsureClickListener listener, View view, JoinPoint joinPoint){
        // The countdown is stopped before navigating so that no later tick calls
        // navigateToScaleActivity a second time.
        BindScaleSuccess.stopCountDownStatically(listener.fragment);
        BindScaleSuccess.openScaleActivity(listener.fragment);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            aspect.aroundSystemClick(new EnsureClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Throwables from the advice are rethrown unchanged, because onClick cannot declare
            // checked exceptions.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable from the aspect without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
