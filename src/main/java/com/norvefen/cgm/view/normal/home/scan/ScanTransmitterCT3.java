/*
 * Activity that scans for transmitters over Bluetooth LE, lets the user pick one and connects to
 * it. On create it checks whether a transmitter is already stored: if one is, it finishes with
 * RESULT_OK; if not, it runs a permission check, and once Bluetooth and GPS are on, scanning
 * starts. Tapping a device requests its device source, which leads through an optional name dialog
 * and a confirm dialog to connectTransmitter. That method installs a packet handler, shows a
 * connecting dialog and starts a 30-second timeout, and a passing check response opens
 * ConnectCT3Transmitter. The flags connecting, permissionChecking, forceRecheck and apiRerun are
 * shared by these paths and keep them from running twice.
 */
package com.norvefen.cgm.view.normal.home.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.bluetooth.le.device.cgm.CGMCallbacks;
import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.ble.cgm.callback.CGMDeviceCallbacks;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivitySacnTransmitterCt3Binding;
import com.norvefen.cgm.service.CGMService;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TextUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.view.normal.adapter.TransmitterAdapter;
import com.norvefen.cgm.view.normal.home.connect.ct3.ConnectCT3Transmitter;
import com.norvefen.cgm.view.widget.ConfirmNameDialog;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.ScanTransmitterViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import ist.com.sdk.EDevice;
import ist.com.sdk.ProtocolTools;
import ist.com.sdk.TransmitterVersion;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements ConnectFailCallback so the controller reports request failures to onRequestFailed,
 * and OnClickListener for the reconnect text.
 */
@SuppressLint("MissingPermission")
public class ScanTransmitterCT3 extends ToolbarActivity implements CGMService.ConnectFailCallback, View.OnClickListener  {
    private static final String TAG = "ScanTransmitterCT3";
    /**
     * Static join-point descriptors built once in the static block; each wrapper method makes a
     * runtime join point from one of these before it calls into an aspect.
     */
    public static final JoinPoint.StaticPart RESUME_JOIN_POINT;
    public static final JoinPoint.StaticPart PERMISSION_SUCCESS_JOIN_POINT;
    public static final JoinPoint.StaticPart PERMISSION_FAIL_JOIN_POINT;
    public static final JoinPoint.StaticPart PERMISSION_FAIL_FOREVER_JOIN_POINT;
    public static final JoinPoint.StaticPart CLICK_JOIN_POINT;
    /**
     * Request code used by start(); the caller gets RESULT_OK when a stored transmitter is found
     * or initialisation succeeds.
     */
    public static final int REQUEST_CODE_SCANTRANSMITTER = 1;
    public static final int REQUEST_CONNECT = 101;
    /**
     * True while a permission, Bluetooth or GPS check is under way; checkPermission returns at
     * once while it is set, and the result callbacks clear it.
     */
    public boolean permissionChecking;
    /**
     * Set by connectTransmitter. While true, device taps are refused, back is blocked and a new
     * scan is skipped after permission results. Failure, timeout, Bluetooth off, disconnect or a
     * passing check clear it.
     */
    public boolean connecting = false;
    public ScanTransmitterViewModel scanViewModel;
    public HomeViewModel homeViewModel;
    public TransmitterAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Device chosen in the list. The confirm dialog title, its confirm button and the retry button
     * read it; cancelling the confirm dialog sets it to null.
     */
    public TransmitterAdapter.BleDevice selectedDevice;
    /**是否在权限弹窗之后重新进行权限检查*/
    public boolean forceRecheck;
    /**
     * Created on the first showConnectingDialog call and shown again with show() on later
     * attempts.
     */
    public Dialog connectingDialog;
    /**
     * Holds the confirm dialog while it exists; an added dialog makes device taps return early,
     * and dismissConnectConfirmDialog sets it back to null.
     */
    public CommonDialog connectConfirmDialog;

    public ActivitySacnTransmitterCt3Binding binding;
    public TextView deviceLabel;
    public TextView tipLabel;
    public ProgressBar progressBar;
    public TextView deviceNotFoundTip;
    public TextView reconnectText;
    public ConstraintLayout deviceNotFoundLayout;
    /**
     * False from the moment a device-source request is sent until its result reaches the observer,
     * so rapid taps send only one request.
     */
    public boolean apiRerun = true;//为查询接口重复调用做限定

    /**
     * True only when the device source is "3"; it is passed on to ConnectCT3Transmitter.
     */
    public boolean directConnect;//直接链接

    public CGMController cgmController;
    /**
     * Handler this screen set on the shared controller; onDestroy removes the controller's handler
     * only if it is still this one.
     */
    public CGMManager.OnDataReceiveHandler receiveHandler;
    /**
     * 连接超时计时器
     */
    public Timer timer = new Timer();

