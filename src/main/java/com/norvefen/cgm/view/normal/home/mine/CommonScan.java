/*
 * Scan screen that reads a camera code and routes it by its content. JSON codes with a type of
 * rollout, anytime, multiDataSource or doctor go to the matching view-model request, and any text
 * that is not a JSON object is checked against three device barcode patterns. Each result reaches
 * onSuccess, which stops scanning and runs handleQrContent on the UI thread. The observers
 * registered in initViewModel then either open the next screen and finish, or show a message and
 * restart scanning one second later. The lifecycle callbacks share scanning, paused, keepScanning
 * and permissionGranted, so a scan stopped on pause is restarted on resume. onResume and the
 * permission callbacks run their real bodies only through aspect closures and helpers.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.android.phone.scancode.export.adapter.MPScanError;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.google.gson.Gson;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.DoctorQrCodeBean;
import com.norvefen.cgm.data.model.local.TransformHosToOutQrCode;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.databinding.ActivityScanWatchBinding;
import com.norvefen.cgm.utils.CT5BSNUtils;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.DoctorBindDialog;
import com.norvefen.cgm.view.normal.home.guide.ct2.BeforeUseCT2;
import com.norvefen.cgm.view.normal.home.guide.ct3.BeforeUseCT3;
import com.norvefen.cgm.view.normal.home.guide.ct5.BeforeUseCT5;
import com.norvefen.cgm.view.widget.scan.APTextureView;
import com.norvefen.cgm.view.widget.scan.ScanView;
import com.norvefen.cgm.vm.TransformHosToOutViewModel;
import com.norvefen.cgm.vm.watch.ScanWatchViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.nio.charset.StandardCharsets;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *     通用扫码页：处理院内转出、多端佩戴、绑定医生二维码及设备条码
 */
public class CommonScan extends ToolbarActivity implements QrScannerUtil.OnQrScanListener {
    /**
     * Decoded code from a rollout or multiDataSource scan. The prepare observers pass it to
     * InHospitalInformationActivity when the async reply arrives, so it must be set before the
     * request is sent.
     */
    public TransformHosToOutQrCode transformQrCode;//二维码数据
    /**
     * Set before each transfer request: 0 for rollout and multiDataSource, 1 for anytime. It is
     * forwarded unchanged to the next screen.
     */
    public int treatmentType;//0-院内转出/多端佩戴  1-随时转出

    public APTextureView textureView;
    public ScanView scanView;
    public ScanWatchViewModel scanWatchViewModel;
    public TransformHosToOutViewModel transformViewModel;

    /**
     * Set true only once the permission success path runs, and cleared whenever a permission fail
     * dialog is shown. onResume restarts scanning only while it is true.
     */
    public boolean permissionGranted;
    /**
     * Holds the boolean returned by the latest startScan call. onPause tries to stop the scanner
     * only when this is true.
     */
    public boolean scanning;
    /** 记录是否处于onPause状态 */
    public boolean paused;
    /** 为false表示在onPause时停止过扫描 */
    public boolean keepScanning = true;
    /**
     * Raw text of the latest successful scan. It starts empty rather than null.
     */
    public String scanResult = "";//二维码

    /**
     * The whole doctor JSON text mapped to a bean. handleDoctorQrCode checks its required fields.
     */
    public DoctorQrCodeBean doctorQrCode;

