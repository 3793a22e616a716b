/*
 * Handles taps on the legal notice and privacy row. onClick builds a join point from the static
 * part and passes it with AboutActivity$3$AjcClosure1 to the system-click advice; if that advice
 * proceeds, handleClick records a tracking event and opens a fixed article page in
 * CGMWebViewActivity titled with the same string resource as the row.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LegalNoticeClickListener implements View.OnClickListener {

    /**
     * Assigned once by the static block, before any instance can be clicked.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public LegalNoticeClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity that built the row; it serves as the Context for tracking and navigation.
     */
    public final AboutActivity activity;

    public static void initJoinPoints() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("AboutActivity.java", LegalNoticeClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.AboutActivity$c",
                "android.view.View", "view", "", "void"), 111);
    }

    /**
     * view and point are not read; the title resource matches the row label set in
     * populateAboutItems.
     */
    public static final void handleClick(LegalNoticeClickListener listener, View view, JoinPoint point) {
        TrackingUtil.onEvent(listener.activity, "关于_法律声明及隐私权政策");
        CGMWebViewActivity.start(listener.activity,
                "https://articles.example/cmsfront/#/article?UID=3fc0bb745a9b4ae8aaa2f3e9d8984ba4",
                R.string.legal_notice_privacy);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Array order must match what AboutActivity$3$AjcClosure1.run casts at indices 0, 1
            // and 2.
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new AboutActivity$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Checked throwables from the advice leave undeclared through the unchecked rethrow.
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
