/*
 * Sends taps on the consultant entry through two nested advices before a WeChat mini program
 * opens. onClick wraps the call in WeChatGuardClosure for SystemClickAspect.aroundSystemClick, and
 * running that closure calls onClickWithSingleClick. That method wraps the same listener, view and
 * join point in WeChatOpenClosure for SingleClickAspect.aroundSingleClick, and only that closure
 * reaches onClickBody. Both advices see the one join point built for each tap.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.utils.WeChatManager;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WeChatClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final ServiceFragment fragment;

    public WeChatClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    public static final void onClickBody(WeChatClickListener listener, View view, JoinPoint joinPoint) {
        TrackingUtil.onEvent(listener.fragment.getContext(), "服务_专属顾问");
        WeChatManager instance = WeChatManager.getInstance(listener.fragment.getContext());
        // Without WeChat installed, the user gets a message through ServiceFragment and no launch
        // is tried.
        if (!instance.isWeChatInstalled()) {
            ServiceFragment.showFragmentMessage(listener.fragment, "未安装微信");
            return;
        }
        instance.startMiniProgram("YOUR_MINI_PROGRAM_ID", "/pageE/avtivity/index?id=153&tap=app");
    }

    /**
     * Declared to throw Throwable because the advice may throw. Anything it throws goes back
     * through WeChatGuardClosure.run to the catch in onClick.
     */
    public static final void onClickWithSingleClick(WeChatClickListener listener, View view, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = new Object[]{listener, view, joinPoint};
        aspect.aroundSingleClick((new WeChatOpenClosure(args)).linkClosureAndJoinPoint(69648));
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            aspect.aroundSystemClick((new WeChatGuardClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Lets a checked Throwable leave onClick unchanged, since T is inferred as RuntimeException at
     * the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ServiceFragment.java", WeChatClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.service.ServiceFragment$b", "android.view.View", "v", "", "void"), 77);
    }

    static {
        initStaticPart();
    }
}
