/*
 * Handles taps on the software licence row. A tap is wrapped in a join point and
 * AboutActivity$2$AjcClosure1 and given to the system-click advice; only when that advice proceeds
 * does handleClick record a tracking event and open a fixed article page in CGMWebViewActivity,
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

public class SoftwareLicenceClickListener implements View.OnClickListener {

    /**
     * Set by the static block at class load, so it is ready before the first onClick.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public SoftwareLicenceClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity that built the row, used as the Context for tracking and navigation.
     */
    public final AboutActivity activity;

    public static void initJoinPoints() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("AboutActivity.java", SoftwareLicenceClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.AboutActivity$b",
                "android.view.View", "view", "", "void"), 103);
    }

    /**
     * view and point are unused; the title resource is the row's own label.
     */
    public static final void handleClick(SoftwareLicenceClickListener listener, View view, JoinPoint point) {
        TrackingUtil.onEvent(listener.activity, "关于_用户许可协议及使用条款");
        CGMWebViewActivity.start(listener.activity,
                "https://articles.example/cmsfront/#/article?UID=1b2d34f5044e48aaa42c72baeac9d166",
                R.string.software_licence);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Order must match the indices AboutActivity$2$AjcClosure1.run casts: listener, view,
            // join point.
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new AboutActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Any Throwable thrown by the advice is rethrown unchanged without being declared.
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
