/*
 * Activity that scans a watch's QR code with the camera and then signs the watch in. The scanned
 * text is kept in scanResult, and onSuccess routes it by code type. One watch type is confirmed
 * through server QR status updates. For a ZyWatch code, the activity checks whether a transmitter
 * is worn, switches useWatchPermissions on to request location and Bluetooth permissions, connects
 * over BLE and binds through the server. LiveData observers set up in initViewModel, BLE state
 * callbacks and dialog buttons drive each step, and most dead ends call restartScan. onResume and
 * the permission callbacks run their bodies through SystemClickAspect, SingleClickAspect or
 * PermissionTipUtil advice.
 */
package com.norvefen.cgm.view.normal.watch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.android.phone.scancode.export.adapter.MPScanError;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.ZyWatchState;
import com.norvefen.cgm.data.model.local.ZyWatchStatus;
import com.norvefen.cgm.data.model.remote.response.watch.UpdateWatchQrStatus;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityScanWatchBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.utils.WatchUtils;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.widget.scan.APTextureView;
import com.norvefen.cgm.view.widget.scan.ScanView;
import com.norvefen.cgm.vm.watch.ScanWatchViewModel;
import com.norvefen.cgm.vm.watch.WatchCGMController;
import com.norvefen.cgm.vm.watch.WatchViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 扫描佩戴端
 */
public class ScanWatch extends ToolbarActivity implements QrScannerUtil.OnQrScanListener {
    private static final String TAG = "ScanWatch";

    /**
     * Join point static parts built once by initStaticParts in the class initializer; onResume and
     * the three permission callbacks pass them to Factory.makeJP on every call.
     */
    public static JoinPoint.StaticPart onResumeStaticPart = null;
    public static JoinPoint.StaticPart permissionSuccessStaticPart = null;
    public static JoinPoint.StaticPart permissionFailStaticPart = null;
    public static JoinPoint.StaticPart permissionFailForeverStaticPart = null;

    public APTextureView textureView;
    public ScanView scanView;
    public ScanWatchViewModel scanViewModel;
    public WatchViewModel watchViewModel;
    /**
     * Set when the camera permission is granted in scan mode and cleared when it is refused;
     * afterResume restarts the scanner only while it is true.
     */
    public boolean scanRequested;
    /**
     * Holds the last result of scanViewModel.startScan; onPause only stops the scanner when this
     * is true.
     */
    public boolean scanning;
    /**
     * True from onPause until afterResume runs; onStartScan skips the scan frame update while it
     * is set.
     */
    public boolean paused;
    /**
     * Set by the ZyWatchStatus observer when bind info is present, and read for its version by the
     * bind-result observer; restartScan and the empty-bind-info branch reset it to null.
     */
    public ZyWatchStatus zyWatchStatus;
    // 是否恢复扫描
    public boolean canResumeScan = true;
    public CommonDialog permissionFailDialog;
    /**
     * Text of the last decoded code. It starts empty, and the bind, connect and failure-message
     * paths all read it, so onSuccess must set it first.
     */
    public String scanResult = "";
    //是否包含智能设备权限模式
    public boolean useWatchPermissions = false;

    static {
        initStaticParts();
    }

