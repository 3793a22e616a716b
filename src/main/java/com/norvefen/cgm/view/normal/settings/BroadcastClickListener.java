/*
 * Opens the broadcast-content screen for the settings activity when its view is clicked, but first
 * passes the click through SystemClickAspect. The static block builds one join-point descriptor
 * when the class loads, and every click reuses it. onClick packs the listener, the view and a new
 * join point into a NotificationSettingActivity$3$AjcClosure1 and hands it to the aspect's around
 * advice, which may run openBroadcast. Anything thrown along that chain is rethrown as it is.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BroadcastClickListener implements View.OnClickListener {
    //onClick 的切面连接点
    public static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * The activity that BroadcastContent.start receives when the click is carried out.
     */
    public final NotificationSettingActivity activity;

    static {
        initStaticPart();
    }

    public BroadcastClickListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("NotificationSettingActivity.java", BroadcastClickListener.class);
        // Describes onClick as a public method-execution join point with one View parameter; it is
        // built once and shared by all instances.
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.norvefen.cgm.view.normal.settings.NotificationSettingActivity$c", "android.view.View", "view", "",
                        "void"), 225);
    }

    //点击的实际内容
    public static final void openBroadcast(BroadcastClickListener listener, View view, JoinPoint point) {
        BroadcastContent.start(listener.activity);
    }

    //经 SystemClickAspect 切面执行
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The closure reads this array by position as listener, view, join point, so the order
            // must match its run method.
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new NotificationSettingActivity$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the aspect or the click body throws is rethrown as the same object, not
            // wrapped in a new exception.
            throw sneakyThrow(thrown);
        }
    }

    //不声明受检异常而抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erases to Throwable, so the original object is thrown; the
        // method never returns, so the caller's own throw is never reached.
        throw (T) thrown;
    }
}
