/*
 * Shows a connection checklist as two RecyclerViews: one for states the code can read (Bluetooth,
 * location switch, location or nearby-device permission, battery optimization, power save mode,
 * background launch) and one for manual steps whose state is unknown. refreshAllChecks disables
 * the check button and rebuilds both lists from current device state; onCheckFinish, the callback
 * registered on the auto adapter, re-enables the button. Checks rerun on resume, on button click,
 * after a permission grant and on Bluetooth or GPS switch changes. Tapping a failing row either
 * opens a settings screen or sets checkType and calls requestPermission, after which getPermission
 * supplies the permission set to request.
 */
package com.norvefen.cgm.view.normal.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityCheckBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.JumpPermissionManageUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.adapter.PermissionCheckAdapter;
import com.norvefen.cgm.vm.CheckViewModel;

/**
 * 连接保障检查页
 */
public class Check extends ToolbarActivity implements View.OnClickListener, PermissionCheckAdapter.OnCheckListener {

    private ActivityCheckBinding binding;
    // 1 申请前台定位权限  2 申请后台定位权限 3 申请定位权限(Android11以下系统)
    // 4 申请蓝牙权限  5 申请蓝牙权限后打开蓝牙
    private int checkType;
    /**
     * Supplies the battery optimization, power save and auto-launch states and their settings
     * screens; refreshAutoCheckView reads it on every refresh.
     */
    private CheckViewModel viewModel;
    /**
     * Holds the rows whose state is tested, each marked TYPE_SUCCESS or TYPE_FAIL; both adapters
     * are created in initView and must exist before any refresh runs.
     */
    private PermissionCheckAdapter autoAdapter;
    private PermissionCheckAdapter manualAdapter;

    /**
     * Launches this screen from the given context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, Check.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
        initViewModel();
        // These receivers drive onBleOn/onBleOff and onGPSOn/onGPSOff, so toggling either switch
        // outside this screen rebuilds the lists.
        registerBleStateReceiver();
        registerGPSStateReceiver();
    }

    private void initViewModel() {
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(CheckViewModel.class);
    }

    /**
     * Bluetooth passes only when an adapter exists and is switched on; either being false marks
     * the row failed.
     */
    private boolean isBleReady() {
        return permissiontool.isBleExist() && permissiontool.isBleEnable();
    }

    private boolean isGpsEnabled() {
        return permissiontool.isGpsEnable();
    }