    /**
     * Builds one static part per intercepted method from its name, declaring class and parameter
     * signature; it must run before any of those methods, which the static initializer guarantees.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("ScanWatch.java", ScanWatch.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.norvefen.cgm.view.normal.watch.ScanWatch", "", "", "", "void"),
                208);
        permissionSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess", "com.norvefen.cgm.view.normal.watch.ScanWatch",
                "", "", "", "void"), 256);
        permissionFailStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail", "com.norvefen.cgm.view.normal.watch.ScanWatch",
                "java.lang.String", "strPermission", "", "void"), 291);
        permissionFailForeverStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.normal.watch.ScanWatch", "java.lang.String", "strPermission", "", "void"), 298);
    }

    public static void start(Context context) {
        // No extras are passed, so every field starts from its declared default.
        context.startActivity(new Intent(context, ScanWatch.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventReceiver();
        // initViewModel hands textureView and scanView to initQrScan, so initView must already
        // have assigned them by this call.
        initViewModel();
    }

    @Override
    public int getTitleId() {
        return R.string.login_watch;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityScanWatchBinding binding = ActivityScanWatchBinding.inflate(getLayoutInflater());
        textureView = binding.aptextureview;
        scanView = binding.scanview;
        scanView.setTip(getString(R.string.scan_qr_from_watch));
        // 禁止从相册选取二维码
        scanView.setFromGalleryGone();
        binding.ivBack.setOnClickListener(v -> finish());
        // The binding root becomes the content, so the views taken from the binding above are the
        // ones on screen.
        setContentView(binding.getRoot());
    }

    /**
     * Attaches every observer that drives the flow, then asks for the first permission set; with
     * useWatchPermissions still false that is the camera set, and its grant starts scanning.
     */
    public final void initViewModel() {
        scanViewModel = new ViewModelProvider(this).get(ScanWatchViewModel.class);
        watchViewModel = new ViewModelProvider(this).get(WatchViewModel.class);
        scanViewModel.initQrScan(this, textureView, scanView);
        // Decoded codes and scan events come back through this activity's
        // QrScannerUtil.OnQrScanListener methods: onSuccess, onStartScan and onError.
        scanViewModel.setQrScannerListener(this);
        scanViewModel.getQrScanResult().observe(this, ret -> {
        });
        // Reply to updateWatchQRCodeStatus. A failed call or null data is split by server code:
        // another account already logged in, or an invalid code, shows a dialog that ends the
        // screen on confirm, and any other failure shows the message and rescans.
        watchViewModel.getUpdateWatchQrStatus().observe(this, ret -> {
            dismissProgressDialog();
            if (!ret.success || ret.data == null) {
                if (TextUtils.equals(ret.code, "SmartWatchLoggedOtherAccount")) {
                    showLoginFailMessage(ret.msg);
                } else if (TextUtils.equals(ret.code, "SmartWatchInvalidQRCode")) {
                    showLoginFailMessage("请扫描正确二维码");
                }  else {
                    showMessage(ret.msg);
                    restartScan();
                }
                return;
            }
            UpdateWatchQrStatus status = ret.data;
            // WaitConfirmLogin that carries a watch description asks the user to confirm,
            // ConfirmedLogin closes the screen, and anything else rescans. Example: the scan posts
            // WaitConfirmLogin, the dialog's confirm posts ConfirmedLogin, and that second reply
            // lands here and finishes.
            if (TextUtils.equals("WaitConfirmLogin", status.QRStatus)
                    && status.TryingloginWatchDto != null) {
                showConfirmLoginDialog(status);
            } else if (TextUtils.equals("ConfirmedLogin", status.QRStatus)) {
                finish();
            } else {
                restartScan();
            }
        });
        // Answer to getLastedNotWatchTransmitter for a ZyWatch code. A failed request counts as
        // not bound. With no transmitter being worn, the bind dialog opens; with one bound, login
        // is refused and the message names the watch by its display name.
        watchViewModel.getTransmitterLiveData().observe(this, ret -> {
            boolean isBound = false;
            if (ret.success) {
                Transmitter transmitter = ret.data;
                Logger.i(TAG, "getTransmitterLiveData:" + transmitter.toLogSummary());
                // 用户当前是否正在佩戴
                isBound = transmitter.isBound();
            }
            Logger.i(TAG, "本地是否正在佩戴：" + isBound);
            if (isBound == false) {
                showZyWatchBindDialog();
            } else {
                String p = String.format(getString(R.string.login_fail_desc1), WatchUtils.getDisplayWatchName(scanResult));
                showLoginFailMessage(p);
            }
        });
        watchViewModel.getZyWatchStatus().observe(this, data -> {
            // A non-empty bindInfo is kept and synced to the watch with the current time as
            // yyyy-MM-dd HH:mm:ss. An empty one clears the stored status, closes the BLE
            // controller and refuses login.
            if (!TextUtils.isEmpty(data.bindInfo)) {
                zyWatchStatus = data;
                // SimpleDateFormat here uses the device's default locale and time zone.
                WatchCGMController.getInstance().getManager().syncBindInfo(data.bindInfo, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            } else {
                zyWatchStatus = null;
                WatchCGMController.getInstance().close();
                // 发现该用户当前不能登入
                String deviceName = WatchUtils.getDisplayWatchName(scanResult);
                String message = String.format(getString(R.string.login_fail_desc2), deviceName);
                showLoginFailMessage(message);
            }
        });
        // Result of bindZyWatch. On success the server is told about the binding using scanResult
        // and the version from zyWatchStatus, which the status observer stored earlier in the same
        // flow; on failure a message shows and scanning restarts.
        watchViewModel.getZyWatchBindResult().observe(this, isSuccess -> {
            if (isSuccess) {
                showProgressDialog(R.string.please_wait);
                watchViewModel.updateZyWatchBindInfo(this.scanResult, this.zyWatchStatus.version);
            } else {
                showMessage("绑定失败");
                restartScan();
            }
        });
        watchViewModel.getUpdateZyWatchBind().observe(this, ret -> {
            dismissProgressDialog();
            // Only success with data and BindSuccess true saves the QR code and brand, which also
            // stops onDestroy from closing the controller. Any other reply shows the server
            // message or a fallback, unbinds the watch side and rescans.
            if (ret.success && ret.data != null && ret.data.BindSuccess) {
                PreferenceSource.setZyWatchQrCode(scanResult);
                PreferenceSource.setZyWatchName(ret.data.DeviceBrand);
                finish();
            } else {
                String message = !TextUtils.isEmpty(ret.msg) ? ret.msg : "绑定失败";
                showMessage(message);
                WatchCGMController.getInstance().getManager().unbindDevice();
                restartScan();
            }
        });
        // Runs after all observers are attached, so the first permission result can already start
        // the scanner.
        requestPermission();
    }

    /**
     * Clears the pending watch status and starts the camera again after 1500 ms on the activity
     * handler; scanning records whether the start succeeded.
     */
    public final void restartScan() {
        zyWatchStatus = null;
        getHandler().postDelayed(() -> {
            scanning = scanViewModel.startScan();
        }, 1500);
    }

    public final void showLoginFailMessage(String message) {
        // Confirming ends the activity; the cancel callback is empty, so this dialog never
        // restarts scanning.
        CommonDialog.showDialog(getString(R.string.login_fail), message, false, new CommonDialog.OnBtnClickListener() {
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
     * Asks the user to approve login for the brand in the server status. Confirm reports
     * ConfirmedLogin for the same QRCode, and its reply reaches the updateWatchQrStatus observer;
     * cancel rescans.
     */
    public final void showConfirmLoginDialog(UpdateWatchQrStatus status) {
        String brand = status.TryingloginWatchDto.DeviceBrand;
        String message = String.format(getString(R.string.login_watch_confirm), brand);
        CommonDialog.showDialog(getString(R.string.confirm_login), message,
                getString(R.string.cancel),
                getString(R.string.confirm),
                1,
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        showProgressDialog(R.string.please_wait);
                        watchViewModel.updateWatchQRCodeStatus(status.QRCode, "ConfirmedLogin");
                    }

                    @Override
                    public void doCancel() {
                        restartScan();
                    }
                });
    }

    /**
     * Offered when no transmitter is being worn. Confirm switches to watch permission mode and
     * requests the location and Bluetooth set, which continues in onPermissionRequestSuccessBody.
     */
    public final void showZyWatchBindDialog() {
        String name = WatchUtils.getDisplayWatchName(scanResult);
        String content = String.format(getString(R.string.login_zy_watch_confirm), name);
        CommonDialog.showDialog("", content,
                getString(R.string.cancel),
                getString(R.string.confirm),
                1,
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        useWatchPermissions = true;
                        requestPermission();
                    }

                    @Override
                    public void doCancel() {
                        restartScan();
                    }
                }
        );
    }

