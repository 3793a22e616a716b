/*
 * Sets up a CT5 transmitter identified by the BSN in the launching intent. It gets location and
 * Bluetooth permissions, checks that GPS and Bluetooth are switched on, then asks CT5InitViewModel
 * to start init while a progress dialog is shown. Permission results arrive through
 * onPermissionRequestSuccess, onPermissionRequestFail and onPermissionRequestFailForever. A
 * positive GPS or Bluetooth switch result re-enters the success path, so every check runs again
 * before startInitFlow. Init progress arrives as TransmitterState updates and view-model LiveData
 * events; the ending ones call dismissInitingDialog before showing a result, finishing the guide
 * or closing. The fields initing, initStartTime and initState, with two main-thread timers,
 * coordinate retries and the overall timeout.
 */
package com.norvefen.cgm.view.normal.home.guide.ct5;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityCt5InitBinding;
import com.norvefen.cgm.service.CGMService;
import com.norvefen.cgm.utils.CT5BSNUtils;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.view.base.NFCToolbarActivity;
import com.norvefen.cgm.view.dialog.ApplyLocationDialog;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.view.dialog.version.WearVersionTipDialog;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.CT5InitViewModel;

import java.util.Date;

/**
 * Implementing CGMService.ConnectFailCallback lets a failed connection request end the attempt
 * through onRequestFailed.
 */
public class CT5Init extends NFCToolbarActivity implements CGMService.ConnectFailCallback {
    /**
     * BSN from the launching intent. It feeds the view model, the OTC check and the after-sale
     * page, so onCreate must set it before initViewModel runs.
     */
    private String bsn = "";
    /**
     * Main-thread handler that runs both init timers. onDestroy drops every callback on it, so
     * neither timer fires after the screen is gone.
     */
    private final Handler initHandler = new Handler(Looper.getMainLooper());
    private CT5InitViewModel viewModel;
    /**
     * Created by DialogUtil on its first show and shown again afterwards instead of being rebuilt.
     */
    private Dialog initingDialog;
    private ConfirmDialog tipDialog;
    /**
     * True while an init attempt runs, from startInitFlow or a disconnect retry until
     * dismissInitingDialog. Both timer runnables return early when it is false.
     */
    private boolean initing;
    private CGMController cgmController;
    private String transmitterVersion;
    /**
     * Set only to NONE by startInitFlow or to CHECK_TRANSMITTER_VERSION_FAIL. The latter makes
     * later disconnect and check-fail updates be ignored.
     */
    private int initState;
    /**
     * Time of the first startInit call of the current attempt. Disconnect retries reuse it, so the
     * 30-second retry window counts from the first start; null means there is no attempt to retry.
     */
    private Date initStartTime;
    /**
     * Set true once handlePermissionRequestSuccess passes its Bluetooth-permission check, and
     * false on any permission failure. The fail dialog's retry button uses it to choose between
     * asking again and opening app settings.
     */
    private boolean permissionGranted;
    /**
     * Stamped when the user accepts the location explanation dialog. A permanent location denial
     * within 500 ms of it opens app settings instead of finishing.
     */
    private long lastPermissionRequestTime;
    /**
     * Last array returned by getPermission, kept so the permanent-denial handler can see how many
     * permissions were requested.
     */
    private String[] permissionsToRequest;
    /**
     * Value last delivered by the view model's location-permission event. On Android 12 and up it
     * decides whether location is requested before the Bluetooth set and how denials are handled.
     */
    private boolean locationPermissionRequired;
    /**
     * Guards showInitFailDialog so the local timeout, the scan timeout, connect failures and
     * disconnects cannot stack fail dialogs or upload the failure twice. Either dialog button
     * clears it.
     */
    private boolean initFailDialogShown;

    /**
     * Limit of 35,000 ms per attempt. Every call to startInitTimers restarts it, including
     * disconnect retries.
     */
    private static final int INIT_TIMEOUT = 1000 * 35;