    /**
     * Starts the screen without extras, so all input comes from the camera.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CommonScan.class);
        context.startActivity(intent);
    }

    @Override
    public String[] getPermission() {
        // Requested by requestPermission. The outcome comes back through the onPermissionRequest
        // callbacks below.
        return ConstantsLibrary.CAMERA_PERMISSION;
    }

    @Override
    public void initView() {
        ActivityScanWatchBinding binding = ActivityScanWatchBinding.inflate(getLayoutInflater());
        textureView = binding.aptextureview;
        scanView = binding.scanview;
        // Gallery picking is hidden, so every code comes from the live camera.
        scanView.setFromGalleryGone();
        binding.ivBack.setOnClickListener(view->finish());
        setContentView(binding.getRoot());
        // View models are built after the binding so initQrScan gets the texture and overlay
        // views. They are built before requestPermission because the success path calls
        // scanWatchViewModel.startScan.
        initViewModel();
        requestPermission();
    }

    public final void initViewModel() {
        scanWatchViewModel = new ViewModelProvider(this).get(ScanWatchViewModel.class);
        scanWatchViewModel.initQrScan(this, textureView, scanView);
        // Makes this screen receive onSuccess, onError and onStartScan from the scanner.
        scanWatchViewModel.setQrScannerListener(this);

        transformViewModel = new ViewModelProvider(this).get(TransformHosToOutViewModel.class);
        // Reply to finishAntTreatmentOut, which is sent only for connectWay 2. The progress dialog
        // shown before that request is dismissed here on either outcome.
        transformViewModel.getFinishAntHosToOut().observe(this, ret->{
            dismissProgressDialog();
            if (ret.success) {
                showMessage("配置成功");
                finish();
            } else {
                showMessage("配置失败");
                restartScanDelayed();
            }
        });
        // Reply to prepareTreatmentOut, which serves both rollout codes with connectWay other than
        // 2 and anytime codes. On success it opens the information screen in mode 0 with the
        // stored code and treatment type.
        transformViewModel.getPrepareTreatmentOut().observe(this, ret->{
            if (ret.success && ret.data != null) {
                InHospitalInformationActivity.start(this, ret.data, transformQrCode, treatmentType, 0);
                finish();
            } else {
                showInvalidQrError();
            }
        });
        // A non-empty message is shown and scanning resumes; a null or empty message is ignored.
        transformViewModel.getCanTreatmentOut().observe(this, msg->{
            if (!TextUtils.isEmpty(msg)) {
                showMessage(msg);
                restartScanDelayed();
            }
        });
        // Reply to prepareMultiWear. On success it opens the information screen in mode 1.
        transformViewModel.getPrepareMultiWear().observe(this, ret->{
            if (ret.success && ret.data != null) {
                InHospitalInformationActivity.start(this, ret.data,
                        transformQrCode, treatmentType, 1);
                finish();
            } else {
                showInvalidQrError();
            }
        });
        // Binding is refused when a transmitter is present but not from a hospital source, or when
        // the doctor has no outpatient UID. A null transmitter passes the first check.
        transformViewModel.getDoctorInfo().observe(this, ret->{
            if(ret.success && ret.data != null){
                if (ret.data.transmitter != null && !ret.data.transmitter.isHospitalSource()){
                    showMessage("当前佩戴非医院渠道设备，无法绑定医生");
                    restartScanDelayed();
                }else if(TextUtils.isEmpty(ret.data.outpatientUID)){
                    showMessage("当前医生非门诊医生，无法绑定医生");
                    restartScanDelayed();
                }else{
                    // Every dialog outcome except a successful bind resumes scanning, so the
                    // screen does not sit idle after a cancel or a failure.
                    DoctorBindDialog.show(getSupportFragmentManager(), ret.data,new DoctorBindDialog.OnBindDoctorListener() {
                        @Override
                        public void cancelBindDoctor() {
                            restartScanDelayed();
                        }

                        @Override
                        public void onBindDoctorResult(Ret<String> ret) {
                            if(ret.success){
                                new ToastUtil(CommonScan.this).showSuccessToast("绑定成功");
                                CommonScan.this.finish();
                            }else{
                                // The server message is preferred; the generic text is used only
                                // when it is null or empty.
                                String tip = TextUtils.isEmpty(ret.msg) ? "绑定失败" : ret.msg;
                                new ToastUtil(CommonScan.this).showFailToast(tip);
                                restartScanDelayed();
                            }
                        }
                    });
                }
            }else{
                // Same fallback as the bind result: the server message if present, otherwise a
                // generic lookup failure text.
                String tip = TextUtils.isEmpty(ret.msg) ? "查询医生信息失败" : ret.msg;
                showMessage(tip);
                restartScanDelayed();
            }
        });
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public void onSuccess(MPScanResult resultText) {
        // The scanner is stopped first so no further result arrives mid-handling. Every handling
        // path ends in finish, a new screen, or restartScanDelayed.
        scanWatchViewModel.stopScan();
        scanResult = resultText.getText();
        Logger.i("CommonScan", "扫码结果:" + scanResult);
        // Handling shows dialogs and toasts and starts activities, so it is posted to the UI
        // thread instead of running on the callback's thread.
        runOnUiThread(() -> handleQrContent(scanResult));
    }

    @Override
    public void onError(MPScanError error) {
    }

    @Override
    public void onStartScan() {
        // Start events that arrive while paused do not redraw the scan window.
        if (!paused) {
            runOnUiThread(() -> {
                // Checked again inside the runnable because the screen may start finishing between
                // posting and running.
                if (!isFinishing()) {
                    scanWatchViewModel.initScanRect(this);
                    scanView.onStartScan();
                }
            });
        }
    }

    /**
     * Dispatches scanned text. For example, {"type":"doctor",...} goes to the doctor branch,
     * {"a":1} is rejected for lacking a type, and a plain code like 12345 fails JSON parsing and
     * is tried as a device barcode.
     */
    public final void handleQrContent(@NonNull String qrContent) {
        if(TextUtils.isEmpty(qrContent)){
            showInvalidQrError();
            return;
        }
        // Only a JSONException leaves this false, which is the one case where the text falls
        // through to the device barcode check.
        boolean jsonQr;
        try {
            // Text that is not a JSON object throws JSONException here.
            JSONObject jsonObject = new JSONObject(qrContent);
            jsonQr = true;
            if(jsonObject.has("type")){
                String type = jsonObject.optString("type");
                switch (type){
                    case "rollout":
                        //院内转出
                        if(jsonObject.has("encryptionText") && !TextUtils.isEmpty(jsonObject.optString("encryptionText"))){
                            // Decryption is delegated to EncryptUtil, and the plaintext is parsed
                            // as JSON by Gson.
                            String originText = EncryptUtil.decryptionAES(jsonObject.optString("encryptionText"));
                            Logger.i("CommonScan", "解密后:" + originText);
                            transformQrCode = new Gson().fromJson(originText, TransformHosToOutQrCode.class);
                            if(transformQrCode != null){
                                treatmentType = 0;
                                handleHosToOutQrCode(transformQrCode);
                            }else{
                                showInvalidQrError();
                            }
                        }else{
                            showInvalidQrError();
                        }
                        break;
                    case "anytime":
                        //随时转出
                        if(jsonObject.has("encryptionText") && !TextUtils.isEmpty(jsonObject.optString("encryptionText"))){
                            // The anytime payload is only URL-safe Base64, not AES. The decoded
                            // UTF-8 text is sent as-is to intranetTreatmentOut. Malformed Base64
                            // throws IllegalArgumentException, which is caught below.
                            byte[] originBytes = Base64.decode(jsonObject.optString("encryptionText"), Base64.URL_SAFE);
                            String originText = new String(originBytes, StandardCharsets.UTF_8);
                            Logger.i("CommonScan", "解密后:" + originText);
                            if(!TextUtils.isEmpty(originText)){
                                treatmentType = 1;
                                transformViewModel.intranetTreatmentOut(originText);
                            }else{
                                showInvalidQrError();
                            }
                        }else{
                            showInvalidQrError();
                        }
                        break;
                    case "multiDataSource":
                        //多端佩戴
                        if(jsonObject.has("encryptionText") && !TextUtils.isEmpty(jsonObject.optString("encryptionText"))){
                            String originText = EncryptUtil.decryptionAES(jsonObject.optString("encryptionText"));
                            Logger.i("CommonScan", "多端佩戴解密后:" + originText);
                            transformQrCode = new Gson().fromJson(originText, TransformHosToOutQrCode.class);
                            if(transformQrCode != null){
                                // Multi-wear reuses treatment type 0; the information screen tells
                                // it apart from rollout by its mode argument of 1.
                                treatmentType = 0;
                                handleMultiWearQrCode(transformQrCode);
                            }else{
                                showInvalidQrError();
                            }
                        }else{
                            showInvalidQrError();
                        }
                        break;
                    case "doctor":
                        //绑定医生
                        doctorQrCode = new Gson().fromJson(qrContent, DoctorQrCodeBean.class);
                        handleDoctorQrCode(doctorQrCode);
                        break;
                    default:
                        showInvalidQrError();
                        break;
                }
            }else{
                showInvalidQrError();
            }
        } catch (JSONException e) {
            jsonQr = false;
        } catch (IllegalArgumentException e) {
            jsonQr = true;
            showInvalidQrError();
        }

        if(!jsonQr){
            handleDeviceCodeText(qrContent);
        }
    }