    @Override
    public void onPermissionRequestSuccess() {
        // Builds the join point and calls the PermissionTipUtil advice directly; the advice then
        // runs the body.
        JoinPoint point = Factory.makeJP(permissionSuccessStaticPart, this, this);
        onPermissionRequestSuccessAdvice(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    // PermissionTipUtil advice: hides the permission tip before the result is handled
    public static final void onPermissionRequestSuccessAdvice(ScanWatch watch, JoinPoint point, PermissionTipUtil util,
            ProceedingJoinPoint proceedingPoint) {
        // Any Throwable from hiding the tip or from the body is caught and dropped here, so the
        // permission callback itself never throws.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            onPermissionRequestSuccessBody(watch, proceedingPoint);
        } catch (Throwable e) {}
    }

    /**
     * Camera mode marks the scan as requested and starts it. In watch mode, Android 11 asks again
     * until background location is held, since getPermission then returns the background set.
     * Otherwise it checks Bluetooth, then GPS, and connects or shows the matching dialog.
     */
    public static final void onPermissionRequestSuccessBody(ScanWatch watch, JoinPoint point) {
        if(watch.useWatchPermissions == false){
            watch.scanRequested = true;
            watch.scanning = watch.scanViewModel.startScan();
        }else{
            // A grant makes any open permission, BLE or GPS dialog obsolete, so it is dismissed
            // first.
            watch.closePermissionDialog();
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R
                    && !watch.hasPermission(ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION)){
                watch.requestPermission();
            }else{
                if(watch.checkBleEnabled()){
                    if(watch.checkGpsEnabled()){
                        watch.startWatchConnect();
                    }else {
                        watch.showGpsCloseDialog();
                    }
                }else{
                    watch.showBleCloseDialog();
                }
            }
        }

    }

