/*
 * Handles the care mode confirm button by sending each click through two AspectJ around advices
 * before the toggle runs. Each step is packed into a closure whose state array holds the listener,
 * the clicked view and one join point, in that order, and both closures share that join point. The
 * toggle writes the new mode to the view model and the preference store, shows a toast, and
 * redraws CareMode, which also flips its willOn flag.
 */
package com.norvefen.cgm.view.care.home;

import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EnsureClickListener implements View.OnClickListener {
    /** Join point description of {@link #onClick(View)} used by the click aspects. */
    public static JoinPoint.StaticPart staticPart;
    public final CareMode careMode;

    public EnsureClickListener(CareMode careMode) {
        this.careMode = careMode;
    }

    /**
     * Click handling runs through SystemClickAspect, then SingleClickAspect, then {@link #toggleCareMode}.
     */
    @SingleClick(0)
    @Override
    public void onClick(View v) {
        try {
            // Join point for this execution, with this listener as both this and target and the
            // view as its only argument.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            SystemClickAspect.aspectOf().aroundSystemClick(new EnsureClickAjcClosure3(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Any Throwable from the advice chain, checked ones included, propagates unchanged
            // instead of being wrapped.
            throw sneakyThrow(t);
        }
    }

    public static final void onSingleClickAdvice(EnsureClickListener listener, View v, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect.aspectOf().aroundSingleClick(new EnsureClickAjcClosure1(new Object[]{listener, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public static final void toggleCareMode(EnsureClickListener listener, View v, JoinPoint joinPoint) {
        CareMode careMode = listener.careMode;
        // The view model and the preference store get the new value before the screen is redrawn,
        // while willOn still means the target state.
        careMode.viewModel.enableCareMode(careMode.willOn);
        PreferenceSource.setCareModeOpen(careMode.willOn);
        // The show methods flip willOn, so the toast and the screen follow the value read before
        // the flip.
        if (careMode.willOn) {
            new ToastUtil(careMode).showSuccessToast("已开启");
            careMode.showCareModeOn();
        } else {
            new ToastUtil(careMode).showSuccessToast("已关闭");
            careMode.showCareModeOff();
        }

        // From here willOn holds the flipped value: after switching on it is false, so both labels
        // below come from their false branch.
        TrackingUtil.onPageEnd(careMode, careMode.willOn ? "已开启关怀模式页" : "未开启关怀模式页");
        TrackingUtil.onEvent(careMode, careMode.willOn ? "关闭关怀模式按钮" : "开启关怀模式按钮");
    }

    public static void initStaticPart() {
        Factory factory;
        factory = new Factory("CareMode.java", EnsureClickListener.class);
        // Describes onClick as a method execution for the aspects; it is built once, by the static
        // block.
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.CareMode$a", "android.view.View", "v", "", "void"), 98);
    }

    /** Rethrows a checked exception from the advice chain without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs when the class initializes, before any instance exists, so staticPart is set before
        // onClick builds a join point.
        initStaticPart();
    }
}