    /**
     * Shown when a Bluetooth permission is denied for good; confirm opens this app's details page,
     * and returning from it runs onResume, which reruns the checks.
     */
    private void showBlePermissionFailDialog() {
        CommonDialog.showDialog(getString(R.string.ble_permission_fail_title),
                getString(R.string.ble_permission_fail_message), null, "暂不", "打开", null,
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        startAppDetailsForResult(6);
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }

    private void showLocationPermissionFailDialog() {
        // The message text depends on API level: Q (29) and above use the _q variant.
        CommonDialog.showDialog(getString(R.string.location_permission_fail_title),
                getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                        R.string.location_permission_fail_message_q : R.string.location_permission_fail_message),
                null, "取消", "打开", null, new CommonDialog.OnBtnClickListener() {

                    @Override
                    public void doConfirm() {
                        startAppDetailsForResult(6);
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }

    /**
     * Each addData call takes a title, an action label (null when the check passes), a status type
     * and a click handler; the state test is evaluated once for the label and again for the type.
     */
    private void refreshAutoCheckView() {
        autoAdapter.clearData();
        autoAdapter.addData(getString(R.string.bluetooth_switch),
                isBleReady() ? null : getString(R.string.go_to_open),
                isBleReady() ? PermissionCheckAdapter.TYPE_SUCCESS : PermissionCheckAdapter.TYPE_FAIL,
                v -> {
                    // From S (31) upward, Bluetooth permissions must be granted first, so
                    // checkType 5 requests them and onPermissionRequestSuccess opens Bluetooth;
                    // below S it opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        checkType = 5;
                        requestPermission();
                    } else {
                        permissiontool.openBle();
                    }
                });
        autoAdapter.addData(getString(R.string.location_switch),
                isGpsEnabled() ? null : getString(R.string.go_to_open),
                isGpsEnabled() ? PermissionCheckAdapter.TYPE_SUCCESS : PermissionCheckAdapter.TYPE_FAIL,
                v -> permissiontool.openGps());
        // Below Q there is one location permission row; Q through R (29 to 30) get separate
        // foreground and background rows; S and above get a nearby-devices row backed by
        // BLE_PERMISSION instead of location.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            autoAdapter.addData(getString(R.string.location_permission),
                    hasPermission(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION) ? null : getString(R.string.go_to_authorize),
                    hasPermission(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION) ? PermissionCheckAdapter.TYPE_SUCCESS : PermissionCheckAdapter.TYPE_FAIL,
                    view -> {
                        checkType = 1;
                        requestPermission();
                    });
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            autoAdapter.addData(getString(R.string.foreground_location_permission),
                    hasPermission(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION) ? null : getString(R.string.go_to_authorize),
                    hasPermission(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION) ? PermissionCheckAdapter.TYPE_SUCCESS : PermissionCheckAdapter.TYPE_FAIL,
                    v -> {
                        checkType = 1;
                        requestPermission();
                    });
            autoAdapter.addData(getString(R.string.background_location_permission),
                    hasPermission(ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION) ? null : getString(R.string.go_to_authorize),
                    hasPermission(ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION) ? PermissionCheckAdapter.TYPE_SUCCESS : PermissionCheckAdapter.TYPE_FAIL,
                    v -> {
                        // Android11 需先获得前台位置权限才能申请后台位置权限
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                            // When foreground access is missing on R, only a message is shown and
                            // nothing is requested, so checkType keeps its previous value.
                            if (!hasPermission(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION)) {
                                showMessage("请先开启前台位置权限");
                                return;
                            }
                            checkType = 2;
                        } else {
                            // On Q (API 29) the background row requests the LOCATION_PERMISSION
                            // set through checkType 3 instead.
                            checkType = 3;
                        }
                        requestPermission();
                    });
        } else {
            autoAdapter.addData(getString(R.string.device_nearby_permission),
                    hasPermission(ConstantsLibrary.BLE_PERMISSION) ? null : getString(R.string.go_to_authorize),
                    hasPermission(ConstantsLibrary.BLE_PERMISSION) ? PermissionCheckAdapter.TYPE_SUCCESS : PermissionCheckAdapter.TYPE_FAIL,
                    view -> {
                        checkType = 4;
                        requestPermission();
                    });
        }
        autoAdapter.addData(getString(R.string.ignore_battery_optimization),
                viewModel.isIgnoringBatteryOptimizations(this) ? null : getString(R.string.go_to_set),
                viewModel.isIgnoringBatteryOptimizations(this) ? PermissionCheckAdapter.TYPE_SUCCESS : PermissionCheckAdapter.TYPE_FAIL,
                v -> {
                    // If no activity handles the battery optimization request, startActivity
                    // throws and the catch falls back to goIntentSetting.
                    try {
                        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    } catch (Exception e) {
                        JumpPermissionManageUtil.goIntentSetting(this);
                    }
                });
        // This row is inverted: it passes when power save mode is off, so the action label appears
        // only while power save is on.
        autoAdapter.addData(getString(R.string.turn_off_power_save_mode),
                viewModel.isPowerSaveModeOpen(this) ? getString(R.string.go_to_set) : null,
                viewModel.isPowerSaveModeOpen(this) ? PermissionCheckAdapter.TYPE_FAIL : PermissionCheckAdapter.TYPE_SUCCESS,
                (v -> viewModel.startPowerSaveSetting(this)));
        // The background launch row goes here only when its state can be read; otherwise
        // refreshManualCheckView adds it as an unknown manual row, so it appears in just one of
        // the two lists.
        if (viewModel.isAutoLaunchCheckable()) {
            autoAdapter.addData(getString(R.string.allow_background_launch),
                    viewModel.isAutoLaunchAllow(this) ? null : getString(R.string.go_to_set),
                    viewModel.isAutoLaunchAllow(this) ? PermissionCheckAdapter.TYPE_SUCCESS : PermissionCheckAdapter.TYPE_FAIL,
                    (v -> showAutoLaunchGuide()));
        }
        // Only the auto adapter gets this listener, so only it can trigger onCheckFinish and
        // re-enable the button.
        autoAdapter.setOnCheckListener(this);
        autoAdapter.notifyDataSetChanged();
    }

    /**
     * Every manual row is TYPE_UNKNOWN because its state is not read; the background lock row
     * shows an action label only when isSupport() is true, but its click handler is attached
     * either way.
     */
    private void refreshManualCheckView() {
        manualAdapter.clearData();
        manualAdapter.addData(getString(R.string.background_lock),
                viewModel.isSupport() ? getString(R.string.go_to_set) : null,
                PermissionCheckAdapter.TYPE_UNKNOWN,
                new BackgroundLockGuideListener(this));
        if (!viewModel.isAutoLaunchCheckable()) {
            manualAdapter.addData(getString(R.string.allow_background_launch),
                    getString(R.string.go_to_set),
                    PermissionCheckAdapter.TYPE_UNKNOWN,
                    v -> showAutoLaunchGuide());
        }
        // Informational row with no action label and a null click handler.
        manualAdapter.addData(getString(R.string.phone_close_to_transmitter),
                null,
                PermissionCheckAdapter.TYPE_UNKNOWN,
                null);
        manualAdapter.notifyDataSetChanged();
    }

    /**
     * The button stays disabled with the checking label until onCheckFinish restores it.
     */
    private void refreshAllChecks() {
        binding.textviewCheck.setEnabled(false);
        binding.textviewCheck.setText(R.string.checking);
        refreshAutoCheckView();
        refreshManualCheckView();
    }

    private void showAutoLaunchGuide() {
        // With guide support, a dialog (flag false, versus true for background lock) comes first
        // and its listener opens the auto-launch settings; otherwise the settings open at once.
        if (viewModel.isSupport()) {
            DialogUtil.showCheckGuideDialog(getSupportFragmentManager(), false,
                    new AutoLaunchGuideListener(this));
        } else {
            viewModel.startAutoLauncherSetting(this);
        }
    }

    /**
     * Opens this app's system details page; both failure dialogs pass request code 6.
     */
    private void startAppDetailsForResult(int code) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, code);
    }

    @Override
    public String[] getPermission() {
        // checkType 4 and 5 request the same BLE_PERMISSION set and differ only in what
        // onPermissionRequestSuccess does next; any other value, including the initial 0, returns
        // null.
        if (checkType == 4 || checkType == 5) {
            return ConstantsLibrary.BLE_PERMISSION;
        } else if (checkType == 1) {
            return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        } else if (checkType == 2) {
            return ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION;
        } else if (checkType == 3) {
            return ConstantsLibrary.LOCATION_PERMISSION;
        }
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        autoAdapter = new PermissionCheckAdapter();
        manualAdapter = new PermissionCheckAdapter();
        // A span count of 1 lays the rows out as a single column.
        binding.recyclerviewAuto.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerviewAuto.setAdapter(autoAdapter);
        binding.recyclerviewManual.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerviewManual.setAdapter(manualAdapter);
        binding.textviewCheck.setOnClickListener(this);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.parseColor("#F7F8FA"));
    }

    @Override
    public int getTitleId() {
        return R.string.connection_guarantee;
    }

    @Override
    public void onPermissionRequestSuccess() {
        // 蓝牙权限获得后再打开蓝牙
        if (checkType == 5) {
            permissiontool.openBle();
        } else {
            refreshAllChecks();
        }
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
        switch (strPermission) {
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                showLocationPermissionFailDialog();
                break;
            case Manifest.permission.BLUETOOTH:
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH_SCAN:
                showBlePermissionFailDialog();
            default:
                break;
        }
    }

    @Override
    public void onBleOpenResult(boolean isSuccess) {
        // A declined or failed Bluetooth prompt leaves the lists unchanged until the next refresh.
        if (isSuccess) {
            refreshAllChecks();
        }
    }

    @Override
    public void onBleOn() {
        refreshAllChecks();
    }

    @Override
    public void onBleOff() {
        refreshAllChecks();
    }

    @Override
    public void onGPSOn() {
        refreshAllChecks();
    }

    @Override
    public void onGPSOff() {
        refreshAllChecks();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The tracking page name is one of two strings chosen by getNeedShowBC().
        TrackingUtil.onPageBegin(this, PreferenceSource.getNeedShowBC() ?
                "院端_未连接请检查页" : "个人端_设备未连接请检查页");
        refreshAllChecks();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same name expression as onResume so the begin and end tracking events pair up.
        TrackingUtil.onPageEnd(this, PreferenceSource.getNeedShowBC() ?
                "院端_未连接请检查页" : "个人端_设备未连接请检查页");
    }

    @Override
    public void onCheckFinish() {
        binding.textviewCheck.setText(R.string.one_key_check);
        binding.textviewCheck.setEnabled(true);
    }

    @SingleClick(500)
    @Override
    public void onClick(View view) {
        refreshAllChecks();
    }

    /**
     * Click handler for the manual background lock row; it opens the guide dialog with flag true
     * and no follow-up listener, so nothing runs after it closes.
     */
    private static class BackgroundLockGuideListener implements View.OnClickListener {

        private final Check owner;

        BackgroundLockGuideListener(Check owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            DialogUtil.showCheckGuideDialog(owner.getSupportFragmentManager(), true, null);
        }
    }

    /**
     * Passed to the auto-launch guide dialog; its click opens the auto-launch settings through the
     * owner's view model, which it can reach because it is nested in Check.
     */
    private static class AutoLaunchGuideListener implements View.OnClickListener {

        private final Check owner;

        AutoLaunchGuideListener(Check owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.viewModel.startAutoLauncherSetting(owner);
        }
    }
}
