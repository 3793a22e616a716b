/*
 * Static helper that routes from any FragmentActivity the caller passes in. In care mode, route
 * goes straight to Home. Otherwise it observes DeviceRouteViewModel's target, starts loading it
 * and posts an 1800 ms fallback. dispatchRouteTarget is the single landing point for both, and it
 * runs at most once per route call through an AtomicBoolean created in that call. Every landing
 * stores the care flag, starts Home in a cleared task, optionally with a device page above it, and
 * finishes the calling activity.
 */
package com.norvefen.cgm.view.normal.route;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.smartdevice.GluRecordActivity;
import com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity;
import com.norvefen.cgm.view.normal.smartdevice.scale.ScaleActivity;
import com.norvefen.cgm.vm.DeviceRouteViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设备分发器。
 * 封装路由决策、超时兜底、返回栈构建。
 */
public final class DeviceRouter {

    /**
     * 触发路由。若当前处于关怀模式则直接进入 Home。
     *
     * @param activity 发起活动（用于获取 ViewModel、Intent 上下文）
     * @param care     当前是否为关怀模式
     * @param coldStartAutoLogin 是否为冷启动自动登录
     */
    public static void route(FragmentActivity activity, boolean care, boolean coldStartAutoLogin) {
        Logger.i("DeviceRouter", "route care:" + care + " coldStartAutoLogin:" + coldStartAutoLogin);
        // Care mode skips the view model and the timeout entirely, and finishes the caller right
        // after Home starts.
        if (care) {
            Logger.i("DeviceRouter", "Care_Mode, skip device routing, launch Home only");
            launchHomeOnly(activity, care);
            activity.overridePendingTransition(0, 0);
            activity.finish();
            return;
        }

        // The view model is scoped to the calling activity, so repeated route calls on the same
        // activity get the same instance.
        DeviceRouteViewModel viewModel = new ViewModelProvider(activity).get(DeviceRouteViewModel.class);
        // Created fresh for each call, so it guards only this call's observer and timeout, not
        // other route calls.
        AtomicBoolean routed = new AtomicBoolean(false);
        Handler handler = new Handler(Looper.getMainLooper());
        // The one-slot array lets the lambda refer to itself, since a lambda cannot read the local
        // it is being assigned to. dispatchRouteTarget can then remove this same runnable.
        final Runnable[] timeoutTaskHolder = new Runnable[1];
        Runnable timeoutTask = () -> {
            Logger.i("DeviceRouter", "route ready timeout, fallback to ROUTE_NONE");
            dispatchRouteTarget(activity, care, DeviceRouteViewModel.ROUTE_NONE, routed, handler, timeoutTaskHolder[0]);
        };
        timeoutTaskHolder[0] = timeoutTask;

        // Bound to the activity's lifecycle. A non-null target lands through dispatchRouteTarget,
        // which also cancels the timeout.
        viewModel.getRouteTarget().observe(activity, target -> {
            if (target != null) {
                dispatchRouteTarget(activity, care, target, routed, handler, timeoutTask);
            }
        });
        // The timeout is posted after loading starts. If a target is delivered during
        // loadRouteTarget, removeCallbacks has nothing to cancel yet, and the later timeout is
        // stopped by the routed flag instead.
        viewModel.loadRouteTarget(coldStartAutoLogin);
        // 超时兜底：1800ms 内无回调则按默认目标跳转首页
        handler.postDelayed(timeoutTask, 1800);
    }

    /** 按目标构建 Home + (Optional sub-page) 的返回栈并关闭分发页 */
    public static void dispatchRouteTarget(FragmentActivity activity, boolean care, int target,
                                            AtomicBoolean routed, Handler handler, Runnable timeoutTask) {
        // Only the first caller holding this call's flag proceeds; a later timeout or target
        // returns here without launching again.
        if (!routed.compareAndSet(false, true)) return;
        handler.removeCallbacks(timeoutTask);
        Logger.i("DeviceRouter", "land target:" + target + " care:" + care);
        // Each device constant opens that page over Home; any other target opens Home alone.
        switch (target) {
            case DeviceRouteViewModel.ROUTE_GU300:
                launchWithHomeBackStack(activity, care, new Intent(activity, GluRecordActivity.class));
                break;
            case DeviceRouteViewModel.ROUTE_SCALE:
                launchWithHomeBackStack(activity, care, new Intent(activity, ScaleActivity.class));
                break;
            case DeviceRouteViewModel.ROUTE_SMART_LIST:
                launchWithHomeBackStack(activity, care, new Intent(activity, SmartDeviceActivity.class));
                break;
            default:
                launchHomeOnly(activity, care);
                break;
        }
        // The calling activity is finished in every branch, with no exit animation.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    public static void launchHomeOnly(FragmentActivity activity, boolean care) {
        // The care flag is kept in preferences as well as being passed as the Home intent extra.
        PreferenceSource.setCareModeOpen(care);
        activity.startActivity(buildHomeIntent(activity, care));
    }

    /** 首页 + 目标子页，形成 Back 能回首页的返回栈 */
    public static void launchWithHomeBackStack(FragmentActivity activity, boolean care, Intent targetIntent) {
        Intent homeIntent = buildHomeIntent(activity, care);
        // Only the target needs the flag added here, because buildHomeIntent already sets
        // no-animation on Home.
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        PreferenceSource.setCareModeOpen(care);
        try {
            // Home sits beneath the target, so Back returns to it. Any exception falls back to
            // Home alone, which still carries its cleared-task flags.
            activity.startActivities(new Intent[]{homeIntent, targetIntent});
        } catch (Exception e) {
            Logger.e("DeviceRouter", "startActivities failed, fallback to Home only", e);
            activity.startActivity(homeIntent);
        }
    }

    public static Intent buildHomeIntent(FragmentActivity activity, boolean care) {
        Intent intent = new Intent(activity, Home.class);
        // This "care" key matches the one DeviceRouteActivity puts on its own Home intent.
        intent.putExtra("care", care);
        // CLEAR_TASK takes effect only together with NEW_TASK, and the pair leaves Home as the
        // root of a cleared task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }
}
