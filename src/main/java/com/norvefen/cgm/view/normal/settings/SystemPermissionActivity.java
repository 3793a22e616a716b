/*
 * Shows a system-permission page with one row per capability: Bluetooth, GPS, nearby devices,
 * foreground and background location, camera, notifications, audio, storage and overlay. Each row
 * is labelled as granted or pending, and a pending row becomes clickable to request the permission
 * or open a settings screen. A click stores a code in requestType and calls requestPermission, and
 * getPermission maps that code to permission names. Result callbacks first close the
 * PermissionTipUtil dialog, then log, call the superclass, and either refresh the rows or show a
 * settings dialog. onResume runs its body inside two nested AspectJ around closures.
 */
package com.norvefen.cgm.view.normal.settings;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.databinding.ActivitySystemPermissionBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 系统权限管理
 */
public class SystemPermissionActivity extends ToolbarActivity {

    //各切面织入点
    public static final JoinPoint.StaticPart RESUME_JOIN_POINT;
    public static final JoinPoint.StaticPart PERMISSION_SUCCESS_JOIN_POINT;
    public static final JoinPoint.StaticPart PERMISSION_FAIL_JOIN_POINT;
    public static final JoinPoint.StaticPart PERMISSION_FAIL_FOREVER_JOIN_POINT;

