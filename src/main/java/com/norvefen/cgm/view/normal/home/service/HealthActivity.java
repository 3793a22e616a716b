/*
 * Shows the personal service page, whose one button opens a WeChat mini program at a fixed path.
 * onResume builds a join point and runs through SystemClickAspect, then SingleClickAspect, before
 * trackPageBegin calls the real super.onResume and begins page tracking. onPause ends that
 * tracking under the same page name. The static initializer must set onResumeStaticPart before the
 * first onResume.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.content.Context;
import android.content.Intent;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityHealthBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.utils.WeChatManager;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HealthActivity extends ToolbarActivity {

    // Join point of onResume, routed through the click aspects
    public static JoinPoint.StaticPart onResumeStaticPart = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("HealthActivity.java", HealthActivity.class);
        // Describes the void onResume of this class as a method-execution join point for the
        // AspectJ runtime.
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.service.HealthActivity", "", "",
                        "", "void"), 30);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HealthActivity.class);
        // NEW_TASK lets callers start this page from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Innermost step, reached only through AjcClosure1: it runs the superclass onResume, then
     * begins page tracking.
     */
    public static final void trackPageBegin(HealthActivity activity, JoinPoint point) {
        activity.super$onResume();
        TrackingUtil.onPageBegin(activity, "专属顾问页");
    }

    /**
     * Wraps trackPageBegin in AjcClosure1 and lets SingleClickAspect decide whether it runs.
     */
    public static final void singleClickOnResume(HealthActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new HealthActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void initView() {
        super.initView();
        ActivityHealthBinding binding = ActivityHealthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvAdd.setOnClickListener(v -> {
            // Hands the mini program id and path to WeChatManager, which launches the mini
            // program.
            WeChatManager.getInstance(this).startMiniProgram("YOUR_MINI_PROGRAM_ID","/pageE/avtivity/index?id=153&tap=app");
        });
    }

    @Override
    public int getTitleId() {
        return R.string.personal_service;
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "专属顾问页");
    }

    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new HealthActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspects are rethrown unchanged, checked ones included.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast throws the original throwable without wrapping it.
        throw (T) thrown;
    }

    /**
     * Lets the static trackPageBegin reach the superclass onResume.
     */
    private void super$onResume() {
        super.onResume();
    }
}
