/*
 * Camera screen that scans a glucose meter's QR code, binds the device and returns the bind
 * outcome to its caller through setResult before finishing. onCreate sets up the view model, the
 * two result launchers and the camera permission request. A granted permission starts the scan; a
 * scan result goes to the view model, whose LiveData observers either call bind or restart
 * scanning. The flags scanning, permissionGranted, firstLaunch and paused are shared by the
 * lifecycle and permission callbacks to decide when the scanner stops and restarts. onResume and
 * the three permission callbacks pass through AspectJ advice before their bodies run in static
 * helpers.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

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
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.BindBpResultResponse;
import com.norvefen.cgm.databinding.ActivityScanGlucoseMeterQrBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.widget.scan.APTextureView;
import com.norvefen.cgm.view.widget.scan.ScanView;
import com.norvefen.cgm.vm.glucosemeter.ScanGlucoseMeterQrViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScanGlucoseMeterQr extends ToolbarActivity implements QrScannerUtil.OnQrScanListener {

    /**
     * Filled once by initStaticParts in the class initializer; each is passed to Factory.makeJP by
     * the method it names.
     */
    public static JoinPoint.StaticPart onResumeStaticPart = null;
    public static JoinPoint.StaticPart permissionSuccessStaticPart = null;
    public static JoinPoint.StaticPart permissionFailStaticPart = null;
    public static JoinPoint.StaticPart permissionFailForeverStaticPart = null;

    /**
     * Created in initViewModel during onCreate; the lifecycle, permission and scanner callbacks
     * all rely on it being set by then.
     */
    public ScanGlucoseMeterQrViewModel viewModel;
    public ActivityScanGlucoseMeterQrBinding binding;
    public APTextureView textureView;
    public ScanView scanView;
    public boolean scanning;//是否扫码中
    public boolean permissionGranted;//是否获取摄像头权限
    public boolean firstLaunch = true;//是否是第一次启动
    /**
     * True from onPause until the next handleResume; onStartScan checks it to skip ScanView
     * updates while the screen is in the background.
     */
    public boolean paused;

    /**
     * Both are registered in registerLaunchers during onCreate and unregistered in onDestroy; one
     * opens manual code entry, the other opens the bound-device screen after a successful bind.
     */
    public ActivityResultLauncher<Intent> manualInputLauncher, bindResultLauncher;

    /**
     * Kept so the delayed launch and the bindResultLauncher callback can read DeviceSN and
     * DeviceModelName after the bind observer has returned.
     */
    public BindBpResultResponse bindResponse;
    public Dialog bindSuccessDialog;//绑定设备成功通知窗口

    static {
        initStaticParts();
    }

    /**
     * Static entry point through which OpenSettingsClickListener reaches the instance method
     * startAppSettings.
     */
    public static void startAppSettingsForResult(ScanGlucoseMeterQr activity, int requestCode) {
        activity.startAppSettings(requestCode);
    }

    /**
     * Runs the superclass handling first, then shows the denied dialog, which also clears
     * permissionGranted.
     */
    public static final void permissionFailForeverBody(ScanGlucoseMeterQr activity, String strPermission, JoinPoint joinPoint) {
        activity.super$onPermissionRequestFailForever(strPermission);
        activity.showPermissionDeniedDialog();
    }

    // Body of PermissionTipUtil's around advice for onPermissionRequestFailForever
    public static final void permissionFailForeverAround(ScanGlucoseMeterQr activity, String strPermission, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        // Turns off the PermissionTipUtil prompt and dismisses its dialog before the body shows
        // this screen's own denied dialog; any Throwable from these steps is caught and dropped,
        // so the callback returns normally.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionFailForeverBody(activity, strPermission, proceedingJoinPoint);
        } catch (Throwable e) {}
    }

    public static final void permissionFailBody(ScanGlucoseMeterQr activity, String strPermission, JoinPoint joinPoint) {
        activity.super$onPermissionRequestFail(strPermission);
        activity.showPermissionDeniedDialog();
    }

    // Body of PermissionTipUtil's around advice for onPermissionRequestFail
    public static final void permissionFailAround(ScanGlucoseMeterQr activity, String strPermission, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        // Same sequence as permissionFailForeverAround, ending in the single-denial body.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionFailBody(activity, strPermission, proceedingJoinPoint);
        } catch (Throwable e) {}
    }

    /**
     * Marks the permission as granted so later resumes may restart scanning, and records in
     * scanning whether startScan reported success.
     */
    public static final void permissionSuccessBody(ScanGlucoseMeterQr activity, JoinPoint joinPoint) {
        activity.super$onPermissionRequestSuccess();
        activity.permissionGranted = true;
        activity.scanning = activity.viewModel.startScan();
    }

    // Body of PermissionTipUtil's around advice for onPermissionRequestSuccess
    public static final void permissionSuccessAround(ScanGlucoseMeterQr activity, JoinPoint joinPoint, PermissionTipUtil tipUtil,
            ProceedingJoinPoint proceedingJoinPoint) {
        // Clears the permission tip and its dialog before permissionSuccessBody starts the camera
        // scan.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionSuccessBody(activity, proceedingJoinPoint);
        } catch (Throwable e) {}
    }

    /**
     * Real onResume work. On the first launch the scan is started by permissionSuccessBody, not
     * here; after that a resume restarts it only while the permission is granted. Example:
     * onCreate, first resume (firstLaunch true, no start), permission granted (scan starts),
     * onPause (stopScan succeeds, firstLaunch becomes false), next resume (scan restarts).
     */
    public static final void handleResume(ScanGlucoseMeterQr activity, JoinPoint joinPoint) {
        activity.super$onResume();
        activity.paused = false;
        if (!activity.firstLaunch && activity.permissionGranted) {
            activity.scanning = activity.viewModel.startScan();
        }
        // The page name must match the one passed to TrackingUtil.onPageEnd in onPause, which
        // closes this page timing.
        TrackingUtil.onPageBegin(activity, "绑定4G血糖仪_扫一扫页");
    }

    // Runs handleResume through SingleClickAspect
    public static final void resumeAfterClickCheck(ScanGlucoseMeterQr activity, JoinPoint joinPoint) throws Throwable {
        // The same join point is linked again, now to a HandleResumeClosure, so handleResume runs
        // only if SingleClickAspect's advice proceeds as well.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, joinPoint};
        aspect.aroundSingleClick(new HandleResumeClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Builds all four method-execution descriptors with one Factory; because the class initializer
     * calls it, they exist before any instance method builds a join point.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("ScanGlucoseMeterQr.java", ScanGlucoseMeterQr.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume",
                "com.norvefen.cgm.view.normal.home.glucosemeter.ScanGlucoseMeterQr", "", "", "", "void"), 158);
        permissionSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                "com.norvefen.cgm.view.normal.home.glucosemeter.ScanGlucoseMeterQr", "", "", "", "void"), 234);
        permissionFailStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                "com.norvefen.cgm.view.normal.home.glucosemeter.ScanGlucoseMeterQr", "java.lang.String", "strPermission",
                "", "void"), 242);
        permissionFailForeverStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.normal.home.glucosemeter.ScanGlucoseMeterQr", "java.lang.String", "strPermission",
                "", "void"), 249);
    }

    @Override
    public String[] getPermission() {
        return ConstantsLibrary.CAMERA_PERMISSION;
    }

    @Override
    public int getTitleId() {
        return R.string.scan;
    }

    /**
     * Items from this menu resource are handled in onOptionsItemSelected, which opens manual code
     * entry.
     */
    @Override
    public int getMenuId() {
        return R.menu.menu_manual_input;
    }

    /**
     * Keeps textureView and scanView, which initViewModel passes to the scanner, so this must run
     * before initViewModel; the ScanView gallery option is hidden.
     */
    @Override
    public void initView() {
        super.initView();
        binding = ActivityScanGlucoseMeterQrBinding.inflate(getLayoutInflater());
        textureView = binding.aptextureview;
        scanView = binding.scanview;
        scanView.setTip(getString(R.string.please_scan_glucose_meter_qr));
        scanView.setFromGalleryGone();
        setContentView(binding.getRoot());
    }

    /**
     * A failed scan result restarts scanning; a successful one shows a progress dialog and sends
     * result.msg to bind. The bind observer then either shows the success dialog and opens the
     * bound-device screen after 2000 ms, or shows the error text and restarts scanning.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ScanGlucoseMeterQrViewModel.class);
        viewModel.initQrScan(this, textureView, scanView);
        viewModel.setQrScannerListener(this);
        viewModel.getQrScanResult().observe(this, result -> {
            if (result.success) {//扫码成功
                showProgressDialog(R.string.please_wait);
                TrackingUtil.onEvent(ScanGlucoseMeterQr.this, "绑定4G血糖仪");
                viewModel.bind(result.msg);//绑定4G血糖仪
            } else {
                viewModel.startScan();
            }
        });
        viewModel.getBindResult().observe(this, response -> {
            dismissProgressDialog();
            // response.data is stored in bindResponse before success is checked.
            bindResponse = response.data;
            if (response.success) {
                if (bindResponse.IsBindSuccess) {
                    TrackingUtil.onEvent(this, "已绑定4G血糖仪");
                    //绑定成功
                    showBindSuccessDialog();
                    // The two-second delay keeps the success dialog visible before
                    // UnbindGlucoseMeter opens with the device serial and model; its result
                    // returns through bindResultLauncher.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(ScanGlucoseMeterQr.this, UnbindGlucoseMeter.class);
                            intent.putExtra("sn", bindResponse.DeviceSN);
                            intent.putExtra("type", bindResponse.DeviceModelName);
                            bindResultLauncher.launch(intent);
                        }
                    }, 2000);
                } else {
                    showErrorMessage(bindResponse.Message);
                    viewModel.startScan();
                }
            } else {
                showErrorMessage(response.msg);
                viewModel.startScan();
            }
        });
    }

    public final void showErrorMessage(String msg) {
        // Maps one server text asking for a correct serial number to a prompt to scan a correct QR
        // code; any other text, empty or null included, is shown unchanged.
        String message = (!TextUtils.isEmpty(msg) && msg.equals("请输入正确的序列号")) ? "请扫描正确的二维码" : msg;
        showMessage(message);
    }

    public final void showBindSuccessDialog() {
        bindSuccessDialog = DialogUtil.showBindSuccessWidow(ScanGlucoseMeterQr.this);
    }

    public final void showPermissionDeniedDialog() {
        // Clearing the flag stops handleResume from restarting the scan; the dialog gets the
        // settings and cancel listeners.
        permissionGranted = false;
        DialogUtil.showPermissionRequestFailDialog(this, new OpenSettingsClickListener(this), new CancelClickListener(this),
                getString(R.string.camera_permission_fail_title), getString(R.string.camera_permission_fail_message));
    }

    /**
     * 注册手动输出、绑定结果监听器
     */
    public final void registerLaunchers() {
        // A manual entry result is forwarded and this screen finishes only on RESULT_OK; any other
        // result leaves the scan screen open.
        manualInputLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                setResult(result.getResultCode(), result.getData());
                finish();
            }
        });

        // This screen finishes on every result: a RESULT_OK from the bound-device screen is passed
        // through, while any other code becomes RESULT_OK carrying serial, model and bind=true
        // from bindResponse.
        bindResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                setResult(result.getResultCode(), result.getData());
            } else {//重新绑定成功
                Intent intent = new Intent();
                intent.putExtra("sn", bindResponse.DeviceSN);
                intent.putExtra("type", bindResponse.DeviceModelName);
                intent.putExtra("bind", true);
                setResult(RESULT_OK, intent);
            }
            finish();
        });
    }

    public final void startAppSettings(int requestCode) {
        // Opens the system details page for this package; requestCode comes back in
        // onActivityResult.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: a granted permission calls viewModel.startScan, so the view model must
        // exist before requestPermission, and AndroidX requires registerForActivityResult before
        // the activity is started.
        super.onCreate(savedInstanceState);
        initViewModel();
        registerLaunchers();
        requestPermission();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        TrackingUtil.onEvent(this, "绑定4G血压计_手动输入");
        // Any selected item opens manual code entry; its result is handled by manualInputLauncher.
        Intent intent = new Intent(ScanGlucoseMeterQr.this, ManualInputGlucoseMeterCode.class);
        manualInputLauncher.launch(intent);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // firstLaunch is cleared only when a running scan is stopped successfully, so a pause
        // before any scan started keeps the first-launch behaviour of handleResume.
        super.onPause();
        paused = true;
        if (scanning) {
            if (viewModel.stopScan()) {
                scanning = false;
                if (firstLaunch) firstLaunch = false;
            }
        }
        TrackingUtil.onPageEnd(this, "绑定4G血糖仪_扫一扫页");
    }

    @Override
    public void onResume() {
        try {
            // super.onResume and the scan restart run only inside handleResume, reached through
            // SystemClickAspect and then SingleClickAspect; the join point is last in the state
            // array because linkClosureAndJoinPoint takes it from the last slot.
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundSystemClick(new ResumeAfterClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the request code used when the denied dialog opens app settings, so returning
        // from settings asks for the camera permission again.
        if (requestCode == 1) {//手动开启权限
            requestPermission();
        }
    }

    @Override
    public void onPermissionRequestSuccess() {
        JoinPoint joinPoint = Factory.makeJP(permissionSuccessStaticPart, this, this);
        // The same join point is passed twice, once cast to ProceedingJoinPoint; the around helper
        // forwards the proceeding one to the body.
        permissionSuccessAround(this, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(permissionFailStaticPart, this, this, strPermission);
        permissionFailAround(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(permissionFailForeverStaticPart, this, this, strPermission);
        permissionFailForeverAround(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onDestroy() {
        // Dismisses a success dialog that is still set, then releases the scanner and the
        // launchers registered in onCreate.
        super.onDestroy();
        if (bindSuccessDialog != null) {
            bindSuccessDialog.dismiss();
        }
        viewModel.releaseScan();
        unregisterLaunchers();
    }

    /**
     * 反注册手动输出、绑定结果监听器
     */
    public final void unregisterLaunchers() {
        manualInputLauncher.unregister();
        bindResultLauncher.unregister();
    }

    @Override
    public void onStartScan() {
        if (!paused) {
            // runOnUiThread puts the ScanView update on the main thread whichever thread delivers
            // this callback; isFinishing skips it once the activity is closing.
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
    public void onSuccess(MPScanResult result) {
        // Scanning is stopped before the result is handed to the view model; restarting is left to
        // the scan and bind observers.
        viewModel.stopScan();
        viewModel.analysisQrScanResult(result);
    }

    @Override
    public void onError(MPScanError error) {
    }

    /**
     * Rethrows any Throwable unchanged: the unchecked cast to T lets checked exceptions leave
     * methods that do not declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Private bridges let the static helpers reach the superclass implementations, which a static
     * method cannot call through super.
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
