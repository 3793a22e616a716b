/*
 * Activity that shows the user's logged-in watch and lets them scan a new one, log out or unbind
 * it, and run a firmware (OTA) update on a self-developed watch. initView binds the layout, then
 * initViewModel registers LiveData observers and triggers the first fetch; each observer updates
 * the views and fields such as onlineWatchInfo and otaUpdateInfo. An OTA goes confirm dialog,
 * doUpdate, file download, then startOTA progress callbacks, and ends in showOtaSuccessDialog or
 * showOtaFailureDialog. A five-minute timeout task and BLE-off or disconnect events are also
 * routed to failure. Clicks and onResume pass through AspectJ around advice before the real
 * handlers run.
 */
package com.norvefen.cgm.view.normal.watch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.norvefen.bluetooth.le_device.zy_watch.callback.IProgress;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.ZyWatchState;
import com.norvefen.cgm.data.model.remote.request.watch.GetSelfDeviceOtaUpdateTypeReq;
import com.norvefen.cgm.data.model.remote.request.watch.UploadSelfDeviceOtaResultReq;
import com.norvefen.cgm.data.model.remote.response.VersionResp;
import com.norvefen.cgm.data.model.remote.response.watch.GetSelfDeviceOtaUpdateTypeResponse;
import com.norvefen.cgm.data.model.remote.response.watch.OnlineWatchInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.databinding.ActivitySmartWatchBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.watch.WatchCGMController;
import com.norvefen.cgm.vm.watch.WatchViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartWatch extends ToolbarActivity implements View.OnClickListener,
        WatchVersionUploadDialog.OnBtnClickListener {

    private final static String TAG = "SmartWatch";

    /**
     * Join-point descriptors built once by ajc$preClinit in the static initializer; onResume and
     * onClick read them to create each call's JoinPoint.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        // Runs at class load, so the static parts are set before any onResume or onClick uses
        // them.
        ajc$preClinit();
    }

    public TextView updateWatchButton;

    /**
     * Source of every watch request and LiveData result; assigned in initViewModel.
     */
    public WatchViewModel watchViewModel;
    public HomeViewModel homeViewModel;
    /**
     * Watch from the last successful fetch; set to null when none is bound and after logout or
     * unbind. The logout dialog, the OTA dialogs and uploadOtaResult dereference it, so they
     * assume a watch is shown.
     */
    public OnlineWatchInfo onlineWatchInfo;
    public LinearLayout watchViewLayout;
    public TextView emptyText;
    public TextView operaButton;
    public TextView exitButton;
    public ImageView watchImage;
    public ImageView versionDot;
    public TextView watchNameText;
    public TextView watchVersionText;
    public TextView firstLoginTimeText;
    public CommonDialog commonDialog;
    public WatchOTADialog otaDialog;
    /**
     * Latest update-type response; UpdateType 2 is treated as no update available. Read by the
     * update button, the confirm and retry dialogs and uploadOtaResult.
     */
    public GetSelfDeviceOtaUpdateTypeResponse otaUpdateInfo;
    public int eraseCount = 0; //擦除时计数 用于计算进度条
    /**
     * Percent scale: erase fills 0–30, programming adds up to 65 on top of otaBaseProgress,
     * verification sets 96 and 97, and onEnd sets 100.
     */
    public int otaProgress = 0; //当前 OTA 进度
    /**
     * otaProgress at programming start (30 after a full erase), so program progress is added on
     * top of the erase share.
     */
    public int otaBaseProgress = 0;
    /**
     * Id shared by the reports of one OTA run: the millisecond timestamp taken in doUpdate. A
     * retry keeps the same id.
     */
    public String otaTaskId;

    /**
     * From the is_wearing extra; picks the wording of the self-developed watch logout message.
     */
    public boolean isWearing;
    /**
     * Delayed task that fails the OTA if it has not finished in time; non-null only while a
     * timeout is armed.
     */
    public Runnable otaTimeoutTask;

    public static void ajc$preClinit() {
        Factory factory = new Factory("SmartWatch.java", SmartWatch.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.watch.SmartWatch", "", "", "",
                "void"), 94);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.watch.SmartWatch",
                "android.view.View", "v", "", "void"), 416);
    }

    /**
     * The flag travels as the is_wearing extra and is read back in initView, defaulting to false
     * if absent.
     */
    public static void start(Context context, boolean isWearing) {
        Intent starter = new Intent(context, SmartWatch.class);
        starter.putExtra("is_wearing", isWearing);
        context.startActivity(starter);
    }

    @Override
    public int getTitleId() {
        return R.string.smart_watch;
    }

    @Override
    public void initView() {
        ActivitySmartWatchBinding binding = ActivitySmartWatchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutStrategy.constraintlayoutStrategy.setBackgroundResource(R.drawable.bg_e7f8fa_20);

        watchViewLayout = binding.llWatchView;
        emptyText = binding.tvEmpty;
        operaButton = binding.tvOpera;
        // This activity handles scan, exit and update clicks itself in onClick, dispatching by
        // view id.
        operaButton.setOnClickListener(this);
        exitButton = binding.tvExit;
        exitButton.setOnClickListener(this);
        watchImage = binding.ivWatch;
        versionDot = binding.ivVersionDot;
        watchNameText = binding.tvWatchName;
        watchVersionText = binding.tvWatchVersion;
        updateWatchButton = binding.tvUpdateWatch;
        updateWatchButton.setOnClickListener(this);
        firstLoginTimeText = binding.tvFirstLoginTime;

        // The strategy banner shows until it has been closed once; the close listener stores that
        // in preferences.
        if(PreferenceSource.getReadSmartWatchStrategy()){
            binding.layoutStrategy.getRoot().setVisibility(View.GONE);
        }else{
            binding.layoutStrategy.getRoot().setVisibility(View.VISIBLE);
        }

        // Tip text and listeners are set only when the banner is visible.
        if(binding.layoutStrategy.getRoot().getVisibility() == View.VISIBLE){

            binding.layoutStrategy.textviewStrategyTip.setText(getString(R.string.check_format, getString(R.string.smart_watch)));
            binding.layoutStrategy.textviewStrategy.setOnClickListener(new SmartWatch$StrategyClickListener(this));
            binding.layoutStrategy.imageviewClose.setOnClickListener(new SmartWatch$StrategyCloseListener(this, binding));
        }

        isWearing = getIntent().getBooleanExtra("is_wearing", false);

        initViewModel();
    }

    public final void initViewModel() {
        watchViewModel = new ViewModelProvider(this).get(WatchViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // Result of getOnlineWatch. Success with data replaces the empty state with the watch
        // card; success with null data shows the scan prompt; failure only shows the message and
        // leaves the views as they were.
        watchViewModel.getOnlineWatchInfo().observe(this, ret -> {
            if (ret.success) {
                this.onlineWatchInfo = ret.data;
                if (onlineWatchInfo != null) {
                    Logger.i(TAG, onlineWatchInfo.toString());
                    watchViewLayout.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                    operaButton.setVisibility(View.GONE);
                    Glide.with(this).load(onlineWatchInfo.DeviceImageUrl).into(watchImage);
                    String deviceBrand = onlineWatchInfo.DeviceBrand;
                    watchNameText.setText(deviceBrand);
                    firstLoginTimeText.setText(DateUtil.formatYMDHM(onlineWatchInfo.LoginTime));

                    // Third-party watches show the app version and hide the update button and dot;
                    // self-developed watches and receivers show their firmware version and the
                    // update button. Other types leave the version text and button unchanged.
                    if (TextUtils.equals("SmartWatch", onlineWatchInfo.LoggedWatchType)) {
                        watchVersionText.setText(String.format("V%s", onlineWatchInfo.SmartWatchAppVersion));
                        updateWatchButton.setVisibility(View.GONE);
                        versionDot.setVisibility(View.GONE);
                    } else if (TextUtils.equals("SelfDevelopedWatch", onlineWatchInfo.LoggedWatchType) ||
                            TextUtils.equals("SelfDevelopedReceiver", onlineWatchInfo.LoggedWatchType)) {
                        // 自研智能手表
                        watchVersionText.setText(String.format("V%s", onlineWatchInfo.NorvefenWatchCurrentVersion));
                        updateWatchButton.setVisibility(View.VISIBLE);
                    }

                    // 检查是否有新固件
                    if (!TextUtils.isEmpty(onlineWatchInfo.NorvefenWatchQRCode)) {
                        GetSelfDeviceOtaUpdateTypeReq otaUpdateTypeReq = new GetSelfDeviceOtaUpdateTypeReq(
                                "NorvefenWatch",
                                new UserRepository().getLoginUser(),
                                onlineWatchInfo.NorvefenWatchCurrentVersion,
                                onlineWatchInfo.NorvefenWatchQRCode.substring(onlineWatchInfo.NorvefenWatchQRCode.length() - 12),
                                PreferenceSource.getIsShowBC() ? 1 : 0
                        );
                        watchViewModel.getSelfDeviceOtaUpdateType(otaUpdateTypeReq);
                    }

                    // The device status is queried only while the BLE controller is connected.
                    if (WatchCGMController.getInstance().isConnected()) {
                        WatchCGMController.getInstance().getManager().queryDeviceStatus();
                    }
                } else {
                    this.onlineWatchInfo = null;
                    watchViewLayout.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    operaButton.setVisibility(View.VISIBLE);
                }
            } else {
                showMessage(ret.msg);
            }
        });
        // UpdateType 2 hides the red dot. Any other type shows it and, if the watch is connected,
        // reminds it of the new firmware version. A null response hides the dot but leaves
        // otaUpdateInfo at its previous value.
        watchViewModel.getSelfDeviceOtaUpdateType().observe(this, response -> {
            if (response != null) {
                otaUpdateInfo = response;
                if (response.UpdateType == 2) {
                    versionDot.setVisibility(View.GONE);
                } else {
                    versionDot.setVisibility(View.VISIBLE);
                    if (WatchCGMController.getInstance().isConnected()) {
                        WatchCGMController.getInstance().getManager().remindNewFirmware(1, otaUpdateInfo.Version);
                    }
                }
            } else {
                versionDot.setVisibility(View.GONE);
            }
        });
        // Logout of a third-party watch. The progress dialog from doConfirm is dismissed either
        // way, and success resets the screen to the scan state.
        watchViewModel.getLogoutWatch().observe(this, ret -> {
            dismissProgressDialog();
            if (ret.success) {
                //注销成功，画面显示扫码页面
                onlineWatchInfo = null;
                watchViewLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                operaButton.setText(getString(R.string.scan));
                operaButton.setVisibility(View.VISIBLE);
            } else {
                showMessage(ret.msg);
            }
        });
        // Unbinding a self-developed watch resets the screen whatever ret holds. A connected
        // device is told to unbind; otherwise a WATCH_UNBIND state is sent through MessageSender.
        watchViewModel.getUnbindZyWatch().observe(this, ret -> {
            dismissProgressDialog();
            if (WatchCGMController.getInstance().isConnected()) {
                WatchCGMController.getInstance().getManager().unbindDevice();
            } else {
                MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.WATCH_UNBIND));
            }
            onlineWatchInfo = null;
            watchViewLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            operaButton.setText(getString(R.string.scan));
            operaButton.setVisibility(View.VISIBLE);
        });
        watchViewModel.getUpdateZyWatchVersion().observe(this, ret -> {
            if (ret.success) {
                showMessage("已经是最新版本");
                watchViewModel.getOnlineWatch();
            } else {
                showMessage(ret.msg);
            }
        });
        // Firmware file from doUpdate or a retry. The counters are reset before startOTA so a new
        // run does not start from the last run's percentage. A null file or a failed download ends
        // in the failure dialog.
        watchViewModel.getOtaFile().observe(this, ret -> {
            if (ret.success) {
                File file = ret.data;
                if (file != null) {
                    eraseCount = 0;
                    otaProgress = 0;
                    otaBaseProgress = 0;
                    Logger.i(TAG, "startOTA");
                    watchViewModel.startOTA(file, new IProgress() {

                        @Override
                        public void onProgramStart() {
                            Logger.i(TAG, "OTA 开始发送数据");
                            // Freezes the erase share as the base for program progress, for
                            // example 30 once every sector is erased.
                            otaBaseProgress = otaProgress;
                        }

                        @Override
                        public void onProgramProgress(int index, int total) {
                            // Integer division happens before the 0.65 scale. Index 50 of 200
                            // gives 5000/200 = 25, then 25 × 0.65 = 16.25, truncated to 16, plus
                            // base 30 = 46. A full transfer adds 65 and reaches 95.
                            otaProgress = (int) (index * 100 / total * 0.65F) + otaBaseProgress;
                            postOtaProgressUpdate();
                        }

                        @Override
                        public void onProgramFinish() {
                            Logger.i(TAG, "OTA 数据发送完成");
                        }

                        @Override
                        public void onError(String error) {
                            Logger.i(TAG, "OTA onError：" + error);
                            // UI work from these callbacks is posted with runOnUiThread.
                            runOnUiThread(() -> {
                                showOtaFailureDialog();
                            });
                        }

                        @Override
                        public void onInformation(String info) {
                            Logger.i(TAG, info);
                        }

                        @Override
                        public void onEraseStart() {
                            Logger.i(TAG, "OTA 开始擦除");
                        }

                        @Override
                        public void onEraseFinish(int eraseSectors) {
                            eraseCount++;
                            // With 5 sectors, the third erase gives 3 × 30 / 5 = 18, and the fifth
                            // gives 30.
                            otaProgress = eraseCount * 30 / eraseSectors; //擦除为整个进度条头 30%
                            postOtaProgressUpdate();
                        }

                        @Override
                        public void onEnd() {
                            Logger.i(TAG, "OTA 完成");
                            otaProgress = 100;
                            postOtaProgressUpdate();
                            // The progress dialog is closed here because showOtaSuccessDialog does
                            // not close it.
                            runOnUiThread(() -> {
                                if (otaDialog != null) {
                                    otaDialog.dismissAllowingStateLoss();
                                    otaDialog = null;
                                }
                                showOtaSuccessDialog();
                            });
                        }

                        @Override
                        public void onCancel() {
                            Logger.i(TAG, "OTA 取消");
                            // A cancelled transfer is reported as a failure, the same as onError.
                            runOnUiThread(() -> {
                                showOtaFailureDialog();
                            });
                        }

                        @Override
                        public void onVerifyStart() {
                            Logger.i(TAG, "OTA 开始验证");
                            // Verification uses fixed steps, 96 and 97, between the 95 reached by
                            // programming and the 100 set in onEnd.
                            otaProgress = 96;
                            postOtaProgressUpdate();
                        }

                        @Override
                        public void onVerifyProgress(int total, int crc) {
                            otaProgress = 97;
                            postOtaProgressUpdate();
                        }

                        @Override
                        public void onVerifyFinish() {
                            Logger.i(TAG, "OTA 验证完成");
                        }
                    });
                } else {
                    Logger.i(TAG, "OTA file is null");
                    showOtaFailureDialog();
                }
            } else {
                Logger.i(TAG, "OTA file download fail");
                showOtaFailureDialog();
                showMessage(ret.msg);
            }
        });
        // Any upgrade result from homeViewModel triggers a refetch of the watch info.
        homeViewModel.getWatchOTAUpgradeResult().observe(this, result -> {
            watchViewModel.getOnlineWatch();
        });
        // Strategy URL requested by the banner link; success opens it in CGMWebViewActivity with
        // the returned title.
        watchViewModel.getUrl().observe(this, ret -> {
            if (ret.success) {
                CGMWebViewActivity.start(SmartWatch.this, ret.data.Url, ret.data.Title);
            } else {
                showMessage(ret.msg);
            }
        });

        // These requests are issued after every observer above is registered.
        watchViewModel.getOnlineWatch();
        watchViewModel.preloadUrl();
    }

    @Override
    public void onBleOff() {
        super.onBleOff();
        // Bluetooth turning off while the OTA dialog is still set counts as an OTA failure.
        if(otaDialog != null){
            showOtaFailureDialog();
        }
    }

    // 点击经切面包装后执行
    @Override
    public void onClick(View v) {
        // SystemClickAspect receives the click first; when it proceeds, AjcClosure5 calls
        // handleViewClick with this activity, the view and the join point.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new SmartWatch$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable from the advice escape undeclared. It never returns, so
            // the throw only satisfies Java's flow rules.
            throw rethrow$(undeclared$);
        }
    }

    public static final void handleViewClick(SmartWatch watch, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.tv_opera) { //扫码
            ScanWatch.start(watch);
        } else if (id == R.id.tvUpdateWatch) {
            // An update proceeds only when one is available (UpdateType not 2) and the watch is
            // connected. A missing update-type response is reported as already up to date.
            if (watch.otaUpdateInfo != null && watch.otaUpdateInfo.UpdateType != 2) {
                //判断是否连接了 ,没有连接不给更新
                if (WatchCGMController.getInstance().isConnected()) {
                    watch.showOtaConfirmDialog();
                } else {
                    watch.showMessage("设备未连接，请检查");
                }
            } else {
                watch.showMessage("已经是最新版本");
            }
        } else if (id == R.id.tvExit) { //退出
            watch.showLogoutDialog(watch.onlineWatchInfo);
        }
    }


    /**
     * The wording depends on watch type and, for self-developed devices, on isWearing; an unknown
     * type leaves the message empty. Brand comes from the parameter but type from the field, and
     * the only caller passes that same field. A watch must be shown.
     */
    public final void showLogoutDialog(OnlineWatchInfo onlineWatchInfo) {
        String msg;
        StringBuilder msgBuilder = new StringBuilder();
        String deviceBrand = onlineWatchInfo.DeviceBrand;

        if (TextUtils.equals("SmartWatch", this.onlineWatchInfo.LoggedWatchType)) {
            msgBuilder.append(String.format(getString(R.string.logout_watch_confirm), deviceBrand));
        } else if (TextUtils.equals("SelfDevelopedWatch", this.onlineWatchInfo.LoggedWatchType) ||
                TextUtils.equals("SelfDevelopedReceiver", this.onlineWatchInfo.LoggedWatchType)) { // 自研手表
            if (isWearing) {
                msgBuilder.append(String.format(getString(R.string.logout_zy_watch_confirm1), deviceBrand));
            } else {
                msgBuilder.append(String.format(getString(R.string.logout_zy_watch_confirm2), deviceBrand));
            }
        }
        msg = msgBuilder.toString();

        CommonDialog.showDialog("", msg,
                getString(R.string.cancel),
                getString(R.string.confirm),
                1,
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        // The type is read again at confirm time. Third-party watches log out
                        // through the phone, and self-developed ones unbind by QR code; each shows
                        // a progress dialog that the matching observer dismisses.
                        if (TextUtils.equals("SmartWatch", SmartWatch.this.onlineWatchInfo.LoggedWatchType)) {
                            showProgressDialog(R.string.please_wait);
                            watchViewModel.logoutWatchUsePhone();
                        } else if (TextUtils.equals("SelfDevelopedWatch", SmartWatch.this.onlineWatchInfo.LoggedWatchType) ||
                                TextUtils.equals("SelfDevelopedReceiver", SmartWatch.this.onlineWatchInfo.LoggedWatchType)) { // 自研手表
                            showProgressDialog(R.string.please_wait);
                            watchViewModel.unBindZyWatch(SmartWatch.this.onlineWatchInfo.NorvefenWatchQRCode);
                        }
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }

    public final void showOtaConfirmDialog() {
        // Passes this activity as listener, so confirming calls doUpdate with this VersionResp.
        WatchVersionUploadDialog.showDialog(new VersionResp(otaUpdateInfo), this);
    }

    @Override
    public void doUpdate(VersionResp versionResp) {
        // Order of an OTA start: arm the timeout, show the progress dialog, stamp a new task id,
        // then download. The getOtaFile observer starts the transfer once the file arrives.
        postOtaTimeout();
        otaDialog = WatchOTADialog.show(onlineWatchInfo.DeviceBrand);
        otaTaskId = String.valueOf(System.currentTimeMillis());
        watchViewModel.downloadOtaFile(versionResp);
    }

    /**
     * Shared end of the OTA failure paths: timeout, BLE off, disconnect, transfer error or cancel,
     * null file and failed download. It cancels the timeout and closes the progress dialog and any
     * earlier failure dialog so only one shows. It reports Failure, then offers a retry that needs
     * a connected watch and reuses otaTaskId and the current otaUpdateInfo.
     */
    public final void showOtaFailureDialog() {
        cancelOtaTimeout();
        if (otaDialog != null) {
            otaDialog.dismissAllowingStateLoss();
            otaDialog = null;
        }
        if (commonDialog != null) {
            commonDialog.dismissAllowingStateLoss();
            commonDialog = null;
        }
        uploadOtaResult("Failure",
                String.valueOf(System.currentTimeMillis()));
        String brand = onlineWatchInfo.DeviceBrand;
        String contentHint = String.format(getString(R.string.ota_update_fail_desc), brand, brand, brand);
        commonDialog = CommonDialog.showDialog(
                getString(R.string.ota_update_fail),
                contentHint,
                new String[]{"可尝试以下方法："},
                getString(R.string.cancel),
                getString(R.string.retry),
                1,
                Color.parseColor("#666666"),
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        if (WatchCGMController.getInstance().isConnected()) {
                            postOtaTimeout();
                            otaDialog = WatchOTADialog.show(brand);
                            VersionResp versionResp = new VersionResp(otaUpdateInfo);
                            watchViewModel.downloadOtaFile(versionResp);
                        } else {
                            showMessage("设备未连接，请检查");
                        }
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }

    /**
     * Builds the task once and posts it to run after 1000 × 60 × 5 = 300000 ms, five minutes. When
     * it fires, showOtaFailureDialog cancels and clears it.
     */
    public final void postOtaTimeout() {
        if (otaTimeoutTask == null) {
            otaTimeoutTask = () -> showOtaFailureDialog();
        }

        getHandler().postDelayed(otaTimeoutTask, 1000 * 60 * 5);
    }

    /**
     * Removing the callbacks and clearing the field lets the next postOtaTimeout build a fresh
     * task.
     */
    public final void cancelOtaTimeout() {
        if (otaTimeoutTask != null) {
            getHandler().removeCallbacks(otaTimeoutTask);
            otaTimeoutTask = null;
        }
    }

    /**
     * Cancels the timeout before reporting, so the delayed failure cannot follow a success, and
     * hides the update dot. The caller must already have closed the progress dialog.
     */
    public final void showOtaSuccessDialog() {
        cancelOtaTimeout();
        uploadOtaResult("Success ",
                String.valueOf(System.currentTimeMillis()));
        versionDot.setVisibility(View.GONE);
        String brand = onlineWatchInfo.DeviceBrand;
        String contentHint = String.format(getString(R.string.ota_update_success_desc), brand);
        CommonDialog.showDialog(
                getString(R.string.ota_update_success),
                contentHint,
                false,
                null);
    }

    public final void postOtaProgressUpdate() {
        // Progress fields are written from OTA callbacks. The dialog update is posted to the UI
        // thread and skipped once the dialog is gone.
        runOnUiThread(() -> {
            if (otaDialog != null) {
                otaDialog.updateOtaProgress(otaProgress);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull Message message) {
        // Only what == 101 is handled; it refetches the watch info on the main thread.
        if (101 == message.what) {
            watchViewModel.getOnlineWatch();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventReceiver();
        registerBleStateReceiver();
        // This EventBus registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops a pending timeout from showing the failure dialog after the activity is destroyed.
        cancelOtaTimeout();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to the screen refetches the watch, so a newly scanned watch appears.
        watchViewModel.getOnlineWatch();
    }

    // 经切面包装后执行
    @Override
    public void onResume() {
        // Resume runs through two advices. SystemClickAspect wraps AjcClosure3, which calls
        // applySingleClick; that wraps AjcClosure1 in SingleClickAspect, whose body, trackResume,
        // does the actual resume.
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new SmartWatch$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Middle layer of the resume chain; whatever the single-click advice throws propagates up to
     * onResume.
     */
    public static final void applySingleClick(SmartWatch watch, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {watch, point};
        aspect.aroundSingleClick(new SmartWatch$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    public static final void trackResume(SmartWatch watch, JoinPoint point) {
        // super.onResume is reached through super$onResume because a static method cannot use
        // super. onPageBegin here pairs with onPageEnd in onPause.
        watch.super$onResume();
        TrackingUtil.onPageBegin(watch, "智连设备页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "智连设备页");
    }

    @Override
    public void onZyWatchStateReceived(ZyWatchState state) {
        Logger.i(TAG, "onZyWatchStateReceived: " + state);
        // DISCONNECTED fails the OTA only while the progress dialog is attached; WATCH_UNBIND
        // closes the screen. Other states are only logged.
        switch (state.newState) {
            case ZyWatchState.DISCONNECTED:
                if (otaDialog != null && otaDialog.isAdded()) {
                    showOtaFailureDialog();
                }
                break;
            // 设备解绑
            case ZyWatchState.WATCH_UNBIND:
                showMessage("设备已解绑");
                finish();
                break;
        }
    }

    public final void uploadOtaResult(String result, String taskTime) {
        // Reports one OTA outcome with the login user's phone, the device QR code, otaTaskId, the
        // given time and result, the current firmware version and the update platform.
        // onlineWatchInfo, otaUpdateInfo and the login user must be non-null.
        UploadSelfDeviceOtaResultReq req = new UploadSelfDeviceOtaResultReq(
                new UserRepository().getLoginUser().phone,
                onlineWatchInfo.NorvefenWatchQRCode,
                otaTaskId,
                taskTime,
                result,
                onlineWatchInfo.NorvefenWatchCurrentVersion,
                otaUpdateInfo.Platform);
        watchViewModel.upgradeResult(req);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static trackResume access to the superclass onResume of a given instance.
     */
    private void super$onResume() {
        super.onResume();
    }
}
