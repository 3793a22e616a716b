/*
 * Drives the search for a transmitter over Bluetooth and the connection to it. onCreate hooks up
 * the view model, registers as the controller's connect-fail callback and for state events, and
 * listens for Bluetooth being switched off. It then runs checkPermission, which chains the
 * Bluetooth-present, Bluetooth-on, permission and location-on checks before startScan. Scan
 * results fill the adapter, and tapping a device opens a confirm dialog that stops scanning and
 * asks CGMController to connect. The connecting flag blocks back navigation and stops a new scan
 * once permissions are granted again.
 */
package com.norvefen.cgm.view.home;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.databinding.ActivitySacnTransmitterBinding;
import com.norvefen.cgm.service.CGMService;
import com.norvefen.cgm.utils.EventSender;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TextUtil;
import com.norvefen.cgm.view.adapter.TransmitterAdapter;
import com.norvefen.cgm.view.base.ConnectConfirmDialog;
import com.norvefen.cgm.view.base.TipDialog;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.home.guide.event.GuideEvent;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.ScanTransmitterViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScanTransmitter extends ToolbarActivity implements CGMService.ConnectFailCallback, View.OnClickListener {

    private static final String TAG = "ScanTransmitter";
    /**
     * Request code that lets onActivityResult recognise the return from the app-details settings
     * screen and rerun checkPermission.
     */
    private static final int REQUEST_PERMISSION_SETTING = 100;
    private ActivitySacnTransmitterBinding mBinding;
    private ProgressBar mProgressBarScanning;
    private RecyclerView mRecyclerView;
    private TransmitterAdapter mTransmitterAdapter;
    private ScanTransmitterViewModel mScanTransmitterViewModel;
    private TextView mLabelDevice, mLabelTip;
    /**
     * Set when a connection is requested in the confirm dialog and cleared by state 3 or
     * transmitterConnectFailed. It is read by onBackPressed and onPermissionRequestSuccess.
     */
    private boolean connecting = false;
    private BroadcastReceiver mBleStateBroadcastReceiver;
    private TextView mTextviewDeviceNotFoundTip;
    private TextView mTextviewReconnect;
    private ConstraintLayout mClDeviceNotFound;
    private String tipStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        // Paired with setFailCallback(null) in onDestroy, so the registration lasts exactly as
        // long as this activity.
        CGMController.getInstance(this).setFailCallback(this);
        registerEventReceiver();
        registerBleStateReceiver();
        // checkPermission runs last, so the view model observers and the Bluetooth receiver are in
        // place before any scan can start.
        checkPermission();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding = ActivitySacnTransmitterBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mProgressBarScanning = mBinding.progressScanning;
        mLabelDevice = mBinding.labelDevice;
        mLabelTip = mBinding.labelTip;
        mTextviewDeviceNotFoundTip = mBinding.textviewDeviceNotFoundTip;
        mTextviewReconnect = mBinding.textviewReconnect;
        mClDeviceNotFound = mBinding.clDeviceNotFound;

        mTransmitterAdapter = new TransmitterAdapter(this);
        mTransmitterAdapter.setOnItemClickListener((position, device) -> {
            // The isAdded check keeps a second tap from stacking another confirm dialog while one
            // is showing. onStop drops the reference so a fresh dialog can be created later.
            if(dialog==null||!dialog.isAdded()) {
                dialog = ConnectConfirmDialog.show(getSupportFragmentManager(), getString(R.string.connect_confirm, device.getName()),
                        view -> {
                            // Scanning stops before connecting and the chosen row is marked as
                            // connecting in the adapter. connecting is then set, so back presses
                            // are refused until a result arrives.
                            mScanTransmitterViewModel.stopScan();
                            mBinding.progressScanning.setVisibility(View.INVISIBLE);
                            mTransmitterAdapter.connectTransmitter(position);
                            CGMController.getInstance(getApplication()).connect(device.getAddress());
                            connecting=true;
                        });
            }
        });
        mRecyclerView = mBinding.recyclerview;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mTransmitterAdapter);

        mTextviewReconnect.setOnClickListener(this);


        tipStr = getResources().getString(R.string.device_not_found_tip);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(tipStr);
        // The clickable span covers the two characters starting at the first "查看" in the tip
        // resource, so that word must stay in the string for the link to land on it.
        int index = tipStr.indexOf("查看");
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opens the system app-details page for the package name given literally here.
                Uri uri = Uri.parse("package:" + "com.norvefen.cgm");
                intent.setData(uri);
                startActivity(intent);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in the bg_normal colour without an underline instead of the
                // default link style.
                ds.setColor(getResources().getColor(R.color.bg_normal,null));
                ds.setUnderlineText(false);
            }
        }, index, index + 2, 0);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        mTextviewDeviceNotFoundTip.setMovementMethod(LinkMovementMethod.getInstance());
        mTextviewDeviceNotFoundTip.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }
    private ConnectConfirmDialog dialog;

    @Override
    protected void onStop() {
        super.onStop();
        // Scanning stops whenever the screen stops being visible. In this class a scan restarts
        // only through startScan, reached from onPermissionRequestSuccess or onGPSOpenResult.
        mScanTransmitterViewModel.stopScan();
        dialog = null;
    }

    @Override
    protected int getTitleId() {
        return R.string.connect_transmitter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset make the unregister run at most once.
        if (mBleStateBroadcastReceiver != null) {
            unregisterReceiver(mBleStateBroadcastReceiver);
            mBleStateBroadcastReceiver = null;
        }
        CGMController.getInstance(this).setFailCallback(null);
        mBinding = null;
    }

    @Override
    public void onBackPressed() {
        // While a connection is pending, back is swallowed and a "please wait" message is shown
        // instead.
        if (!connecting) {
            super.onBackPressed();
        } else {
            showMessage("正在连接，请稍后");
        }
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.TRANSPARENT);
    }

    private void initViewModel() {
        mScanTransmitterViewModel = new ViewModelProvider(this).get(ScanTransmitterViewModel.class);
        // Each update replaces the adapter's whole list with the device list held by the view
        // model.
        mScanTransmitterViewModel.getBlueToothDevice().observe(this, new Observer<List<BluetoothDevice>>() {
            @Override
            public void onChanged(List<BluetoothDevice> devices) {
                mTransmitterAdapter.setData(devices);
            }
        });
        mScanTransmitterViewModel.getSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Only a false result changes the layout, with the not-found panel replacing the
                // list and spinner. A true result leaves the views as they are.
                if (!success) {
                    mClDeviceNotFound.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mProgressBarScanning.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onTransmitterStateReceived(TransmitterState transmitterState) {
        // State 3 ends the attempt as failed and rebroadcasts state -1. State 2 marks the row
        // connected, shows a tip that cannot be cancelled, posts GuideEvent(1) and schedules
        // finish. State 0 goes through transmitterConnectFailed. Any other value is ignored.
        if (transmitterState.newState == 3) {
            connecting = false;
            mTransmitterAdapter.transmitterConnectFail();
            EventSender.sendTransmitterState(TransmitterState.newState(-1));
        } else if (transmitterState.newState == 2) {
            mTransmitterAdapter.transmitterConnected();
            TipDialog.showDialog(getSupportFragmentManager(), getString(R.string.tip_transmitter_init))
                    .setCancelable(false);
            // Posting on the root view delays finish by 3 * 1000 = 3000 ms, so the initialisation
            // tip stays on screen for that time.
            mBinding.getRoot().postDelayed(() -> {
                ScanTransmitter.this.finish();
            }, 3 * 1000);
            EventBus.getDefault().post(new GuideEvent(1));
        } else if(transmitterState.newState == 0){
            transmitterConnectFailed();
        }
    }

    /**
     * 检查手机蓝牙硬件状况，如蓝牙是否存在，蓝牙是否打开，如手机不支持蓝牙，则提示
     */
    private void checkPermission() {
        // Each branch leads to a single next step. If Bluetooth exists and is on,
        // requestPermission runs. If it is off, enabling it is requested, with the answer arriving
        // in onBleOpenResult. If isBleExist is false, a "Bluetooth not supported" message is
        // shown.
        if (permissiontool.isBleExist()) {
            if (permissiontool.isBleEnable()) {
                requestPermission();
            } else {
                permissiontool.openBle();
                mProgressBarScanning.setVisibility(View.INVISIBLE);
            }
        } else {
            showMessage("手机不支持蓝牙");
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ScanTransmitter.class);
        context.startActivity(intent);
    }

    @Override
    protected String[] getPermission() {
        return ConstantsLibrary.LOCAL_PERMISSION;
    }

    @Override
    protected void onPermissionRequestSuccess() {
        // After permissions are granted, location must also be on; otherwise openGps is requested
        // and scanning waits for onGPSOpenResult. With location on, a pending connection
        // suppresses a new scan and only hides the spinner.
        if (!permissiontool.isGpsEnable()) {
            permissiontool.openGps();
        } else {
            if (!connecting) {
                startScan();
            } else {
                mProgressBarScanning.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onPermissionRequestFail(String missPermissionGroup) {
        super.onPermissionRequestFail(missPermissionGroup);
        Logger.i(TAG, "onPermissionRequestFail:" + missPermissionGroup);
        // A plain denial replaces the device label with a tappable tip that asks for the
        // permissions again.
        permissionNotRequired("位置权限", view -> {
            requestPermission();
        });
    }

    @Override
    protected void onPermissionRequestFailForever(String missPermissionGroup) {
        super.onPermissionRequestFailForever(missPermissionGroup);
        Logger.i(TAG, "onPermissionRequestFailForever:" + missPermissionGroup);
        // A permanent denial can only be undone in system settings. The tip therefore opens the
        // app-details page with REQUEST_PERMISSION_SETTING, and onActivityResult restarts the
        // checks on return.
        permissionNotRequired("位置权限", view -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
        });
    }

    @Override
    protected void onBleOpenResult(boolean result) {
        super.onBleOpenResult(result);
        // If Bluetooth was enabled, the chain continues with requestPermission. A refusal leaves a
        // tip whose tap asks to enable Bluetooth again.
        if (result) {
            requestPermission();
        } else {
            permissionNotRequired("蓝牙", view -> {
                permissiontool.openBle();
            });
        }
    }

    @Override
    protected void onGPSOpenResult(boolean result) {
        super.onGPSOpenResult(result);
        // Location turned on goes straight to startScan; a refusal leaves a tip that asks for
        // location again.
        if (result) {
            startScan();
        } else {
            this.permissionNotRequired("位置信息", view -> permissiontool.openGps());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            checkPermission();
        }
    }

    @Override
    public boolean onRequestFailed(BluetoothDevice device, int status) {
        transmitterConnectFailed();
        return true;
    }

    private void startScan() {
        // The controller is initialised only when it reports not ready, before the view model
        // starts scanning.
        if (!CGMController.getInstance(this).isReady()) {
            CGMController.getInstance(this).init();
        }
        mScanTransmitterViewModel.startScan(this);
        mLabelDevice.setVisibility(View.VISIBLE);
        mProgressBarScanning.setVisibility(View.VISIBLE);
        mLabelTip.setVisibility(View.GONE);
    }

    /**
     * Shared by every refused step: it hides the device label and spinner and shows the tip for
     * the given label, whose click retries that step.
     */
    private void permissionNotRequired(String permission, View.OnClickListener onClickListener) {
        mLabelDevice.setVisibility(View.GONE);
        mProgressBarScanning.setVisibility(View.GONE);
        mLabelTip.setText(getOpenTipString(permission));
        mLabelTip.setOnClickListener(onClickListener);
        mLabelTip.setVisibility(View.VISIBLE);
    }

    private SpannableString getOpenTipString(String msg) {
        String tip = getString(R.string.open_bluetooth_first, msg,msg);
        // Colours the last three characters of the formatted tip; for a 20-character tip that is
        // the range 17 to 20.
        return TextUtil.getTextWithColor(tip, ContextCompat.getColor(this, R.color.bg_normal), tip.length() - 3, tip.length());
    }

    /**
     * Clears connecting so back and new scans work again, resets the adapter's connecting row and
     * shows the connect_failed message.
     */
    private void transmitterConnectFailed() {
        connecting = false;
        mTransmitterAdapter.transmitterConnectFail();
        showMessage(R.string.connect_failed);
    }

    private void registerBleStateReceiver() {
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        mBleStateBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // Only STATE_OFF is acted on: the scan timer stops, the list is emptied and
                    // checkPermission runs again. Every other state, including turning on, is
                    // ignored here.
                    int btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    switch (btState) {
                        case BluetoothAdapter.STATE_OFF:
                            mScanTransmitterViewModel.stopTimer();
                            mTransmitterAdapter.clearData();
                            checkPermission();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        this.registerReceiver(mBleStateBroadcastReceiver, filter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_reconnect:
                // Retry swaps the not-found panel back for the list and reruns the full check
                // chain, which ends in startScan only if every step passes.
                mClDeviceNotFound.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                checkPermission();
                break;
            default:
                break;
        }
    }
}
