/*
 * Handles the confirm button of the clear-history dialog: a click goes through SystemClickAspect
 * and, once the aspect runs the closure, ends in the activity's clearSearchHistory. onClick builds
 * an AspectJ join point from the static part made once at class load. It packs the listener, view
 * and join point into the state array, in the order the closure reads them back, and passes the
 * closure to the aspect's around advice.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 确认清空全部搜索历史
public class ClearHistoryConfirmListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final EventChoiceDietActivity activity;

    static {
        initStaticPart();
    }

    public ClearHistoryConfirmListener(EventChoiceDietActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("EventChoiceDietActivity.java", ClearHistoryConfirmListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.ClearHistoryConfirmListener",
                "android.view.View", "v", "", "void"), 481);
    }

    /**
     * Reached only through the closure's run method; it empties both the in-memory and the stored
     * history of the activity that created this listener.
     */
    public static final void handleClearClick(ClearHistoryConfirmListener listener, View v, JoinPoint joinPoint) {
        listener.activity.clearSearchHistory();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundSystemClick(new EventChoiceDietActivity$7$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave onClick unwrapped; returning
        // RuntimeException lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
