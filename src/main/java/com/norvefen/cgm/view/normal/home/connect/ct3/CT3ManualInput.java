/*
 * Lets the user type a sensor code by hand and checks it with the server through the view model.
 * Depending on the result, the screen goes on to sensor implantation, asks for fine location
 * first, or upgrades the transmitter firmware over Bluetooth. The upgrade shows a progress dialog,
 * scans for the transmitter and reconnects to it, and moves forward using flags kept in
 * PreferenceSource across each disconnect and reconnect. A 200-second timer and a version read
 * after the transfer end the upgrade in failure or success. Either way the result is uploaded, the
 * flags are cleared and the screen returns to the same location check. Location permission results
 * arrive through the base activity's permission callbacks.
 */
package com.norvefen.cgm.view.normal.home.connect.ct3;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.R;
import com.norvefen.cgm.ble.cgm.ota.OTACallback;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityCt3ManualInputBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.OTAUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.ApplyLocationDialog;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.view.dialog.OTADialog;
import com.norvefen.cgm.view.dialog.SuccessTipDialog;
import com.norvefen.cgm.view.normal.home.guide.ct3.ImplantSensor;
import com.norvefen.cgm.view.widget.AuthCodeInputView;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.CT3ManualInputViewModel;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.OTAViewModel;

import ist.com.sdk.TransmitterVersion;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

/**
 * Besides the click and input callbacks, the activity receives Bluetooth connection events and
 * upgrade callbacks directly, because it registers itself with the upgrade view model.
 */
@SuppressLint("MissingPermission")
public class CT3ManualInput extends ToolbarActivity implements View.OnClickListener, AuthCodeInputView.OnInputFinishListener, ConnectionObserver, OTACallback {
    private CT3ManualInputViewModel ct3ViewModel;
    private ActivityCt3ManualInputBinding binding;
    private AuthCodeInputView authCodeInput;
    private TextView nextButton;
    /**
     * Device type string from the launching intent, passed on to the upgrade check, the result
     * uploads and the implantation screen.
     */
    private String device;
    /**
     * Transmitter address from the intent, stored as the upgrade target once an upgrade is found
     * to be needed.
     */
    private String mac;
    private HomeViewModel homeViewModel;
    private OTAViewModel otaViewModel;
    /**
     * Starts empty and is filled in when the IP observer first reports a value; only the V1200
     * grant request reads it.
     */
    private String ipAddress = "";
    private OTADialog otaDialog;
    /**
     * Set by the first failure's retry dialog and never reset to false here, so each instance of
     * this screen offers one retry; a second failure shows the final failure tip instead.
     */
    private boolean otaFailed = false;
    /**
     * Set only by the timeout task; once true, disconnects no longer start a new scan.
     */
    private boolean scanTimedOut;
    /**
     * Set by startOta and read by both end handlers to compute the elapsed seconds they log and
     * upload.
     */
    private Date otaStartTime;
    private boolean hospital;

    /**
     * Hold the pending upgrade timeout so stopTimer can cancel it from either end handler, back
     * navigation or destroy.
     */
    private Timer timeoutTimer;
    private TimerTask timeoutTask;

    @Override
    public int getTitleId() {
        return R.string.manual_input_2_3;
    }

    @Override
    public boolean setTitleTextBold() {
        return true;
    }

    /**
     * Launch point for this screen. The three extras are read back in onCreate; if "hospital" is
     * missing it defaults to false.
     */
    public static void start(Context context, String device, String mac, boolean hospital) {
        Intent i = new Intent(context, CT3ManualInput.class);
        i.putExtra("device", device);
        i.putExtra("mac", mac);
        i.putExtra("hospital", hospital);
        context.startActivity(i);
    }

