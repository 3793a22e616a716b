/*
 * Scans a QR code with the camera and hands the decoded data back to the calling activity.
 * onCreate builds CardQrScanViewModel, registers this activity as its scan listener, observes its
 * result and requests the permission from getPermission; the success callback starts the first
 * scan and the timeout countdown. onSuccess stops scanning and passes the result on, and the
 * observer either finishes with RESULT_OK or restarts scanning. The flags permissionGranted,
 * firstStart, scanning and paused are shared by onPause, handleResume and the permission callbacks
 * to decide when to stop or restart. onResume and the permission callbacks reach their real bodies
 * through aspect objects.
 */
package com.norvefen.cgm.view.normal.card;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.android.phone.scancode.export.adapter.MPScanError;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.databinding.ActivityCardQrScanBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.widget.scan.APTextureView;
import com.norvefen.cgm.view.widget.scan.ScanView;
import com.norvefen.cgm.vm.CardQrScanViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 卡二维码扫描
 */
public class CardQrScan extends ToolbarActivity implements QrScannerUtil.OnQrScanListener {

    // Static join points used by the woven aspects
    public static JoinPoint.StaticPart resumeJoinPoint = null;
    /**
     * Like resumeJoinPoint, these are filled by initJoinPoints; the two fail parts also record the
     * String strPermission parameter, which the callbacks pass as the join point argument.
     */
    public static JoinPoint.StaticPart permissionSuccessJoinPoint = null;
    public static JoinPoint.StaticPart permissionFailJoinPoint = null;
    public static JoinPoint.StaticPart permissionFailForeverJoinPoint = null;

    /**
     * Set in initView; initViewModel then passes textureView and scanView to the view model.
     */
    public ActivityCardQrScanBinding binding;
    public APTextureView textureView;
    public ScanView scanView;

    public CardQrScanViewModel viewModel;
    /**
     * Set true only by doPermissionRequestSuccess and false by showPermissionFailDialog;
     * handleResume restarts scanning only while it is true.
     */
    public boolean permissionGranted;
    /**
     * Cleared only by onPause after a successful stop; while it is true handleResume starts
     * nothing, so the first scan comes from doPermissionRequestSuccess.
     */
    public boolean firstStart = true;
    /**
     * Holds the result of the last startScan call; onPause tries to stop only when it is true.
     */
    public boolean scanning;
    /**
     * Set by onPause and cleared by handleResume; onStartScan drops callbacks while it is set.
     */
    public boolean paused;