    static {
        // Builds the static join-point descriptors once, when the class loads. Each describes the
        // execution of one overridden method, and the matching method combines it with this and
        // any argument into a runtime JoinPoint through Factory.makeJP.
        Factory factory = new Factory("SystemPermissionActivity.java", SystemPermissionActivity.class);
        RESUME_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.settings.SystemPermissionActivity",
                "", "", "", "void"), 124);
        PERMISSION_SUCCESS_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                "com.norvefen.cgm.view.normal.settings.SystemPermissionActivity", "", "", "", "void"), 430);
        // The two failure descriptors declare a String parameter, so their makeJP calls also pass
        // strPermission as the join-point argument.
        PERMISSION_FAIL_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                "com.norvefen.cgm.view.normal.settings.SystemPermissionActivity", "java.lang.String", "strPermission", "",
                "void"), 443);
        PERMISSION_FAIL_FOREVER_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.normal.settings.SystemPermissionActivity", "java.lang.String", "strPermission", "",
                "void"), 450);
    }

    /**
     * Launches the page with a plain intent and no extras; nothing in this class reads extras from
     * its intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SystemPermissionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Assigned in initView. Every refresh and dialog-free row update dereferences it, so the
     * refresh methods must not run before initView has inflated the layout.
     */
    public ActivitySystemPermissionBinding binding;

    /**
     * Holds the code of the last clicked row: 1 foreground location, 2 background location on
     * Android 11, 3 combined location, 4 nearby devices, 5 camera, 6 audio, 7 storage, 10
     * Bluetooth on Android 12 and later. getPermission reads it, and the success body checks it
     * for 10 to open Bluetooth afterwards.
     */
    public int requestType;

    /**
     * Non-null exactly while the location receiver is registered. The register and unregister
     * methods use it as their flag.
     */
    public BroadcastReceiver locationReceiver;

    @Override
    public void initView() {
        super.initView();
        // The binding is inflated and set as content before the receivers are registered, because
        // their callbacks refresh rows through the binding.
        binding = ActivitySystemPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //注册蓝牙变化广播
        registerBleStateReceiver();
        //注册GPS变化广播
        registerLocationReceiver();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.parseColor("#F7F8FA"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status-bar colour after the superclass has created the window.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
    }

    @Override
    public void onResume() {
        // Builds a runtime join point for this onResume. It hands SystemClickAspect a
        // SystemPermissionResumeClosure whose run calls resumeWithSingleClick. That method wraps a
        // second closure for SingleClickAspect, and that closure finally calls
        // resumeWithPageTracking. The real resume body therefore runs only if both aspects proceed
        // with their closures.
        try {
            JoinPoint joinPoint = Factory.makeJP(RESUME_JOIN_POINT, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundSystemClick(new SystemPermissionResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // aroundSystemClick can throw any Throwable, which onResume may not declare.
            // rethrowUnchecked throws it unchanged, and the throw keyword here only satisfies the
            // compiler, because the call itself always throws.
            throw rethrowUnchecked(throwable);
        }
    }

    //单击切面包裹的onResume
    public static final void resumeWithSingleClick(SystemPermissionActivity activity, JoinPoint joinPoint) throws Throwable {
        // The second wrapping layer. Its closure's run calls resumeWithPageTracking with the same
        // activity and join point taken from state.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, joinPoint};
        aspect.aroundSingleClick(new ResumeWithPageTrackingClosure(state).linkClosureAndJoinPoint(69648));
    }

    //onResume的实际内容
    public static final void resumeWithPageTracking(SystemPermissionActivity activity, JoinPoint joinPoint) {
        // super.onResume has to run first, because Android requires the superclass call in
        // onResume. Page tracking begins here and is paired with onPageEnd in onPause under the
        // same page name.
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, "系统权限管理页");
        // Both refreshes run on every resume, so changes the user made in system settings while
        // away appear when the page returns.
        activity.refreshBleAndLocationStatus();
        activity.refreshOtherPermissionStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in resumeWithPageTracking. The page-name string must match
        // the one passed to onPageBegin.
        TrackingUtil.onPageEnd(this, "系统权限管理页");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 8 (overlay), 9 (notifications) and 11 (app details) all land here. The
        // result code is ignored, and only the non-location rows are re-read. Android calls
        // onActivityResult before onResume on return, so the Bluetooth and location rows are
        // refreshed by the following onResume.
        refreshOtherPermissionStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销GPS变化广播
        unregisterLocationReceiver();
    }

    @Override
    public void onBleOff() {
        super.onBleOff();
        // Bluetooth on and off callbacks from the superclass re-run the row update, so the
        // Bluetooth label follows the adapter state while the page is open.
        refreshBleAndLocationStatus();
    }

    @Override
    public void onBleOn() {
        super.onBleOn();
        refreshBleAndLocationStatus();
    }

    /**
     * Re-evaluates every Bluetooth, GPS and location row. Each row either shows its granted or
     * enabled state and clears its click listener, or shows the pending state and installs a fresh
     * listener. A repeated call therefore replaces the previous listener rather than adding
     * another one.
     */
    public final void refreshBleAndLocationStatus() {
        //蓝牙状态
        if (permissiontool.isBleExist() && permissiontool.isBleEnable()) {
            // Bluetooth counts as on only when the adapter exists and is enabled. A device without
            // Bluetooth falls into the pending branch.
            binding.tvBle.setText("已打开");
            binding.tvBle.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutBle.setOnClickListener(null);
        } else {
            binding.tvBle.setText("去打开");
            binding.tvBle.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutBle.setOnClickListener(v -> {
                // On Android 12 (S) and later, the nearby-device permission is requested first
                // with code 10, and the success body then calls openBle. Below S, openBle is
                // called directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    requestType = 10;
                    requestPermission();
                } else {
                    permissiontool.openBle();
                }
            });
        }

        if (permissiontool.isGpsEnable()) {
            binding.tvGps.setText("已打开");
            binding.tvGps.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutGps.setOnClickListener(null);
        } else {
            binding.tvGps.setText("去打开");
            binding.tvGps.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutGps.setOnClickListener(v -> {
                // GPS has no runtime permission here. A click calls openGps, and the
                // location-provider broadcast refreshes the row once the state changes.
                permissiontool.openGps();
            });
        }

        // Exactly one of three layouts is made visible here; the others keep whatever visibility
        // the layout gives them. For example, API 30 falls into the Q branch and shows
        // layoutAndroid11and10, while API 28 falls into the else branch and shows
        // layoutAccessLocation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //android12
            binding.layoutNearbyDevice.setVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android11 android10
            binding.layoutAndroid11and10.setVisibility(View.VISIBLE);
        } else {
            //android9
            binding.layoutAccessLocation.setVisibility(View.VISIBLE);
        }

        //可以绑定的设备
        if (hasPermission(ConstantsLibrary.BLE_PERMISSION)) {
            // The nearby-device row's label and listener are set on every version, even when its
            // layout is not the one made visible above.
            binding.tvNearByDevice.setText("已授权");
            binding.tvNearByDevice.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutNearbyDevice.setOnClickListener(null);
        } else {
            binding.tvNearByDevice.setText("去授权");
            binding.tvNearByDevice.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutNearbyDevice.setOnClickListener(v -> {
                requestType = 4;
                requestPermission();
            });
        }

        //前台定位
        if (hasPermission(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION)) {
            binding.tvForeLocation.setText("已授权");
            binding.tvForeLocation.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutForeLocation.setOnClickListener(null);

            // The access-location row mirrors the foreground-location row. Both depend on the same
            // permission set and request code 1, so they always show the same state.
            binding.tvAccessLocation.setText("已授权");
            binding.tvAccessLocation.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutAccessLocation.setOnClickListener(null);
        } else {
            binding.tvForeLocation.setText("去授权");
            binding.tvForeLocation.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutForeLocation.setOnClickListener(v -> {
                requestType = 1;
                requestPermission();
            });

            binding.tvAccessLocation.setText("去授权");
            binding.tvAccessLocation.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutAccessLocation.setOnClickListener(v -> {
                requestType = 1;
                requestPermission();
            });
        }

        //后台定位
        if (hasPermission(ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION)) {
            binding.tvBackLocation.setText("已授权");
            binding.tvBackLocation.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutBackLocation.setOnClickListener(null);
        } else {
            binding.tvBackLocation.setText("去授权");
            binding.tvBackLocation.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutBackLocation.setOnClickListener(v -> {
                // Only on Android 11 (R) is background location requested separately with code 2,
                // and only after foreground location is granted. Without foreground location, a
                // message is shown and no request is made. Every other version requests the
                // combined set with code 3. For example, API 29 gives 3 and LOCATION_PERMISSION,
                // while API 30 with foreground granted gives 2 and BACKGROUND_LOCATION_PERMISSION.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {//只有android11做一个单独判断
                    if (!hasPermission(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION)) {
                        showMessage("请先开启前台位置权限");
                        return;
                    }
                    requestType = 2;
                } else {
                    requestType = 3;
                }
                requestPermission();
            });
        }
    }

    /**
     * Updates the camera, notification, audio, storage and overlay rows in the same
     * granted-or-pending pattern. It is called from onResume, onActivityResult and the success
     * body.
     */
    public final void refreshOtherPermissionStatus() {
        //相机
        if (hasPermission(ConstantsLibrary.CAMERA_PERMISSION)) {
            binding.tvCamera.setText("已授权");
            binding.tvCamera.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutCamera.setOnClickListener(null);
        } else {
            binding.tvCamera.setText("去授权");
            binding.tvCamera.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutCamera.setOnClickListener(v -> {
                requestType = 5;
                requestPermission();
            });
        }

        //通知
        if (NotificationTool.getInstance().isChannelEnabled(this, "CGM")) {
            // Notification state is the enabled flag of the channel named "CGM" as reported by
            // NotificationTool, not a runtime permission check. A click opens the notification
            // settings with request code 9.
            binding.tvNotification.setText("已授权");
            binding.tvNotification.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutNotification.setOnClickListener(null);
        } else {
            binding.tvNotification.setText("去授权");
            binding.tvNotification.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutNotification.setOnClickListener(v -> {
                enableNotificationSetting(this, 9);
            });
        }

        //录音
        if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
            binding.tvRecord.setText("已授权");
            binding.tvRecord.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutRecord.setOnClickListener(null);
        } else {
            binding.tvRecord.setText("去授权");
            binding.tvRecord.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutRecord.setOnClickListener(v -> {
                requestType = 6;
                requestPermission();
            });
        }

        //读写文件
        if (hasPermission(ConstantsLibrary.STORAGE_PERMISSION)) {
            binding.tvStorage.setText("已授权");
            binding.tvStorage.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutStorage.setOnClickListener(null);
        } else {
            binding.tvStorage.setText("去授权");
            binding.tvStorage.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutStorage.setOnClickListener(v -> {
                requestType = 7;
                requestPermission();
            });
        }
        //悬浮窗
        if (Settings.canDrawOverlays(this)) {
            // Overlay permission comes from Settings.canDrawOverlays rather than hasPermission. It
            // can only be granted on the system screen, which is opened with request code 8.
            binding.tvFloat.setText("已授权");
            binding.tvFloat.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutFloat.setOnClickListener(null);
        } else {
            binding.tvFloat.setText("去授权");
            binding.tvFloat.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutFloat.setOnClickListener(v -> {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // The "package:" URI points the overlay settings screen at this app rather than at
                // the general list.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 8);
            });
        }
    }

    @Override
    public String[] getPermission() {
        // Maps requestType to the permission names to request. Codes 4 and 10 share the Bluetooth
        // set, and 0 (before any click) or any unlisted code returns null.
        if (requestType == 5) {
            //摄像头权限
            return new String[]{Manifest.permission.CAMERA};
        } else if (requestType == 6) {
            //录音权限
            return new String[]{Manifest.permission.RECORD_AUDIO};
        } else if (requestType == 7) {
            //读文件权限
            return ConstantsLibrary.STORAGE_PERMISSION;
        } else if (requestType == 4 || requestType == 10) {
            //附近设备权限
            return ConstantsLibrary.BLE_PERMISSION;
        } else if (requestType == 1) {
            return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        } else if (requestType == 2) {
            ///前台和后台权限  -- Android 11单独
            return ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION;
        } else if (requestType == 3) {
            ///前台和后台权限  -- Android 11 10 9
            return ConstantsLibrary.LOCATION_PERMISSION;
        }
        return null;
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        // Builds a join point that carries strPermission and routes the call through the
        // PermissionTipUtil advice rather than running the body directly.
        JoinPoint joinPoint = Factory.makeJP(PERMISSION_FAIL_JOIN_POINT, this, this, strPermission);
        permissionRequestFailAdvice(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    //权限提示切面：先关闭提示框，再执行实际内容
    public static final void permissionRequestFailAdvice(SystemPermissionActivity activity, String strPermission,
            JoinPoint joinPoint, PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        // Turns off the tip util's mNeedShow and dismisses its dialog before the body runs, so the
        // tip is gone before the superclass handles the failure. Any Throwable from these steps or
        // from the body is caught here and goes no further.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionRequestFailBody(activity, strPermission, proceedingJoinPoint);
        } catch (Throwable ignored) {}
    }

    public static final void permissionRequestFailBody(SystemPermissionActivity activity, String strPermission, JoinPoint joinPoint) {
        Logger.i("SystemPermissionActivity", "onPermissionRequestFail:" + strPermission);
        // The superclass failure handling runs after the log line. This body adds no dialog for a
        // plain failure.
        activity.superOnPermissionRequestFail(strPermission);
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(PERMISSION_FAIL_FOREVER_JOIN_POINT, this, this, strPermission);
        permissionRequestFailForeverAdvice(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void permissionRequestFailForeverAdvice(SystemPermissionActivity activity, String strPermission,
            JoinPoint joinPoint, PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionRequestFailForeverBody(activity, strPermission, proceedingJoinPoint);
        } catch (Throwable ignored) {}
    }

    public static final void permissionRequestFailForeverBody(SystemPermissionActivity activity, String strPermission, JoinPoint joinPoint) {
        // The superclass handler runs first, then a settings dialog is chosen by permission name.
        // For example, BLUETOOTH_SCAN leads to showBlePermissionFailDialog. A name not listed
        // shows no dialog. A null name makes the String switch throw NullPointerException, which
        // the advice's catch drops.
        Logger.i("SystemPermissionActivity", "onPermissionRequestFailForever:" + strPermission);
        activity.superOnPermissionRequestFailForever(strPermission);
        switch (strPermission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                activity.showStoragePermissionFailDialog();
                break;
            case Manifest.permission.CAMERA:
                activity.showCameraPermissionFailDialog();
                break;
            case Manifest.permission.RECORD_AUDIO:
                activity.showAudioPermissionFailDialog();
                break;
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH:
                activity.showBlePermissionFailDialog();
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                activity.showLocationPermissionFailDialog();
                break;
        }
    }

    @Override
    public void onPermissionRequestSuccess() {
        JoinPoint joinPoint = Factory.makeJP(PERMISSION_SUCCESS_JOIN_POINT, this, this);
        // Same routing as the failure callbacks: the tip dialog is closed before the success body
        // runs.
        permissionRequestSuccessAdvice(this, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void permissionRequestSuccessAdvice(SystemPermissionActivity activity, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionRequestSuccessBody(activity, proceedingJoinPoint);
        } catch (Throwable ignored) {}
    }

    public static final void permissionRequestSuccessBody(SystemPermissionActivity activity, JoinPoint joinPoint) {
        Logger.i("SystemPermissionActivity", "onPermissionRequestSuccess");
        activity.superOnPermissionRequestSuccess();
        //请求蓝牙权限成功后尝试打开蓝牙
        if (activity.requestType == 10) {
            // Only a successful Bluetooth request (code 10) goes on to open Bluetooth. Both
            // refreshes follow because a granted set can change several rows at once; for example,
            // location affects both location rows.
            activity.permissiontool.openBle();
        }
        activity.refreshBleAndLocationStatus();
        activity.refreshOtherPermissionStatus();
    }

    /**
     * Opens the notification settings for this app and reports back to onActivityResult with the
     * given request code. Android 8 (O) and later use the Settings constants with the package
     * extra. Older versions use the literal action with app_package and app_uid extras.
     */
    public void enableNotificationSetting(Activity context, int requestCode) {
        Intent localIntent = new Intent();
        //直接跳转到应用通知设置的代码：
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            localIntent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
        } else {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        context.startActivityForResult(localIntent, requestCode);
    }

    /**
     * 打开应用设置界面
     */
    public final void openAppDetailSettings(int requestCode) {
        // Opens this app's details screen, where the user can grant permissions by hand. The
        // dialogs pass request code 11, so the return triggers onActivityResult.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    public final void registerLocationReceiver() {
        // The null check keeps repeated calls from registering a second receiver.
        // unregisterLocationReceiver resets the field, so registering again later works.
        if (locationReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            locationReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Any change of location providers, such as GPS switched on or off, re-runs
                    // the Bluetooth and location row update. A receiver registered without a
                    // handler runs on the main thread, so the binding can be touched here.
                    if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                        //位置状态发生变化
                        refreshBleAndLocationStatus();
                    }
                }
            };
            registerReceiver(locationReceiver, filter);
        }
    }

    public final void unregisterLocationReceiver() {
        if (locationReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The null check plus the reset below makes a second call a no-op.
            unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
    }

    /**
     * 显示录音权限失败对话框
     */
    public final void showAudioPermissionFailDialog() {
        // All five failure dialogs share this shape. Cancel does nothing, and confirm opens the
        // app details screen with code 11; on return, onActivityResult refreshes the camera, audio
        // and storage rows, and onResume refreshes the rest.
        CommonDialog.showDialog(
                getString(R.string.audio_permission_fail_title),
                getString(R.string.audio_permission_fail_message),
                null,
                "暂不",
                "打开",
                null,
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        openAppDetailSettings(11);
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }

    /**
     * 显示相机权限失败对话框
     */
    public final void showCameraPermissionFailDialog() {
        // Shown for CAMERA when it is denied permanently.
        CommonDialog.showDialog(
                getString(R.string.camera_permission_fail_title),
                getString(R.string.camera_permission_fail_message),
                null,
                "暂不",
                "打开",
                null,
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        openAppDetailSettings(11);
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }

    /**
     * 显示蓝牙权限失败对话框
     */
    public final void showBlePermissionFailDialog() {
        // Shown for any of BLUETOOTH_CONNECT, BLUETOOTH_SCAN or BLUETOOTH when denied permanently.
        CommonDialog.showDialog(
                getString(R.string.ble_permission_fail_title),
                getString(R.string.ble_permission_fail_message),
                null,
                "暂不",
                "打开",
                null,
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        openAppDetailSettings(11);
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }

    /**
     * 显示存储权限失败对话框
     */
    public final void showStoragePermissionFailDialog() {
        // Shown for READ_EXTERNAL_STORAGE or WRITE_EXTERNAL_STORAGE when denied permanently.
        CommonDialog.showDialog(
                getString(R.string.storage_permission_fail_title),
                getString(R.string.storage_permission_fail_message),
                null,
                "暂不",
                "打开",
                null,
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        openAppDetailSettings(11);
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }

    /**
     * 显示定位权限失败对话框
     */
    public final void showLocationPermissionFailDialog() {
        // The message depends on the version. Android 10 (Q) and later get the _q text, and older
        // versions get the plain one.
        CommonDialog.showDialog(
                getString(R.string.location_permission_fail_title),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? getString(R.string.location_permission_fail_message_q)
                        : getString(R.string.location_permission_fail_message),
                null,
                "取消",
                "打开",
                null,
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        openAppDetailSettings(11);
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }

    @Override
    public String getTitleText() {
        // The toolbar title, supplied to the superclass.
        return "系统权限管理";
    }

    //不声明受检异常直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so callers need no throws clause.
        // The cast is erased, so the original Throwable, checked or not, is thrown unwrapped.
        throw (T) thrown;
    }

    /**
     * The static advice bodies cannot call super, so these four private methods expose the
     * superclass versions of the overridden callbacks to them.
     */
    private void superOnPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
    }

    private void superOnPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
    }

    private void superOnPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
    }

    private void superOnResume() {
        super.onResume();
    }
}
