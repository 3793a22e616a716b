/*
 * Scans a transmitter QR code with the camera or from a gallery image, and returns RESULT_OK to
 * its caller once a code is accepted or the manual-input screen reports success. Camera scanning
 * starts only after the camera permission request succeeds. The scanner reports back through
 * onStartScan and onSuccess, and the view model's LiveData results decide whether to finish, show
 * manual input, or show a device-type dialog. The gallery path first makes sure storage permission
 * is granted (request code 2), picks an image under code 100, decodes it to a Bitmap and gives it
 * to the view model, whose result is analysed the same way as a camera result. The flags paused,
 * scanStarted, firstResume and permissionGranted decide when scanning is stopped and restarted
 * across the activity lifecycle.
 */
package com.norvefen.cgm.view.normal.home.connect.ct2;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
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
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityCt2QrScanBinding;
import com.norvefen.cgm.utils.AvatarSelector;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.view.widget.scan.APTextureView;
import com.norvefen.cgm.view.widget.scan.ScanView;
import com.norvefen.cgm.vm.CT2QrScanViewModel;
import com.norvefen.cgm.vm.HomeViewModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public class CT2QrScan extends ToolbarActivity implements QrScannerUtil.OnQrScanListener, View.OnClickListener {

    public ActivityCt2QrScanBinding binding;
    /**
     * Progress dialog shown while a gallery image is recognised; created on demand in
     * onActivityResult and set back to null by the gallery-result observer so the next pick builds
     * a new one.
     */
    public Dialog waitingDialog;
    /**
     * Starts the gallery pick under request code 100; built in onCreate from the saved state.
     */
    public AvatarSelector avatarSelector;

    public HomeViewModel homeViewModel;
    public CT2QrScanViewModel qrScanViewModel;

    public APTextureView cameraTextureView;
    public ScanView scanView;

    /**
     * Stays true until an onPause stops a running scan; while it is true, onResume leaves starting
     * the scan to onPermissionRequestSuccess.
     */
    public boolean firstResume = true;
    /**
     * Set in onPause and cleared in onResume; while it is set, onStartScan ignores scanner
     * callbacks.
     */
    public boolean paused;
    /**
     * Holds what startScan last returned; onPause stops the scanner only when this is true.
     */
    public boolean scanStarted;
    /**
     * Set when the camera permission request succeeds and cleared when the denial dialog is shown;
     * onResume restarts scanning only while it is true.
     */
    public boolean permissionGranted;

    /**
     * Counts failed recognitions other than the data-1 case; when it reaches 2 the manual-input
     * entry is revealed.
     */
    public int scanFailCount = 0;

    /**
     * The REQUEST_QR_SCAN code lets the caller receive the RESULT_OK this activity sets on
     * success.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CT2QrScan.class), ConnectCT2Transmitter.REQUEST_QR_SCAN);
    }

    /**
     * 显示缺少相机权限的提示
     */
    public final void showCameraPermissionFailDialog() {
        // Clearing the flag keeps onResume from starting the camera. The settings button returns
        // under code 1, which re-requests the permission, and the close button finishes the
        // activity.
        permissionGranted = false;
        DialogUtil.showPermissionRequestFailDialog(CT2QrScan.this, new CameraSettingsClickListener(this),
                new CloseClickListener(this),
                getString(R.string.camera_permission_fail_title),
                getString(R.string.camera_permission_fail_message));
    }

    /**
     * 显示缺少读写权限的提示
     */
    public final void showStoragePermissionFailDialog() {
        // Returning from settings comes back under request code 2, which retries the gallery pick
        // only when the storage permission is now granted.
        DialogUtil.showPermissionRequestFailDialog(CT2QrScan.this, new StorageSettingsClickListener(this),
                null,
                getString(R.string.storage_permission_fail_title),
                getString(R.string.storage_permission_fail_message));
    }

    /**
     * 系统权限管理页面
     */
    public final void openAppSettingsForResult(int requestCode) {
        // Opens this app's system details page. The result returns to onActivityResult under the
        // given code: 1 re-requests the camera permission, and 2 retries the gallery pick.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public String[] getPermission() {
        return ConstantsLibrary.CAMERA_PERMISSION;
    }

    @Override
    public int getTitleId() {
        return R.string.connect_transmitter_2_3;
    }

    @Override
    public void initView() {
        super.initView();
        // initViewModel hands these views to the scanner, so they must be inflated before it runs.
        binding = ActivityCt2QrScanBinding.inflate(getLayoutInflater());
        cameraTextureView = binding.aptextureview;
        scanView = binding.scanview;
        scanView.setTip(getString(R.string.ct2_scan_qr_code));
        scanView.setOnManualInputClickListener(this);
        scanView.setOnFromGalleryClickListener(this);
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        qrScanViewModel = new ViewModelProvider(this).get(CT2QrScanViewModel.class);
        qrScanViewModel.initQrScan(this, cameraTextureView, scanView);
        qrScanViewModel.setQrScannerListener(this);
        // A success ends the screen with RESULT_OK. With data 1, manual input is shown at once.
        // For other failures the count goes up: an empty message shows a hint and restarts
        // scanning, and a non-empty message pauses scanning and shows the device-type dialog.
        qrScanViewModel.getQrScanResult().observe(this, ret -> {
            if (ret.success) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                if (ret.data == 1) {
                    scanView.showManualInput();
                } else {
                    // 信息识别失败，累计失败次数
                    ++scanFailCount;
                    // Example: the first failure makes the count 1 and only shows the hint; the
                    // second makes it 2 and also reveals manual input.
                    if (scanFailCount >= 2) {
                        scanView.showManualInput();
                    }
                    if (TextUtils.isEmpty(ret.msg)) {
                        showMessage(R.string.please_scan_right_qr_code);
                        qrScanViewModel.startScan();
                    } else {
                        qrScanViewModel.pauseScan();
                        String deviceSource = getIntent().getStringExtra("device_source");
                        // Only a device_source extra equal to "3" gives the single-button dialog;
                        // a missing or empty extra gives the two-button one.
                        boolean isNewPopup = TextUtils.isEmpty(deviceSource) ? false : deviceSource.equals("3");
                        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
                        builder.setSingle(isNewPopup);
                        builder.setContent(getString(R.string.different_device_type));
                        builder.setOnCancelClickListener(view -> finish());
                        // In the single-button dialog, OK finishes. In the two-button dialog, OK
                        // opens online support and cancel finishes.
                        if (isNewPopup) {
                            builder.setEnsureText(getString(R.string.i_know));
                            builder.setOnOkClickListener(view -> finish());
                        } else {
                            builder.setEnsureText(getString(R.string.connect_service));
                            builder.setCancelText(getString(R.string.i_know));
                            builder.setOnOkClickListener(view -> homeViewModel.startOnlineSupport(this));
                        }
                        // Because the dialog cannot be cancelled, the user must press a button;
                        // scanning stays paused until then.
                        DialogUtil.showConfirmDialog(getSupportFragmentManager(), builder).setCancelable(false);
                    }
                }
            }
        });
        // The gallery result goes through the same analysis as a camera result. The waiting dialog
        // shown in onActivityResult is dismissed here.
        qrScanViewModel.getGalleryScanResult().observe(this, ret -> {
            qrScanViewModel.stopScan();
            qrScanViewModel.analysisQrScanResult(ret.data);
            if (waitingDialog != null) {
                waitingDialog.dismiss();
                waitingDialog = null;
            }
        });

        // 请求相机相关的权限
        requestPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 跳转设置页返回后重新申请权限
        if (requestCode == 1) {
            requestPermission();
        }
        // Code 2 returns from app settings after a storage denial. The pick is retried only if the
        // user granted storage there.
        if (requestCode == 2 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pickFromGallery();
        }
        // Code 100 is the gallery pick started by pickFromGallery; a cancelled pick comes back
        // with another result code and is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // 图库返回后扫码
            String imagePath = ImageUtil.resolveImageUriToActual(this, data.getData());
            // If the resolved path is empty, nothing is decoded and no waiting dialog is shown.
            if (!TextUtils.isEmpty(imagePath)) {
                try {
                    // The resolved path is reopened as a file Uri through the content resolver and
                    // decoded to a Bitmap, and the stream is closed before scanning.
                    Uri uri = Uri.fromFile(new File(imagePath));
                    InputStream is = this.getContentResolver().openInputStream(uri);
                    Bitmap bm = BitmapFactory.decodeStream(is);
                    if (is != null) {
                        is.close();
                    }
                    // The waiting dialog is shown after this call and is dismissed by the
                    // gallery-result observer.
                    qrScanViewModel.scanFromBitmap(bm);
                    if (waitingDialog == null) {
                        waitingDialog = DialogUtil.getWaitingWidow(NorvefenActivityManager.getTopActivity(),
                                "正在识别", false);
                    }
                    waitingDialog.show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Success from the manual-input screen is passed straight through to this activity's
        // caller.
        if (requestCode == ConnectCT2Transmitter.REQUEST_MANUAL_INPUT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Each entry logs a tracking event first; manual input also stops the camera before
        // leaving.
        switch (v.getId()) {
            case R.id.textview_manual_input:
                TrackingUtil.onEvent(this, "扫一扫页_手动输入");
                CT2ManualInput.start(this);
                qrScanViewModel.stopScan();
                break;
            case R.id.textview_from_gallery:
                TrackingUtil.onEvent(this, "扫一扫页_从手机相册选择");
                pickFromGallery();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so the views from initView are ready; it also starts
        // the camera permission request.
        initViewModel();
        avatarSelector = new AvatarSelector(this, savedInstanceState);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timeout countdown started with the first scan, then releases the scanner.
        qrScanViewModel.stopOverTimeCountDown();
        qrScanViewModel.releaseScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // The flag is cleared only when stopScan reports success. The first such stop also ends
        // firstResume, so later resumes restart scanning themselves.
        if (scanStarted && qrScanViewModel.stopScan()) {
            scanStarted = false;
            if (firstResume) {
                firstResume = false;
            }
        }
    }

    @Override
    public void onPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
        permissionGranted = true;
        // 权限申请成功，可使用相机相关功能
        scanStarted = qrScanViewModel.startScan();
        qrScanViewModel.startOverTimeCountDown();
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
        // A one-time denial shows the same dialog as a permanent one.
        showCameraPermissionFailDialog();
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
        // Same dialog as a one-time denial, whose settings button re-requests the permission on
        // return.
        showCameraPermissionFailDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the storage request from pickFromGallery; an empty result array is ignored.
        if (requestCode == 2 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickFromGallery();
            } else {
                showStoragePermissionFailDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // On the first resume, the permission callback starts the scan instead. Later resumes
        // restart it only while the camera permission is granted.
        if (!firstResume && permissionGranted) {
            // 非第一次进入扫码页面，开启检测
            scanStarted = qrScanViewModel.startScan();
        }

        // The unread-message fetch runs one second later, and only when getNeedShowBC returns
        // false.
        if (!PreferenceSource.getNeedShowBC()) {
            getHandler().postDelayed(new UnreadMessageRunnable(this), 1000L);
        }
    }

    /**
     * A static nested class that keeps an explicit reference to the activity. It is posted from
     * onResume to fetch unread messages through the home view model.
     */
    public static class UnreadMessageRunnable implements Runnable {
        private final CT2QrScan ct2QrScan;

        public UnreadMessageRunnable(CT2QrScan ct2QrScan) {
            this.ct2QrScan = ct2QrScan;
        }

        @Override
        public void run() {
            ct2QrScan.homeViewModel.getUnreadMessage(ct2QrScan);
        }
    }

    @Override
    public void onStartScan() {
        // Callbacks that arrive while paused are dropped. Otherwise the scan rectangle is set up
        // and scanView is told on the UI thread, unless the activity is finishing.
        if (!paused) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        qrScanViewModel.initScanRect(CT2QrScan.this);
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
        // Camera scans and gallery scans both end up in analysisQrScanResult.
        qrScanViewModel.stopScan();
        qrScanViewModel.analysisQrScanResult(result);
    }

    /**
     * Without storage permission, a prior denial shows the settings dialog; otherwise the
     * permission is requested under code 2 and onRequestPermissionsResult retries. With
     * permission, the gallery opens under code 100 and the camera scan stops.
     */
    public void pickFromGallery() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStoragePermissionFailDialog();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            avatarSelector.pickFromGallery(100);
            qrScanViewModel.stopScan();
        }
    }
}
