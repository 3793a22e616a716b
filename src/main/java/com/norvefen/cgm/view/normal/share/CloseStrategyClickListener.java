/*
 * Handles the click that closes the share-strategy panel of RelativeShareActivity. onClick builds
 * an AspectJ join point from the static part made when the class loads. It packs the listener, the
 * view and that join point into a CloseStrategyClickClosure and passes it to
 * SystemClickAspect.aroundSystemClick. The click's effect lives in onCloseStrategyClick, which
 * records a tracking event, hides the strategy layout and marks the strategy as read in
 * PreferenceSource.
 */
package com.norvefen.cgm.view.normal.share;

import android.view.View;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class CloseStrategyClickListener implements View.OnClickListener {
    public final RelativeShareActivity activity;

    public CloseStrategyClickListener(RelativeShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Filled by initJoinPoint in the static initializer, so it is set before any instance can
     * receive a click; every onClick reuses it.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("RelativeShareActivity.java", CloseStrategyClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.share.CloseStrategyClickListener",
                        "android.view.View", "view", "", "void"), 97);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            AroundClosure ac = new CloseStrategyClickClosure(new Object[]{this, view, jp});
            aspect.aroundSystemClick(ac.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onClick with its own type through rethrow,
            // because onClick cannot declare checked exceptions.
            throw rethrow(throwable);
        }
    }

    public static final void onCloseStrategyClick(CloseStrategyClickListener obj, View view, JoinPoint jp) {
        TrackingUtil.onEvent(obj.activity, "亲友共享_关闭使用攻略");
        obj.activity.binding.layoutStrategy.getRoot().setVisibility(View.GONE);
        PreferenceSource.setReadShareStrategy();
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