    public final void handleDoctorQrCode(DoctorQrCodeBean doctorQrCode) {
        // Both uid and manufacturerId must be non-empty before the lookup is sent.
        if(doctorQrCode == null || TextUtils.isEmpty(doctorQrCode.uid) || TextUtils.isEmpty(doctorQrCode.manufacturerId)){
            showMessage("二维码信息缺失");
            restartScanDelayed();
            return;
        }
        transformViewModel.queryDoctorInfo(doctorQrCode);
    }
    /**
     * Each pattern must match the whole text. CT2 codes are 17 characters, CT3 codes 21, and CT5
     * codes 12 and must also pass CT5BSNUtils.match. Because the lengths differ, at most one flag
     * can be true, so the else-if order below never has to choose between models.
     */
    public final void handleDeviceCodeText(@NonNull String code) {
        //CT2 条码
        boolean mAnNaiTangLeDao2_TM = code.matches("[A-Z0-9][0-9](0[1-9]|[1-9][0-9]|[A-Z][1-9A-Z])(00[1-9]|0[1-9][0-9]|[1-9][0-9][0-9]){2}[0-9]{4}[0-9A-Z]{3}");
        //CT3 条码
        boolean mAnNaiTangLeDao3_TM = code.matches("[1-9A-Z][1-9][A-Z0-9][0-9](0[1-9]|[1-9][0-9]|[A-Z][1-9A-Z])(00[1-9]|0[1-9][0-9]|[1-9][0-9][0-9]){2}[0-9]{6}[0-9A-Z][A-L][1-6]");
        mAnNaiTangLeDao3_TM = mAnNaiTangLeDao3_TM && code.length() == 21;
        //CT5 条码
        boolean mAnNaiTangLeDao5_TM = code.matches("[1-9A-Z][1-9][0-9](0[1-9]|[1-4][0-9]|5[0-3])[1-9][0-9]{6}");
        mAnNaiTangLeDao5_TM = mAnNaiTangLeDao5_TM && CT5BSNUtils.match(code);
        if (!mAnNaiTangLeDao2_TM && !mAnNaiTangLeDao3_TM && !mAnNaiTangLeDao5_TM) {
            showInvalidQrError();
            return;
        }

        // Any transmitter already recorded as current blocks every new device flow, whichever
        // model matched.
        Transmitter current = new TransmitterRepository().getCurrentDevice();
        if (current != null) {
            Logger.i("CommonScan", "安耐糖正在佩戴中：" + current.toLogSummary());
            showMessage("当前账号已在动态监测中，无法操作");
            restartScanDelayed();
        } else if (mAnNaiTangLeDao2_TM) {
            BeforeUseCT2.start(this);
        } else if (mAnNaiTangLeDao3_TM) {
            BeforeUseCT3.start(this);
        } else if (mAnNaiTangLeDao5_TM) {
            BeforeUseCT5.start(this);
        }
    }

