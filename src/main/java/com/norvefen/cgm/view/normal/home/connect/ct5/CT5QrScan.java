/*
 * Runs the camera QR scan screen that reads a sensor code and starts binding it. Camera permission
 * comes first: requestPermission in initViewModel leads, on success, to startQrScan. A decoded
 * code from the camera (onSuccess) or from a gallery image (onActivityResult, code 100) goes
 * through analysisQrScanResult. The getQrScanResult observer then checks its format and either
 * binds it, binds after a name confirmation, or shows an error dialog. The flags scanning, paused,
 * initialScan and cameraPermissionGranted are shared across lifecycle methods to decide when the
 * camera stops and restarts, while onResume, onClick and the permission callbacks reach their
 * bodies through aspect advice, closures and static handle methods.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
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
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityCt5QrScanBinding;
import com.norvefen.cgm.utils.AvatarSelector;
import com.norvefen.cgm.utils.CT5BSNUtils;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.view.normal.home.guide.ct5.CT5Init;
import com.norvefen.cgm.view.widget.ConfirmNameDialog;
import com.norvefen.cgm.view.widget.scan.APTextureView;
import com.norvefen.cgm.view.widget.scan.ScanView;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.CT5QrScanViewModel;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

/**
 * 扫描二维码界面
 */
public class CT5QrScan extends ToolbarActivity implements QrScannerUtil.OnQrScanListener, View.OnClickListener {

    /**
     * One static part per advised method, all assigned once by ajc$preClinit from the static
     * initializer; each call to the matching method builds its runtime JoinPoint from one of
     * these.
     */
    public static JoinPoint.StaticPart resumeJoinPoint = null;
    public static JoinPoint.StaticPart permissionSuccessJoinPoint = null;
    public static JoinPoint.StaticPart permissionFailJoinPoint = null;
    public static JoinPoint.StaticPart permissionFailForeverJoinPoint = null;
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public static JoinPoint.StaticPart requestPermissionsResultJoinPoint = null;

    /**
     * Set true only in handlePermissionRequestSuccess and reset by showCameraPermissionFailDialog;
     * handleResume restarts the camera only while it is true.
     */
    public boolean cameraPermissionGranted;
    /**
     * Cleared in onPause only after a running scan was stopped, so the first onResume leaves
     * starting to the permission-success path and later resumes restart the scan.
     */
    public boolean initialScan = true;       //是否是首次扫码
    /**
     * Holds the last value startQrScan returned; onPause tries to stop the camera only while it is
     * true.
     */
    public boolean scanning;                 //是否正在扫码
    /**
     * Set in onPause and cleared in handleResume; onStartScan skips its UI setup while it is true.
     */
    public boolean paused;                   //该界面处理暂停状态

    public CT5QrScanViewModel qrScanViewModel;
    public HomeViewModel homeViewModel;

    public AvatarSelector avatarSelector;
    /**
     * Created on the first gallery decode and reused; the getGalleryScanResult observer dismisses
     * it and sets it to null.
     */
    public Dialog waitingDialog;
    /**
     * Kept so the scan result observer can ignore results while this error dialog is resumed.
     */
    public ConfirmDialog confirmDialog;

    //UI
    public APTextureView textureView;
    public ScanView scanView;
    public ActivityCt5QrScanBinding binding;

    static {
        // Must run before any method builds a join point, since those read the static parts
        // assigned here.
        ajc$preClinit();
    }

    /**
     * Static bridges that take the activity as first argument so the listener, runnable and
     * closure classes can reach its members; setScanning returns the value it stored.
     */
    public static void callBindTransmitter(CT5QrScan scan, String sensorInfo) {
        scan.bindTransmitter(sensorInfo);
    }

    public static boolean setScanning(CT5QrScan scan, boolean scanning) {
        scan.scanning = scanning;
        return scanning;
    }

    public static CT5QrScanViewModel getQrScanViewModel(CT5QrScan scan) {
        return scan.qrScanViewModel;
    }

    public static HomeViewModel getHomeViewModel(CT5QrScan scan) {
        return scan.homeViewModel;
    }

    public static void openAppSettingsForResult(CT5QrScan scan, int requestCode) {
        scan.openAppSettings(requestCode);
    }

    public static ScanView getScanView(CT5QrScan scan) {
        return scan.scanView;
    }

