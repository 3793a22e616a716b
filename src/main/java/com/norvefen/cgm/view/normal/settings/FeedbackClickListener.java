/*
 * Handles taps on the feedback row of the About list. onClick wraps the tap in a join point and
 * AboutActivity$6$AjcClosure1 and hands both to the system-click advice; only if that advice
 * proceeds does handleClick record a tracking event and open the feedback web page in
 * CGMWebViewActivity.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedbackClickListener implements View.OnClickListener {

    /**
     * Set by the static block at class load, so it is non-null before any onClick uses it.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public FeedbackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity that built the row, used as the Context for tracking and for starting the web
     * page.
     */
    public final AboutActivity activity;

    public static void initJoinPoints() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("AboutActivity.java", FeedbackClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.AboutActivity$f",
                "android.view.View", "view", "", "void"), 135);
    }

    /**
     * view and point are unused; the page opens with no title resource passed.
     */
    public static final void handleClick(FeedbackClickListener listener, View view, JoinPoint point) {
        TrackingUtil.onEvent(listener.activity, "关于_意见与反馈");
        CGMWebViewActivity.start(listener.activity, "https://cgm-portal.example/cgmweb2/#/feedback");
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The order this, view, point must match the indices AboutActivity$6$AjcClosure1.run
            // reads.
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new AboutActivity$6$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Any Throwable from the advice is passed on unchanged through the unchecked rethrow.
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
