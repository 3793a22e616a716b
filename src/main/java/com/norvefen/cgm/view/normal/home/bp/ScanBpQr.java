/*
 * Screen that scans a blood-pressure device QR code with the camera and binds the device through
 * ScanBpQrViewModel. After the camera permission is granted, the view model scans. Its result
 * LiveData triggers a bind, and a successful bind shows a dialog and then opens UnbindBp, whose
 * result is passed back to this screen's caller. onResume and the three permission callbacks each
 * route their real body through an AspectJ around step. They use static join-point parts and
 * closures, with private super$ bridges reaching superclass code. The flags startPending,
 * permissionGranted, scanning and paused decide when onResume and onPause start or stop the
 * scanner.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.android.phone.scancode.export.adapter.MPScanError;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.google.gson.Gson;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.remote.response.bp.BindBpResultResponse;
import com.norvefen.cgm.databinding.ActivityScanBpQrBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.widget.scan.APTextureView;
import com.norvefen.cgm.view.widget.scan.ScanView;
import com.norvefen.cgm.vm.bp.ScanBpQrViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScanBpQr extends ToolbarActivity implements QrScannerUtil.OnQrScanListener {

    /**
     * Static join-point descriptions for onResume and the three permission callbacks, created once
     * by ajc$preClinit when the class loads.
     */
    public static JoinPoint.StaticPart resumePart = null;
    public static JoinPoint.StaticPart permissionSuccessPart = null;
    public static JoinPoint.StaticPart permissionFailPart = null;
    public static JoinPoint.StaticPart permissionFailForeverPart = null;

    public ActivityScanBpQrBinding binding;
    public ScanBpQrViewModel viewModel;
    public APTextureView textureView;
    public ScanView scanView;

    /**
     * True until onPause first stops a running scan; while true, onResume does not start scanning
     * and leaves the first start to permission success.
     */
    public boolean startPending = true;
    /**
     * Set by permission success and cleared by showPermissionFailDialog; onResume restarts
     * scanning only when it is true.
     */
    public boolean permissionGranted;
    /**
     * Holds what viewModel.startScan returned, so onPause calls stopScan only for a scan that
     * started.
     */
    public boolean scanning;

    public Dialog bindSuccessDialog;
    /**
     * Latest bind response from the view model; saved to the instance state as JSON so it survives
     * recreation.
     */
    public BindBpResultResponse bindResponse;

    public ActivityResultLauncher<Intent> manualInputLauncher;
    public ActivityResultLauncher<Intent> bindResultLauncher;

    /**
     * Set in onPause and cleared in handleResume; onStartScan ignores callbacks while it is true.
     */
    public boolean paused;

    static {
        ajc$preClinit();
    }

    /**
     * Each part records a method-execution signature, given as modifiers, name, declaring type,
     * parameter types and names, and return type.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ScanBpQr.java", ScanBpQr.class);
        resumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.norvefen.cgm.view.normal.home.bp.ScanBpQr", "", "", "",
                "void"), 180);
        permissionSuccessPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess", "com.norvefen.cgm.view.normal.home.bp.ScanBpQr",
                "", "", "", "void"), 234);
        permissionFailPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail", "com.norvefen.cgm.view.normal.home.bp.ScanBpQr",
                "java.lang.String", "strPermission", "", "void"), 242);
        permissionFailForeverPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.normal.home.bp.ScanBpQr", "java.lang.String", "strPermission", "", "void"), 249);
    }

    public final void registerLaunchers() {
        // Manual entry finishing with RESULT_OK ends this screen with the same result and data;
        // any other result leaves scanning open.
        manualInputLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                setResult(result.getResultCode(), result.getData());
                finish();
            }
        });
        // Every result from UnbindBp finishes this screen, so the caller always gets a result
        // after a successful bind.
        bindResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                setResult(result.getResultCode(), result.getData());
            } else {
                // When UnbindBp does not return RESULT_OK, the caller still receives RESULT_OK
                // with the bound device's serial, model, image and bind=true, built from
                // bindResponse.
                Intent intent = new Intent();
                intent.putExtra("sn", bindResponse.DeviceSN);
                intent.putExtra("type", bindResponse.DeviceModelName);
                intent.putExtra("image", bindResponse.DeviceImageUrl);
                intent.putExtra("bind", true);
                setResult(RESULT_OK, intent);
            }
            finish();
        });
    }

    /**
     * Both launchers are registered in onCreate, so this must only run after that, as onDestroy
     * does.
     */
    public final void unregisterLaunchers() {
        manualInputLauncher.unregister();
        bindResultLauncher.unregister();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("bindResponse", new Gson().toJson(bindResponse));
    }

    @Override
    public int getTitleId() {
        return R.string.scan;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_manual_input;
    }

    @Override
    public String[] getPermission() {
        return ConstantsLibrary.CAMERA_PERMISSION;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityScanBpQrBinding.inflate(getLayoutInflater());
        textureView = binding.aptextureview;
        scanView = binding.scanview;
        scanView.setTip(getString(R.string.please_scan_bp_qr));
        scanView.setFromGalleryGone();
        setContentView(binding.getRoot());
    }

    /**
     * textureView and scanView must already be set by initView, since initQrScan receives them
     * here.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ScanBpQrViewModel.class);
        viewModel.initQrScan(this, textureView, scanView);
        viewModel.setQrScannerListener(this);
        viewModel.getQrScanResult().observe(this, r -> {
            // On success, r.msg carries the scanned code passed to bind; any other result restarts
            // the scanner.
            if (r.success) {
                showProgressDialog(R.string.please_wait);
                TrackingUtil.onEvent(this, "绑定4G血压计");
                viewModel.bind(r.msg, true);
            } else {
                viewModel.startScan();
            }
        });
        // bindResponse is set before the branches so the delayed launch and the bindResultLauncher
        // callback both read this response.
        viewModel.getBindResult().observe(this, r -> {
            dismissProgressDialog();
            BindBpResultResponse response = r.data;
            bindResponse = response;
            if (r.success) {
                if (response.IsBindSuccess) {
                    TrackingUtil.onEvent(this, "已绑定4G血压计");
                    showBindSuccessDialog();
                    // Launching UnbindBp after 2000 ms leaves the success dialog on screen for
                    // that long first.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(ScanBpQr.this, UnbindBp.class);
                            intent.putExtra("sn", bindResponse.DeviceSN);
                            intent.putExtra("type", bindResponse.DeviceModelName);
                            intent.putExtra("image", bindResponse.DeviceImageUrl);
                            bindResultLauncher.launch(intent);
                        }
                    }, 2000);
                } else {
                    // Both failure paths show a message and restart scanning so the user can try
                    // another code.
                    showBindMessage(response.Message);
                    viewModel.startScan();
                }
            } else {
                showBindMessage(r.msg);
                viewModel.startScan();
            }
        });
    }

    public final void showBindMessage(String msg) {
        // One exact message text is swapped for another before display; null, empty and all other
        // messages are shown unchanged.
        if (!TextUtils.isEmpty(msg) && msg.equals("请输入正确的序列号")) {
            msg = "请扫描正确的二维码";
        }
        showMessage(msg);
    }

    public final void showBindSuccessDialog() {
        bindSuccessDialog = DialogUtil.showBindSuccessWidow(this);
    }

    /**
     * Opens this package's system details page with the given request code, which onActivityResult
     * checks.
     */
    public final void openAppSettings(int requestCode) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, used by OpenSettingsListener, triggers a new permission request
        // after the settings screen closes.
        if (requestCode == 1) {
            requestPermission();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen gets back the bound device, which the result of UnbindBp reports.
        if (savedInstanceState != null) bindResponse = new Gson().fromJson(savedInstanceState.getString("bindResponse"), BindBpResultResponse.class);
        initViewModel();
        registerLaunchers();
        requestPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bindSuccessDialog != null) {
            bindSuccessDialog.dismiss();
        }
        // The dialog is dismissed and the scanner released before the launchers are unregistered.
        viewModel.releaseScan();
        unregisterLaunchers();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any selected menu item opens manual code entry; its result goes to manualInputLauncher.
        Intent intent = new Intent(ScanBpQr.this, ManualInputBpCode.class);
        manualInputLauncher.launch(intent);
        return super.onOptionsItemSelected(item);
    }

    // Body of onResume, run by the single-click aspect.
    public static final void handleResume(ScanBpQr activity, JoinPoint joinPoint) {
        // super$onResume is used because a static method cannot call super directly.
        activity.super$onResume();
        activity.paused = false;
        // Trace: on first launch startPending is true, so no scan starts here; after a pause stops
        // a scan, startPending is false and, with permission granted, resuming restarts it.
        if (!activity.startPending && activity.permissionGranted) {
            activity.scanning = activity.viewModel.startScan();
        }
        TrackingUtil.onPageBegin(activity, "绑定4G血压计_扫一扫页");
    }

    // Wraps the onResume body in the single-click aspect; itself run by the system-click aspect.
    public static final void aroundResume(ScanBpQr activity, JoinPoint joinPoint) throws Throwable {
        // The state order activity, join point must match ResumeClosure.run.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, joinPoint};
        aspect.aroundSingleClick(new ResumeClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onResume() {
        try {
            // Chain: the system-click aspect may run AroundResumeClosure, which calls
            // aroundResume, whose single-click aspect may run ResumeClosure, which calls
            // handleResume.
            JoinPoint joinPoint = Factory.makeJP(resumePart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundSystemClick(new AroundResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Carries the aspect's checked Throwable out of onResume unchanged.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // stopScan is called only while scanning, through the short-circuit &&; a successful stop
        // clears scanning and, the first time, startPending.
        if (scanning && viewModel.stopScan()) {
            scanning = false;
            if (startPending) {
                startPending = false;
            }
        }
        TrackingUtil.onPageEnd(this, "绑定4G血压计_扫一扫页");
    }

    /**
     * Permission success clears no pending flag; it marks permission granted and starts the
     * scanner directly.
     */
    public static final void permissionSuccessBody(ScanBpQr activity, JoinPoint joinPoint) {
        activity.super$onPermissionRequestSuccess();
        activity.permissionGranted = true;
        activity.scanning = activity.viewModel.startScan();
    }

    // Hides the permission tip before running the body.
    public static final void permissionSuccessAdvice(ScanBpQr activity, JoinPoint joinPoint, PermissionTipUtil tipUtil,
            ProceedingJoinPoint proceedingJoinPoint) {
        // The tip utility's mNeedShow flag is cleared and its dialog dismissed before the body
        // runs; a Throwable from any of these steps ends here.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionSuccessBody(activity, proceedingJoinPoint);
        } catch (Throwable e) {}
    }

    @Override
    public void onPermissionRequestSuccess() {
        JoinPoint joinPoint = Factory.makeJP(permissionSuccessPart, this, this);
        // The same join point is passed both as the plain join point and cast to
        // ProceedingJoinPoint, which the body receives.
        permissionSuccessAdvice(this, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void permissionFailBody(ScanBpQr activity, String strPermission, JoinPoint joinPoint) {
        activity.super$onPermissionRequestFail(strPermission);
        // Both failure callbacks end in the same dialog as the fail-forever path.
        activity.showPermissionFailDialog();
    }

    // Hides the permission tip before running the body.
    public static final void permissionFailAdvice(ScanBpQr activity, String strPermission, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionFailBody(activity, strPermission, proceedingJoinPoint);
        } catch (Throwable e) {}
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        // Built with strPermission as the argument so the join point carries the denied
        // permission.
        JoinPoint joinPoint = Factory.makeJP(permissionFailPart, this, this, strPermission);
        permissionFailAdvice(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void permissionFailForeverBody(ScanBpQr activity, String strPermission, JoinPoint joinPoint) {
        activity.super$onPermissionRequestFailForever(strPermission);
        // Runs the superclass handling first, then the same failure dialog as a plain denial.
        activity.showPermissionFailDialog();
    }

    // Hides the permission tip before running the body.
    public static final void permissionFailForeverAdvice(ScanBpQr activity, String strPermission, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionFailForeverBody(activity, strPermission, proceedingJoinPoint);
        } catch (Throwable e) {}
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(permissionFailForeverPart, this, this, strPermission);
        // Clears the tip state like the other two advice methods before running the fail-forever
        // body.
        permissionFailForeverAdvice(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Clearing permissionGranted stops onResume from restarting the scanner until permission
     * success sets it again.
     */
    public final void showPermissionFailDialog() {
        permissionGranted = false;
        DialogUtil.showPermissionRequestFailDialog(ScanBpQr.this,
                new OpenSettingsListener(ScanBpQr.this),
                new CloseListener(ScanBpQr.this),
                getString(R.string.camera_permission_fail_title),
                getString(R.string.camera_permission_fail_message));
    }

    @Override
    public void onStartScan() {
        // Scanner callbacks are ignored while paused; the view update is posted to the UI thread
        // and skipped if the screen is finishing.
        if (!paused) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        scanView.onStartScan();
                    }
                }
            });
        }
    }

    @Override
    public void onSuccess(MPScanResult scanResult) {
        // The scan stops before analysis, so the QR result observer decides whether to bind or
        // call startScan again.
        viewModel.stopScan();
        viewModel.analysisQrScanResult(scanResult);
    }

    @Override
    public void onError(MPScanError mpScanError) {

    }

    /**
     * Generic cast that throws any Throwable from methods which declare none.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These private bridges let the static body methods call the superclass versions, which static
     * code cannot reach with super.
     */
    private void super$onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
    }

    private void super$onPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
    }

    private void super$onPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
    }

    private void super$onResume() {
        super.onResume();
    }

}
