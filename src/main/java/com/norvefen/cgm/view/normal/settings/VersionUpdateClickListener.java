/*
 * Handles taps on the version update row. onClick hands a join point and
 * AboutActivity$1$AjcClosure1 to the system-click advice; if it proceeds, handleClick records a
 * tracking event, shows the activity's progress dialog and asks the view model for the new
 * version. The activity's getVersion observer then closes the dialog and shows either the update
 * dialog or the already-latest message.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VersionUpdateClickListener implements View.OnClickListener {

    /**
     * Set by the static block at class load, so onClick never meets it unset.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public VersionUpdateClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity whose progress dialog and view model handleClick uses.
     */
    public final AboutActivity activity;

    public static void initJoinPoints() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("AboutActivity.java", VersionUpdateClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.AboutActivity$a",
                "android.view.View", "view", "", "void"), 94);
    }

    /**
     * view and point are unused; the progress dialog must be shown before the request because the
     * result observer dismisses it.
     */
    public static final void handleClick(VersionUpdateClickListener listener, View view, JoinPoint point) {
        TrackingUtil.onEvent(listener.activity, "关于_版本更新");
        AboutActivity.showProgress(listener.activity, R.string.checking_new_version);
        AboutActivity.getViewModel(listener.activity).getNewVersion();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Order must match the indices AboutActivity$1$AjcClosure1.run reads: listener, view,
            // join point.
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new AboutActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Rethrows any Throwable from the advice unchanged through the unchecked rethrow.
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