    /**
     * Runs 300 ms after init starts to show the progress dialog again if it is not showing. This
     * matters because the disconnect retry path does not call showInitingDialog itself.
     */
    private final Runnable ensureDialogRunnable = () -> ensureInitingDialogVisible();
    /**
     * Fires INIT_TIMEOUT after the latest startInitTimers call. The guard drops it when init has
     * already ended or the activity is closing.
     */
    private final Runnable initTimeoutRunnable = () -> {
        if (!initing || isFinishing() || isDestroyed()) {
            return;
        }
        Logger.i("CT5Init", "init timeout, show fail dialog");
        dismissInitingDialog();
        showInitFailDialog();
    };

    /**
     * Static accessor that CT5InitEnsureClickListener uses to read the BSN when it builds the
     * after-sale request.
     */
    public static String getBsn(CT5Init init) {
        return init.bsn;
    }

    /**
     * Does nothing once init has ended or the activity is closing, so a late timer never reopens
     * the dialog over a result dialog.
     */
    private void ensureInitingDialogVisible() {
        if (!initing || isFinishing() || isDestroyed()) {
            return;
        }
        boolean isShow = initingDialog != null && initingDialog.isShowing();
        Logger.i("CT5Init", "ensureInitingDialogVisible isShowing:" + isShow);
        if (!isShow) {
            showInitingDialog();
        }
    }