    public final void handleHosToOutQrCode(TransformHosToOutQrCode qrCode){
        User user = new UserRepository().getLoginUser();
        // Rejects the code when no user is logged in, or when the code's phone number differs from
        // the logged-in user's.
        if(user == null || !TextUtils.equals(qrCode.phoneNumber, user.phone)){
            showMessage("手机号与院内系统不匹配");
            restartScanDelayed();
            return;
        }
        // connectWay 2 finishes the transfer directly behind a progress dialog, which the
        // finishAntHosToOut observer dismisses. Any other value goes through the prepare step and
        // its information screen.
        if(qrCode.connectWay == 2){
            showProgressDialog(R.string.please_wait);
            transformViewModel.finishAntTreatmentOut(qrCode);
        }else{
            transformViewModel.prepareTreatmentOut(qrCode);
        }
    }

    public final void handleMultiWearQrCode(TransformHosToOutQrCode qrCode) {
        User user = new UserRepository().getLoginUser();
        if(user == null || !TextUtils.equals(qrCode.phoneNumber, user.phone)){
            showMessage("手机号与院内系统不匹配");
            restartScanDelayed();
            return;
        }
        // Only connectWay 0 is accepted for multi-wear; any other value counts as an invalid code.
        if(qrCode.connectWay == 0){
            transformViewModel.prepareMultiWear(qrCode);
        }else{
            showInvalidQrError();
        }
    }

