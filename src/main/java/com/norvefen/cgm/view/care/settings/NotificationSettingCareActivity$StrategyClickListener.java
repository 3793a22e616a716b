/*
 * Handles a tap on the usage-guide link by logging a tracking event and calling the view model's
 * guide URL request. Each click first goes to SystemClickAspect as a closure that wraps this
 * listener, the view and a join point. onClickBody runs only if the aspect proceeds. The activity
 * reacts only through the getUrl observer registered in initViewModel, which opens a web page on
 * success or shows the message on failure.
 */
package com.norvefen.cgm.view.care.settings;

import android.view.View;

import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NotificationSettingCareActivity$StrategyClickListener implements View.OnClickListener {
    /**
     * Filled once by the static initializer; each onClick builds its join point from it.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final NotificationSettingCareActivity activity;

    static {
        initJoinPoints();
    }

    public NotificationSettingCareActivity$StrategyClickListener(NotificationSettingCareActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("NotificationSettingCareActivity.java", NotificationSettingCareActivity$StrategyClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.care.settings.NotificationSettingCareActivity$a", "android.view.View", "view", "",
                "void"), 194);
    }

    public static final void onClickBody(NotificationSettingCareActivity$StrategyClickListener listener, View view, JoinPoint point) {
        TrackingUtil.onEvent(listener.activity, "提醒方式_使用攻略");
        // The return value is not used; the page responds only through the getUrl observer.
        listener.activity.viewModel.getRemindStrategyUrl();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new NotificationSettingCareActivity$StrategyClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns RuntimeException only so callers can write throw rethrow(...); type erasure lets a
     * checked Throwable pass through unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
