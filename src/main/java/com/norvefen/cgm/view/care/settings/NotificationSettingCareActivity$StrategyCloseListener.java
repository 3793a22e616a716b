/*
 * Dismisses the usage-guide tip strip by hiding its root view and storing a preference flag that
 * the tip was read. Like the other click listeners, onClick does not act directly. It hands
 * SystemClickAspect a closure that holds this listener, the view and a join point, and the aspect
 * decides whether onClickBody runs. Any Throwable from the aspect is rethrown without being
 * wrapped.
 */
package com.norvefen.cgm.view.care.settings;

import android.view.View;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NotificationSettingCareActivity$StrategyCloseListener implements View.OnClickListener {
    /**
     * Set once in the static initializer and reused for every click's join point.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final NotificationSettingCareActivity activity;

    static {
        initJoinPoints();
    }

    public NotificationSettingCareActivity$StrategyCloseListener(NotificationSettingCareActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("NotificationSettingCareActivity.java", NotificationSettingCareActivity$StrategyCloseListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.care.settings.NotificationSettingCareActivity$b", "android.view.View", "view", "",
                "void"), 202);
    }

    public static final void onClickBody(NotificationSettingCareActivity$StrategyCloseListener listener, View view, JoinPoint point) {
        // GONE takes the strip out of layout, so the rows beneath move up instead of leaving a
        // blank gap.
        listener.activity.binding.layoutStrategy.getRoot().setVisibility(View.GONE);
        // Only the flag is written here; initView attaches the strip's listeners only when the
        // strip is visible at that moment.
        PreferenceSource.setReadNotificationWayStrategy();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new NotificationSettingCareActivity$StrategyCloseClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