    public final void showPermissionFailDialog(String strPermission) {
        // Clearing the flag stops onResume from restarting the scanner. Settings is opened with
        // request code 111 so onActivityResult can ask for the permission again.
        permissionGranted = false;
        DialogUtil.showPermissionRequestFailDialog(this,
                view -> openAppSettings(111),
                view -> finish(),
                getString(R.string.camera_permission_fail_title),
                getString(R.string.camera_permission_fail_message));
    }

    public final void restartScanDelayed() {
       // Runs one second later on the screen's handler, and stores whether startScan reported
       // success.
       getHandler().postDelayed(() -> scanning = scanWatchViewModel.startScan(), 1000);
    }

    public final void showInvalidQrError() {
        // Used for every rejected code, so scanning always resumes after the one-second delay.
        restartScanDelayed();
        showMessage("请扫描正确的二维码");
    }

    public final void openAppSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package",getPackageName(),null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from app settings asks for the permission again, since it may have been
        // changed there.
        if(requestCode == 111){
            requestPermission();
        }else if(requestCode == 1 || requestCode == 2 || requestCode == 3){
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Scanner resources are released once the view is being torn down.
        scanWatchViewModel.releaseScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "扫一扫页");
        paused = true;
        // keepScanning is cleared only when a running scan was actually stopped; onResume uses
        // that as its signal to restart.
        if (scanning && scanWatchViewModel.stopScan()) {
            scanning = false;
            keepScanning = false;
        }
    }

    @Override
    public void onResume() {
        // The resume work in onResumeTrackingAdvice is reached only through SystemClickAspect and
        // then SingleClickAspect. Each aspect is given a closure that calls the next layer.
        try {
            JoinPoint joinPoint = Factory.makeJP(resumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            aspect.aroundSystemClick(new CommonScanSingleClickClosure(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspects is thrown again unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onPermissionRequestSuccess() {
        JoinPoint joinPoint = Factory.makeJP(permissionSuccessJoinPoint, this, this);
        // The permission tip is dismissed first, and then scanning starts with permissionGranted
        // set.
        dismissTipAndStartScan(this, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(permissionFailJoinPoint, this, this, strPermission);
        // The permission tip is dismissed, and then the fail dialog is shown.
        dismissTipAndHandleFail(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(permissionFailForeverJoinPoint, this, this, strPermission);
        // Same path as a plain failure, but the superclass's fail-forever handler runs first.
        dismissTipAndHandleFailForever(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /** 将受检异常原样抛出，不做包装 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave without being declared. The
        // RuntimeException return type only lets callers write throw rethrow(t) so that the
        // statement ends the path.
        throw (T) thrown;
    }

    /**
     * Private bridges to the superclass methods, so the static advice methods, which receive the
     * screen as a parameter, can reach the super implementations.
     */
    private void superOnResume() {
        super.onResume();
    }

    private void superOnPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
    }

    private void superOnPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
    }

    /**
     * Second wrapping layer: SingleClickAspect gets a closure whose run calls
     * onResumeTrackingAdvice.
     */
    public static final void onResumeSingleClickAdvice(CommonScan t, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        aspect.aroundSingleClick(new CommonScanResumeClosure(new Object[]{t, joinPoint})
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Order: the superclass handler, then the log, then the settings dialog.
     */
    public static final void onPermissionFailForeverAdvice(CommonScan t, String strPermission, JoinPoint joinPoint) {
        t.superOnPermissionRequestFailForever(strPermission);
        Logger.i("CommonScan", "onPermissionRequestFailForever:"  + strPermission);
        t.showPermissionFailDialog(strPermission);
    }

    public static final void onPermissionFailAdvice(CommonScan t, String strPermission, JoinPoint joinPoint) {
        t.superOnPermissionRequestFail(strPermission);
        Logger.i("CommonScan", "onPermissionRequestFail:" + strPermission);
        t.showPermissionFailDialog(strPermission);
    }

    /**
     * Runs after the tip dialog is dismissed. It records the permission and starts the first scan.
     */
    public static final void startScanAfterPermission(CommonScan t, JoinPoint joinPoint) {
        t.permissionGranted = true;
        t.scanning = t.scanWatchViewModel.startScan();
    }

    /**
     * Real resume work. For example, if the screen was paused mid-scan, keepScanning is false, so
     * with permission granted scanning restarts here. keepScanning is then reset so a later resume
     * without a stop does not restart it.
     */
    public static final void onResumeTrackingAdvice(CommonScan t, JoinPoint joinPoint) {
        t.superOnResume();
        TrackingUtil.onPageBegin(t, "扫一扫页");
        t.paused = false;
        if (!t.keepScanning && t.permissionGranted) {
            t.scanning = t.scanWatchViewModel.startScan();
        }
        t.keepScanning = true;
    }

    public static final void dismissTipAndStartScan(CommonScan t, JoinPoint joinPoint, PermissionTipUtil permissionTipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // Clears the tip helper's show flag and closes its dialog before the callback's own
            // handling. Any Throwable from these steps or the handler is caught and not rethrown.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(permissionTipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(permissionTipUtil);
            startScanAfterPermission(t, proceedingJoinPoint);
        } catch (Throwable throwable) {
        }
    }

    public static final void dismissTipAndHandleFail(CommonScan t, String strPermission, JoinPoint joinPoint, PermissionTipUtil permissionTipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(permissionTipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(permissionTipUtil);
            onPermissionFailAdvice(t, strPermission, proceedingJoinPoint);
        } catch (Throwable throwable) {
        }
    }

    public static final void dismissTipAndHandleFailForever(CommonScan t, String strPermission, JoinPoint joinPoint, PermissionTipUtil permissionTipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(permissionTipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(permissionTipUtil);
            onPermissionFailForeverAdvice(t, strPermission, proceedingJoinPoint);
        } catch (Throwable throwable) {
        }
    }

    static {
        // These static parts must exist before any onResume or permission callback passes them to
        // Factory.makeJP.
        initJoinPointStaticParts();
    }

    /**
     * Each signature records the method name, declaring class, parameter types and names, and
     * return type. The fields below have no initializers, so the values set here are not
     * overwritten.
     */
    public static void initJoinPointStaticParts() {
        Factory factory = new Factory("CommonScan.java", CommonScan.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume",
                        "com.norvefen.cgm.view.normal.home.mine.CommonScan", "", "", "", "void"), 129);
        permissionSuccessJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                        "com.norvefen.cgm.view.normal.home.mine.CommonScan", "", "", "", "void"), 180);
        permissionFailJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                        "com.norvefen.cgm.view.normal.home.mine.CommonScan", "java.lang.String",
                        "strPermission", "", "void"), 186);
        permissionFailForeverJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                        "com.norvefen.cgm.view.normal.home.mine.CommonScan", "java.lang.String",
                        "strPermission", "", "void"), 193);
    }

    /**
     * Static descriptions of the four wrapped methods, filled once by the static block.
     */
    public static JoinPoint.StaticPart resumeJoinPoint;
    public static JoinPoint.StaticPart permissionSuccessJoinPoint;
    public static JoinPoint.StaticPart permissionFailJoinPoint;
    public static JoinPoint.StaticPart permissionFailForeverJoinPoint;
}