    /**
     * The first cell accepts one letter or digit and the last cell one letter with capitals
     * forced. Cells in between keep the view's own input settings.
     */
    @Override
    public void initView() {
        super.initView();
        binding = ActivityCt3ManualInputBinding.inflate(getLayoutInflater());
        authCodeInput = binding.authcodeinputview;
        authCodeInput.setInputType(0, InputType.TYPE_CLASS_TEXT);
        authCodeInput.setInputType(authCodeInput.getInputSize() - 1, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        authCodeInput.setInputFiler(0, new AuthCodeInputView.SingleWordInputFilter("[0-9a-zA-Z]"));
        authCodeInput.setInputFiler(authCodeInput.getInputSize() - 1, new AuthCodeInputView.SingleWordInputFilter("[a-zA-Z]"));
        authCodeInput.setOnInputFinishListener(this);
        nextButton = binding.textviewNext;
        nextButton.setOnClickListener(this);
        setContentView(binding.getRoot());
    }

    /**
     * Wires up every observer. The usability result picks the next step; the upgrade observers
     * drive the dialog, the retry and the final state.
     */
    private void initViewModel() {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.getUnread().observe(this, unread -> {
            // The unread badge is only updated when the customer menu exists, meaning BC mode is
            // off and the menu has been created.
            if (PreferenceSource.getNeedShowBC()) {
                return;
            }
            if (getMenu() == null) {
                return;
            }
            if (unread) {
                showCustomerUnread();
            } else {
                showCustomerRead();
            }
        });
        ct3ViewModel = new ViewModelProvider(this).get(CT3ManualInputViewModel.class);
        ct3ViewModel.getUsable().observe(this, ret -> {
            if (ret.success) {
                // Sensor info from an earlier update is preferred when present; otherwise the
                // plain stored value is used.
                if (OTAUtils.needOTA(device, PreferenceSource.getCgmDeviceVersion(), PreferenceSource.getCgmDeviceVersionDate(),
                        TextUtils.isEmpty(PreferenceSource.getUpdateSensorInfo()) ? PreferenceSource.getSensorInfo() : PreferenceSource.getUpdateSensorInfo(), PreferenceSource.getHandInputSensorCode())) {
                    dismissProgressDialog();
                    PreferenceSource.setOTACgmMac(mac);
                    // A V1200 transmitter first asks the server for a grant, whose answer arrives
                    // in the grant observer below. V1300 and V1400 start the upgrade at once.
                    if ("V1200".equals(PreferenceSource.getCgmDeviceVersion())) {
                        otaViewModel.getIsOTAUpgraded(ipAddress, device);
                    } else if ("V1300".equals(PreferenceSource.getCgmDeviceVersion()) ||
                            "V1400".equals(PreferenceSource.getCgmDeviceVersion())) {
                        startOta();
                    }
                } else if (needsFineLocationPermission()) {
                    ct3ViewModel.getConfig();
                } else {
                    dismissProgressDialog();
                    ImplantSensor.start(this, device, hospital);
                }
            } else {
                dismissProgressDialog();
                // A failure code of 1 means a device type mismatch, 2 a network error and 3 a bad
                // code. Any other code only closes the progress dialog.
                if (ret.data == 1) {
                    showTip(TextUtils.isEmpty(ret.msg) ? getString(R.string.different_device_type) : ret.msg);
                } else if (ret.data == 2) {
                    showMessage(R.string.net_error);
                } else if (ret.data == 3) {
                    showMessage(TextUtils.isEmpty(ret.msg) ? getString(R.string.please_input_right_qr_code) : ret.msg);
                }
            }
        });
        // True asks the user for location access; false goes straight to implantation.
        ct3ViewModel.getLocationPermission().observe(this, ret -> {
            dismissProgressDialog();
            if (ret) {
                showApplyLocationDialog();
            } else {
                ImplantSensor.start(this, device, hospital);
            }
        });
        otaViewModel = new ViewModelProvider(this).get(OTAViewModel.class);
        otaViewModel.setCallback(this);
        otaViewModel.getUpdate().observe(this, ret -> Logger.i("CT3ManualInput", "update device finished"));
        // Progress above zero is clamped into 1 to 99, so a reported 120 shows as 99. Only
        // handleOtaSuccess shows 100, and values of zero or below are ignored.
        otaViewModel.getProgress().observe(this, progress -> {
            if (progress > 0) {
                if (progress < 1) {
                    progress = 1;
                }
                if (progress > 99) {
                    progress = 99;
                }
                if (otaDialog != null) {
                    otaDialog.updateOtaProgress(progress);
                }
            }
        });
        otaViewModel.getScanTimeOut().observe(this, ret -> {
            if (ret) {
                handleOtaFailure();
            }
        });
        otaViewModel.getOtaGrant().observe(this, ret -> {
            Logger.i("CT3ManualInput", "update device grant: " + ret);
            if (ret) {
                startOta();
            } else {
                showTip(getString(R.string.different_device_type));
            }
        });
        // The IP lookup is requested before its observer is added; the LiveData still delivers the
        // latest value once observed.
        otaViewModel.getIpAddress();
        otaViewModel.getIP().observe(this, ip -> ipAddress = ip);
    }

    /**
     * In BC mode the dialog has a single acknowledge button. Otherwise a second button opens
     * online support. The dialog cannot be dismissed by tapping outside or pressing back.
     */
    private void showTip(String message) {
        boolean bc = PreferenceSource.getIsShowBC();
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setSingle(bc);
        builder.setContent(message);
        if (bc) {
            builder.setEnsureText(getString(R.string.i_know));
        } else {
            builder.setEnsureText(getString(R.string.connect_service));
            builder.setCancelText(getString(R.string.i_know));
            builder.setOnOkClickListener(v -> homeViewModel.startOnlineSupport(this));
        }
        DialogUtil.showConfirmDialog(getSupportFragmentManager(), builder).setCancelable(false);
    }

    /**
     * Marks that a retry was offered, so a later failure in handleOtaFailure takes the final-tip
     * branch.
     */
    private void showRetryTip() {
        otaFailed = true;
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setSingle(false);
        builder.setContent(getString(R.string.self_check_fail_retry));
        builder.setEnsureText(getString(R.string.ota_retry));
        builder.setCancelText(getString(R.string.cancel));
        builder.setOnOkClickListener(v -> startOta());
        DialogUtil.showConfirmDialog(getSupportFragmentManager(), builder).setCancelable(false);
    }

    /**
     * The open CGM connection is closed first so the upgrade scan does not run alongside the
     * regular link. The 500 ms delay then clears old flags and attaches this activity as the
     * connection observer before scanning, so the first connection events see fresh flags. The
     * timeout is armed right away rather than after the delay.
     */
    private void startOta() {
        otaDialog = DialogUtil.showOTADialog(getSupportFragmentManager());
        otaDialog.setCancelable(false);
        otaStartTime = new Date();
        if (CGMController.getInstance(getApplication()).isDeviceConnected()) {
            CGMController.getInstance(getApplication()).close();
        }
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PreferenceSource.clearOTAFlag();
                otaViewModel.setConnectionObserver(CT3ManualInput.this);
                otaViewModel.startScan();
            }
        }, 500);
        startOtaTimeoutTimer();
    }

    /**
     * TimerTask runs on the timer's own thread, so the work is posted to the UI thread through the
     * button. The task marks the timeout before failing, which stops onDeviceDisconnected from
     * rescanning, and then drops both the CGM and the upgrade connections.
     */
    private void startOtaTimeoutTimer() {
        scanTimedOut = false;
        timeoutTimer = new Timer();
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                nextButton.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i("CT3ManualInput", "update device timeout");
                        scanTimedOut = true;
                        handleOtaFailure();
                        if (CGMController.getInstance(getApplication()).isDeviceConnected()) {
                            CGMController.getInstance(getApplication()).close();
                        }
                        otaViewModel.disconnect();
                    }
                });
            }
        };
        // Fires once, 200000 ms after the upgrade starts, unless stopTimer cancels it first.
        timeoutTimer.schedule(timeoutTask, 200000);// 200 seconds
    }

    /**
     * Detaches the observer and stops the timer before anything else, so later connection events
     * or the timeout cannot run this path a second time.
     */
    private void handleOtaFailure() {
        otaViewModel.setConnectionObserver(null);
        stopTimer();
        // The cast binds before the division, so the millisecond difference becomes an int first.
        // For example, 45300 ms becomes 45 s.
        int timeConsuming = (int) (new Date().getTime() - otaStartTime.getTime()) / 1000;
        Logger.i("CT3ManualInput", "update device fail timeConsuming " + timeConsuming + "s");
        if (otaDialog != null) {
            otaDialog.dismissAllowingStateLoss();
        }
        if (!otaFailed) {
            showRetryTip();
        } else {
            showTip(getString(R.string.ota_fail));
        }
        // The status "0" marks a failed upgrade, against "1" in handleOtaSuccess. The flags are
        // then cleared so the next attempt starts from the first connection step.
        otaViewModel.uploadOtaUpgradeResult(device, PreferenceSource.getHandInputSensorCode(), otaStartTime, new Date(), "0", String.valueOf(timeConsuming));
        PreferenceSource.clearOTAFlag();
        otaViewModel.disconnect();
    }

    /**
     * Mirrors handleOtaFailure, but sets the dialog to 100 before closing it. Next comes a success
     * tip and, after 1.5 s, the same location check as the usability path.
     */
    private void handleOtaSuccess() {
        otaViewModel.setConnectionObserver(null);
        stopTimer();
        int timeConsuming = (int) (new Date().getTime() - otaStartTime.getTime()) / 1000;
        Logger.i("CT3ManualInput", "update devices success timeConsuming " + timeConsuming + "s");
        if (otaDialog != null) {
            otaDialog.updateOtaProgress(100);
            otaDialog.dismissAllowingStateLoss();
        }
        SuccessTipDialog.showDialog(getSupportFragmentManager(), getString(R.string.ota_success));
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (needsFineLocationPermission()) {
                    ct3ViewModel.getConfig();
                } else {
                    ImplantSensor.start(CT3ManualInput.this, device, hospital);
                }
            }
        }, 1500);
        otaViewModel.uploadOtaUpgradeResult(device, PreferenceSource.getHandInputSensorCode(), otaStartTime, new Date(), "1", String.valueOf(timeConsuming));
        PreferenceSource.clearOTAFlag();
        otaViewModel.disconnect();
    }

    @Override
    public void onInputFinish(String authCode) {
        String code = authCodeInput.getAuthCode();
        nextButton.setEnabled(!TextUtils.isEmpty(code)
                && code.length() == authCodeInput.getInputSize());
    }

    @SingleClick(1000)
    @Override
    public void onClick(View v) {
        onNextClicked(v);
    }

    /**
     * Sensor info and device source are cleared before each attempt, so the later checks do not
     * read values left over from an earlier one.
     */
    private void onNextClicked(View v) {
        if (v.getId() == R.id.textview_next) {
            TrackingUtil.onEvent(this, "手动输入页_下一步");
            PreferenceSource.clearSensorInfo();
            PreferenceSource.setDeviceSource("");
            String code = authCodeInput.getAuthCode();
            Logger.i("CT3ManualInput", "code:" + code);
            // A V1200 transmitter paired with a code that OTAUtils reports as a CT4 sensor is
            // refused locally, with no server call.
            if ("V1200".equals(PreferenceSource.getCgmDeviceVersion()) &&
                    OTAUtils.isCT4Sensor("", code)) {
                showTip(getString(R.string.different_device_type));
            } else {
                showProgressDialog(R.string.please_wait);
                ct3ViewModel.getUsable(device, code);
            }
        }
    }

    /**
     * True only when all four conditions hold: Android 12 or later, a CT4-series device, device
     * source "2", and fine location not yet granted.
     */
    private boolean needsFineLocationPermission() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                Transmitter.isCT4Series(device) &&
                TextUtils.equals(PreferenceSource.getDeviceSource(), "2") &&
                !hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            device = getIntent().getStringExtra("device");
            mac = getIntent().getStringExtra("mac");
            hospital = getIntent().getBooleanExtra("hospital", false);
        }
        // The intent extras must be read before initViewModel, because its observers use device,
        // mac and hospital.
        initViewModel();
        registerEventReceiver();
    }

    @Override
    public int getMenuId() {
        // The customer-service menu is shown only outside BC mode; the base class's menu is used
        // otherwise.
        if (!PreferenceSource.getNeedShowBC()) {
            return R.menu.menu_costumer;
        } else {
            return super.getMenuId();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_customer) {
            homeViewModel.startOnlineSupport(this);
            showCustomerRead();
            TrackingUtil.onEvent(this, "手动输入页_客服");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread check runs one second after each resume, and only when the customer menu is
        // in use.
        if (!PreferenceSource.getNeedShowBC()) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    homeViewModel.getUnreadMessage(CT3ManualInput.this);
                }
            }, 1000);
        }
        TrackingUtil.onPageBegin(this, "手动输入页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "手动输入页");
    }

    /**
     * Cancels a pending upgrade timeout when leaving, so its task does not fire against a closed
     * screen; onDestroy does the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopTimer();
        TrackingUtil.onEvent(this, "手动输入页_返回");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * Safe to call repeatedly. Nulling both fields makes later calls do nothing until
     * startOtaTimeoutTimer creates new ones.
     */
    private void stopTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
            timeoutTimer = null;
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState transmitterState) {
        super.onTransmitterStateReceived(transmitterState);
        // A successful transmitter initialisation elsewhere makes this screen redundant, so it
        // closes itself.
        if (transmitterState.newState == TransmitterState.INIT_SUCCESS) {
            finish();
        }
    }

    @Override
    public void onGPSOpenResult(boolean enable) {
        super.onGPSOpenResult(enable);
        if (enable) {
            requestPermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches openAppSettings, so returning from the settings page asks for the
        // permission again.
        if (requestCode == 1) {
            requestPermission();
        }
    }

    @Override
    public void onDeviceConnecting(@NonNull BluetoothDevice device) {

    }

    @Override
    public void onDeviceConnected(@NonNull BluetoothDevice device) {
        Logger.i("CT3ManualInput", "onDeviceConnected " + device.getName());
        if (!TextUtils.isEmpty(device.getName()) && device.getName().contains("OTA")) {
            if (!PreferenceSource.getSendOTAFileOperationFlag()) {
                otaViewModel.setMtu(true);
                PreferenceSource.setSendOTAEnableCommondFlag(true);
                // After the 500 ms wait, startFirmwareTransfer runs and sets the file flag, so the
                // next OTA-named connection takes the failure check instead.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startFirmwareTransfer();
                    }
                }, 500);
            } else if (!PreferenceSource.getOTAFinishedFlag()) {
                handleOtaFailure();
            }
        } else {
            if (!PreferenceSource.getSendOTAEnableCommondFlag()) {
                Logger.i("CT3ManualInput", "enable update device");
                otaViewModel.setMtu(true);
                PreferenceSource.setSendOTAEnableCommondFlag(true);
            } else if (!PreferenceSource.getOTAFinishedFlag()) {
                handleOtaFailure();
            }
        }
    }

    @Override
    public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) {

    }

    @Override
    public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {

    }

    @Override
    public void onDeviceReady(@NonNull BluetoothDevice device) {

    }

    /**
     * Each disconnect during the upgrade triggers a new scan 500 ms later, which lets the
     * transmitter be found again after it drops the link. Once the timeout has fired, no new scan
     * is started.
     */
    @Override
    public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
        Logger.i("CT3ManualInput", "onDeviceDisconnected " + device.getName());
        if (scanTimedOut) {
            return;
        }
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                otaViewModel.startScan();
            }
        }, 500);
    }

    /**
     * Loads the firmware chosen by the stored transmitter version. One second later it writes the
     * data and records that the file step was done.
     */
    private void startFirmwareTransfer() {
        Logger.i("CT3ManualInput", "startUpdate");
        otaViewModel.readFileFromAssets(PreferenceSource.getCgmDeviceVersion());
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                otaViewModel.writeUpdateFileData();
                PreferenceSource.setSendOTAFileOperationFlag(true);
            }
        }, 1000);
    }


    @Override
    public void onVersionRead(TransmitterVersion version) {
        Logger.i("CT3ManualInput", "onVersionRead " + version.getVersion());
        if (!TextUtils.isEmpty(version.getVersion())) {
            PreferenceSource.setCgmDeviceVersion(version.getVersion());
        }
        if (!"V1400".equals(version.getVersion())) {
            if (!TextUtils.isEmpty(version.getVersion()) && OTAUtils.isNewTransmitter(version.getVersion())) {
                handleOtaSuccess();
            } else {
                handleOtaFailure();
            }
        } else {
            otaViewModel.getVersionDate();
        }
    }

    @Override
    public void onVersionDateRead(TransmitterVersion version) {
        Logger.i("CT3ManualInput", "onVersionDateRead " + version);
        if (version != null) {
            PreferenceSource.setCgmDeviceVersionDate(version.getYear() + "_" + version.getMonth() + "_" + version.getDay());
        }
        if ("2025_1_20".equals(PreferenceSource.getCgmDeviceVersionDate())) {
            handleOtaSuccess();
        } else {
            handleOtaFailure();
        }
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
        Logger.i("CT3ManualInput", "onPermissionRequestFailForever:" + strPermission);
        if (System.currentTimeMillis() - permissionRequestTime > 500) {
            if (TextUtils.equals(strPermission, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (permissions.length == 2 && hasPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    requestPermission();
                }
            }
        } else {
            openAppSettings();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 1);
    }

    /**
     * Set only when the user confirms the apply-location dialog; onPermissionRequestFailForever
     * measures the denial delay from it.
     */
    private long permissionRequestTime;

    /**
     * Shown when fine location is granted but GPS is off; the confirm button asks the permission
     * tool to turn GPS on.
     */
    private void showGpsCloseDialog() {
        CommonDialog.showDialog(getString(R.string.gps_close), getString(R.string.gps_close_forever_message),
                null, "取消", "打开", "OpenGPS", new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        permissiontool.openGps();
                    }

                    @Override
                    public void doCancel() {
                    }
                });
    }

    private void showApplyLocationDialog() {
        ApplyLocationDialog.show(getSupportFragmentManager(), new ApplyLocationDialog.OnItemClickListener() {
            @Override
            public void onEnsure() {
                permissionRequestTime = System.currentTimeMillis();
                requestPermission();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
        Logger.i("CT3ManualInput", "onPermissionRequestFail:" + strPermission);
    }

    /**
     * The last array returned by getPermission, kept so the permanent-denial handler can check its
     * length.
     */
    private String[] permissions;

    @Override
    public String[] getPermission() {
        return this.permissions = hasPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) ? ConstantsLibrary.LOCATION_FINE : ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
    }

    @Override
    public void onPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
        if (hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (permissiontool.isGpsEnable()) {
                ImplantSensor.start(this, device, hospital);
            } else {
                showGpsCloseDialog();
            }
        } else {
            requestPermission();
        }
    }
}
