/*
 * Handles the settings button of the gallery-permission failure dialog. Each onClick builds a
 * JoinPoint from the static part created when the class loads, then packs listener, view and join
 * point into a StorageSettingsClickClosure and hands it to SystemClickAspect's around advice. Only
 * when that advice runs the closure does runStorageSettingsClick send the activity to its
 * app-settings page.
 */
package com.norvefen.cgm.view.normal.event.food;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StorageSettingsClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final EventFoodActivity activity;

    static {
        initStaticParts();
    }

    public StorageSettingsClickListener(EventFoodActivity activity) {
        this.activity = activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("EventFoodActivity.java", StorageSettingsClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.food.EventFoodActivity$e",
                        "android.view.View", "view", "", "void"), 534);
    }

    public static final void runStorageSettingsClick(StorageSettingsClickListener listener, View v, JoinPoint point) {
        listener.activity.openAppSettings();
    }

    // 经点击切面执行
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new StorageSettingsClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged through an unchecked generic cast, so checked
     * exceptions from the advice propagate without wrapping. The RuntimeException return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
