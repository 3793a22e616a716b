/*
 * Requests the notification-strategy page when the banner's strategy text is clicked, after the
 * click passes through SystemClickAspect. A shared join-point descriptor is built once when the
 * class loads. onClick creates a join point and packs (listener, view, join point) into
 * NotificationSettingActivity$1$AjcClosure1, which the aspect's around advice may run to reach
 * trackAndOpenStrategy. The page does not open here: the view model's result reaches the
 * activity's getUrl observer, which starts the web view or shows the error message.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OpenStrategyClickListener implements View.OnClickListener {
    //onClick 的切面连接点
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final NotificationSettingActivity activity;

    static {
        initStaticPart();
    }

    public OpenStrategyClickListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("NotificationSettingActivity.java", OpenStrategyClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.norvefen.cgm.view.normal.settings.NotificationSettingActivity$a", "android.view.View", "view", "",
                        "void"), 196);
    }

    //点击的实际内容
    public static final void trackAndOpenStrategy(OpenStrategyClickListener listener, View view, JoinPoint point) {
        // The event is logged before the request starts, so it is recorded even if the URL fetch
        // later fails.
        TrackingUtil.onEvent(listener.activity, "提醒方式_使用攻略");

        SettingViewModel settingViewModel = NotificationSettingActivity.getSettingViewModel(listener.activity);
        settingViewModel.getRemindStrategyUrl();
    }

    //经 SystemClickAspect 切面执行
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The array order must match the indexes NotificationSettingActivity$1$AjcClosure1
            // reads back in run.
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new NotificationSettingActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables from the aspect or the click body are rethrown unchanged.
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
