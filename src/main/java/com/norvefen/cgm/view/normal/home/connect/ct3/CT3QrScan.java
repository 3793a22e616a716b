/*
 * Runs the screen that scans a sensor QR code for a given device and, when the stored firmware
 * details call for it, runs a Bluetooth firmware update before moving on to ImplantSensor. Camera
 * hits and gallery images both go through CT3QrScanViewModel, whose LiveData results choose the
 * next step: an update, a location-permission detour, implantation, or an error tip. The update
 * opens OTADialog, scans and connects through OTAViewModel with this activity as
 * ConnectionObserver and OTACallback, and ends in handleUpdateSuccess or handleUpdateFailure,
 * guarded by a 200-second timer. Resume, click and permission callbacks build AspectJ join points
 * and go through closures or advice methods before the real handlers run.
 */
package com.norvefen.cgm.view.normal.home.connect.ct3;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.android.phone.scancode.export.adapter.MPScanError;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.norvefen.androidbase.tool.ImageUtil;
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.ble.cgm.ota.OTACallback;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityCt3QrScanBinding;
import com.norvefen.cgm.utils.AvatarSelector;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.OTAUtils;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.ApplyLocationDialog;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.view.dialog.OTADialog;
import com.norvefen.cgm.view.dialog.SuccessTipDialog;
import com.norvefen.cgm.view.normal.home.guide.ct3.ImplantSensor;
import com.norvefen.cgm.view.widget.scan.APTextureView;
import com.norvefen.cgm.view.widget.scan.ScanView;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.CT3QrScanViewModel;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.OTAViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import ist.com.sdk.TransmitterVersion;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

/**
 * 扫码page
 */
