/*
 * Handles taps on the personal information collection list row. onClick pairs a join point with
 * AboutActivity$4$AjcClosure1 and passes them to the system-click advice; if that advice proceeds,
 * handleClick records a tracking event and opens a fixed article page in CGMWebViewActivity,
 * titled with the same string resource as the row.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonalInfoListClickListener implements View.OnClickListener {

    /**
     * Assigned by the static block at class load, before any click can build a join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public PersonalInfoListClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity that built the row; it is the Context for tracking and for the web page.
     */
    public final AboutActivity activity;

    public static void initJoinPoints() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("AboutActivity.java", PersonalInfoListClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.AboutActivity$d",
                "android.view.View", "view", "", "void"), 119);
    }

    /**
     * view and point go unused; the title resource matches the row label in populateAboutItems.
     */
    public static final void handleClick(PersonalInfoListClickListener listener, View view, JoinPoint point) {
        TrackingUtil.onEvent(listener.activity, "关于_个人信息收集清单");
        CGMWebViewActivity.start(listener.activity,
                "https://articles.example/cmsfront/?from=groupmessage#/article?UID=5eb43a75bf874059ac31ab6057997540",
                R.string.personal_information_collection_list);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Must stay in the order AboutActivity$4$AjcClosure1.run reads: listener, view, then
            // join point.
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new AboutActivity$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Lets a checked Throwable from the advice escape unchanged through the unchecked
            // rethrow.
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
