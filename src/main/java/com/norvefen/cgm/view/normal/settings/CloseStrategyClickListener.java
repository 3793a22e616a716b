/*
 * Hides the usage-strategy banner and records that it was dismissed when its close view is
 * clicked, after the click passes through SystemClickAspect. A shared join-point descriptor is
 * built once when the class loads. onClick creates a join point for each click and packs
 * (listener, view, join point) into NotificationSettingActivity$2$AjcClosure1, which the aspect's
 * around advice may run to reach trackAndCloseStrategy. That body reads the activity's binding, so
 * the binding must already be inflated; initView attaches this listener only after inflating it.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityNotoficationSettingBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloseStrategyClickListener implements View.OnClickListener {
    //onClick 的切面连接点
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final NotificationSettingActivity activity;

    static {
        initStaticPart();
    }

    public CloseStrategyClickListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("NotificationSettingActivity.java", CloseStrategyClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.norvefen.cgm.view.normal.settings.NotificationSettingActivity$b", "android.view.View", "view", "",
                        "void"), 204);
    }

    //点击的实际内容
    public static final void trackAndCloseStrategy(CloseStrategyClickListener listener, View view, JoinPoint point) {
        // The close event is logged before the view changes.
        TrackingUtil.onEvent(listener.activity, "提醒方式_关闭使用攻略");

        ActivityNotoficationSettingBinding binding = NotificationSettingActivity.getBinding(listener.activity);
        // Hiding the view affects only this screen instance.
        binding.layoutStrategy.getRoot().setVisibility(View.GONE);
        // This preference keeps the banner hidden on later visits, because initView shows it only
        // while getReadNotificationWayStrategy returns false.
        PreferenceSource.setReadNotificationWayStrategy();
    }

    //经 SystemClickAspect 切面执行
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The array order must match the indexes NotificationSettingActivity$2$AjcClosure1
            // reads back in run.
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new NotificationSettingActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables from the aspect or the click body are rethrown unchanged, with no
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    //不声明受检异常而抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the same object is thrown and the method
        // never returns.
        throw (T) thrown;
    }
}
