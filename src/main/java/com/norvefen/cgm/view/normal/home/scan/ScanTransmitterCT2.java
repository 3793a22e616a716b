/*
 * Runs the screen that finds a Bluetooth transmitter, lets the user pick and confirm one, and
 * connects to it. onCreate calls initViewModel, which ends with checkTransmitter. If a transmitter
 * already exists, the screen finishes with RESULT_OK. Otherwise requestPermissionIfNeeded starts a
 * chain of permission, BLE and GPS callbacks that ends in startBleScan. A list tap clears stored
 * sensor info and asks the view model for the device source; the source observer opens a name or
 * connect confirmation, and confirming connects through CGMController or ConnectCT2Transmitter. An
 * INIT_SUCCESS state then stores the source on an io thread and finishes after at least three
 * seconds. The flags connecting, requestingPermission and returnedFromSettings are shared by all
 * of these callbacks and gate taps, back presses and scan restarts.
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
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.base.remote.Ret;
import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.databinding.ActivitySacnTransmitterCt2Binding;
import com.norvefen.cgm.service.CGMService;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.utils.TextUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.TipDialog;
import com.norvefen.cgm.view.normal.adapter.TransmitterAdapter;
import com.norvefen.cgm.view.normal.home.connect.ct2.ConnectCT2Transmitter;
import com.norvefen.cgm.view.widget.ConfirmNameDialog;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.ScanTransmitterViewModel;
import com.norvefen.click.SystemClickAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 扫描蓝牙盒子
 */
@SuppressLint("MissingPermission")
public class ScanTransmitterCT2 extends ToolbarActivity implements CGMService.ConnectFailCallback, View.OnClickListener {
    private static final String TAG = "ScanTransmitterCT2";

    /**
     * Static parts for the four join points built in the static block; onClick and the three
     * permission callbacks pass them to Factory.makeJP together with this instance and their
     * arguments.
     */
    public static final JoinPoint.StaticPart JOIN_POINT_PERMISSION_SUCCESS;
    public static final JoinPoint.StaticPart JOIN_POINT_PERMISSION_FAIL;
    public static final JoinPoint.StaticPart JOIN_POINT_PERMISSION_FAIL_FOREVER;
    public static final JoinPoint.StaticPart JOIN_POINT_CLICK;

    /**
     * Request code used by start; the screen sets RESULT_OK before finishing when a transmitter
     * already exists or one finishes initialising.
     */
    public final static int REQUEST_CODE_SCANTRANSMITTER = 1;
    /**
     * onActivityResult treats this request code returning RESULT_OK as the cue to connect to
     * selectedDevice.
     */
    public final static int REQUEST_CONNECT = 101;
    /**
     * Set by connectToDevice and connectTransmitterByName. It is cleared by a connect failure, a
     * disconnect, an init or check failure, or BLE turning off, but not by INIT_SUCCESS. While set
     * it blocks back presses, refuses list taps and makes the permission, BLE and GPS callbacks
     * hide the spinner instead of starting a scan.
     */
    public boolean connecting;//正在连接盒子
    /**
     * Guards requestPermissionIfNeeded against re-entry; each permission, BLE and GPS outcome
     * resets it, and paths that open BLE store openBle's return value in it.
     */
    public boolean requestingPermission;
    /**
     * Set on return from the settings page (request code 100) or when BLE turns on; lets the next
     * list tap through even while connecting or preparing, and that tap clears it again.
     */
    public boolean returnedFromSettings;
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    /**
     * Created once by showConnectingDialog and only dismissed afterwards, never nulled, so later
     * shows reuse the same dialog.
     */
    public Dialog connectingDialog;//连接对话框

    /**
     * Connect confirmation from showConnectConfirmDialog; while it is added to the fragment
     * manager, list taps do nothing.
     */
    public CommonDialog commonDialog;
    public TransmitterAdapter adapter;
    public RecyclerView recyclerView;
    public TextView deviceLabel;
    public TextView tipLabel;
    public ProgressBar progressBar;
    public TextView reconnectButton;
    public ConstraintLayout deviceNotFoundLayout;