    static {
        // Runs once when the class loads, so the static parts exist before any wrapper passes them
        // to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Each static part pairs the kind method-execution with a signature giving modifiers, name,
     * declaring type, parameter types and names, exceptions and return type of the wrapped method.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("CardQrScan.java", CardQrScan.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.norvefen.cgm.view.normal.card.CardQrScan", "", "", "", "void"),
                104);
        permissionSuccessJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess", "com.norvefen.cgm.view.normal.card.CardQrScan",
                        "", "", "", "void"), 145);
        permissionFailJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail", "com.norvefen.cgm.view.normal.card.CardQrScan",
                        "java.lang.String", "strPermission", "", "void"), 154);
        permissionFailForeverJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                        "com.norvefen.cgm.view.normal.card.CardQrScan", "java.lang.String", "strPermission", "", "void"), 161);
    }

    /**
     * Static forwarder; PermissionSettingsClickListener calls it with request code 1, which
     * onActivityResult matches.
     */
    public static void accessOpenAppSettings(CardQrScan scan, int requestCode) {
        scan.openAppSettings(requestCode);
    }

    /**
     * Static accessors for the view model, the scan view and the progress dialog, for callers
     * outside this class.
     */
    public static CardQrScanViewModel accessViewModel(CardQrScan scan) {
        return scan.viewModel;
    }

    public static ScanView accessScanView(CardQrScan scan) {
        return scan.scanView;
    }

    public static void accessShowProgressDialog(CardQrScan scan, int resId) {
        scan.showProgressDialog(resId);
    }

    @Override
    public int getTitleId() {
        return R.string.card_scan;
    }

    @Override
    public String[] getPermission() {
        return ConstantsLibrary.CAMERA_PERMISSION;
    }

    /**
     * Inflates the layout through view binding, keeps the texture and scan views, sets the scan
     * tip and hides the gallery option before installing the root view.
     */
    @Override
    public void initView() {
        super.initView();
        binding = ActivityCardQrScanBinding.inflate(getLayoutInflater());
        textureView = binding.aptextureview;
        scanView = binding.scanview;
        scanView.setTip(getString(R.string.please_scan_card_qr));
        scanView.setFromGalleryGone();
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        // The provider ties the view model to this activity, so the same instance comes back while
        // the activity's store lives.
        viewModel = new ViewModelProvider(this).get(CardQrScanViewModel.class);
        viewModel.initQrScan(this, textureView, scanView);
        viewModel.setQrScannerListener(this);
        // Each result first dismisses the dialog that onSuccess showed. A success returns ret.data
        // under the extra key data with RESULT_OK and finishes; a failure shows a message and
        // restarts scan and countdown, since onSuccess stopped both.
        viewModel.getQrScanResult().observe(this, (ret) -> {
            dismissProgressDialog();
            if (ret.success) {
                Intent intent = new Intent();
                intent.putExtra("data", ret.data);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                showMessage(R.string.please_scan_right_qr_code);
                //再次开始扫描和计时
                viewModel.startScan();
                viewModel.startOverTimeCountDown();
            }
        });
        // Requested last, so the listener and observer are in place before a permission callback
        // starts scanning.
        requestPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is what the settings button passes to openAppSettings, so coming back from the
        // settings screen asks for the permission again.
        if (requestCode == 1) requestPermission();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    /**
     * After the base class handles destruction, stops the view model's timer and releases the
     * scanner.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.finishTimer();
        viewModel.releaseScan();
    }

    /**
     * Stops only a running scan, and stops the countdown and clears scanning and firstStart only
     * when stopScan returns true. Example: after permission success scanning and firstStart are
     * both true; a pause sets both false, so the next handleResume sees firstStart false and
     * permissionGranted true and starts again.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (scanning) {
            if (viewModel.stopScan()) {
                viewModel.stopOverTimeCountDown();
                scanning = false;
                if (firstStart) firstStart = false;
            }
        }
    }

    // Wrapped by SystemClickAspect, which in turn runs SingleClickAspect around the body
    @Override
    public void onResume() {
        // Uses this as both this and target of the join point and packs the activity and join
        // point into AroundResumeClosure; handleResume runs only if SystemClickAspect and then
        // SingleClickAspect run their closures, through aroundResume and ResumeClosure.
        try {
            JoinPoint point = Factory.makeJP(resumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new AroundResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Lets the Throwable that aroundSystemClick may throw leave onResume unchanged, since
            // the override cannot declare it.
            throw rethrow(e);
        }
    }

    /**
     * Second wrapper layer: gives SingleClickAspect a ResumeClosure holding the same activity and
     * join point.
     */
    public static final void aroundResume(CardQrScan scan, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {scan, point};
        aspect.aroundSingleClick(new ResumeClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Real onResume body: super.onResume runs first. On the first resume firstStart is still true,
     * so nothing starts here and doPermissionRequestSuccess starts the scan instead.
     */
    public static final void handleResume(CardQrScan scan, JoinPoint point) {
        scan.callSuperOnResume();
        scan.paused = false;
        if (!scan.firstStart && scan.permissionGranted) {
            // scanning keeps the start result, so after a failed start onPause has nothing to
            // stop.
            scan.scanning = scan.viewModel.startScan();
            scan.viewModel.startOverTimeCountDown();
        }
    }

    // The permission callbacks are wrapped by PermissionTipUtil, which hides its tip dialog first
    @Override
    public void onPermissionRequestSuccess() {
        JoinPoint point = Factory.makeJP(permissionSuccessJoinPoint, this, this);
        aroundPermissionRequestSuccess(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void aroundPermissionRequestSuccess(CardQrScan scan, JoinPoint point, PermissionTipUtil util,
            ProceedingJoinPoint proceedPoint) {
        // The tip dialog is marked as not needed and dismissed before the body runs, so it is gone
        // before scanning starts.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            doPermissionRequestSuccess(scan, proceedPoint);
        } catch (Throwable e) {}
    }

    /**
     * Calls the base callback, records the grant and starts scan and countdown whatever firstStart
     * holds.
     */
    public static final void doPermissionRequestSuccess(CardQrScan scan, JoinPoint point) {
        scan.callSuperOnPermissionRequestSuccess();
        scan.permissionGranted = true;
        scan.scanning = scan.viewModel.startScan();
        scan.viewModel.startOverTimeCountDown();
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailJoinPoint, this, this, strPermission);
        aroundPermissionRequestFail(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void aroundPermissionRequestFail(CardQrScan scan, String strPermission, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedPoint) {
        // Same as the success path: the tip dialog is hidden before the failure dialog opens.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            doPermissionRequestFail(scan, strPermission, proceedPoint);
        } catch (Throwable e) {}
    }

    /**
     * The failure dialog also clears permissionGranted, so a later handleResume does not restart
     * scanning.
     */
    public static final void doPermissionRequestFail(CardQrScan scan, String strPermission, JoinPoint point) {
        scan.callSuperOnPermissionRequestFail(strPermission);
        scan.showPermissionFailDialog();
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailForeverJoinPoint, this, this, strPermission);
        aroundPermissionRequestFailForever(this, strPermission, point, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    public static final void aroundPermissionRequestFailForever(CardQrScan scan, String strPermission, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            doPermissionRequestFailForever(scan, strPermission, proceedPoint);
        } catch (Throwable e) {}
    }

    /**
     * Handled like a plain failure: the base callback, then the same dialog.
     */
    public static final void doPermissionRequestFailForever(CardQrScan scan, String strPermission, JoinPoint point) {
        scan.callSuperOnPermissionRequestFailForever(strPermission);
        scan.showPermissionFailDialog();
    }

    /**
     * The settings button opens app settings with request code 1 and the close button finishes the
     * activity; both listeners hold this activity.
     */
    public final void showPermissionFailDialog() {
        permissionGranted = false;
        DialogUtil.showPermissionRequestFailDialog(
                this,
                new PermissionSettingsClickListener(this),
                new CloseClickListener(this),
                getString(R.string.camera_permission_fail_title),
                getString(R.string.camera_permission_fail_message));
    }

    /**
     * Ignored while paused. The view work goes through runOnUiThread and is skipped once the
     * activity is finishing, so the scan rectangle and scan view start only on a live screen.
     */
    @Override
    public void onStartScan() {
        if (paused) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    viewModel.initScanRect(CardQrScan.this);
                    scanView.onStartScan();
                }
            }
        });
    }

    /**
     * Shows the wait dialog on the UI thread, then stops countdown and scan before
     * analysisQrScanResult; the outcome reaches the observer from initViewModel, which dismisses
     * the dialog.
     */
    @Override
    public void onSuccess(MPScanResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(R.string.please_wait);
            }
        });
        viewModel.stopOverTimeCountDown();
        viewModel.stopScan();
        viewModel.analysisQrScanResult(result);
    }

    @Override
    public void onError(MPScanError error) {

    }

    public final void openAppSettings(int requestCode) {
        // Opens the system details screen for this package; when the user comes back,
        // onActivityResult gets the same request code.
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(i, requestCode);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable pass without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    /**
     * These helpers let the static wrapper bodies call the superclass versions, which static code
     * cannot reach through super.
     */
    private void callSuperOnPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
    }

    private void callSuperOnPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
    }

    private void callSuperOnPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
    }

    /**
     * Called from handleResume, so the base onResume still runs inside the aspect chain.
     */
    private void callSuperOnResume() {
        super.onResume();
    }

}