    public static void showWaitingDialogFromRes(CT5QrScan scan, int resId) {
        scan.showProgressDialog(resId);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CT5QrScan.class));
    }

    @Override
    public int getTitleId() {
        return R.string.scan;
    }

    @Override
    public String[] getPermission() {
        return ConstantsLibrary.CAMERA_PERMISSION;
    }

    @Override
    public int getMenuId() {
        // The customer-service menu is used only when getNeedShowBC is false; the unread observer
        // and the delayed unread check in handleResume are skipped in the same case.
        if (!PreferenceSource.getNeedShowBC()) {
            return R.menu.menu_costumer;
        }
        return super.getMenuId();
    }

    @Override
    public void initView() {
        super.initView();
        // Assigns textureView and scanView, which initViewModel passes to initQrScan, so this must
        // have run before initViewModel.
        binding = ActivityCt5QrScanBinding.inflate(getLayoutInflater());
        textureView = binding.aptextureview;
        scanView = binding.scanview;
        scanView.setTip(getString(R.string.ct3_scan_qr_code));
        scanView.showManualInput();
        scanView.showFromGallery();
        // Both scan view links go to this activity's onClick, which tells them apart by view id in
        // handleClick.
        scanView.setOnManualInputClickListener(this);
        scanView.setOnFromGalleryClickListener(this);
        setContentView(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initViewModel passes textureView and scanView to initQrScan, so initView must already
        // have set them when this runs.
        initViewModel();
        avatarSelector = new AvatarSelector(this, bundle);
        // 以空策略替换默认的 VmPolicy
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        registerEventReceiver();
    }

    public final void initViewModel() {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.getUnread().observe(this, show -> {
            if (PreferenceSource.getNeedShowBC()) {
                return;
            }
            // The menu may not exist yet when a value arrives; that value is then not shown.
            if (getMenu() == null) {
                return;
            }

            if (show) {
                showCustomerUnread();
            } else {
                showCustomerRead();
            }
        });
        qrScanViewModel = new ViewModelProvider(this).get(CT5QrScanViewModel.class);
        qrScanViewModel.initQrScan(this, textureView, scanView);
        qrScanViewModel.setQrScannerListener(this);
        // Fires after analysisQrScanResult, whether the code came from the camera or a gallery
        // image; it first closes the waiting dialog that onSuccess opened.
        qrScanViewModel.getQrScanResult().observe(this, result -> {
            dismissProgressDialog();
            // While the showErrorTip dialog is resumed, new results are dropped so the user's
            // choice there is not overtaken.
            if (confirmDialog != null && confirmDialog.isResumed()) {
                return;
            }
            if (result.success) {
                // The whole message must be 12 characters: 1-9 or A-Z, a digit 1-9, any digit, a
                // two-digit value 01 to 53, a digit 1-9, then six digits. A12053123456 passes;
                // A12543123456 (pair 54) or a lowercase first letter fails, and CT5BSNUtils.match
                // is then never called.
                if (!result.msg.matches("[1-9A-Z][1-9][0-9](0[1-9]|[1-4][0-9]|5[0-3])[1-9][0-9]{6}") ||
                        !CT5BSNUtils.match(result.msg)) {
                    // 错误二维码
                    showErrorTip(getString(R.string.error_qr_code));
                } else if (CT5BSNUtils.isHospital(result.msg)) {
                    showConfirmNameDialog(result.msg);
                } else {
                    bindTransmitter(result.msg);
                }
            } else {
                // 扫码失败
                showMessage(R.string.please_scan_right_qr_code);
                // A failed decode restarts the camera at once and stores the returned running
                // state in scanning.
                scanning = qrScanViewModel.startQrScan();
            }
        });
        // Gallery results feed the same analysis path as camera results, with the live camera scan
        // stopped first; the waiting dialog is then dropped so the next pick creates a new one.
        qrScanViewModel.getGalleryScanResult().observe(this, result -> {
            qrScanViewModel.stopQrScan();
            qrScanViewModel.analysisQrScanResult(result.data);
            if (waitingDialog != null) {
                waitingDialog.dismiss();
                waitingDialog = null;
            }
        });

        // onActivityResult calls this again for request code 1, after the user returns from the
        // app settings page.
        requestPermission();
    }

    // 经点击切面执行 onResume
    @Override
    public void onResume() {
        // The resume body runs under two advices: SystemClickAspect around WrapResumeClosure,
        // which wraps SingleClickAspect around ResumeClosure; handleResume, and with it
        // super.onResume, runs only if both proceed.
        try {
            JoinPoint point = Factory.makeJP(resumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new CT5QrScan$WrapResumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Any Throwable, checked ones included, leaves unchanged through rethrow.
            throw rethrow(t);
        }
    }

    /**
     * Actual onResume body, reached only through the closures; it reaches the base onResume
     * through superOnResume because a static method has no super.
     */
    public static final void handleResume(CT5QrScan scan, JoinPoint point) {
        scan.superOnResume();
        scan.paused = false;
        //是否是首次进入界面，若非首次则进行扫码
        if (!scan.initialScan && scan.cameraPermissionGranted) {
            scan.scanning = scan.qrScanViewModel.startQrScan();
        }

        if (!PreferenceSource.getNeedShowBC()) {
            // 检查未读消息
            scan.getHandler().postDelayed(new CT5QrScan$UnreadMessageRunnable(scan), 1000L);
        }
        // Paired with onPageEnd in onPause under the same page name.
        TrackingUtil.onPageBegin(scan, "5扫一扫页");
    }

    /**
     * Called from WrapResumeClosure.run; declared throws Throwable because proceeding through the
     * advice may throw.
     */
    public static final void wrapResume(CT5QrScan scan, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {scan, point};
        aspect.aroundSingleClick(new CT5QrScan$ResumeClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes back from the settings page opened by OpenSettingsClickListener, so camera
        // permission is asked for again.
        if (requestCode == 1) {
            requestPermission();
        }
        // Code 2 comes from the storage settings page; if the permission is still missing, nothing
        // happens.
        if (requestCode == 2 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            pickFromGallery();
        }
        // Code 100 is the code pickFromGallery gives AvatarSelector; the picked image becomes a
        // file path, is decoded to a bitmap and is passed to scanQrFromBitmap.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String imagePath = ImageUtil.resolveImageUriToActual(this, data.getData());
            // A null or empty path skips decoding, and no waiting dialog appears.
            if (!TextUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                Uri uri = Uri.fromFile(file);
                // try-with-resources closes the stream; an IOException is only printed, leaving no
                // dialog shown. BitmapFactory.decodeStream returns null for undecodable data, and
                // that null is passed on as is.
                try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    qrScanViewModel.scanQrFromBitmap(bitmap);
                    // Created once against the top activity and reused across picks until the
                    // gallery observer clears it.
                    if (waitingDialog == null) {
                        waitingDialog = DialogUtil.getWaitingWidow(NorvefenActivityManager.getTopActivity(), "正在识别", false);
                    }
                    waitingDialog.show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStartScan() {
        // Scanner callback; UI work is posted with runOnUiThread and skipped when paused or
        // finishing.
        if (!paused) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        qrScanViewModel.initScanRect(CT5QrScan.this);
                        scanView.onStartScan();
                    }
                }
            });
        }
    }

    @Override
    public void onError(MPScanError error) {

    }

    @Override
    public void onSuccess(MPScanResult result) {
        // Stops the camera, shows the waiting dialog on the main thread, then hands the result to
        // analysisQrScanResult; the getQrScanResult observer closes that dialog.
        qrScanViewModel.stopQrScan();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWaitingDialogFromRes(CT5QrScan.this, R.string.please_wait);
            }
        });

        qrScanViewModel.analysisQrScanResult(result);
    }

    /**
     * 扫码失败后显示确认框
     */
    public final void showErrorTip(@NonNull String message) {
        // getIsShowBC chooses the dialog's single-button mode.
        boolean isSingle = PreferenceSource.getIsShowBC();
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setSingle(isSingle);
        builder.setContent(message);
        builder.setOnCancelClickListener(v -> finish());
        builder.setEnsureText(getString(R.string.connect_service));
        builder.setCancelText(getString(R.string.i_know));
        // OK opens online support; cancel restarts the camera scan.
        builder.setOnOkClickListener(view -> {
            homeViewModel.startOnlineSupport(this);
        });
        builder.setOnCancelClickListener(v -> scanning = qrScanViewModel.startQrScan());
        // Stored so the result observer can tell while this dialog is resumed.
        confirmDialog = DialogUtil.showConfirmDialog(getSupportFragmentManager(), builder);
        confirmDialog.setCancelable(false);
    }

    /**
     * 二维码正确或确认姓名后开始绑定
     */
    public final void bindTransmitter(String sensorInfo) {
        // Old sensor data is cleared and the device source emptied before the new code is saved,
        // then CT5Init starts with it; onTransmitterStateReceived closes this screen on
        // INIT_SUCCESS.
        PreferenceSource.clearSensorInfo();
        PreferenceSource.setDeviceSource("");
        PreferenceSource.setSensorInfo(sensorInfo);
        CT5Init.start(this, sensorInfo);
    }

    /**
     * 弹出确认姓名的确认框
     */
    public final void showConfirmNameDialog(@NotNull String bsn) {
        // Confirming binds the scanned code, and the entered name is not used here; cancelling
        // restarts the camera scan.
        ConfirmNameDialog.show(getSupportFragmentManager(), new ConfirmNameDialog.OnConfirmNameListener() {
            @Override
            public void onConfirmName(String name) {
                bindTransmitter(bsn);
            }

            @Override
            public void onCancel() {
                scanning = qrScanViewModel.startQrScan();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // The camera is stopped only while scanning, and initialScan is cleared only if stopQrScan
        // reports success. For a first visit, the permission success starts the scan, this pause
        // stops it and clears initialScan, and the next resume starts it again.
        if (scanning) {
            if (qrScanViewModel.stopQrScan()) {
                scanning = false;
                if (initialScan) {
                    initialScan = false;
                }
            }
        }

        TrackingUtil.onPageEnd(this, "5扫一扫页");
    }

    @Override
    public void onBackPressed() {
        // Base back handling runs first, then the event is logged and the CGMController connection
        // is dropped.
        super.onBackPressed();
        TrackingUtil.onEvent(this, "5扫一扫_返回");
        CGMController.getInstance(this).disconnect();
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        // Each permission callback builds its join point and calls its around method directly with
        // PermissionTipUtil's aspect instance, passing the same join point cast as the proceeding
        // one.
        JoinPoint point = Factory.makeJP(permissionFailJoinPoint, this, this, strPermission);
        aroundPermissionRequestFail(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Runs the base failure handling, then marks the camera as denied and shows the
     * settings-or-finish dialog.
     */
    public static final void handlePermissionRequestFail(CT5QrScan scan, String strPermission, JoinPoint point) {
        scan.superOnPermissionRequestFail(strPermission);
        scan.showCameraPermissionFailDialog();
    }

    // 关闭权限提示后再处理结果
    public static final void aroundPermissionRequestFail(CT5QrScan scan, String strPermission, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        // Clears the tip utility's mNeedShow flag and closes its tip dialog before the handler
        // runs; any Throwable raised in here is caught and dropped, so the callback returns
        // normally.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            handlePermissionRequestFail(scan, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    @Override
    public void onPermissionRequestSuccess() {
        JoinPoint point = Factory.makeJP(permissionSuccessJoinPoint, this, this);
        aroundPermissionRequestSuccess(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Makes sure CGMController is initialized before the first scan, then records the grant and
     * starts scanning.
     */
    public static final void handlePermissionRequestSuccess(CT5QrScan scan, JoinPoint point) {
        scan.superOnPermissionRequestSuccess();
        if (!CGMController.getInstance(scan).isReady()) {
            CGMController.getInstance(scan).init();
        }
        //获取到权限，开始扫码
        scan.cameraPermissionGranted = true;
        scan.scanning = scan.qrScanViewModel.startQrScan();
    }

    // 关闭权限提示后再处理结果
    public static final void aroundPermissionRequestSuccess(CT5QrScan scan, JoinPoint point, PermissionTipUtil util,
            ProceedingJoinPoint proceedingPoint) {
        // Same order as the failure case: hide the tip, then handle, swallowing any Throwable.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            handlePermissionRequestSuccess(scan, proceedingPoint);
        } catch (Throwable e) {}
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailForeverJoinPoint, this, this, strPermission);
        aroundPermissionRequestFailForever(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Permanent denial gets the same handling as a single denial once the base method has run.
     */
    public static final void handlePermissionRequestFailForever(CT5QrScan scan, String strPermission, JoinPoint point) {
        scan.superOnPermissionRequestFailForever(strPermission);
        scan.showCameraPermissionFailDialog();
    }

    // 关闭权限提示后再处理结果
    public static final void aroundPermissionRequestFailForever(CT5QrScan scan, String strPermission, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            handlePermissionRequestFailForever(scan, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull int[] grantResults) {
        // The int request code is boxed for the join point's argument array.
        JoinPoint point = Factory.makeJP(requestPermissionsResultJoinPoint, this, this,
                new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
        aroundRequestPermissionsResult(this, requestCode, permissions, grantResults, point, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    public static final void handleRequestPermissionsResult(CT5QrScan scan, int requestCode, String[] permissions,
            int[] grantResults, JoinPoint point) {
        // Only request code 2, the storage request from pickFromGallery, is handled here; an empty
        // grantResults array, as after an interrupted request, counts as denied.
        scan.superOnRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scan.pickFromGallery();
            } else {
                scan.showStoragePermissionFailDialog();
            }
        }
    }

    // 关闭权限提示后再处理结果
    public static final void aroundRequestPermissionsResult(CT5QrScan scan, int requestCode, String[] permissions,
            int[] grantResults, JoinPoint point, PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            handleRequestPermissionsResult(scan, requestCode, permissions, grantResults, proceedingPoint);
        } catch (Throwable e) {}
    }

    @Override
    public void onClick(View view) {
        // Clicks go through SystemClickAspect before handleClick; if the advice does not proceed,
        // the click is dropped.
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new CT5QrScan$ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Dispatches by view id: manual input stops the camera and opens CT5ManualInput, the gallery
     * link goes to pickFromGallery, and other ids are ignored.
     */
    public static final void handleClick(CT5QrScan scan, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.textview_manual_input:
                TrackingUtil.onEvent(scan, "5扫一扫_手动输入");
                scan.qrScanViewModel.stopQrScan();
                CT5ManualInput.start(scan);
                break;
            case R.id.textview_from_gallery:
                TrackingUtil.onEvent(scan, "5扫一扫_从手机相册选择");
                scan.pickFromGallery();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opening support also marks the customer icon as read at once.
        if (item.getItemId() == R.id.menu_customer) {
            TrackingUtil.onEvent(this, "5扫一扫_客服");
            homeViewModel.startOnlineSupport(this);
            showCustomerRead();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Without storage permission, the failure dialog appears if a rationale is due; otherwise the
     * permission is requested with code 2 and answered in handleRequestPermissionsResult. With
     * permission, AvatarSelector opens the picker with code 100, read back in onActivityResult.
     */
    public void pickFromGallery() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStoragePermissionFailDialog();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            avatarSelector.pickFromGallery(100);
        }
    }

    /**
     * Resets cameraPermissionGranted so handleResume won't restart the camera; the two listeners
     * open settings with code 1 or finish the activity.
     */
    public final void showCameraPermissionFailDialog() {
        cameraPermissionGranted = false;
        DialogUtil.showPermissionRequestFailDialog(this, new CT5QrScan$OpenSettingsClickListener(this), new CT5QrScan$FinishClickListener(this),
                getString(R.string.camera_permission_fail_title), getString(R.string.camera_permission_fail_message));
    }

    public final void showStoragePermissionFailDialog() {
        // Only a settings listener, using code 2; the second listener slot is null.
        DialogUtil.showPermissionRequestFailDialog(this, new CT5QrScan$OpenStorageSettingsClickListener(this), null,
                getString(R.string.storage_permission_fail_title), getString(R.string.storage_permission_fail_message));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view model's scanner after the base teardown.
        qrScanViewModel.releaseQrScan();
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        super.onTransmitterStateReceived(state);
        // On INIT_SUCCESS this screen closes 100 ms later through the activity's handler.
        if (state.newState == TransmitterState.INIT_SUCCESS) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CT5QrScan.this.finish();
                }
            }, 100);
        }
    }

    /**
     * Opens this app's system details page; the result returns to onActivityResult with the given
     * code, 1 for camera or 2 for storage.
     */
    public final void openAppSettings(int requestCode) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Builds one static part per advised method from its signature strings; called once, from the
     * static initializer.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("CT5QrScan.java", CT5QrScan.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan", "", "",
                "", "void"), 231);
        permissionSuccessJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                "com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan", "", "", "", "void"), 302);
        permissionFailJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                "com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan", "java.lang.String", "strPermission", "",
                "void"), 314);
        permissionFailForeverJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan", "java.lang.String", "strPermission", "",
                "void"), 321);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan",
                "android.view.View", "view", "", "void"), 418);
        requestPermissionsResultJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRequestPermissionsResult",
                "com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan", "int:[Ljava.lang.String;:[I",
                "requestCode:permissions:grantResults", "", "void"), 461);
    }

    /**
     * Throws any caught Throwable unchanged; the unchecked generic cast lets checked ones through,
     * and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Private bridges to the base-class callbacks, needed because the static handle methods cannot
     * call super.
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
}