    public ActivitySacnTransmitterCt2Binding binding;

    public ScanTransmitterViewModel viewModel;
    /**
     * Device chosen by the last accepted list tap, read by the confirm dialog and
     * onActivityResult. It is reset to null on cancel or on a "0" source. While it is null, the
     * initViewModel observer shows a device the controller is preparing as connecting.
     */
    public TransmitterAdapter.BleDevice selectedDevice;

    // 切面所用的连接点描述
    static {
        // Builds signature descriptors for onPermissionRequestSuccess, onPermissionRequestFail,
        // onPermissionRequestFailForever and onClick, so advice on them receives a JoinPoint that
        // describes the method.
        Factory factory = new Factory("ScanTransmitterCT2.java", ScanTransmitterCT2.class);
        JOIN_POINT_PERMISSION_SUCCESS = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                "com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT2", "", "", "", "void"), 470);
        JOIN_POINT_PERMISSION_FAIL = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                "com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT2", "java.lang.String", "strPermission", "",
                "void"), 498);
        JOIN_POINT_PERMISSION_FAIL_FOREVER = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT2", "java.lang.String", "strPermission", "",
                "void"), 529);
        JOIN_POINT_CLICK = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT2",
                "android.view.View", "v", "", "void"), 727);
    }

    public static void start(Activity activity){
        // Launches with startActivityForResult so the caller receives the RESULT_OK this screen
        // sets on success.
        Intent intent = new Intent(activity, ScanTransmitterCT2.class);
        activity.startActivityForResult(intent, REQUEST_CODE_SCANTRANSMITTER);
    }

    public final void requestPermissionIfNeeded() {
        // Only one request runs at a time. The flag is set first; without BLE hardware it is
        // cleared at once and a message is shown. Otherwise it stays set until a later permission,
        // BLE or GPS callback resets it.
        if (!requestingPermission) {
            requestingPermission = true;
            if (permissiontool.isBleExist()) {
                requestPermission();
            } else {
                requestingPermission = false;
                showMessage(R.string.do_not_support_ble);
            }
        }
    }

    @Override
    public String[] getPermission() {
        // Picks the permission set by SDK level: versions before S return
        // FORGROUND_LOCATION_PERMISSION, and S and later return BLE_PERMISSION.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        }else {
            return ConstantsLibrary.BLE_PERMISSION;
        }
    }

    public final void showConfirmNameDialog(final String source) {
        // Shown for source "3". Confirming opens the connect confirmation with the same source;
        // cancelling shows nothing more and leaves selectedDevice set.
        ConfirmNameDialog.show(getSupportFragmentManager(), new ConfirmNameDialog.OnConfirmNameListener() {
            @Override
            public void onConfirmName(String name) {
                showConnectConfirmDialog(source);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public final void connectDevice(TransmitterAdapter.BleDevice device) {
        String name = device.getName();
        // Names for which QrScannerUtil.needScanQr holds go to ConnectCT2Transmitter first; all
        // other names connect directly through connectToDevice.
        if(QrScannerUtil.needScanQr(name)){
            ConnectCT2Transmitter.start(this, name);
        }else {
            connectToDevice(device);
        }
    }

    public final void dismissCommonDialog() {
        // Nulling the field after dismissing lets the next list tap see no dialog and open a fresh
        // confirmation.
        if (commonDialog != null) {
            commonDialog.dismiss();
            commonDialog = null;
        }
    }

    /**
     * 隐藏对话框
     */
    public final void dismissConnectingDialog(){
        // Any exception from dismiss is logged and swallowed, so the failure and teardown paths
        // that call this keep going.
        try {
            if (connectingDialog != null){
                connectingDialog.dismiss();
            }
        }catch (Exception e) {
            Logger.e(TAG, "dismissConnectingDialog", e);
        }
    }

    public final void finishAfterMinDelay(Date connectedTime) {
        // Keeps the screen open for at least 3000 ms after connectedTime. For example, 1200 ms
        // elapsed posts finish after 1800 ms, while 3500 ms elapsed finishes at once.
        long connectDelay = new Date().getTime() - connectedTime.getTime();
        if (connectDelay >= 3000L) {
            finish();
        } else {
            binding.getRoot().postDelayed(this::finish, 3000L - connectDelay);
        }
    }

    public final Observable<SyncRet> getDeviceSourceInfoObservable() {
        // The body runs only on subscribe; the caller subscribes on the io scheduler because the
        // CT2 branch blocks on blockingFirst.
        return Observable.create(emitter -> {
            // Emits this single SyncRet and completes unless getLatestDevice throws. Inside the
            // try, an exception flips success to false, while an unsuccessful remote answer leaves
            // it true and only skips storing.
            SyncRet ret = new SyncRet(2, "DeviceSourceInfo", true, true);
            Transmitter transmitter = transmitterRepository.getLatestDevice();
            if (transmitter != null && !TextUtils.isEmpty(transmitter.name)){
                boolean result = true;
                String deviceSource = null;
                try {
                    if(transmitter.isCT2Series()) {
                        // CT2-series devices ask the repository for the source by name and wait
                        // for the first answer, casting its data to String; other devices take
                        // getFinalSource from the stored record.
                        Ret dret = transmitterRepository.getDeviceSourceInfo(transmitter.name).blockingFirst();
                        Logger.i(TAG, "getDeviceSourceInfo:" + dret);
                        if (dret.success) {
                            deviceSource = (String)dret.data;
                        } else {
                            result = false;
                        }
                    }else {
                        deviceSource = transmitter.getFinalSource();
                    }
                    if (result) {
                        PreferenceSource.setDeviceSource(deviceSource);
                        //同时更新是否为实时数据 IsRealTime
                        if (!"3".equals(deviceSource))
                            PreferenceSource.setIsRealTime("1");
                        else {
                            // For source "3" the realtime flag is copied from the transmitter only
                            // when it is non-empty; otherwise the stored preference keeps its
                            // previous value. Every other source forces "1".
                            if (!TextUtils.isEmpty(transmitter.IsRealTime)) {
                                PreferenceSource.setIsRealTime(transmitter.IsRealTime);
                            }
                        }
                        // Writes back the source together with whatever realtime flag ended up
                        // stored, so the device record matches the preferences.
                        transmitterRepository.updateDeviceSourceIsRealTime(transmitter,
                                deviceSource, PreferenceSource.getIsRealTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "getDeviceSourceInfo", e);
                    ret.success = false;
                }
            } else {
                // With no latest device, or one without a name, the stored source is reset to
                // empty and success stays true.
                PreferenceSource.setDeviceSource("");
            }
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    public final SpannableString buildTipSpannable(String tip) {
        // The tip fills both template slots, and only the last three characters of the result get
        // the bg_normal colour; a 40-character string colours indices 37 to 40.
        String s = getString(R.string.open_bluetooth_first, tip, tip);
        return TextUtil.getTextWithColor(s, ContextCompat.getColor(this, R.color.bg_normal),
                s.length() - 3, s.length());
    }

    /**
     * 连接失败处理
     */
    public final void handleConnectFailed() {
        // The flag, the adapter entry and the dialog are reset before the message, so another
        // device can be tapped straight away.
        Logger.i(TAG, "onConnectFailed");
        connecting = false;
        adapter.transmitterConnectFail();
        dismissConnectingDialog();
        showMessage(R.string.connect_failed);
    }

    @Override
    public boolean onRequestFailed(@NonNull BluetoothDevice device, int status) {
        // Every failure status is handled the same way; it reaches here because onCreate registers
        // this activity as the controller's fail callback.
        handleConnectFailed();
        return true;
    }

    public final void connectToDevice(TransmitterAdapter.BleDevice device) {
        // A null device does nothing and leaves connecting false.
        if (device != null) {
            binding.progressScanning.setVisibility(View.INVISIBLE);
            adapter.connectTransmitter(device);
            // The manager's send and receive handlers are detached before the new connection
            // starts.
            CGMManager manager = CGMController.getInstance(getApplication()).getCGMManager();
            if(manager != null) {
                manager.setOnDataSendHandler(null);
                manager.setOnDataReceiveHandler(null);
            }
            CGMController.getInstance(getApplication()).connect(device.getName(),
                    device.getAddress());
            // The flag is set after the connect call is issued; the dialog then stays until a
            // failure, a disconnect or an INIT_SUCCESS state.
            connecting = true;
            showConnectingDialog();
        }
    }

    public final void connectTransmitterByName(String deviceName) {
        // Only marks the named entry as connecting and sets the flag; no connection or dialog is
        // started here.
        if (!TextUtils.isEmpty(deviceName)) {
            binding.progressScanning.setVisibility(View.INVISIBLE);
            adapter.connectTransmitter(deviceName);
            connecting = true;
        }
    }

/////////////////////////////////////////////////////////////////////////////////////////////////
//// 蓝牙部分
/////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 连接断开
     */
    public final void handleDisconnect() {
        // Same reset as handleConnectFailed, but without showing a message.
        Logger.i(TAG, "onDisconnect");
        connecting = false;
        adapter.transmitterConnectFail();
        dismissConnectingDialog();
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        int status = state.newState;
        // On init or check failure, after local cleanup, the shared transmitter state is pushed
        // back to NONE through MessageSender. States other than the four checked here are ignored.
        if (status == TransmitterState.INIT_FAIL || status == TransmitterState.CHECK_FAIL) {
            connecting = false;
            adapter.transmitterConnectFail();
            dismissConnectingDialog();
            MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.NONE));
        } else if (status == TransmitterState.INIT_SUCCESS) {
            dismissConnectingDialog();
            adapter.transmitterConnected();
            // The non-cancelable tip stays up until finishAfterMinDelay closes the screen, which
            // runs on both success and error of the lookup.
            TipDialog.showDialog(getSupportFragmentManager(),
                            getString(R.string.tip_transmitter_init))
                    .setCancelable(false);
            // Captured before the lookup so its duration counts toward the three-second minimum.
            Date now = new Date();
            getDeviceSourceInfoObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(ret -> {
                        finishAfterMinDelay(now);
                    }, throwable -> {
                        finishAfterMinDelay(now);
                    }, () -> {
                    });
            // RESULT_OK is set immediately, before the asynchronous lookup completes.
            setResult(RESULT_OK);
        } else if (status == TransmitterState.DISCONNECTED) {
            handleDisconnect();
        }
    }

/////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void initView() {
        super.initView();
        binding = ActivitySacnTransmitterCt2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // View fields are cached from the binding here, and the handlers below use them.
        progressBar = binding.progressScanning;
        deviceLabel = binding.labelDevice;
        tipLabel = binding.labelTip;
        reconnectButton = binding.textviewReconnect;
        deviceNotFoundLayout = binding.clDeviceNotFound;
        //蓝牙选择界面
        adapter = new TransmitterAdapter(this);
        adapter.setOnItemClickListener((pos, device) -> {
            // Taps are refused while connecting or while the controller is preparing a device,
            // unless the user has just returned from settings or BLE turned on.
            if (!returnedFromSettings && (connecting || CGMController.getInstance(this).isDevicePreparing())) {
                showMessage("正在连接，请稍候");
                return;
            }
            // Taps while a device is already connected are dropped silently and do not consume
            // returnedFromSettings.
            if (CGMController.getInstance(this).isDeviceConnected()) {
                return;//已连接
            }
            returnedFromSettings = false;
            Fragment fragment = commonDialog;
            // A tap while the confirm dialog is added is dropped. Otherwise stored sensor info and
            // source are cleared and the source lookup starts; its answer arrives in the
            // getDeviceSource observer.
            if (fragment == null || !fragment.isAdded()) {
                String name = device.getName();
                Logger.i(TAG, "select device:" + name);
                //每次连接前应该清除源信息和设备信息
                PreferenceSource.clearSensorInfo();
                PreferenceSource.setDeviceSource("");
                selectedDevice = device;
                viewModel.getDeviceSourceInfo(name);
            }
        });

        recyclerView = binding.recyclerview;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        reconnectButton.setOnClickListener(this);

        //设置没有发现设备布局
        String tip = getString(R.string.ct2_device_not_found_tip);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(tip);
        // The clickable span covers the two characters of the first "查看" found in the tip text.
        int start = tip.indexOf("查看");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //跳转到手机的应用详情页面
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Opens the system app-details page for the package named in this URI.
                intent.setData(Uri.parse("package:com.norvefen.cgm"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.bg_normal, null));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, start, start + 2, 0);
        // LinkMovementMethod is what lets the ClickableSpan receive taps on this text view.
        binding.textviewDeviceNotFoundTip.setMovementMethod(LinkMovementMethod.getInstance());
        binding.textviewDeviceNotFoundTip.setText(style, TextView.BufferType.SPANNABLE);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ScanTransmitterViewModel.class);

        // Each scan update replaces the adapter list, and a device the controller is already
        // preparing is shown as connecting until the user picks one.
        viewModel.getBlueToothDevice().observe(this, deviceList -> {
            adapter.setData(deviceList);
            CGMController controller = CGMController.getInstance(this);
            //设备准备中且用户未选择时，按设备名显示连接状态
            if (controller.isDevicePreparing() && selectedDevice == null){
                connectTransmitterByName(controller.getDeviceName());
            }
        });

        viewModel.getScanOverTime().observe(this, aBoolean -> {
            // On scan timeout the not-found layout replaces the list and spinner; a false value
            // changes nothing.
            if (aBoolean) {
                //未检测到设备，需要提示
                deviceNotFoundLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

            }
        });

        //获取设备编号事件。根据不同情况进行不同的处理
        viewModel.getDeviceSource().observe(this, source -> {
            Logger.i(TAG, "device source : " + source);
            dismissProgressDialog();
            // Source "0" shows a network error and forgets the selection, source "3" asks for a
            // name first, and any other value goes straight to the connect confirmation.
            if("0".equals(source)){
                showMessage(R.string.net_error);
                selectedDevice =null;
            }else{
                if ("3".equals(source)) {
                    showConfirmNameDialog(source);
                } else {
                    showConnectConfirmDialog(source);
                }
            }
        });

        viewModel.isTransmitterExist().observe(this, aBoolean -> {
            // An existing transmitter ends the screen with RESULT_OK; otherwise the permission,
            // BLE and GPS chain starts, which ends in a scan.
            if (aBoolean) {
                setResult(RESULT_OK);
                finish();
            } else {
                requestPermissionIfNeeded();
            }
        });
        // Called last so that every observer above is registered before the check result arrives.
        viewModel.checkTransmitter();
    }

    public final void showTipWithAction(String tip, View.OnClickListener click) {
        // Hides the scanning label and spinner and shows the tip with a retry action; the list
        // stays visible.
        deviceLabel.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        tipLabel.setText(buildTipSpannable(tip));
        tipLabel.setOnClickListener(click);
        tipLabel.setVisibility(View.VISIBLE);
    }

    public final void startBleScan(boolean forcedUpdate) {
        Logger.i(TAG, "startScan");
        // The controller is initialised on demand before the view model scan starts.
        if (!CGMController.getInstance(this).isReady()){
            CGMController.getInstance(this).init();
        }
        viewModel.startScan(forcedUpdate, 1);
        deviceLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        tipLabel.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public final void showConnectConfirmDialog(final String source) {
        // selectedDevice must be non-null because its name goes into the title. Cancel forgets it;
        // confirm stops the scan, stores the source, then connects.
        commonDialog = CommonDialog.showDialog(getString(R.string.connect_confirm, selectedDevice.getName()),
                getString(R.string.device_confirm_1) + "。" + getString(R.string.device_confirm_2),
                getString(R.string.cancel), getString(R.string.confirm),
                1, new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doCancel() {
                        selectedDevice = null;
                    }

                    @Override
                    public void doConfirm() {
                        viewModel.stopScan();
                        PreferenceSource.setDeviceSource(source);
                        connectDevice(selectedDevice);
                    }
                });
    }

    public final void showConnectingDialog() {
        // Creates the dialog on first use and re-shows the same instance later; exceptions are
        // only logged.
        try {
            if (connectingDialog == null) {
                connectingDialog = DialogUtil.showConnectingDialog(this);
            } else {
                connectingDialog.show();
            }
        } catch (Exception e) {
            Logger.e(TAG, "showConnectingDialog", e);
        }
    }


    public final void startScanNow() {
        // Automatic scans started from permission, BLE and GPS callbacks go through here without
        // forcing an update.
        startBleScan(false);
    }




/////////////////////////////////////////////////////////////////////////////////////////////////
//// 蓝牙部分
/////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从应用设置界面返回后重新申请权限
        if(requestCode == 100){
            returnedFromSettings = true;
            requestPermissionIfNeeded();
        }
        // A successful REQUEST_CONNECT result connects to the remembered selectedDevice, if one is
        // still set.
        if(requestCode == REQUEST_CONNECT && resultCode == RESULT_OK){
            if(selectedDevice!=null) {
                connectToDevice(selectedDevice);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored with a wait message while connecting is set.
        if (!connecting){
            super.onBackPressed();
        }else {
            showMessage("正在连接，请稍候");
        }
    }

    // 点击事件交给SystemClickAspect处理，再执行onReconnectClicked
    @Override
    public void onClick(View v) {
        try {
            // The click is wrapped in a join point and a closure and handed to SystemClickAspect,
            // which decides whether onReconnectClicked runs through the closure's run.
            JoinPoint joinPoint = Factory.makeJP(JOIN_POINT_CLICK, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundSystemClick(new ScanTransmitterCT2$AjcClosure7(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is rethrown unchanged through sneakyThrow, without a
            // wrapping exception.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onReconnectClicked(ScanTransmitterCT2 activity, View v, JoinPoint joinPoint) {
        // Only the reconnect text view is handled: it hides the not-found layout, shows the list
        // and restarts the permission chain.
        if (v.getId() == R.id.textview_reconnect) {
            activity.deviceNotFoundLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.requestPermissionIfNeeded();
        }
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public int getTitleId() {
        return R.string.connect_device;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are set up before the fail callback and the event and BLE state receivers are
        // registered.
        initViewModel();
        CGMController.getInstance(this).setFailCallback(this);
        registerEventReceiver();
        registerBleStateReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        // Scanning stops together with the screen.
        viewModel.stopScan();
        // Cleared only while it is still this screen, so a callback set by a later screen stays.
        CGMController controller = CGMController.getInstance(this);
        if (controller.failCallback != null && controller.failCallback.get() == this) controller.setFailCallback(null);
    }

    @Override
    public void onBleOpenResult(boolean ok) {
        super.onBleOpenResult(ok);
        // With BLE on, GPS is checked next. Only when both are on is the request finished and a
        // scan started, unless a connection is underway, in which case only the spinner is hidden.
        if (ok) {
            if (!permissiontool.isGpsEnable()) {
                permissiontool.openGps();
            } else {
                requestingPermission = false;
                if (!connecting) {
                    startScanNow();
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            requestingPermission = false;
            // On refusal the tip offers a retry, and that tap stores openBle's return value in
            // requestingPermission.
            showTipWithAction(getString(R.string.ble_permission), v -> requestingPermission = permissiontool.openBle());
        }
    }

    @Override
    public void onBleOff() {
        super.onBleOff();
        // BLE turning off cancels the scan, any connection in progress and both dialogs, then
        // restarts the permission chain.
        viewModel.stopScan();
        connecting = false;
        adapter.transmitterConnectFail();
        dismissCommonDialog();
        dismissConnectingDialog();
        requestPermissionIfNeeded();
    }

    @Override
    public void onBleOn() {
        super.onBleOn();
        // Lets the next list tap through even if connecting is still set, then restarts the
        // permission chain.
        returnedFromSettings = true;
        requestPermissionIfNeeded();
    }

    @Override
    public void onGPSOpenResult(boolean ok) {
        super.onGPSOpenResult(ok);
        // Ends the same way as onBleOpenResult once GPS is on; on refusal, tapping the tip tries
        // to open GPS again.
        if (ok) {
            requestingPermission = false;
            if (!connecting) {
                startScanNow();
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            //GPS开启失败
            requestingPermission = false;
            showTipWithAction(getString(R.string.location_permission),
                    v -> permissiontool.openGps());
        }
    }

    @Override
    public void onPermissionRequestSuccess() {
        JoinPoint joinPoint = Factory.makeJP(JOIN_POINT_PERMISSION_SUCCESS, this, this);
        PermissionTipUtil tipUtil = PermissionTipUtil.aspectOf();
        try {
            // 关闭权限提示
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            Logger.i(TAG, "onPermissionRequestSuccess");
            // Checks run in order, BLE then GPS. A missing one is requested and this call returns,
            // and the matching result callback continues the chain.
            if (!permissiontool.isBleEnable()) {
                requestingPermission = permissiontool.openBle();
                progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            if (!permissiontool.isGpsEnable()) {
                permissiontool.openGps();
                return;
            }
            requestingPermission = false;
            if (!connecting) {
                startScanNow();
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
            // The list is made visible whether a scan started or a connection is underway.
            recyclerView.setVisibility(View.VISIBLE);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(JOIN_POINT_PERMISSION_FAIL, this, this, strPermission);
        PermissionTipUtil tipUtil = PermissionTipUtil.aspectOf();
        try {
            // 关闭权限提示
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            super.onPermissionRequestFail(strPermission);
            Logger.i(TAG, "onPermissionRequestFail:" + strPermission);
            // The flag is cleared after the base handling, so a later tap can start a new request.
            requestingPermission = false;
            if (!TextUtils.isEmpty(strPermission)) {
                String title = null;
                // Location permissions map to the location tip and Bluetooth connect or scan to
                // the BLE tip; any other permission shows no tip.
                switch (strPermission) {
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                        title = getString(R.string.location_permission);
                        break;
                    case Manifest.permission.BLUETOOTH_CONNECT:
                    case Manifest.permission.BLUETOOTH_SCAN:
                        title = getString(R.string.ble_permission);
                        break;
                }
                if (!TextUtils.isEmpty(title)) {
                    // Tapping the tip asks for the permissions again directly.
                    showTipWithAction(title, v -> requestPermission());
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(JOIN_POINT_PERMISSION_FAIL_FOREVER, this, this, strPermission);
        PermissionTipUtil tipUtil = PermissionTipUtil.aspectOf();
        try {
            // 关闭权限提示
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            super.onPermissionRequestFailForever(strPermission);
            Logger.i(TAG, "onPermissionRequestFailForever:" + strPermission);
            requestingPermission = false;
            if (!TextUtils.isEmpty(strPermission)) {
                String title = null;
                // Uses the same permission-to-title mapping as onPermissionRequestFail, but here
                // the tip opens the app settings page instead of asking again.
                switch (strPermission) {
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                        title = getString(R.string.location_permission);
                        break;
                    case Manifest.permission.BLUETOOTH_CONNECT:
                    case Manifest.permission.BLUETOOTH_SCAN:
                        title = getString(R.string.ble_permission);
                        break;
                }
                if (title != null) {
                    showTipWithAction(title, v -> {
                        // 跳转到应用设置界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // Returning from settings with request code 100 reaches onActivityResult,
                        // which requests permissions again.
                        startActivityForResult(intent, 100);
                    });
                }
            }
        } catch (Throwable ignored) {
        }
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave onClick without being declared or
        // wrapped; no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
