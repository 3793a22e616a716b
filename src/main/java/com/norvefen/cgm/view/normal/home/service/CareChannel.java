/*
 * Activity for the in-hospital care assistant page with page-duration tracking. onResume does not
 * call the parent directly. It passes through SystemClickAspect, whose closure hands over to
 * SingleClickAspect, whose closure in turn calls the parent onResume and begins tracking. onPause
 * ends tracking under the same page name.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.content.Context;
import android.content.Intent;

import com.norvefen.cgm.databinding.ActivityCareChannelBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CareChannel extends ToolbarActivity {

    // AspectJ 连接点静态信息，须在静态代码块之前声明
    public static JoinPoint.StaticPart onResumeStaticPart = null;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join-point descriptor that onResume passes to Factory.makeJP.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("CareChannel.java", CareChannel.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.service.CareChannel", "", "",
                        "", "void"), 20);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CareChannel.class);
        context.startActivity(intent);
    }

    /**
     * Last step of the chain: runs the parent onResume, then begins tracking under the page name
     * onPause ends.
     */
    public static final void trackPageBeginAdvice(CareChannel channel, JoinPoint joinPoint) {
        channel.super$onResume();
        TrackingUtil.onPageBegin(channel, "关爱通道页");
    }

    /**
     * Second step: wraps trackPageBeginAdvice in a closure for SingleClickAspect, passing the
     * activity and join point along as closure state.
     */
    public static final void systemClickAdvice(CareChannel channel, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {channel, joinPoint};
        aspect.aroundSingleClick(new TrackPageBeginClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public String getTitleText() {
        return "院内关爱小助手";
    }

    @Override
    public void initView() {
        super.initView();
        ActivityCareChannelBinding binding = ActivityCareChannelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onResume() {
        try {
            // 经 SystemClickAspect 与 SingleClickAspect 包装后执行页面埋点
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundSystemClick(new SystemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable, checked ones included, without wrapping, since onResume
            // declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "关爱通道页");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static advice reach the parent onResume, which it cannot call through super.
     */
    private void super$onResume() {
        super.onResume();
    }

}