@SuppressLint("MissingPermission")
public class CT3QrScan extends ToolbarActivity implements QrScannerUtil.OnQrScanListener,
        View.OnClickListener, ConnectionObserver, OTACallback {

    /**
     * Static join-point descriptors built once in initJoinPoints; each intercepted callback passes
     * its own descriptor to Factory.makeJP together with this activity and its arguments.
     */
    public static JoinPoint.StaticPart resumeJoinPoint;
    public static JoinPoint.StaticPart permissionSuccessJoinPoint;
    public static JoinPoint.StaticPart permissionFailJoinPoint;
    public static JoinPoint.StaticPart permissionFailForeverJoinPoint;
    public static JoinPoint.StaticPart clickJoinPoint;
    public static JoinPoint.StaticPart permissionsResultJoinPoint;

    public APTextureView textureView;
    public ScanView scanView;
    /**
     * Starts true and is cleared by onPause after a successful stop or by the camera-failure
     * dialog; handleResume restarts scanning only when it is false and scanStarted is set.
     */
    public boolean canScan = true;
    //是否真的打开了扫描
    public boolean scanStarted;
    /**
     * Intent extras read in onCreate and passed on unchanged to ImplantSensor and CT3ManualInput.
     */
    public boolean hospitalFlag;
    public String deviceName;
    public String deviceMac;
    /**
     * True while startScan reported a running scan; onPause only tries to stop the scanner when
     * this is set.
     */
    public boolean scanning;
    /**
     * Set in onPause and cleared in handleResume; onStartScan skips the scan animation while it is
     * true.
     */
    public boolean paused;

    /**
     * Counts failed results with codes 3, 4 and 6 for the life of the screen; from the second one
     * on, manual input is shown.
     */
    public int failCount = 0;
    public ActivityCt3QrScanBinding binding;

    public AvatarSelector avatarSelector;
    /**
     * Shown while a gallery image is decoded; the gallery-result observer dismisses it and sets it
     * to null, so the next pick builds a new one.
     */
    public Dialog waitingDialog;

    public CT3QrScanViewModel scanViewModel;
    public HomeViewModel homeViewModel;
    /**
     * Last dialog from showTip; while it is resumed, new scan results are dropped and only the
     * progress dialog is closed.
     */
    public ConfirmDialog tipDialog;

    public OTAViewModel otaViewModel;
    public OTADialog otaDialog;

    /**
     * Filled by the IP observer in initViewModel and passed to getIsOTAUpgraded; it stays empty
     * until that LiveData emits.
     */
    public String ipAddress = "";

    /**
     * Set by startOtaFlow; both result handlers subtract it from the end time to get the duration
     * in whole seconds.
     */
    public Date otaStartTime;

    public Timer timeoutTimer;
    public TimerTask timeoutTask;
    /**
     * Cleared by startOtaTimeoutTimer and set by OtaTimeoutTask; once set, onDeviceDisconnected no
     * longer starts a new device scan.
     */
    public boolean otaTimedOut;

    /**
     * Set by showRetryTip, so the first update failure offers a retry and every later one shows
     * the plain failure tip; nothing in this class sets it back to false.
     */
    public boolean retryMode = false;

    /**
     * Time the user confirmed the location dialog; handlePermissionRequestFailForever measures how
     * soon a location refusal came back against it.
     */
    public long lastPermissionTime;

    /**
     * Taken from the location-permission LiveData; it switches getPermission and
     * handlePermissionRequestSuccess from the camera path to the location path.
     */
    public boolean needLocationPermission;

    /**
     * The array last returned by getPermission; its length is checked when fine location is
     * refused for good.
     */
    public String[] permissionList;

    static {
        // Runs once at class load, so the descriptors exist before any callback builds a join
        // point from them.
        initJoinPoints();
    }

    /**
     * Builds one method-execution descriptor per intercepted callback; the method names, parameter
     * types and parameter names given here are what the aspects see for each call.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("CT3QrScan.java", CT3QrScan.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.norvefen.cgm.view.normal.home.connect.ct3.CT3QrScan", "", "",
                "", "void"), 437);
        permissionSuccessJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                "com.norvefen.cgm.view.normal.home.connect.ct3.CT3QrScan", "", "", "", "void"), 526);
        permissionFailJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                "com.norvefen.cgm.view.normal.home.connect.ct3.CT3QrScan", "java.lang.String", "strPermission", "",
                "void"), 547);
        permissionFailForeverJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.normal.home.connect.ct3.CT3QrScan", "java.lang.String", "strPermission", "",
                "void"), 560);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.connect.ct3.CT3QrScan",
                "android.view.View", "view", "", "void"), 712);
        permissionsResultJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRequestPermissionsResult",
                "com.norvefen.cgm.view.normal.home.connect.ct3.CT3QrScan", "int:[Ljava.lang.String;:[I",
                "requestCode:permissions:grantResults", "", "void"), 757);
    }

    /**
     * The three extras are read back in onCreate under the same keys; hospital falls back to false
     * when it is missing.
     */
    public static void start(Context context, String device, String mac, boolean hospital) {
        Intent intent = new Intent(context, CT3QrScan.class);
        intent.putExtra("device", device);
        intent.putExtra("mac", mac);
        intent.putExtra("hospital", hospital);
        context.startActivity(intent);
    }

    @Override
    public int getMenuId() {
        // Without getNeedShowBC the customer-service menu is used; onOptionsItemSelected handles
        // its item and the unread observer updates it.
        if (!PreferenceSource.getNeedShowBC()) return R.menu.menu_costumer;
        return super.getMenuId();
    }

    /**
     * The camera set is asked for unless the location detour is on and fine location is missing.
     * In that case, coarse already granted leads to the fine-location set again, otherwise the
     * foreground location set. Either array is also stored in permissionList.
     */
    @Override
    public String[] getPermission() {
        if (needLocationPermission) {
            String[] result = ConstantsLibrary.LOCATION_FINE;
            if (!hasPermission(result)) {
                result = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        ? ConstantsLibrary.LOCATION_FINE
                        : ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
                return permissionList = result;
            }
        }
        return permissionList = ConstantsLibrary.CAMERA_PERMISSION;
    }

    @Override
    public int getTitleId() {
        return R.string.scan_2_3;
    }

    @Override
    public boolean setTitleTextBold() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // The binding is inflated before setContentView and before initViewModel, which hands
        // textureView and scanView to the scanner.
        binding = ActivityCt3QrScanBinding.inflate(getLayoutInflater());
        textureView = binding.aptextureview;
        scanView = binding.scanview;
        scanView.setTip(getString(R.string.ct3_scan_qr_code));
        // Both links call onClick on this activity, so handleViewClick tells them apart by view
        // id.
        scanView.setOnManualInputClickListener(this);
        scanView.setOnFromGalleryClickListener(this);
        setContentView(binding.getRoot());
    }

    /**
     * Wires the three view models and every observer, then makes the first permission request;
     * onCreate calls it after reading the extras because the observers use deviceName and
     * hospitalFlag.
     */
    public final void initViewModel() {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Unread state only changes the customer-service menu, so it is ignored when that menu is
        // not used or not yet created.
        homeViewModel.getUnread().observe(this, unread -> {
            if (PreferenceSource.getNeedShowBC()) return;
            if (getMenu() == null) return;
            if (unread) {
                showCustomerUnread();
            } else {
                showCustomerRead();
            }
        });
        scanViewModel = new ViewModelProvider(this).get(CT3QrScanViewModel.class);
        scanViewModel.initQrScan(this, textureView, scanView);
        scanViewModel.setQrScannerListener(this);
        scanViewModel.getQrScanResult().observe(this, ret -> {
            //提示框显示中时不再处理扫码结果
            if (tipDialog != null && tipDialog.isResumed()) {
                dismissProgressDialog();
                return;
            }
            // A valid code picks the next step: an update when OTAUtils.needOTA says so, the
            // location-config check when shouldUseCoarseLocation holds, otherwise implantation.
            if (ret.success) {
                // The sensor info passed is the updated value when one is stored, else the
                // original one.
                if(OTAUtils.needOTA(deviceName,PreferenceSource.getCgmDeviceVersion(),PreferenceSource.getCgmDeviceVersionDate(),TextUtils.isEmpty(PreferenceSource.getUpdateSensorInfo())?PreferenceSource.getSensorInfo():PreferenceSource.getUpdateSensorInfo(),PreferenceSource.getHandInputSensorCode())){
                    dismissProgressDialog();
                    PreferenceSource.setOTACgmMac(deviceMac);
                    // V1200 first asks the server whether the update is allowed, with the answer
                    // arriving on getOtaGrant; V1300 and V1400 start the update at once; any other
                    // version takes neither branch.
                    if("V1200".equals(PreferenceSource.getCgmDeviceVersion())){
                        otaViewModel.getIsOTAUpgraded(ipAddress,deviceName);
                    }else if("V1300".equals(PreferenceSource.getCgmDeviceVersion()) || "V1400".equals(PreferenceSource.getCgmDeviceVersion())){
                        startOtaFlow();
                    }
                }else if (shouldUseCoarseLocation()){
                    scanViewModel.getConfig();
                }else{
                    dismissProgressDialog();
                    ImplantSensor.start(this,deviceName,hospitalFlag);
                }
                return;
            }
            dismissProgressDialog();
            // Codes 2, 3, 4 and 6 share handling and all but 2 add to failCount. Example: two
            // results with code 4 bring failCount to 2 and reveal manual input, each one showing a
            // toast and resuming the scan; code 3 shows a tip instead, and code 2 toasts a network
            // error and resumes scanning.
            if (ret.data == 2 || ret.data == 3 || ret.data == 4 || ret.data == 6) {
                if (ret.data != 2) {
                    ++failCount;
                    if (failCount >= 2) scanView.showManualInput();
                }
                if (ret.data == 4 || ret.data == 6) {
                    showMessage(R.string.please_scan_right_qr_code);
                    scanViewModel.startScan();
                } else if (ret.data == 3) {
                    showTip(TextUtils.isEmpty(ret.msg) ? getString(R.string.error_qr_code) : ret.msg);
                } else {
                    showMessage(R.string.net_error);
                    scanViewModel.startScan();
                }
            } else if (ret.data == 5) {
                scanView.showManualInput();
            } else {
                showTip(TextUtils.isEmpty(ret.msg) ? getString(R.string.different_device_type) : ret.msg);
            }
        });
        // A gallery result stops the camera and goes through the same analysis as a camera hit, so
        // it ends in the scan-result observer above.
        scanViewModel.getGalleryScanResult().observe(this, ret -> {
            scanViewModel.stopScan();
            scanViewModel.analysisQrScanResult(ret.data, deviceName);
            if (waitingDialog != null) {
                waitingDialog.dismiss();
                waitingDialog = null;
            }
        });
        // Answer of getConfig: true opens the location dialog, false goes straight to
        // implantation; the stored flag also changes what getPermission returns next.
        scanViewModel.getLocationPermission().observe(this,aBoolean -> {
            needLocationPermission = aBoolean;
            dismissProgressDialog();
            if(aBoolean){
                showApplyLocationDialog();
            }else{
                ImplantSensor.start(this,deviceName,hospitalFlag);
            }
        });
        otaViewModel = new ViewModelProvider(this).get(OTAViewModel.class);
        otaViewModel.setCallback(this);
        otaViewModel.getUpdate().observe(this, aBoolean -> {
            Logger.i("CT3QrScan", "update device finished");
        });
        // Values above zero are capped at 99, so the dialog only shows 100 in handleUpdateSuccess.
        otaViewModel.getProgress().observe(this, integer -> {
            if (integer > 0) {
                if (integer < 1) integer = 1;
                if (integer > 99) integer = 99;
                if (otaDialog != null) {
                    otaDialog.updateOtaProgress(integer);
                }
            }
        });
        // A device scan that times out ends the update attempt as failed.
        otaViewModel.getScanTimeOut().observe(this, timeout -> {
            if (timeout) {
                Logger.i("CT3QrScan", "ble scan time out");
                handleUpdateFailure();
            }
        });
        // Server answer for V1200 devices: true starts the update, false shows the
        // different-device-type tip.
        otaViewModel.getOtaGrant().observe(this, accepted -> {
            Logger.i("CT3QrScan", "update device grant: " + accepted);
            if (accepted) {
                startOtaFlow();
            } else {
                showTip(getString(R.string.different_device_type));
            }
        });
        // The request goes out before the observer below is attached; LiveData still hands its
        // latest value to an observer added later.
        otaViewModel.getIpAddress();
        otaViewModel.getIP().observe(this, s -> {
            ipAddress = s;
        });
        // First request: needLocationPermission is still false, so getPermission asks for the
        // camera and success starts the scanner in handlePermissionRequestSuccess.
        requestPermission();
    }

    /**
     * Cancel skips location and resumes scanning; confirm records the time before asking, which
     * handlePermissionRequestFailForever uses to judge how fast a refusal came back.
     */
    public final void showApplyLocationDialog(){
        ApplyLocationDialog.show(getSupportFragmentManager(), new ApplyLocationDialog.OnItemClickListener() {
            @Override
            public void onCancel() {
                scanViewModel.startScan();
            }

            @Override
            public void onEnsure() {
                lastPermissionTime = System.currentTimeMillis();
                requestPermission();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 3 return from app settings opened for the camera or for location;
        // permissions are asked again to pick up any change made there.
        if (requestCode == 1 || requestCode == 3) requestPermission();
        if (requestCode == 2 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            pickFromGallery();
        }
        // Code 100 is the gallery pick from pickFromGallery: the image URI is turned into a file
        // path, decoded to a bitmap and handed to the scanner; an empty path does nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String path = ImageUtil.resolveImageUriToActual(CT3QrScan.this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                try (InputStream in = CT3QrScan.this.getContentResolver().openInputStream(Uri.fromFile(new File(path)))) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    scanViewModel.scanFromBitmap(bitmap);
                    // Built on the top activity and reused if one already exists; the
                    // gallery-result observer closes it.
                    if (waitingDialog == null) waitingDialog = DialogUtil.getWaitingWidow(NorvefenActivityManager.getTopActivity(), "正在识别", false);
                    waitingDialog.show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TrackingUtil.onEvent(this, "扫一扫页_返回");
        // Cancels the update timeout as the screen is left, so its task does not run later.
        stopTimer();
    }

    //经 SystemClickAspect 包裹后执行 handleViewClick
    @Override
    public void onClick(View v) {
        try {
            // The join point carries this activity and the clicked view; the aspect receives a
            // ViewClickClosure whose run calls handleViewClick.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new ViewClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect throws, checked or not, without onClick declaring it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gallery first checks storage permission inside pickFromGallery; manual input opens
     * CT3ManualInput with the same device extras and stops the camera. Any other view id is
     * ignored.
     */
    public static final void handleViewClick(CT3QrScan scan, View v, JoinPoint point) {
        if (v.getId() == R.id.textview_from_gallery) {
            TrackingUtil.onEvent(scan, "扫一扫页_从手机相册选择");
            scan.pickFromGallery();
        } else if (v.getId() == R.id.textview_manual_input) {
            TrackingUtil.onEvent(scan, "扫一扫页_手动输入");
            CT3ManualInput.start(scan, scan.deviceName, scan.deviceMac, scan.hospitalFlag);
            scan.scanViewModel.stopScan();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            deviceName = getIntent().getStringExtra("device");
            deviceMac = getIntent().getStringExtra("mac");
            hospitalFlag = getIntent().getBooleanExtra("hospital", false);
        }
        // Must run after the extras are read, since the observers and the ImplantSensor calls use
        // deviceName and hospitalFlag.
        initViewModel();
        avatarSelector = new AvatarSelector(CT3QrScan.this, savedInstanceState);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        registerEventReceiver();
    }

    @Override
    public void onDestroy() {
        // Stops the scan countdown, releases the scanner and cancels the update timeout when the
        // screen goes away.
        super.onDestroy();
        scanViewModel.stopOverTimeCountDown();
        scanViewModel.releaseScan();
        stopTimer();
    }

    //依次经 SystemClickAspect 与 SingleClickAspect 包裹后执行 handleResume
    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(resumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new AroundResumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Middle step: AroundResumeClosure calls it from inside the system-click aspect, and it wraps
     * handleResume in the single-click aspect through HandleResumeClosure.
     */
    public static final void aroundResume(CT3QrScan scan, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {scan, point};
        aspect.aroundSingleClick(new HandleResumeClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Does the real resume work once both aspects let it through. Scanning restarts only when it
     * had started before and was later stopped; the unread check is delayed one second and only
     * runs for the customer-service menu.
     */
    public static final void handleResume(CT3QrScan scan, JoinPoint point) {
        scan.superOnResume();
        scan.paused = false;
        if (!scan.canScan && scan.scanStarted) {
            scan.scanning = scan.scanViewModel.startScan();
        }
        if (!PreferenceSource.getNeedShowBC()) {
            scan.getHandler().postDelayed(new UnreadMessageRunnable(scan), 1000L);
        }
        TrackingUtil.onPageBegin(scan, "扫一扫页");
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // The stop only counts when stopScan reports success; canScan is then cleared so
        // handleResume restarts scanning.
        if (scanning && scanViewModel.stopScan()) {
            scanning = false;
            if (canScan) canScan = false;
        }
        TrackingUtil.onPageEnd(this, "扫一扫页");
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        super.onTransmitterStateReceived(state);
        // Once the transmitter reports successful initialisation, this screen closes.
        if (state.newState == TransmitterState.INIT_SUCCESS) finish();
    }

    @Override
    public void onPermissionRequestSuccess() {
        // The same join point object is passed both as JoinPoint and as ProceedingJoinPoint to the
        // advice below.
        JoinPoint point = Factory.makeJP(permissionSuccessJoinPoint, this, this);
        aroundPermissionRequestSuccess(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    //权限提示切面：关闭提示框后再执行原逻辑
    public static final void aroundPermissionRequestSuccess(CT3QrScan scan, JoinPoint point, PermissionTipUtil util,
            ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            handlePermissionRequestSuccess(scan, proceedingPoint);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Location path: fine location with GPS on leads to implantation, fine location with GPS off
     * asks to turn GPS on, and no fine location asks again. Camera path: scanning and its
     * countdown start, and scanStarted lets handleResume restart scanning later.
     */
    public static final void handlePermissionRequestSuccess(CT3QrScan scan, JoinPoint point) {
        scan.superOnPermissionRequestSuccess();
        if(scan.needLocationPermission){
            if(scan.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)){
                if(scan.permissiontool.isGpsEnable()){
                    ImplantSensor.start(scan,scan.deviceName,scan.hospitalFlag);
                }else{
                    scan.showGpsCloseDialog();
                }
            }else{
                scan.requestPermission();
            }
        }else{
            scan.scanStarted = true;
            scan.scanning = scan.scanViewModel.startScan();
            scan.scanViewModel.startOverTimeCountDown();
        }
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailJoinPoint, this, this, strPermission);
        aroundPermissionRequestFail(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void aroundPermissionRequestFail(CT3QrScan scan, String strPermission, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            handlePermissionRequestFail(scan, strPermission, proceedingPoint);
        } catch (Throwable ignored) {
        }
    }

    /**
     * A refused camera blocks scanning and shows the settings or exit dialog; any other refused
     * permission just resumes scanning.
     */
    public static final void handlePermissionRequestFail(CT3QrScan scan, String strPermission, JoinPoint point) {
        scan.superOnPermissionRequestFail(strPermission);
        Logger.i("CT3QrScan", "onPermissionRequestFail:" + strPermission);
        if (TextUtils.equals(Manifest.permission.CAMERA, strPermission)) {
            scan.showCameraPermissionFailDialog();
        } else {
            scan.scanViewModel.startScan();
        }
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailForeverJoinPoint, this, this, strPermission);
        aroundPermissionRequestFailForever(this, strPermission, point, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    public static final void aroundPermissionRequestFailForever(CT3QrScan scan, String strPermission, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            handlePermissionRequestFailForever(scan, strPermission, proceedingPoint);
        } catch (Throwable ignored) {
        }
    }

    /**
     * A refused camera shows the settings dialog. A refused location during the detour is split by
     * timing: more than 500 ms after the request it is handled in place, a quicker return opens
     * app settings with code 3. Example: confirm at t, refusal at t + 120 ms takes the settings
     * branch. Any other case resumes scanning.
     */
    public static final void handlePermissionRequestFailForever(CT3QrScan scan, String strPermission, JoinPoint point) {
        scan.superOnPermissionRequestFailForever(strPermission);
        Logger.i("CT3QrScan", "onPermissionRequestFailForever:" + strPermission);
        if (TextUtils.equals(Manifest.permission.CAMERA, strPermission)) {
            scan.showCameraPermissionFailDialog();
        } else if (scan.needLocationPermission
                && (TextUtils.equals(strPermission, Manifest.permission.ACCESS_COARSE_LOCATION)
                || TextUtils.equals(strPermission, Manifest.permission.ACCESS_FINE_LOCATION))) {
            //判定是否是授权的弹窗点击不在提示导致的
            if (System.currentTimeMillis() - scan.lastPermissionTime > 500) {
                if (TextUtils.equals(Manifest.permission.ACCESS_FINE_LOCATION, strPermission)) {
                    //仅授予了粗略定位时，重新请求权限
                    if (scan.permissionList.length == 2 && scan.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        scan.requestPermission();
                    }else{//否则继续流程
                        scan.scanViewModel.startScan();
                    }
                } else {//拒绝了定位直接继续流程
                    scan.scanViewModel.startScan();
                }

            } else scan.openAppSettings(3);
        } else {
            scan.scanViewModel.startScan();
        }
    }


    @Override
    public void onError(MPScanError mpScanError) {

    }

    /**
     * The scanner stops before analysis; the progress dialog is posted to the UI thread, and the
     * result arrives through getQrScanResult, whose observer dismisses it.
     */
    @Override
    public void onSuccess(MPScanResult data) {
        scanViewModel.stopScan();
        runOnUiThread(() -> showProgressDialog(R.string.please_wait));
        scanViewModel.analysisQrScanResult(data, deviceName);
    }

    @Override
    public void onStartScan() {
        //页面已暂停时不显示扫描动画
        if(paused)return;
        // The scan frame and animation are set up on the UI thread and skipped once the activity
        // is finishing.
        runOnUiThread(() -> {
            if (!isFinishing()) {
                scanViewModel.initScanRect(CT3QrScan.this);
                scanView.onStartScan();
            }
        });
    }

    /**
     * True only when all four hold: Android 12 or newer, a CT4-series device name, device source
     * "2", and fine location not yet granted.
     */
    public final boolean shouldUseCoarseLocation(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Transmitter.isCT4Series(deviceName) && TextUtils.equals(PreferenceSource.getDeviceSource(),"2") && !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Confirm asks the system to turn GPS on, and onGPSOpenResult asks for permission again when
     * it is on; cancel does nothing.
     */
    public final void showGpsCloseDialog(){
        CommonDialog.showDialog(
                getString(R.string.gps_close),
                getString(R.string.gps_close_forever_message),
                null,
                "取消","打开",
                "OpenGPS",
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        permissiontool.openGps();
                    }

                    @Override
                    public void doCancel() {
                    }
                }
        );
    }

    /**
     * Ends an update attempt as failed: detaches this activity as connection observer, cancels the
     * timeout, closes the progress dialog, offers a retry the first time and shows the failure tip
     * after that, reports the result, clears the update flags and disconnects. Example: a start
     * and a failure 95,400 ms apart give timeConsuming 95, because the division by 1000 drops the
     * remainder.
     */
    public final void handleUpdateFailure(){
        otaViewModel.setConnectionObserver(null);
        stopTimer();
        Date otaEndTime = new Date();
        int timeConsuming = (int) ((otaEndTime.getTime() - otaStartTime.getTime()) / 1000);
        Logger.i("CT3QrScan", "update device fail timeConsuming " + timeConsuming + "s");
        if (otaDialog != null) {
            otaDialog.dismissAllowingStateLoss();
        }
        if (!retryMode) {
            showRetryTip();
        } else {
            showTip(getString(R.string.ota_fail));
        }
        // The result is reported as "0" together with the start time, a new end time and the
        // duration in seconds.
        otaViewModel.uploadOtaUpgradeResult(deviceName, PreferenceSource.getSensorInfo(), otaStartTime, new Date()
                , "0", String.valueOf(timeConsuming));
        PreferenceSource.clearOTAFlag();
        otaViewModel.disconnect();
    }

    /**
     * Same steps as the failure path, but it shows 100 percent and a success tip, reports "1", and
     * after 1.5 s makes the same choice a scan without an update makes: the location-config check
     * or ImplantSensor.
     */
    public final void handleUpdateSuccess(){
        otaViewModel.setConnectionObserver(null);
        stopTimer();
        Date otaEndTime = new Date();
        int timeConsuming = (int) ((otaEndTime.getTime() - otaStartTime.getTime()) / 1000);
        Logger.i("CT3QrScan", "update devices success timeConsuming " + timeConsuming + "s");
        if(otaDialog != null){
            otaDialog.updateOtaProgress(100);
            otaDialog.dismissAllowingStateLoss();
        }
        SuccessTipDialog.showDialog(getSupportFragmentManager(), getString(R.string.ota_success));
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(shouldUseCoarseLocation()) {
                    scanViewModel.getConfig();
                }else{
                    ImplantSensor.start(CT3QrScan.this,deviceName,hospitalFlag);
                }
            }
        }, 1500);
        otaViewModel.uploadOtaUpgradeResult(deviceName,PreferenceSource.getSensorInfo(),otaStartTime,new Date(),"1",String.valueOf(timeConsuming));
        PreferenceSource.clearOTAFlag();
        otaViewModel.disconnect();
    }

    /**
     * Requested by onVersionRead for V1400. The date is stored as year_month_day, and only an
     * exact match with one fixed date string counts as success; a null version leaves the earlier
     * stored date to be compared.
     */
    @Override
    public void onVersionDateRead(TransmitterVersion version) {
        Logger.i("CT3QrScan", "onVersionDateRead " + version);
        if(version != null){
            PreferenceSource.setCgmDeviceVersionDate(version.getYear() + "_" + version.getMonth() + "_" + version.getDay());
        }
        if("2025_1_20".equals(PreferenceSource.getCgmDeviceVersionDate())){
            handleUpdateSuccess();
        }else{
            handleUpdateFailure();
        }
    }

    /**
     * Runs after the update reconnect: a non-empty version is saved; any version other than V1400
     * succeeds only when OTAUtils.isNewTransmitter accepts it, while V1400 also needs its version
     * date, read next.
     */
    @Override
    public void onVersionRead(TransmitterVersion version) {
        Logger.i("CT3QrScan", "onVersionRead " + version.getVersion());
        if (!TextUtils.isEmpty(version.getVersion())) {
            PreferenceSource.setCgmDeviceVersion(version.getVersion());
        }
        if (!"V1400".equals(version.getVersion())) {
            if(!TextUtils.isEmpty(version.getVersion()) && OTAUtils.isNewTransmitter(version.getVersion())){
                handleUpdateSuccess();
            }else{
                handleUpdateFailure();
            }
        } else {
            otaViewModel.getVersionDate();
        }

    }

    @Override
    public void onGPSOpenResult(boolean isOpen) {
        super.onGPSOpenResult(isOpen);
        // Only GPS switched on leads to a new request, which comes back through
        // handlePermissionRequestSuccess.
        if(isOpen)
            requestPermission();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode is boxed with Conversions.intObject because join-point arguments are
        // objects.
        JoinPoint point = Factory.makeJP(permissionsResultJoinPoint, this, this,
                new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
        aroundRequestPermissionsResult(this, requestCode, permissions, grantResults, point, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    public static final void aroundRequestPermissionsResult(CT3QrScan scan, int requestCode, String[] permissions,
            int[] grantResults, JoinPoint point, PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            handleRequestPermissionsResult(scan, requestCode, permissions, grantResults, proceedingPoint);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Only code 2, the storage request from pickFromGallery, is handled here; an empty result
     * array counts as a refusal.
     */
    public static final void handleRequestPermissionsResult(CT3QrScan scan, int requestCode, String[] permissions,
            int[] grantResults, JoinPoint point) {
        scan.superOnRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 2){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) scan.pickFromGallery();
            else scan.showStoragePermissionFailDialog();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_customer) {
            // Opening support also marks the menu as read.
            homeViewModel.startOnlineSupport(CT3QrScan.this);
            showCustomerRead();
            TrackingUtil.onEvent(this, "扫一扫页_客服");
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDeviceConnecting(@NonNull BluetoothDevice device) {

    }

    /**
     * Runs the update stage by stage, using stored flags. A name containing OTA, file not yet
     * sent: set MTU and start the file write 500 ms later; file sent but not finished: failure.
     * Any other name: the first time, setMtu(true) and the enable flag; a later connect before the
     * finished flag: failure.
     */
    @Override
    public void onDeviceConnected(@NonNull BluetoothDevice device) {
        Logger.i("CT3QrScan", "onDeviceConnected " + device.getName());
        if (!TextUtils.isEmpty(device.getName()) && device.getName().contains("OTA")) {
            if (!PreferenceSource.getSendOTAFileOperationFlag()) {
                otaViewModel.setMtu(true);
                PreferenceSource.setSendOTAEnableCommondFlag(true);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startFirmwareUpdate();
                    }
                }, 500);
            } else if (!PreferenceSource.getOTAFinishedFlag()) {
                handleUpdateFailure();
            }
        } else {
            if (!PreferenceSource.getSendOTAEnableCommondFlag()) {
                Logger.i("CT3QrScan", "enable update device");
                otaViewModel.setMtu(true);
                PreferenceSource.setSendOTAEnableCommondFlag(true);
            } else if (!PreferenceSource.getOTAFinishedFlag()) {
                handleUpdateFailure();
            }
        }
    }

    @Override
    public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
        Logger.i("CT3QrScan", "onDeviceDisconnected " + device.getName());
        // After a timeout no rescan is made; otherwise a new update scan starts 500 ms later, so
        // the next connect reaches onDeviceConnected again.
        if (otaTimedOut) return;
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                otaViewModel.startScan();
            }
        }, 500);
    }

    @Override
    public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) {

    }

    @Override
    public void onDeviceReady(@NonNull BluetoothDevice device) {

    }

    /**
     * Without storage permission, the failure dialog is shown when the system wants a rationale,
     * otherwise the permission is asked with code 2 and answered in
     * handleRequestPermissionsResult. With it, the picker opens with code 100 and the camera
     * stops.
     */
    public void pickFromGallery() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStoragePermissionFailDialog();
            }else{
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            avatarSelector.pickFromGallery(100);
            scanViewModel.stopScan();
        }
    }

    public final void showStoragePermissionFailDialog() {
        DialogUtil.showPermissionRequestFailDialog(this, new StorageSettingsClickListener(this), null
                , getString(R.string.storage_permission_fail_title), getString(R.string.storage_permission_fail_message));
    }

    public final void showCameraPermissionFailDialog() {
        // With canScan cleared, a later handleResume restarts scanning if a scan had already
        // started.
        canScan = false;
        DialogUtil.showPermissionRequestFailDialog(this, new CameraSettingsClickListener(this), new ExitClickListener(this)
                , getString(R.string.camera_permission_fail_title), getString(R.string.camera_permission_fail_message));
    }

    /**
     * Opens this app's system details page, built from a package: URI with the app's own package
     * name.
     */
    public final void openAppSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        // The request code decides what onActivityResult does on return: 1 and 3 re-request
        // permissions, 2 retries the gallery once storage permission is granted.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Retry stops the camera and runs startOtaFlow again; cancel resumes scanning. The dialog
     * cannot be cancelled, and because retryMode is set here every later failure shows the plain
     * failure tip.
     */
    public final void showRetryTip(){
        retryMode = true;
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setSingle(false);
        builder.setContent(getString(R.string.self_check_fail_retry));
        builder.setEnsureText(getString(R.string.ota_retry));
        builder.setCancelText(getString(R.string.cancel));
        builder.setOnOkClickListener(v -> {
            scanViewModel.stopScan();
            startOtaFlow();
        });
        builder.setOnCancelClickListener(v -> {
            scanViewModel.startScan();
        });
        DialogUtil.showConfirmDialog(getSupportFragmentManager(), builder).setCancelable(false);
    }

    /**
     * Two layouts depend on getIsShowBC: one button that resumes scanning, or contact support plus
     * a button that resumes scanning. The dialog is kept in tipDialog so the scan observer ignores
     * results while it is shown.
     */
    public final void showTip(String err) {
        boolean show = PreferenceSource.getIsShowBC();
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setSingle(show);
        builder.setContent(err);
        builder.setOnCancelClickListener(v -> finish());
        if (show) {
            builder.setEnsureText(getString(R.string.i_know));
            builder.setOnOkClickListener(v -> scanViewModel.startScan());
        } else {
            builder.setEnsureText(getString(R.string.connect_service));
            builder.setCancelText(getString(R.string.i_know));
            builder.setOnOkClickListener(v -> {
                homeViewModel.startOnlineSupport(CT3QrScan.this);
            });
            builder.setOnCancelClickListener(v -> scanViewModel.startScan());
        }
        tipDialog = DialogUtil.showConfirmDialog(getSupportFragmentManager(), builder);
        tipDialog.setCancelable(false);
    }

    /**
     * Shows the non-cancellable progress dialog, records the start time and closes any open CGM
     * connection; 500 ms later the scan for the device begins. The 200-second timeout starts at
     * once, not after the delay.
     */
    public final void startOtaFlow() {
        otaDialog = DialogUtil.showOTADialog(getSupportFragmentManager());
        otaDialog.setCancelable(false);
        otaStartTime = new Date();
        if (CGMController.getInstance(getApplication()).isDeviceConnected()) {
            CGMController.getInstance(getApplication()).close();
        }
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Flags are cleared just before the scan, so onDeviceConnected starts from its
                // first stage.
                PreferenceSource.clearOTAFlag();
                otaViewModel.setConnectionObserver(CT3QrScan.this);
                otaViewModel.startScan();
            }
        }, 500);
        startOtaTimeoutTimer();
    }

    /**
     * Clears otaTimedOut for this attempt and schedules one OtaTimeoutTask after 200 * 1000 ms,
     * that is 200 seconds.
     */
    public final void startOtaTimeoutTimer() {
        otaTimedOut = false;
        timeoutTimer = new Timer();
        timeoutTask = new OtaTimeoutTask();
        timeoutTimer.schedule(timeoutTask, 200 * 1000);
    }

    /**
     * The null checks let this run more than once; nulling the fields makes a later call do
     * nothing.
     */
    public final void stopTimer() {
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

    /**
     * Loads the firmware file chosen by the stored device version, writes it 1 s later and sets
     * the file-sent flag that onDeviceConnected checks on a reconnect.
     */
    public final void startFirmwareUpdate() {
        Logger.i("CT3QrScan", "startUpdate");
        otaViewModel.readFileFromAssets(PreferenceSource.getCgmDeviceVersion());
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                otaViewModel.writeUpdateFileData();
                PreferenceSource.setSendOTAFileOperationFlag(true);
            }
        }, 1000);
    }

    /**
     * The generic cast lets a checked Throwable leave a method that declares none; the return type
     * lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridges to the superclass methods, because the static handlers cannot call super themselves.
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

    private void superOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void superOnResume() {
        super.onResume();
    }

    /**
     * Runs on the Timer thread and posts its work onto scanView, so the failure handling and
     * dialog changes run on the UI thread. otaTimedOut is set before the disconnect, so
     * onDeviceDisconnected does not start another scan.
     */
    private class OtaTimeoutTask extends TimerTask {

        @Override
        public void run() {
            scanView.post(new Runnable() {
                @Override
                public void run() {
                    Logger.i("CT3QrScan", "device update time out");
                    otaTimedOut = true;
                    handleUpdateFailure();
                    if (CGMController.getInstance(getApplication()).isDeviceConnected()) {
                        CGMController.getInstance(getApplication()).close();
                    }
                    otaViewModel.disconnect();
                }
            });
        }
    }
}