    /**
     * Starts a BLE connection to the scanned watch, then after 30000 ms closes the controller and
     * shows the retry dialog if it is still not connected; if it connected in time, the delayed
     * check does nothing.
     */
    public final void startWatchConnect(){
        showProgressDialog(R.string.scan_connect_ble);
        WatchCGMController.getInstance().startConnectWithoutPhone(scanResult);
        //重试30秒后无反应则停止
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(WatchCGMController.getInstance().isConnected() == false){
                    WatchCGMController.getInstance().close();
                    showLoginFailDialog();
                }
            }
        }, 30000);
    }

    public final void showLoginFailDialog(){
        String brand = WatchUtils.getDisplayWatchName(scanResult);
        // Both format slots get the same display name. Retry re-enters watch permission mode and
        // requests permissions again, which leads back through the BLE and GPS checks to
        // startWatchConnect; cancel ends the screen.
        String message = String.format(getString(R.string.login_fail_desc3), brand,brand);
        CommonDialog.showDialog(getString(R.string.login_fail), message,
                new String[]{"可尝试以下方法："},
                getString(R.string.cancel),
                getString(R.string.retry),
                1,
                Color.parseColor("#666666"),
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        useWatchPermissions = true;
                        requestPermission();
                    }

                    @Override
                    public void doCancel() {
                        finish();
                    }
                });
    }

    @Override
    public String[] getPermission() {
        // Chooses the set requestPermission asks for from useWatchPermissions and API level. Scan
        // mode always gets the camera set. In watch mode, API 28 gets foreground location and API
        // 29 the location set. API 30 gets foreground until it is held, then background. API 31 or
        // later gets the BLE set.
        if(useWatchPermissions == false){
            return ConstantsLibrary.CAMERA_PERMISSION;
        }else {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
               return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
            }else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                return ConstantsLibrary.LOCATION_PERMISSION;
            }else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.R){
                String[] permissions = ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
                // Android 11 does not grant background location in the same request as foreground
                // location, so the two are asked for in turn.
                if(hasPermission(permissions)){
                    return ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION;
                }
                return permissions;
            }
            return ConstantsLibrary.BLE_PERMISSION;
        }
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailStaticPart, this, this, strPermission);
        // Same pattern as onPermissionRequestSuccess, with strPermission passed through to the
        // advice and body.
        onPermissionRequestFailAdvice(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    // PermissionTipUtil advice: hides the permission tip before the result is handled
    public static final void onPermissionRequestFailAdvice(ScanWatch watch, String strPermission, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            onPermissionRequestFailBody(watch, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    public static final void onPermissionRequestFailBody(ScanWatch watch, String strPermission, JoinPoint point) {
        // The base class handling runs first, then this screen's own dialog for the refused
        // permission.
        watch.superOnPermissionRequestFail(strPermission);
        Logger.i(TAG, "onPermissionRequestFail:" + strPermission);
        watch.handlePermissionFail(strPermission);
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailForeverStaticPart, this, this, strPermission);
        onPermissionRequestFailForeverAdvice(this, strPermission, point, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    // PermissionTipUtil advice: hides the permission tip before the result is handled
    public static final void onPermissionRequestFailForeverAdvice(ScanWatch watch, String strPermission, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            onPermissionRequestFailForeverBody(watch, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    public static final void onPermissionRequestFailForeverBody(ScanWatch watch, String strPermission, JoinPoint point) {
        // The forever-denied case runs the same screen-specific handling as a plain refusal after
        // the base class has run.
        watch.superOnPermissionRequestFailForever(strPermission);
        Logger.i(TAG, "onPermissionRequestFailForever:" + strPermission);
        watch.handlePermissionFail(strPermission);
    }

    public final void handlePermissionFail(String strPermission) {
        // In camera mode, this clears scanRequested so afterResume won't restart the scanner, and
        // offers Settings (request code 1) or closing. In watch mode, location refusals open the
        // location dialog and Bluetooth refusals the BLE dialog; other permission strings are
        // ignored.
        if(useWatchPermissions == false){
            scanRequested = false;
            DialogUtil.showPermissionRequestFailDialog(this,
                    new ScanWatch$SettingsClickListener(this),
                    new ScanWatch$FinishClickListener(this),
                    getString(R.string.camera_permission_fail_title),
                    getString(R.string.camera_permission_fail_message));
            return;
        }
        switch (strPermission){
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                showLocationPermissionFailDialog(strPermission);
                break;
            case Manifest.permission.BLUETOOTH:
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_CONNECT:
                showBlePermissionFailDialog();
                break;
            default:
                break;
        }
    }

    public final void showBlePermissionFailDialog() {
        // Confirm opens app settings with request code 2, so onActivityResult re-enters watch mode
        // and asks again; cancel shows a prompt and returns to scanning. Keeping the dialog in
        // permissionFailDialog lets a later grant close it.
        permissionFailDialog = CommonDialog.showDialog(
                getString(R.string.ble_permission_fail_title),
                getString(R.string.watch_ble_permission_fail_message),
                null,
                "取消",
                "打开",
                "OpenBle",
                new CommonDialog.OnBtnClickListener() {

                    @Override
                    public void doConfirm() {
                        openAppSettings(2);
                    }

                    @Override
                    public void doCancel() {
                        showMessage("请开启蓝牙权限");
                        restartScan();
                    }
                });
    }

    public final void showLocationPermissionFailDialog(final String strPermission) {
        // The message text differs from API 29 on. Cancel only acts for background location, where
        // it goes ahead with foreground location and runs the BLE and GPS checks; for other
        // location permissions cancel has no action.
        permissionFailDialog = CommonDialog.showDialog(
                getString(R.string.location_permission_fail_title),
                getString(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ? R.string.watch_location_permission_fail_message_q : R.string.watch_location_permission_fail_message),
                null,
                "取消",
                "打开",
                "OpenLocation",
                new CommonDialog.OnBtnClickListener() {

                    @Override
                    public void doConfirm() {
                        openAppSettings(2);
                    }

                    @Override
                    public void doCancel() {
                        if(strPermission.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)){
                            Logger.i(TAG, "background location denied by user");
                            checkEnvironmentThenConnect();
                        }
                    }
                });
    }

    /**
     * permissionFailDialog is shared by the permission, BLE and GPS dialogs. Each new dialog replaces
     * the reference, so only the latest one is dismissed here.
     */
    public final void closePermissionDialog() {
        // Exceptions from dismiss are logged and not rethrown, and the reference is cleared only
        // when dismiss returns normally.
        try {
            if (permissionFailDialog != null) {
                permissionFailDialog.dismiss();
                permissionFailDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "closePermissionRequestDialog ", e);
        }
    }

    @Override
    public void onStartScan() {
        // Frame setup is skipped while paused. Otherwise it is posted to the UI thread and dropped
        // if the activity is finishing by the time it runs.
        if (!paused) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (!isFinishing()) {
                        scanViewModel.initScanRect(ScanWatch.this);
                        scanView.onStartScan();
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Only a running scan that stopScan reports as stopped clears canResumeScan, which is what
        // lets afterResume restart it.
        if (scanning && scanViewModel.stopScan()) {
            scanning = false;
            canResumeScan = false;
        }
    }

    // runs the body through SystemClickAspect and then SingleClickAspect
    @Override
    public void onResume() {
        // The chain is SystemClickAspect around ScanWatch$AjcClosure3, which calls aroundResume,
        // then SingleClickAspect around ScanWatch$AjcClosure1, which calls afterResume; if either
        // aspect does not proceed, super.onResume and the scan restart do not run.
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new ScanWatch$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect are rethrown unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    public static final void aroundResume(ScanWatch watch, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // The order {watch, point} must match the indexes ScanWatch$AjcClosure1.run reads.
        Object[] state = {watch, point};
        aspect.aroundSingleClick(new ScanWatch$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    public static final void afterResume(ScanWatch watch, JoinPoint point) {
        // Example: with the camera granted, the app goes to the background while scanning and
        // onPause clears canResumeScan; on return this branch starts the scanner again.
        watch.superOnResume();
        watch.paused = false;
        if (!watch.canResumeScan && watch.scanRequested) {
            watch.scanning = watch.scanViewModel.startScan();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera scanner. The BLE controller is closed only when no ZyWatch QR code
        // has been saved, so a completed bind keeps its connection.
        scanViewModel.releaseScan();
        if(TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())){
            WatchCGMController.getInstance().close();
        }
        closePermissionDialog();
    }

    @Override
    public void onSuccess(MPScanResult result) {
        // The scanner is stopped before routing. ZyWatch codes query the latest transmitter and
        // continue in the transmitter observer. The second recognized watch type posts
        // WaitConfirmLogin to the server. Anything else shows an error and rescans.
        scanViewModel.stopScan();
        scanResult = result.getText();
        Logger.i(TAG, "扫码结果:" + scanResult);
        if (WatchUtils.isZyWatch(scanResult)) {
            watchViewModel.getLastedNotWatchTransmitter();
        } else if (WatchUtils.isOppoWatch(scanResult)) {
            runOnUiThread(() -> {
                showProgressDialog(R.string.please_wait);
                watchViewModel.updateWatchQRCodeStatus(scanResult, "WaitConfirmLogin");
            });
        } else {
            runOnUiThread(() -> {
                showMessage("请扫描正确二维码");
                restartScan();
            });
        }
    }

    /**
     * 自研手表BLE状态改变
     */
    @Override
    public void onZyWatchStateReceived(ZyWatchState state) {
        Logger.i(TAG, "onZyWatchStateReceived: " + state);
        // Steps of the ZyWatch BLE flow: QUERY_WATCH_INFO passes the watch's status to
        // isZyWatchBindOther, SYNC_BIND_INFO passes its payload to bindZyWatch, whose result
        // reaches the bind-result observer, and states without a case are ignored.
        switch (state.newState) {
            case ZyWatchState.CONNECT_FAIL:
                dismissProgressDialog();
                showLoginFailDialog();
                dismissProgressDialog();
                break;
            case ZyWatchState.DISCONNECTED:
            case ZyWatchState.CONNECTED:
                dismissProgressDialog();
                break;
            case ZyWatchState.QUERY_WATCH_INFO:
                // extras carries a ZyWatchStatus for this state and a String for SYNC_BIND_INFO;
                // both casts depend on that pairing.
                ZyWatchStatus status = (ZyWatchStatus) state.extras;
                watchViewModel.isZyWatchBindOther(status);
                break;
            case ZyWatchState.SYNC_BIND_INFO:
                watchViewModel.bindZyWatch((String) state.extras);
                break;
            case ZyWatchState.WATCH_BIND_OTHER:
                dismissProgressDialog();
                // postValue delivers this new status to the ZyWatchStatus observer on the main
                // thread, where its bindInfo check decides the outcome.
                watchViewModel.getZyWatchStatus().postValue(new ZyWatchStatus());
                break;
        }
    }

    @Override
    public void onError(MPScanError error) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes come from openAppSettings. Code 1 comes from the camera Settings button
        // and asks again in the current mode. Code 2 comes from the BLE and location dialogs and
        // forces watch mode before asking again. Other codes only reach the base class.
        if (requestCode == 1) {
            requestPermission();
        }
        if(requestCode == 2){
            useWatchPermissions = true;
            requestPermission();
        }
    }

    /**
     * 到设置页面打开权限
     *
     * @param requestCode
     */
    public final void openAppSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page, and the request code returns through
        // onActivityResult when the user comes back.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    /**
     * True only after the user chose to turn BLE or GPS on from a close dialog; it decides whether
     * a failed switch-on shows that dialog again or is only logged.
     */
    public boolean permissionChecking;

    @Override
    public void onBleOpenResult(boolean isOpened) {
        // Once Bluetooth is on, permissions are requested again so the watch-mode checks can
        // continue; if it stays off after the user asked to open it, the close dialog returns.
        Logger.i(TAG, "onBleOpenResult:" + isOpened);
        if (isOpened) {
            requestPermission();
        } else if (permissionChecking) {
            showBleCloseDialog();
        } else {
            Logger.i(TAG, "onBleOpenResult mPermissionChecking false");
        }
    }

    @Override
    public void onGPSOpenResult(boolean isOpened) {
        // GPS counterpart of onBleOpenResult, showing the GPS close dialog again when it stays
        // off.
        Logger.i(TAG, "onGPSOpenResult:" + isOpened);
        if (isOpened) {
            requestPermission();
        } else if (permissionChecking) {
            showGpsCloseDialog();
        } else {
            Logger.i(TAG, "onGPSOpenResult mPermissionChecking false");
        }
    }

    /**
     * Same Bluetooth-then-GPS order as the watch branch of onPermissionRequestSuccessBody; used
     * when background location is refused, so the connection goes ahead with foreground location.
     */
    public final void checkEnvironmentThenConnect() {
        if (checkBleEnabled()) {
            if (checkGpsEnabled()) {
                startWatchConnect();
            } else {
                showGpsCloseDialog();
            }
        } else {
            showBleCloseDialog();
        }
    }

    public final boolean checkBleEnabled() {
        if (!permissiontool.isBleEnable()) {
            Logger.i(TAG, "Ble disabled");
            return false;
        }
        return true;
    }


    public final void showBleCloseDialog() {
        // Confirm sets permissionChecking and asks permissiontool to turn Bluetooth on, with the
        // outcome arriving in onBleOpenResult; cancel clears the flag and goes back to scanning.
        permissionFailDialog = CommonDialog.showDialog(getString(R.string.ble_close),
                getString(R.string.watch_ble_close_forever_message),
                null, "取消", "打开",
                "BleOpenFail",
                new CommonDialog.OnBtnClickListener() {

                    @Override
                    public void doConfirm() {
                        permissionChecking = true;
                        permissiontool.openBle();
                    }

                    @Override
                    public void doCancel() {
                        permissionChecking = false;
                        restartScan();
                    }
                });
    }

    public final boolean checkGpsEnabled() {
        if(!permissiontool.isGpsEnable()){
            Logger.i(TAG, "Gps disabled");
            return false;
        }
        return true;
    }

    public final void showGpsCloseDialog() {
        // Same button handling as showBleCloseDialog, with the outcome arriving in
        // onGPSOpenResult.
        permissionFailDialog = CommonDialog.showDialog(getString(R.string.gps_close),
                getString(R.string.watch_gps_close_forever_message),
                null, "取消", "打开",
                "OpenGPS",
                new CommonDialog.OnBtnClickListener() {

                    @Override
                    public void doConfirm() {
                        permissionChecking = true;
                        permissiontool.openGps();
                    }

                    @Override
                    public void doCancel() {
                        permissionChecking = false;
                        restartScan();
                    }
                });
    }

    /**
     * T is erased, so the cast is unchecked and the original Throwable is thrown as-is, checked or
     * not; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These wrappers let the static advice bodies reach the superclass versions, which a static
     * method cannot call through super.
     */
    private void superOnPermissionRequestFailForever(String permission) {
        super.onPermissionRequestFailForever(permission);
    }

    private void superOnPermissionRequestFail(String permission) {
        super.onPermissionRequestFail(permission);
    }

    private void superOnResume() {
        super.onResume();
    }

}
