/*
 * Invisible launch step that asks DeviceRouteViewModel for a device route target and then opens
 * Home, either alone or with a device page stacked above it. onCreate observes the target, starts
 * loading it, and posts a 1800 ms fallback. Whichever of the observed target or the timeout
 * reaches routeTo first wins, guarded by an atomic flag, and the other is ignored. Every path
 * stores the care flag in preferences, starts Home in a cleared task, and finishes this activity
 * without animation.
 */
package com.norvefen.cgm.view.normal.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.AppBaseActivity;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.smartdevice.GluRecordActivity;
import com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity;
import com.norvefen.cgm.view.normal.smartdevice.scale.ScaleActivity;
import com.norvefen.cgm.vm.DeviceRouteViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 启动分发节点，不展示自身 UI。
 */
public class DeviceRouteActivity extends AppBaseActivity {

    /**
     * The same key is put on the Home intent, so Home reads the care flag under this name too.
     */
    private static final String EXTRA_CARE = "care";
    private static final String EXTRA_COLD_START_AUTO_LOGIN = "cold_start_auto_login";

    /**
     * Both flags travel as intent extras and are read back in onCreate, defaulting to false when
     * absent.
     */
    public static void start(Context context, boolean isCareMode, boolean coldStartAutoLogin) {
        Logger.i("DeviceRouteActivity", "start care:" + isCareMode + " coldStartAutoLogin:" + coldStartAutoLogin);
        Intent intent = new Intent(context, DeviceRouteActivity.class);
        intent.putExtra(EXTRA_CARE, isCareMode);
        intent.putExtra(EXTRA_COLD_START_AUTO_LOGIN, coldStartAutoLogin);
        context.startActivity(intent);
    }

    /**
     * Flipped by the first routeTo call; every later call returns at once, so a late target after
     * the timeout, or a timeout after a target, never launches twice.
     */
    public final AtomicBoolean routing = new AtomicBoolean(false);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public DeviceRouteViewModel viewModel;
    public boolean care;
    /**
     * A single stored instance, so removeCallbacks cancels exactly the runnable that was posted.
     */
    public final Runnable timeoutTask = this::onRouteTimeout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 分发 Activity 不做转场
        overridePendingTransition(0, 0);

        care = getIntent().getBooleanExtra(EXTRA_CARE, false);
        boolean coldStartAutoLogin = getIntent().getBooleanExtra(EXTRA_COLD_START_AUTO_LOGIN, false);

        viewModel = new ViewModelProvider(this).get(DeviceRouteViewModel.class);
        // Null values are skipped, so only a real target can take the single routing slot.
        viewModel.getRouteTarget().observe(this, target -> {
            if (target != null) {
                routeTo(target, care);
            }
        });
        // Loading starts only after the observer is attached. If no non-null target arrives within
        // 1800 ms, the posted timeout routes with ROUTE_NONE.
        viewModel.loadRouteTarget(coldStartAutoLogin);

        // 超时兜底
        handler.postDelayed(timeoutTask, 1800);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending timeout so it cannot call routeTo after this activity is destroyed.
        handler.removeCallbacks(timeoutTask);
    }

    public final void onRouteTimeout() {
        Logger.i("DeviceRouteActivity", "route ready timeout, fallback to default route target");
        routeTo(DeviceRouteViewModel.ROUTE_NONE, care);
    }

    public final void routeTo(int target, boolean care) {
        // compareAndSet checks and sets in one step, so only the first caller proceeds, and it
        // also cancels the still-pending timeout.
        if (!routing.compareAndSet(false, true)) return;
        handler.removeCallbacks(timeoutTask);
        Logger.i("DeviceRouteActivity", "route target:" + target + " care:" + care);
        // Each device constant opens its page above Home; any other value opens Home alone.
        switch (target) {
            case DeviceRouteViewModel.ROUTE_GU300:
                launchHomeAndTarget(care, new Intent(this, GluRecordActivity.class));
                break;
            case DeviceRouteViewModel.ROUTE_SCALE:
                launchHomeAndTarget(care, new Intent(this, ScaleActivity.class));
                break;
            case DeviceRouteViewModel.ROUTE_SMART_LIST:
                launchHomeAndTarget(care, new Intent(this, SmartDeviceActivity.class));
                break;
            default:
                launchHome(care);
                break;
        }
        // Finishing with no exit animation removes this empty screen without a visible transition.
        overridePendingTransition(0, 0);
        finish();
    }

    public final void launchHome(boolean care) {
        PreferenceSource.setCareModeOpen(care);
        startActivity(createHomeIntent(care));
    }

    public final void launchHomeAndTarget(boolean care, Intent targetIntent) {
        Intent homeIntent = createHomeIntent(care);
        // 显式构建返回栈：首页 -> 目标子页
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        PreferenceSource.setCareModeOpen(care);
        try {
            // startActivities places Home beneath the target, so Back from the target returns to
            // Home. If it throws, only Home is started.
            startActivities(new Intent[]{homeIntent, targetIntent});
        } catch (Exception e) {
            Logger.e("DeviceRouteActivity", "startActivities failed, fallback to Home only", e);
            startActivity(homeIntent);
        }
    }

    public final Intent createHomeIntent(boolean care) {
        Intent intent = new Intent(this, Home.class);
        intent.putExtra(EXTRA_CARE, care);
        // CLEAR_TASK works only together with NEW_TASK, and the pair starts Home as the root of a
        // cleared task, so earlier screens cannot be reached with Back.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }
}