    /**
     * 连接超时定时器任务
     */
    public TimerTask timeoutTask;

    // 切面织入的连接点
    static {
        // Builds one static part per wrapped method, each giving the kind, modifiers, name,
        // declaring type, parameter types and names, and return type.
        Factory factory = new Factory("ScanTransmitterCT3.java", ScanTransmitterCT3.class);
        RESUME_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT3", "",
                "", "", "void"), 142);
        PERMISSION_SUCCESS_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                "com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT3", "", "", "", "void"), 640);
        PERMISSION_FAIL_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                "com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT3", "java.lang.String", "strPermission", "",
                "void"), 673);
        PERMISSION_FAIL_FOREVER_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT3", "java.lang.String", "strPermission", "",
                "void"), 704);
        CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT3",
                "android.view.View", "v", "", "void"), 883);
    }

    /**
     * 连接超时定时器任务，30秒连接不成功视为超时
     */

    public class TimeoutTask extends TimerTask {

        @Override
        public void run() {
            // TimerTask runs on the timer's own thread, so the failure work is posted through a
            // view to the UI thread before it touches the controller, the adapter and the dialogs.
            deviceNotFoundTip.post(new Runnable() {
                @Override
                public void run() {
                    if (cgmController != null) {
                        // Closing the controller ends the pending connection before the failure
                        // dialog offers a retry.
                        cgmController.close();
                    }
                    Logger.i(TAG, "TimeOut");
                    onTransmitterConnectFailed();
                }
            });
        }
    }

    /**
     * Opens this screen for a result under REQUEST_CODE_SCANTRANSMITTER.
     */
    public static void start(Activity context) {
        context.startActivityForResult(new Intent(context, ScanTransmitterCT3.class), REQUEST_CODE_SCANTRANSMITTER);
    }

    @Override
    public int getTitleId() {
        return R.string.connect_device_2_3;
    }

    @Override
    public boolean setTitleTextBold() {
        return true;
    }

    @Override
    public int getMenuId() {
        // The customer-service menu is used only when getNeedShowBC is false; otherwise the base
        // class supplies the menu.
        if (!PreferenceSource.getNeedShowBC()){
            return R.menu.menu_costumer;
        }
        return super.getMenuId();
    }

    @Override
    public String[] getPermission() {
        // Below Android 12 (S) the location permission set is requested for scanning, and from S
        // on the Bluetooth permission set is requested instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        } else {
            return ConstantsLibrary.BLE_PERMISSION;
        }
    }

    @Override
    public void initView() {
        super.initView();

        // Every view field below is taken from this binding, so the fields must not be used after
        // onDestroy sets the binding to null.
        binding = ActivitySacnTransmitterCt3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        progressBar = binding.progressScanning;
        deviceLabel = binding.labelDevice;
        tipLabel = binding.labelTip;
        deviceNotFoundTip = binding.textviewDeviceNotFoundTip;
        reconnectText = binding.textviewReconnect;
        deviceNotFoundLayout = binding.clDeviceNotFound;

        adapter = new TransmitterAdapter(this);
        // A device tap stops scanning first and then passes several guards before a device-source
        // request goes out; the answer arrives through the getDeviceSource observer in
        // initViewModel.
        adapter.setOnItemClickListener((position, bleDevice) -> {
            Logger.i(TAG, "click connect");
            scanViewModel.stopScan();
            // Without forceRecheck, a tap during a connection, or while the controller is still
            // preparing the device, only shows a wait message.
            if (!forceRecheck && (connecting || cgmController.isDevicePreparing())) {
                Logger.i(TAG, "app is connecting");
                showMessage("正在连接，请稍候");
                return;
            }
            if (cgmController.isDeviceConnected()) {
                Logger.i(TAG, "device is connected");
                return;
            }
            forceRecheck = false;
            // A confirm dialog that is already added swallows the tap, so no second dialog is
            // stacked on top.
            if (connectConfirmDialog != null && connectConfirmDialog.isAdded()) {
                if (connectConfirmDialog == null) {
                    Logger.i(TAG, "mConnectConfirmDialog is null");
                } else {
                    Logger.i(TAG, "mConnectConfirmDialog.isAdded() = " + connectConfirmDialog.isAdded());
                }
                return;
            }

            String deviceName = bleDevice.getName();
            Logger.i(TAG, "select device:" + deviceName);
            // apiRerun is false while a lookup is pending; the getDeviceSource observer sets it
            // back to true.
            if (!apiRerun) {
                Logger.i(TAG, "mApiRerun: " + apiRerun);
                return;
            }
            // Stored sensor info and the device source are wiped before the new lookup; doConfirm
            // in the confirm dialog stores the new source.
            PreferenceSource.clearSensorInfo();
            //基础设置 clear
            PreferenceSource.setDeviceSource("");

            selectedDevice = bleDevice;

            apiRerun = false;
            // The lookup runs for the tapped device's name; selectedDevice, set just above, is
            // what the dialogs then use.
            scanViewModel.getDeviceSourceInfo(deviceName);
        });

        recyclerView = binding.recyclerview;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        reconnectText.setOnClickListener(this);

            // Turns the two characters "查看" in the not-found tip into a link that opens the
            // application details settings page.
            String tips = getString(R.string.ct3_device_not_found_tip);
            SpannableStringBuilder style=new SpannableStringBuilder();
            style.append(tips);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.parse("package:" + "com.norvefen.cgm");
                    intent.setData(uri);
                    startActivity(intent);
                    TrackingUtil.onEvent(ScanTransmitterCT3.this, "未搜索到发射器页_查看权限");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link in the app colour without an underline.
                    ds.setColor(getResources().getColor(R.color.bg_normal, null));
                    ds.setUnderlineText(false);
                }
            };
            // The span starts at the first occurrence found by indexOf and covers exactly its two
            // characters.
            int startIndex = tips.indexOf("查看");
            style.setSpan(clickableSpan, startIndex, startIndex + 2, 0);
            deviceNotFoundTip.setMovementMethod(LinkMovementMethod.getInstance());
            deviceNotFoundTip.setText(style, TextView.BufferType.SPANNABLE);

    }

    /**
     * Every click on a view with this listener goes through SystemClickAspect's around advice; the
     * closure holds this, the view and the join point and ends in handleReconnectClick.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundSystemClick(new ScanTransmitterCT3$ReconnectClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows whatever the advice threw, unchanged, without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only the reconnect text reacts. It hides the not-found layout, shows the list again and
     * restarts the permission check, which leads to a new scan once everything is enabled.
     */
    public static final void handleReconnectClick(ScanTransmitterCT3 screen, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.textview_reconnect) {
            screen.deviceNotFoundLayout.setVisibility(View.GONE);
            screen.recyclerView.setVisibility(View.VISIBLE);
            screen.checkPermission();
            TrackingUtil.onEvent(screen, "未搜索到发射器页_重新连接");
            TrackingUtil.onPageEnd(screen, "未搜索到发射器页");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        cgmController = CGMController.getInstance(this);
        // Registers this screen as the controller's failure callback, so connect request failures
        // reach onRequestFailed.
        cgmController.setFailCallback(this);
        registerEventReceiver();
        registerBleStateReceiver();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timer steps run: stopTimer cancels any pending timeout task, and destroyTimer ends
        // the timer itself.
        stopTimer();
        destroyTimer();
        // The controller is shared, so its receive handler is cleared only while it is still the
        // one this screen installed.
        if (cgmController != null && cgmController.dataReceiveHandler == receiveHandler) {
            cgmController.setOnDataReceiveHandler(null);
        }
        binding = null;
        scanViewModel.stopScan();
        // Cleared only while it is still this screen, so a callback set by a later screen stays.
        if (cgmController.failCallback != null && cgmController.failCallback.get() == this) cgmController.setFailCallback(null);
    }

    /**
     * Ties all observers to this activity's lifecycle, then starts checkTransmitter, whose result
     * decides between finishing and checking permissions.
     */
    public final void initViewModel() {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.getUnread().observe(this, needShow -> {
            // The unread badge belongs to the customer menu, so it is updated only when
            // getNeedShowBC is false and the menu has been inflated.
            if (PreferenceSource.getNeedShowBC()){
                return;
            }
            if (getMenu() == null){
                return;
            }
            if (needShow){
                showCustomerUnread();
            }else{
                showCustomerRead();
            }
        });
        scanViewModel = new ViewModelProvider(this).get(ScanTransmitterViewModel.class);
        scanViewModel.getBlueToothDevice().observe(this, new Observer<List<TransmitterAdapter.BleDevice>>() {
            @Override
            public void onChanged(List<TransmitterAdapter.BleDevice> bleDevices) {
                // Each new scan result replaces the adapter's whole list.
                adapter.setData(bleDevices);
            }
        });
        scanViewModel.getScanOverTime().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A scan timeout switches to the not-found layout, hides the list and spinner, and
                // reports the init failure through the view model.
                if (aBoolean) {
                    TrackingUtil.onPageBegin(ScanTransmitterCT3.this, "未搜索到发射器页");
                    deviceNotFoundLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    scanViewModel.uploadInitFail();
                }
            }
        });
        scanViewModel.getDeviceSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String deviceSource) {
                // Result of the lookup started by a device tap. For example, "3" sets
                // directConnect and asks for the name first, "0" only shows a network error, and
                // any other value opens the connect confirm dialog directly.
                Logger.i(TAG, "device source : " + deviceSource);
                dismissProgressDialog();
                // Taps are allowed again now that the request has returned, whatever its result.
                apiRerun = true;
                directConnect = false;
                if ("3".equals(deviceSource)) {
                    directConnect = true;
                    showConfirmNameDialog(deviceSource);
                }else if ("0".equals(deviceSource)) {
                    showMessage(R.string.net_error);
                } else {
                    showConnectConfirmDialog(deviceSource);
                }
            }
        });
        scanViewModel.isTransmitterExist().observe(this, aBoolean -> {
            // True means a transmitter is already stored, so the screen closes with RESULT_OK;
            // false starts the permission check that leads to scanning.
            if (aBoolean) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                checkPermission();
            }
        });
        scanViewModel.checkTransmitter();
    }

    public final void showConfirmNameDialog(String deviceSource) {
        // Only onConfirmName moves on to the connect confirm dialog; onCancel does nothing, and
        // since apiRerun is already true, the user can tap a device again.
        ConfirmNameDialog.show(getSupportFragmentManager(), new ConfirmNameDialog.OnConfirmNameListener() {
            @Override
            public void onConfirmName(String dialogDeviceName) {
                showConnectConfirmDialog(deviceSource);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Resume passes through two advices. SystemClickAspect runs AroundResumeClosure, which calls
     * aroundResume; that runs SingleClickAspect around HandleResumeClosure, which finally calls
     * handleResume.
     */
    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(RESUME_JOIN_POINT, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundSystemClick(new ScanTransmitterCT3$AroundResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void aroundResume(ScanTransmitterCT3 screen, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {screen, joinPoint};
        aspect.aroundSingleClick(new ScanTransmitterCT3$HandleResumeClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * A static method cannot call super, so superOnResume bridges to it. The unread fetch is
     * posted one second later and only when the customer menu is in use.
     */
    public static final void handleResume(ScanTransmitterCT3 screen, JoinPoint joinPoint) {
        screen.superOnResume();
        if (!PreferenceSource.getNeedShowBC()) {
            screen.getHandler().postDelayed(new ScanTransmitterCT3$UnreadMessageRunnable(screen), 1000L);
        }
        TrackingUtil.onPageBegin(screen, "搜索发射器页");
    }

    /**
     * While a check is running, further calls return at once. The flag stays set across
     * requestPermission until a result callback clears it; without BLE hardware it is cleared at
     * once and a message is shown.
     */
    public final void checkPermission() {
        Logger.i(TAG, "checking Permission:" + permissionChecking);
        if (permissionChecking) {
            return;
        }

        permissionChecking = true;
        if (permissiontool.isBleExist()) {
            requestPermission();
        } else {
            permissionChecking = false;
            showMessage(R.string.do_not_support_ble);
        }
    }

    /**
     * Shared end of a failed attempt, reached from the timeout and from onRequestFailed. It clears
     * connecting, resets the adapter row, closes the connecting dialog and offers a retry.
     */
    public final void onTransmitterConnectFailed() {
        Logger.i(TAG, "transmitterConnectFailed");
        connecting = false;
        adapter.transmitterConnectFail();
        dismissConnectingDialog();
        showConnectFailDialog();
    }

    public final void showConnectFailDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(R.string.ble_connect_fail));
        builder.setContent(getString(R.string.ble_connect_fail_tip));
        builder.setEnsureText(getString(R.string.retry));
        // Retry reuses selectedDevice; connectTransmitter does nothing when it is null.
        builder.setOnOkClickListener(v -> connectTransmitter(selectedDevice));
        // Cancel empties the list and starts a manual scan.
        builder.setOnCancelClickListener(v -> {
            adapter.clearData();
            callStartScan();
        });
        // The dialog cannot be cancelled, so the user must pick retry or a new scan.
        DialogUtil.showConfirmDialog(getSupportFragmentManager(), builder).setCancelable(false);
    }

    @Override
    public void onBackPressed() {

        // The tracked event name depends on which layout is visible. Leaving is allowed only while
        // no connection is running; otherwise a wait message is shown.
        TrackingUtil.onEvent(this, deviceNotFoundLayout.getVisibility() == View.VISIBLE ? "未搜索到发射器页_返回" : "搜索发射器页_返回");
        if (!connecting) {

            super.onBackPressed();
        } else {
            showMessage("正在连接，请稍候");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code used when app settings are opened after a permanent denial. On
        // return the check runs again with forceRecheck set, so the next device tap is not
        // blocked.
        if (requestCode == 100) {
            forceRecheck = true;
            checkPermission();
        }
    }

    /**
     * The permission label fills two places in the tip, and the range from length minus three to
     * length is coloured; for a 20-character tip that range is 17 to 20.
     */
    public final SpannableString buildPermissionTip(String permission) {
        String tip = getString(R.string.open_bluetooth_first, permission, permission);
        return TextUtil.getTextWithColor(tip, ContextCompat.getColor(this, R.color.bg_normal), tip.length() - 3, tip.length());
    }

    /**
     * Replaces the spinner, label and list with a tappable tip; the listener decides what a tap
     * retries.
     */
    public final void showPermissionTip(String tip, View.OnClickListener listener) {

        deviceLabel.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        tipLabel.setText(buildPermissionTip(tip));
        tipLabel.setOnClickListener(listener);
        tipLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionRequestSuccess() {
        // Runs the PermissionTipUtil advice inline: it turns the util's show flag off and
        // dismisses its tip dialog before the result is handled.
        JoinPoint joinPoint = Factory.makeJP(PERMISSION_SUCCESS_JOIN_POINT, this, this);
        aroundPermissionSuccess(this, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void aroundPermissionSuccess(ScanTransmitterCT3 screen, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        // Any Throwable from the handler is caught and dropped here, so it does not reach the
        // permission callback's caller.
        try {
            // 关闭权限提示后再处理结果
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            handlePermissionSuccess(screen, proceedingJoinPoint);
        } catch (Throwable ignored) {}
    }

    /**
     * Three outcomes. If Bluetooth is off, openBle is called and its result is kept in
     * permissionChecking. If Bluetooth is on but GPS is off, openGps is called and the flag stays
     * set until onGPSOpenResult. If both are on, the flag is cleared and a scan starts unless a
     * connection is running.
     */
    public static final void handlePermissionSuccess(ScanTransmitterCT3 screen, JoinPoint joinPoint) {
        Logger.i(TAG, "onPermissionRequestSuccess");
        Logger.i(TAG, "onPermissionRequestSuccess isBleEnable():" + screen.permissiontool.isBleEnable());
        Logger.i(TAG, "onPermissionRequestSuccess isGpsEnable():" + screen.permissiontool.isGpsEnable());
        if (screen.permissiontool.isBleEnable()) {
            if (screen.permissiontool.isGpsEnable() == false) {
                screen.permissiontool.openGps();
            } else {
                screen.permissionChecking = false;
                Logger.i(TAG, "connecting:" + screen.connecting);
                if (!screen.connecting) {
                    screen.callStartScanAuto();
                } else {
                    // No scan starts during a connection; the spinner is hidden but keeps its
                    // space in the layout.
                    screen.progressBar.setVisibility(View.INVISIBLE);
                }
                screen.recyclerView.setVisibility(View.VISIBLE);
            }

        } else {
            // The flag takes openBle's return value, and onBleOpenResult clears it later.
            screen.permissionChecking = screen.permissiontool.openBle();
            screen.progressBar.setVisibility(View.INVISIBLE);
            Logger.i(TAG, "onPermissionRequestSuccess mPermissionChecking:" + screen.permissionChecking);
        }
    }

    @Override
    public void onPermissionRequestFail(String permission) {
        JoinPoint joinPoint = Factory.makeJP(PERMISSION_FAIL_JOIN_POINT, this, this, permission);
        aroundPermissionFail(this, permission, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void aroundPermissionFail(ScanTransmitterCT3 screen, String permission, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // 关闭权限提示后再处理结果
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            handlePermissionFail(screen, permission, proceedingJoinPoint);
        } catch (Throwable ignored) {}
    }

    /**
     * Both location permissions map to one tip text and both Bluetooth permissions to another. An
     * empty or any other permission name shows no tip, leaving only permissionChecking cleared.
     */
    public static final void handlePermissionFail(ScanTransmitterCT3 screen, String permission, JoinPoint joinPoint) {
        screen.superOnPermissionRequestFail(permission);
        Logger.i(TAG, "onPermissionRequestFail:" + permission);
        screen.permissionChecking = false;
        if (!TextUtils.isEmpty(permission)) {
            String tip = null;
            switch (permission) {
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION: {
                    tip = screen.getString(R.string.location_permission);
                    break;
                }
                case Manifest.permission.BLUETOOTH_SCAN:
                case Manifest.permission.BLUETOOTH_CONNECT: {
                    tip = screen.getString(R.string.ble_permission);
                    break;
                }
            }
            if (!TextUtils.isEmpty(tip)) {
                // Tapping the tip requests the permissions again.
                screen.showPermissionTip(tip, v -> screen.requestPermission());
            }
        }
    }

    @Override
    public void onPermissionRequestFailForever(String permission) {
        JoinPoint joinPoint = Factory.makeJP(PERMISSION_FAIL_FOREVER_JOIN_POINT, this, this, permission);
        aroundPermissionFailForever(this, permission, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void aroundPermissionFailForever(ScanTransmitterCT3 screen, String permission,
            JoinPoint joinPoint, PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // 关闭权限提示后再处理结果
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            handlePermissionFailForever(screen, permission, proceedingJoinPoint);
        } catch (Throwable ignored) {}
    }

    /**
     * Same mapping as handlePermissionFail, but tapping the tip opens this app's settings page
     * with request code 100, which onActivityResult handles.
     */
    public static final void handlePermissionFailForever(ScanTransmitterCT3 screen, String permission, JoinPoint joinPoint) {

        screen.superOnPermissionRequestFailForever(permission);
        Logger.i(TAG, "onPermissionRequestFailForever:" + permission);
        screen.permissionChecking = false;
        if (!TextUtils.isEmpty(permission)) {
            String tip = null;
            switch (permission) {
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION: {
                    tip = screen.getString(R.string.location_permission);
                    break;
                }
                case Manifest.permission.BLUETOOTH_SCAN:
                case Manifest.permission.BLUETOOTH_CONNECT: {
                    tip = screen.getString(R.string.ble_permission);
                    break;
                }
            }
            if (tip != null) {
                screen.showPermissionTip(tip, v -> {
                    Intent intent=new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package",screen.getPackageName(),null));
                    screen.startActivityForResult(intent,100);
                });
            }
        }
    }

    /**
     * Bridges from the static handlers to the superclass methods, which those handlers cannot call
     * through super.
     */
    private void superOnResume() {
        super.onResume();
    }

    private void superOnPermissionRequestFail(String permission) {
        super.onPermissionRequestFail(permission);
    }

    private void superOnPermissionRequestFailForever(String permission) {
        super.onPermissionRequestFailForever(permission);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onGPSOpenResult(boolean result) {
        super.onGPSOpenResult(result);
        // When GPS turns on, the flag is cleared and a scan starts unless a connection is running;
        // if GPS is refused, a location tip lets the user try openGps again.
        if (result) {
            permissionChecking = false;
            if (!connecting) {
                callStartScanAuto();
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            permissionChecking = false;
            showPermissionTip(getString(R.string.location_permission), v -> permissiontool.openGps());
        }
    }

    @Override
    public void onBleOpenResult(boolean result) {
        super.onBleOpenResult(result);
        Logger.i(TAG, "onBleOpenResult:" + result);
        Logger.i(TAG, "onBleOpenResult isBleEnable():" + permissiontool.isBleEnable());
        Logger.i(TAG, "onBleOpenResult isGpsEnable():" + permissiontool.isGpsEnable());
        Logger.i(TAG, "onBleOpenResult connecting:" + connecting);
        // Mirrors the success path after the Bluetooth prompt: if GPS is still off, openGps is
        // called; otherwise a scan starts unless a connection is running.
        if (result) {
            if (permissiontool.isGpsEnable() == false) {
                permissiontool.openGps();
            } else {
                permissionChecking = false;
                if (!connecting) {
                    callStartScanAuto();
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            permissionChecking = false;
            // The tip retries openBle and stores its result in permissionChecking.
            showPermissionTip(getString(R.string.ble_permission), v -> permissionChecking = permissiontool.openBle());
        }
    }

    @Override
    public void onBleOff() {
        // Losing Bluetooth aborts the scan, the confirm dialog, the timeout, the connecting state
        // and its dialog, then rechecks permissions.
        scanViewModel.stopScan();
        dismissConnectConfirmDialog();
        stopTimer();
        connecting = false;
        adapter.transmitterConnectFail();
        dismissConnectingDialog();
        checkPermission();
    }

    @Override
    public void onBleOn() {
        super.onBleOn();
        // forceRecheck is set so that a device tap right after Bluetooth returns is not refused by
        // the connecting guard.
        forceRecheck = true;
        checkPermission();
    }

    public final void callStartScan() {
        // Manual scan, used by the cancel button of the failure dialog.
        startScan(true);
    }

    /**
     * 自动连接（扫描）
     */
    public final void callStartScanAuto() {
        // Automatic scan, used once permissions, Bluetooth and GPS are all ready.
        startScan(false);
    }

    /**
     * Initialises the controller if it is not ready, passes the manual flag with 2 and 3 to the
     * view model, then puts the layout back into the scanning state.
     */
    public final void startScan(boolean manual) {
        Logger.i(TAG, "startScan");
        if (!cgmController.isReady()) {
            cgmController.init();
        }
        scanViewModel.startScan(manual, 2, 3);
        deviceLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        tipLabel.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        deviceNotFoundLayout.setVisibility(View.GONE);
    }

    public final void dismissConnectConfirmDialog() {
        // Setting the field to null matters because the device-tap guard checks it before opening
        // a new dialog.
        if (connectConfirmDialog != null) {
            connectConfirmDialog.dismiss();
            connectConfirmDialog = null;
        }
    }

    public final void stopTimer() {
        Logger.i(TAG, "stopTimer");
        // Cancels only the current task and leaves the timer usable for the next attempt.
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
    }

    /**
     * After this the timer is null and startTimer schedules nothing, which is why only onDestroy
     * calls it.
     */
    public final void destroyTimer() {
        Logger.i(TAG, "destroyTimer");
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public final void dismissConnectingDialog() {
        // Exceptions from dismiss are logged, not thrown, so failure handling still goes on to
        // show its dialog.
        try {
            if (connectingDialog != null) {
                connectingDialog.dismiss();
            }
        } catch (Exception ex) {
            Logger.e(TAG, "dismissConnectingDialog", ex);
        }
    }

    public final void startTimer() {
        //连接设备超时定时器开启
        Logger.i(TAG, "startTimer");
        // A TimerTask can be scheduled only once, so each attempt gets a new one; 10 * 3000 gives
        // 30000 ms, that is 30 seconds.
        timeoutTask = new TimeoutTask();
        if (timer != null) {
            timer.schedule(timeoutTask, 10 * 3000);
        }
    }

    public final void showConnectingDialog() {
        try {
            // Reuses the first dialog on later attempts; errors while showing it are logged.
            if (connectingDialog == null) {
                connectingDialog = DialogUtil.showConnectingDialog(this);
            } else {
                connectingDialog.show();
            }
        } catch (Exception ex) {
            Logger.e(TAG, "showConnectingDialog", ex);
        }
    }

    /**
     * A null device does nothing. Otherwise it marks connecting, clears the send handler and
     * installs a receive handler bound to this device's name and address. Only then does it show
     * the dialog, start the timeout and call connect, so the timer is already running when the
     * connection starts.
     */
    public final void connectTransmitter(TransmitterAdapter.BleDevice device) {
        if (device != null) {
            connecting = true;
            binding.progressScanning.setVisibility(View.INVISIBLE);
            adapter.connectTransmitter(device);

            String name = device.getName();
            String address = device.getAddress();
            cgmController.setOnDataSendHandler(null);
            cgmController.setOnDataReceiveHandler(receiveHandler = new CGMManager.OnDataReceiveHandler() {
                @Override
                public boolean filter(byte[] data) {
                    // Claims only packets whose first byte is 0x05, 0x20 or 0x01, the three types
                    // handled below.
                    if (data[0] == 0x05 || data[0] == 0x20 || data[0] == 0x01) {
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean handler(BluetoothDevice device, byte[] data) {
                    boolean handle = false;
                    ProtocolTools ptool = new ProtocolTools();
                    // The device type comes from the name captured at connect time, not from the
                    // callback's device.
                    EDevice edevice = EDevice.getEnumDevice(name, null, 0, null);
                    CGMManager manager = cgmController.getCGMManager();
                    // 0x05 carries the check result and ends the timeout. If s is 0, the CT3
                    // connect screen opens with name, address and directConnect; any other code
                    // goes to the callback handler's onCheckFail.
                    if (data[0] == 0x05) {
                        dismissConnectingDialog();
                        stopTimer();
                        int s = ptool.check_response(data, edevice);
                        Logger.i(TAG, "handleCheck: " + s);
                        if (manager != null) {
                            CGMCallbacks callbacks = manager.getCallbacks();
                            if (callbacks != null) {
                                if (s == 0) {
                                    resetConnecting();
                                    // CT3 连接跳转
                                    ConnectCT3Transmitter.start(ScanTransmitterCT3.this, name, address, directConnect);
                                } else {
                                    ((CGMDeviceCallbacks) callbacks).getCGMCallbackHandler().onCheckFail(device, s);
                                }
                                // Counted as handled only when both the manager and its callbacks
                                // exist.
                                handle = true;
                            } else {
                                Logger.i(TAG, "empty cgmcallbacks");
                            }
                        } else {
                            Logger.i(TAG, "empty cgmmanager");
                        }
                    } else if (data[0] == 0x20) {
                        //format, send check
                        Logger.i(TAG, "handleFormalVersion");
                        // 0x20 carries a version. A version that isAvaliableVersion rejects shows
                        // a message and disconnects. For example, a CT4-series name starting with
                        // "sn88" at v1400 then requests the version packet 0x01, and every other
                        // accepted case sends the check request that answers with 0x05.
                        TransmitterVersion pvt = ptool.transmitterFormal_response(data, edevice);
                        if (pvt != null) {
                            Logger.i(TAG, "handleFormalVersion success:" + pvt.toString());
                            if (!TextUtils.isEmpty(pvt.getVersion())) {
                                // The version is saved before the validity test, so it is stored
                                // even when it is rejected.
                                PreferenceSource.setCgmDeviceVersion(pvt.getVersion());
                                if (!Transmitter.isAvaliableVersion(name, pvt.getVersion())) {
                                    showConfirmDialog("发射器版本" + pvt.getVersion() + "， 不可使用");
                                    stopTimer();
                                    dismissConnectingDialog();
                                    cgmController.disconnect();
                                    handle = true;
                                } else if (manager != null) {
                                    if (!TextUtils.isEmpty(name)) {
                                        if (Transmitter.isCT4Series(name) && pvt.getVersion().equalsIgnoreCase("v1400") && name.toLowerCase().startsWith("sn88")) {
                                            manager.sendVersionRequest();
                                        } else {
                                            manager.sendCheckRequest();
                                        }
                                        handle = true;
                                    } else {
                                        Logger.i(TAG, "empty device name");
                                    }
                                } else {
                                    Logger.i(TAG, "empty cgmmanager");
                                }
                            }
                        }
                    } else if (data[0] == 0x01) {
                        // 0x01 saves the date as year, month and day joined by underscores, then
                        // sends the check request whenever a manager exists, even if parsing
                        // returned null.
                        TransmitterVersion pvt = ptool.transmitterVersion_response(data, edevice);
                        Logger.i(TAG, "handleVersion " + pvt);
                        if (pvt != null) {
                            PreferenceSource.setCgmDeviceVersionDate(pvt.getYear() + "_" + pvt.getMonth() + "_" + pvt.getDay());
                        }
                        if (manager != null) {
                            manager.sendCheckRequest();
                            handle = true;
                        } else {
                            Logger.i(TAG, "empty cgmmanager");
                        }
                    }
                    // false means this handler did not act on the packet.
                    return handle;
                }
            });
            showConnectingDialog();
            startTimer();
            cgmController.connect(device.getName(), device.getAddress());
        }
    }

    @Override
    public boolean onRequestFailed(@NonNull BluetoothDevice device, int i) {
        Logger.i(TAG, "onRequestFailed " + device.getName() + " " + i);
        // Stops the timeout so it cannot fire a second failure dialog for the same attempt.
        stopTimer();
        onTransmitterConnectFailed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_customer) {
            // Opening support marks the badge read at once; the tracked event depends on which
            // layout is visible.
            homeViewModel.startOnlineSupport(ScanTransmitterCT3.this);
            showCustomerRead();
            TrackingUtil.onEvent(ScanTransmitterCT3.this, deviceNotFoundLayout.getVisibility() == View.VISIBLE ? "未搜索到发射器页_客服" : "搜索发射器页_客服");

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        // INIT_SUCCESS closes with RESULT_OK. INIT_FAIL and CHECK_FAIL clear connecting and send a
        // NONE state. DISCONNECTED only resets connecting. Other states are ignored.
        switch (state.newState) {
            case TransmitterState.INIT_SUCCESS: {
                setResult(Activity.RESULT_OK);
                finish();
                break;
            }
            case TransmitterState.INIT_FAIL:
            case TransmitterState.CHECK_FAIL: {
                connecting = false;
                adapter.transmitterConnectFail();
                MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.NONE));
                break;
            }
            case TransmitterState.DISCONNECTED: {
                resetConnecting();
                break;
            }
        }
    }

    /**
     * Clears the flag and the adapter's connecting row without touching dialogs, used on a passing
     * check and on disconnect.
     */
    public final void resetConnecting() {
        connecting = false;
        adapter.transmitterConnectFail();
    }

    public final void showConfirmDialog(String content) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        // Single-button message dialog, used for a rejected transmitter version.
        builder.setSingle(true);
        builder.setContent(content);
        DialogUtil.showConfirmDialog(getSupportFragmentManager(), builder);
    }

    public final void showConnectConfirmDialog(String deviceSource) {
        // selectedDevice must be set before this call, because its name goes into the title.
        // Cancel clears it; confirm stops the scan, stores deviceSource and connects.
        connectConfirmDialog = CommonDialog.showDialog(getString(R.string.connect_confirm, selectedDevice.getName()),
                getString(R.string.device_confirm_1), getString(R.string.cancel),
                getString(R.string.confirm), 1, new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doCancel() {
                        selectedDevice = null;
                    }

                    @Override
                    public void doConfirm() {
                        scanViewModel.stopScan();
                        //基础设置 set
                        PreferenceSource.setDeviceSource(deviceSource);
                        connectTransmitter(selectedDevice);
                    }
                });
    }

    /**
     * CT3 搜索发射器页，离开页面打点
     */
    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "搜索发射器页");
    }
}