    /**
     * Every path that ends init comes through here. Clearing initing and removing both timers
     * keeps a late timeout from showing a second dialog, and clearing the start time stops later
     * 0 or 18 updates from restarting init. Errors from dismiss are logged and ignored.
     */
    private void dismissInitingDialog() {
        initing = false;
        initStartTime = null;
        initHandler.removeCallbacks(ensureDialogRunnable);
        initHandler.removeCallbacks(initTimeoutRunnable);
        try {
            if (initingDialog != null) {
                initingDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.e("CT5Init", "dismissInitingDialog", e);
        }
    }

    /**
     * Launches the screen with the BSN under the "BSN" extra, which onCreate reads back.
     */
    public static void start(Context context, String BSN) {
        Intent intent = new Intent(context, CT5Init.class);
        intent.putExtra("BSN", BSN);
        context.startActivity(intent);
    }

    /**
     * Registers every view-model observer and only then passes the BSN to the view model.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(CT5InitViewModel.class);
        // viewModel.finishGuide is called on INIT_SUCCESS. Its event broadcasts FINISH_GUIDE and
        // closes the screen.
        viewModel.getGuideFinish().observe(this, response -> {
            MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.FINISH_GUIDE));
            finish();
        });
        // Only a true value counts. The bound dialog is shown first, then the progress dialog is
        // dismissed.
        viewModel.getBound().observe(this, e -> {
            if (e) {
                showDeviceBoundDialog();
                dismissInitingDialog();
            }
        });
        // A scan timeout from the view model ends the attempt the same way as the local timeout.
        viewModel.getScanOverTime().observe(this, e -> {
            dismissInitingDialog();
            showInitFailDialog();
        });
        // transmitterVersion is set only by a CHECK_TRANSMITTER_VERSION_FAIL update, so it is null
        // if that update has not arrived. response.success chooses between the one-button dialog
        // and the after-sale dialog.
        viewModel.getIsE3().observe(this, response -> {
            dismissInitingDialog();
            showTransmitterVersionDialog(transmitterVersion, response.success);
        });
        // Answer to getConfig. True shows the location explanation dialog first; false requests
        // permissions straight away. The flag is stored before either step because getPermission
        // and the failure handlers read it.
        viewModel.getLocationPermission().observe(this, e -> {
            this.locationPermissionRequired = e;
            if (e) {
                showApplyLocationDialog();
            } else {
                requestPermission();
            }
        });
        viewModel.setBSN(bsn);
    }

    /**
     * Chooses what requestPermission asks for and records it in permissionsToRequest. Below
     * Android 12 it is always the foreground location set. On 12 and up with location required:
     * fine location held gives the Bluetooth set, coarse only gives LOCATION_FINE, and neither
     * gives the foreground location set. Without the requirement it is the Bluetooth set. Example:
     * Android 13, location required, only coarse granted, returns LOCATION_FINE.
     */
    @Override
    public String[] getPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return permissionsToRequest = ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        }
        if (locationPermissionRequired) {
            if (hasPermission(ConstantsLibrary.LOCATION_FINE)) {
                return permissionsToRequest = ConstantsLibrary.BLE_PERMISSION;
            }
            String[] locationPermission = ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
            if (hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                locationPermission = ConstantsLibrary.LOCATION_FINE;
            }
            return permissionsToRequest = locationPermission;
        }
        return permissionsToRequest = ConstantsLibrary.BLE_PERMISSION;
    }

    /**
     * A connection failure reported by CGMService ends the attempt with the fail dialog.
     */
    @Override
    public boolean onRequestFailed(@NonNull BluetoothDevice device, int errorCode) {
        dismissInitingDialog();
        showInitFailDialog();
        return true;
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        super.onTransmitterStateReceived(state);
        Logger.i("CT5Init", "onTransmitterStateReceived " + state.toString());
        Date now = new Date();
        switch (state.newState) {
            case TransmitterState.DISCONNECTED:
            case TransmitterState.CHECK_FAIL:
                // After a version failure the version tip dialog decides the outcome, so
                // disconnects no longer trigger a retry.
                if (initState == TransmitterState.CHECK_TRANSMITTER_VERSION_FAIL) {
                    break;
                }
                // A null start time means no attempt is running, for example after
                // dismissInitingDialog, so the update is ignored.
                if (initStartTime != null) {
                    // Within 30 s of the first start, init restarts with the same start time and
                    // fresh timers. Example: started at 0 s, a disconnect at 12 s retries and one
                    // at 31 s shows the fail dialog. Each retry restarts the 35 s timeout, so a
                    // retry at 29 s times out at 64 s.
                    if (now.getTime() - initStartTime.getTime() < 1000 * 30) {
                        initing = true;
                        startInitTimers();
                        viewModel.startInit(initStartTime);
                    } else {
                        initStartTime = null;
                        dismissInitingDialog();
                        showInitFailDialog();
                    }
                }
                break;
            // Unbinding ends the attempt silently, with no result dialog.
            case TransmitterState.UNBINDING:
                initStartTime = null;
                dismissInitingDialog();
                break;
            // Success closes the progress dialog and lets the view model finish the guide; its
            // event then closes the screen.
            case TransmitterState.INIT_SUCCESS:
                dismissInitingDialog();
                viewModel.finishGuide();
                break;
            case TransmitterState.CHECK_TRANSMITTER_VERSION_FAIL:
                // The version string comes in state.extras. Recording initState here makes later
                // disconnects be ignored, and the screen finishes when the tip dialog calls back.
                transmitterVersion = (String) state.extras;
                Logger.i("CT5Init", "checkTransmitterVersion fail:" + transmitterVersion);
                initState = TransmitterState.CHECK_TRANSMITTER_VERSION_FAIL;
                dismissInitingDialog();
                WearVersionTipDialog.showDialog(e -> finish());
                break;
            case TransmitterState.ERROR_BOUND:
                dismissInitingDialog();
                showDeviceBoundDialog();
                break;
            // Bad sensor information shows the QR-code error in the tip dialog, which offers
            // online support.
            case TransmitterState.ERROR_SENSOR_INFO:
                dismissInitingDialog();
                showTipDialog(getString(R.string.error_qr_code));
                break;
            default:
                break;
        }
    }

    /**
     * Exceptions from creating or showing the dialog are logged and swallowed, so init continues
     * even if the dialog cannot be shown.
     */
    private void showInitingDialog() {
        try {
            if (initingDialog == null) {
                initingDialog = DialogUtil.showInitingDialog(this);
            } else {
                initingDialog.show();
            }
        } catch (Exception e) {
            Logger.e("CT5Init", "showInitingDialog", e);
        }
    }

    /**
     * Returns at once if a fail dialog is already up, so each shown dialog uploads the failure
     * once. Retry re-runs the whole permission chain when permissions were granted. Otherwise it
     * opens app settings, and onActivityResult requests permissions again on return. Cancel closes
     * the screen.
     */
    private void showInitFailDialog() {
        if (initFailDialogShown) {
            return;
        }
        viewModel.uploadInitFail(this);
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(R.string.init_fail));
        builder.setContent(getString(R.string.init_fail_tip_ct5));
        builder.setEnsureText(getString(R.string.retry));
        builder.setOnOkClickListener(e -> {
            initFailDialogShown = false;
            if (permissionGranted) {
                requestPermission();
            } else {
                openAppSettings();
            }
        });
        builder.setOnCancelClickListener(e -> {
            initFailDialogShown = false;
            finish();
        });
        DialogUtil.showConfirmDialog(getSupportFragmentManager(), builder);
        initFailDialogShown = true;
    }

    /**
     * Explains the location request when the view model requires it. Accepting stamps the request
     * time used by the 500 ms rule in the permanent-denial handler; cancelling closes the screen.
     */
    private void showApplyLocationDialog() {
        ApplyLocationDialog.show(getSupportFragmentManager(), new ApplyLocationDialog.OnItemClickListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onEnsure() {
                lastPermissionRequestTime = System.currentTimeMillis();
                requestPermission();
            }
        });
    }

    /**
     * Android 12 及以上、OTC 设备且未授予 ACCESS_FINE_LOCATION 时返回 true。
     */
    private boolean needsFineLocationForOtc() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && CT5BSNUtils.isOTC(bsn) && !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Shown when Bluetooth is off. Confirm asks permissiontool to turn it on and closes the screen
     * if that call returns false; cancel closes the screen.
     */
    private void showBleCloseDialog() {
        CommonDialog.showDialog(getString(R.string.ble_close),
                getString(R.string.ble_close_forever_message),
                null,
                "取消",
                "打开",
                "BleOpenFail",
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        if (!permissiontool.openBle()) {
                            finish();
                        }
                    }

                    @Override
                    public void doCancel() {
                        //取消操作
                        finish();
                    }
                });
    }

    /**
     * Shown when location services are off. Confirm asks permissiontool to turn them on; cancel
     * closes the screen.
     */
    private void showGpsCloseDialog() {
        CommonDialog.showDialog(getString(R.string.gps_close),
                getString(R.string.gps_close_forever_message),
                null,
                "取消",
                "打开",
                "OpenGPS",
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        permissiontool.openGps();
                    }

                    @Override
                    public void doCancel() {
                        //取消操作
                        finish();
                    }
                });
    }

    /**
     * 启动初始化相关定时任务：确保弹框可见 + 总体超时判定
     */
    private void startInitTimers() {
        // Removing before posting keeps repeated calls, such as disconnect retries, from stacking
        // duplicate timers.
        initHandler.removeCallbacks(ensureDialogRunnable);
        initHandler.removeCallbacks(initTimeoutRunnable);
        initHandler.postDelayed(ensureDialogRunnable, 300);
        initHandler.postDelayed(initTimeoutRunnable, INIT_TIMEOUT);
    }

    /**
     * Starts a fresh attempt: it resets initState, marks initing, shows the progress dialog and
     * starts the timers, then posts startInit so it runs on a later main-loop pass.
     */
    private void startInitFlow() {
        initState = TransmitterState.NONE;
        initing = true;
        showInitingDialog();
        startInitTimers();
        initHandler.post(() -> {
            // Skips init if the activity began closing in the meantime. initStartTime is stamped
            // at the real start, so the 30 s retry window counts from here.
            if (!isFinishing() && !isDestroyed()) {
                viewModel.startInit(initStartTime = new Date());
            }
        });
    }

    /**
     * Builds the unusable-version message around the version string. Without service the dialog
     * has one button whose handler only finishes. With service it adds an acknowledge button that
     * finishes and an after-sale button that opens the self-service page first.
     */
    private void showTransmitterVersionDialog(String wearVersion, boolean service) {
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append("发射器版本");
        contentBuilder.append(wearVersion);
        contentBuilder.append("，不可使用");
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setSingle(!service);
        String content = contentBuilder.toString();
        builder.setContent(content);
        if (service) {
            builder.setCancelText(getString(R.string.i_know));
            builder.setEnsureText(getString(R.string.self_after_sale));
            builder.setOnCancelClickListener(new CT5InitCancelClickListener(this));
        }
        builder.setOnOkClickListener(new CT5InitEnsureClickListener(this, service));
        DialogUtil.showConfirmDialog(getSupportFragmentManager(), builder);
    }


    @Override
    public boolean needNfcForegroundDispatch() {
        return false;
    }

    @Override
    public void onGPSOpenResult(boolean open) {
        super.onGPSOpenResult(open);
        if (open) {
            onPermissionRequestSuccess();
        } else {
            showGpsCloseDialog();
        }
    }

    @Override
    public void onBleOpenResult(boolean open) {
        super.onBleOpenResult(open);
        if (open) {
            onPermissionRequestSuccess();
        } else {
            showBleCloseDialog();
        }
    }

    /**
     * Opens this app's system settings page with request code 1. onActivityResult turns that code
     * into a new permission request whatever the result code is.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("CT5Init", "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        if (requestCode == 1) {
            requestPermission();
        }
    }

    /**
     * The two PermissionTipUtil calls set its mNeedShow field to false and dismiss its dialog
     * before the result is handled. Any Throwable from the handler, including from the base class
     * call it makes, is swallowed.
     */
    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        PermissionTipUtil tipUtil = PermissionTipUtil.aspectOf();
        // 先关闭权限提示框再处理结果，异常被忽略
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            handlePermissionRequestFailForever(strPermission);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Handles a permanent denial. Below Android 12, without the location requirement, or for a
     * non-location permission, it shows the fail dialog. For a location permission it opens
     * settings if the denial came within 500 ms of the last explanation-dialog acceptance. It asks
     * again if fine location was refused after a two-permission request while coarse is granted.
     * Otherwise it finishes.
     */
    private void handlePermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
        Logger.i("CT5Init", "onPermissionRequestFailForever:" + strPermission);
        permissionGranted = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            showInitFailDialog();
            return;
        }
        if (!locationPermissionRequired) {
            showInitFailDialog();
            return;
        }
        if (!TextUtils.equals(strPermission, Manifest.permission.ACCESS_COARSE_LOCATION) && !TextUtils.equals(strPermission, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showInitFailDialog();
            return;
        }
        // 距上次申请 500ms 内即失败时跳转应用设置
        if (System.currentTimeMillis() - lastPermissionRequestTime <= 500) {
            openAppSettings();
            return;
        }
        if (TextUtils.equals(strPermission, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Asking again makes progress because getPermission now sees coarse location held and
            // requests LOCATION_FINE alone.
            if (permissionsToRequest.length == 2 && hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestPermission();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Same order as the permanent-denial case: the tip dialog is turned off and closed first, and
     * anything thrown is swallowed.
     */
    @Override
    public void onPermissionRequestFail(String strFailPermission) {
        PermissionTipUtil tipUtil = PermissionTipUtil.aspectOf();
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            handlePermissionRequestFail(strFailPermission);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Handles an ordinary denial. It shows the fail dialog in the same cases as the permanent one,
     * but a refused location permission simply closes the screen.
     */
    private void handlePermissionRequestFail(String strFailPermission) {
        super.onPermissionRequestFail(strFailPermission);
        Logger.i("CT5Init", "onPermissionRequestFail:" + strFailPermission);
        permissionGranted = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            showInitFailDialog();
            return;
        }
        if (!locationPermissionRequired) {
            showInitFailDialog();
            return;
        }
        if (!TextUtils.equals(strFailPermission, Manifest.permission.ACCESS_COARSE_LOCATION) && !TextUtils.equals(strFailPermission, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showInitFailDialog();
            return;
        }
        finish();
    }

    /**
     * Closes the permission tip dialog before continuing. A positive GPS or Bluetooth switch
     * result also enters the success path here, and any Throwable is swallowed.
     */
    @Override
    public void onPermissionRequestSuccess() {
        PermissionTipUtil tipUtil = PermissionTipUtil.aspectOf();
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            handlePermissionRequestSuccess();
        } catch (Throwable ignored) {
        }
    }

    private void handlePermissionRequestSuccess() {
        // The base class runs first. On Android 12 and up with location required, a success that
        // still lacks the Bluetooth set triggers another request, and getPermission picks the next
        // set from what is already held.
        super.onPermissionRequestSuccess();
        // 蓝牙权限未授予时继续申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && locationPermissionRequired && !hasPermission(ConstantsLibrary.BLE_PERMISSION)) {
            requestPermission();
            return;
        }
        // From here on permissions count as granted. GPS is checked before Bluetooth, and a
        // positive onGPSOpenResult or onBleOpenResult comes back through this method.
        permissionGranted = true;
        if (!permissiontool.isGpsEnable()) {
            showGpsCloseDialog();
        } else if (!permissiontool.isBleEnable()) {
            showBleCloseDialog();
        } else {
            startInitFlow();
        }
    }

    @Override
    public void onBackPressed() {
        //禁止返回
    }

    @Override
    public void onDestroy() {
        // initing is cleared and every timer removed before the base teardown, so no pending
        // runnable acts on the dialogs. The view model's BLE scan is stopped last.
        initing = false;
        initHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        viewModel.stopBleScan();
    }

    @Override
    public void initView() {
        super.initView();
        // Inflates the layout through view binding; the binding is only used to set the content
        // view.
        ActivityCt5InitBinding binding = ActivityCt5InitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Shows the already-bound message. Confirm closes the screen; cancel does nothing.
     */
    private void showDeviceBoundDialog() {
        CommonDialog.showDialog("", getString(R.string.init_fail_ct5_device_bound), false, new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                finish();
            }

            @Override
            public void doCancel() {
            }
        });
    }

    /**
     * PreferenceSource.getIsShowBC decides whether the dialog has a single button. Both buttons
     * close the CGM controller and finish, and confirm starts online support first.
     * setCancelable(false) keeps the dialog from being dismissed without a button.
     */
    private void showTipDialog(String message) {
        boolean show = PreferenceSource.getIsShowBC();
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setSingle(show);
        builder.setContent(message);
        builder.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cgmController.close();
                finish();
            }
        });

        builder.setEnsureText(getString(R.string.connect_service));
        builder.setCancelText(getString(R.string.i_know));
        builder.setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cgmController.close();
                viewModel.startOnlineSupport(CT5Init.this);
                finish();
            }
        });
        tipDialog = DialogUtil.showConfirmDialog(getSupportFragmentManager(), builder);
        tipDialog.setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the BSN is read before initViewModel hands it to the view model and
        // before needsFineLocationForOtc inspects it.
        super.onCreate(savedInstanceState);
        cgmController = CGMController.getInstance(this);
        bsn = getIntent().getStringExtra("BSN");
        String recordBSN = PreferenceSource.getCT5InitBSN();
        // A saved recovery record for a different BSN is cleared. An empty record or one for the
        // same BSN stays in place.
        if (!TextUtils.isEmpty(recordBSN) && !TextUtils.equals(recordBSN, bsn)) {
            Logger.i("CT5Init", "BSN changed, clear CT5 init recovery. saved=" + recordBSN + " current=" + bsn);
            PreferenceSource.clearCT5InitRecovery();
        }
        initViewModel();
        registerEventReceiver();
        // OTC 设备缺少精确定位权限时先获取配置，否则直接申请权限
        if (needsFineLocationForOtc()) {
            viewModel.getConfig();
        } else {
            requestPermission();
        }
    }

}
