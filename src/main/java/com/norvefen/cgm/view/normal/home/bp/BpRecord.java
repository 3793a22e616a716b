/*
 * Screen for recording a blood pressure reading, typed by hand or received from a paired Bluetooth
 * monitor, and for managing a 4G device binding. On create it sets up the view model and its
 * observers. The bind-info result updates the 4G card and then registers a Bluetooth on/off
 * receiver, and a successful save opens a web report. Bluetooth state changes and permission
 * callbacks decide when the view model's service starts and stops. NEW_DATA states fill the three
 * inputs and the measure time, and the save click validates them and hands a Bp to the view model.
 * The bind and unbind screens report back through one result launcher.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.bluetooth.le.device.bpm.BPMData;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Bp;
import com.norvefen.cgm.data.model.local.BpState;
import com.norvefen.cgm.data.model.remote.response.bp.BpBindInfoResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityBpRecordBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.dialog.BpDialog;
import com.norvefen.cgm.vm.bp.BpViewModel;

import java.util.Calendar;
import java.util.Date;

public class BpRecord extends ToolbarActivity implements View.OnClickListener {

    /**
     * Tag used for every Logger call in this screen.
     */
    public String logTag = BpRecord.class.getSimpleName();

    /**
     * Holds whichever permission-fail dialog is showing, Bluetooth or location, and null means
     * none. Both show methods check it, so only one appears at a time. Each button resets it so a
     * later failure can show a dialog again.
     */
    public CommonDialog permissionFailDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, BpRecord.class);
        context.startActivity(intent);
    }

    public BpViewModel viewModel;
    /**
     * Name and model of the currently connected monitor, parsed in onBpStateReceived. They stay
     * null until a CONNECTED state arrives and are sent with each saved reading.
     */
    public String sn, model;

    /**
     * Whether a 4G device is bound; onClick uses it to choose which screen the 4G card opens.
     */
    public boolean isBound;
    /**
     * Details of the bound 4G device, set from bind info or from the bind screen result, and
     * cleared to null when unbound.
     */
    public String bindSn, bindModel, bindImageUrl;

    public ActivityResultLauncher<Intent> resultLauncher;

    public ActivityBpRecordBinding binding;
    /**
     * Time stamped on a saved reading. It starts as the moment the screen was created and is
     * replaced by the picker or by a reading from the monitor.
     */
    public Date measureTime = new Date();

    /**
     * Guards against registering the Bluetooth receiver twice and against unregistering it when it
     * was never registered, which would throw.
     */
    private boolean bluetoothReceiverRegistered;

    /**
     * Listens for adapter on/off changes. Turning Bluetooth on goes back through the permission
     * request, so the service starts only once permissions succeed; turning it off stops the
     * service.
     */
    public BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @SuppressLint({"MissingPermission", "SetTextI18n"})
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;

            Logger.i(logTag, "onReceive: " + action);
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // -1 is the fallback when the extra is missing; it matches neither branch, so
                    // such a broadcast does nothing.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    if (state == BluetoothAdapter.STATE_ON) {
                        Logger.i(logTag, "BluetoothAdapter.STATE_ON");
                        requestPermission();
                    } else if (state == BluetoothAdapter.STATE_OFF) {
                        Logger.i(logTag, "BluetoothAdapter.STATE_OFF");
                        viewModel.stopService(BpRecord.this);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        registerEventReceiver();
        initViewModel();
        // The result launcher has to be registered during creation, since AndroidX rejects
        // registerForActivityResult once the activity is started.
        registerResultLauncher();
    }

    @Override
    public String[] getPermission() {
        // Below Android 12 (S), Bluetooth scanning is gated by location permission; from S on, the
        // Bluetooth permissions are asked for instead.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? ConstantsLibrary.FORGROUND_LOCATION_PERMISSION : ConstantsLibrary.BLE_PERMISSION;
    }

    @Override
    public void initView() {
        binding = ActivityBpRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.layoutBp.constraintlayout4g.setOnClickListener(this);

        binding.constraintlayoutTime.setOnClickListener(this);
        binding.textviewSave.setOnClickListener(this);
        // Each of the three inputs drops leading zeros as the user types.
        stripLeadingZero(binding.edittextSbp);
        stripLeadingZero(binding.edittextDbp);
        stripLeadingZero(binding.edittextPr);

        updateDateTime();
    }

    /**
     * 去掉首位0
     */
    public final void stripLeadingZero(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removing the first character calls setText, which fires this listener again. The
                // recursion stops once the text no longer starts with 0, so 007 becomes 07 and
                // then 7, and a lone 0 becomes empty.
                if (!TextUtils.isEmpty(s)) {
                    String value = s.toString();
                    if (value.startsWith("0")) {
                        editText.setText(value.substring(1));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(BpViewModel.class);
        // Only success opens the detail report and clears the inputs. The measure time
        // is kept.
        viewModel.getSaveResult().observe(this, ret -> {
            showMessage(ret.success ? R.string.save_success : R.string.save_fail);
            if (ret.success) {
                CGMWebViewActivity.start(BpRecord.this,
                        "https://cgm.example/cgmweb2/#/pressReport?activeTab=detail&userUID="
                                + PreferenceSource.getLoginId());
                clearInputs();
            }
        });

        // Fires after each getBindState call, which onResume makes on every return to the screen.
        // Success with data copies the device details, success without data keeps the previous
        // ones, and failure clears them.
        viewModel.getBindInfo().observe(this, ret -> {
            boolean bound = ret.success;
            // 成功
            if (ret.success) {
                BpBindInfoResponse.BindRelationDetail data = ret.data;
                if (data != null) {
                    this.bindSn = data.DeviceSn;
                    this.bindModel = data.DeviceModel;
                    this.bindImageUrl = data.DeviceImageUrl;

                }
            } else {
                this.bindSn = null;
                this.bindModel = null;
                this.bindImageUrl = null;
            }
            updateBindState(bound);
            if (!TextUtils.isEmpty(ret.msg)) {
                showMessage(ret.msg);
            }
            // The progress dialog shown at the end of initViewModel stays up until this first
            // result arrives.
            dismissProgressDialog();
            // The Bluetooth receiver is registered only once bind info has arrived; the flag makes
            // this call a no-op for later results.
            registerBluetoothReceiver();
        });
        showProgressDialog(R.string.please_wait);
    }

    public final void clearInputs() {
        binding.edittextDbp.setText(null);
        binding.edittextSbp.setText(null);
        binding.edittextPr.setText(null);
    }

    public final void updateDateTime() {
        binding.textviewDate.setText(DateUtil.formatCustomPattern("yyyy年MM月dd日", measureTime));
        binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", measureTime));
    }

    public final void updateBindState(boolean bound) {
        this.isBound = bound;
        if (bound) {
            showBoundState();
        } else {
            showUnboundState();
        }
    }

    /**
     * When connected, only the icon and text change, because onBpStateReceived fills the model and
     * MAC labels; on disconnect those labels are blanked.
     */
    public final void updateBleState(boolean connected) {
        if (connected) {
            binding.layoutBp.imageviewBleState.setImageResource(R.drawable.ic_ble_connect_2);
            binding.layoutBp.textviewBleState.setText(R.string.ble_connect);
        } else {
            binding.layoutBp.textviewModel.setText("");
            binding.layoutBp.textviewMac.setText("");
            binding.layoutBp.imageviewBleState.setImageResource(R.drawable.ic_ble_disconnect);
            binding.layoutBp.textviewBleState.setText(R.string.open_device_to_auto_connect_ble);
        }

    }

    public final void showBoundState() {
        // The model shows as a suffix, so A2 becomes -A2; an empty or null model shows nothing.
        binding.layoutBp.textview4gModel.setText(TextUtils.isEmpty(bindModel) ? "" : "-" + bindModel);
        binding.layoutBp.imageview4gState.setImageResource(R.drawable.ic_4g_bind);
        binding.layoutBp.textview4gState.setText(R.string.auto_upload);
    }

    public final void showUnboundState() {
        binding.layoutBp.textview4gModel.setText(null);
        binding.layoutBp.imageview4gState.setImageResource(R.drawable.ic_4g_unbind);
        binding.layoutBp.textview4gState.setText(R.string.bind_to_auto_upload);
    }

    @Override
    public void onBpStateReceived(BpState state) {
        // Connect and disconnect states update the device card, NEW_DATA fills the form, and ERROR
        // only shows a message.
        if (state.isStateOf(BpState.DISCONNECTED)) {
            updateBleState(false);
        } else if (state.isStateOf(BpState.CONNECTED)) {
            updateBleState(true);
            // 设备信息
            sn = String.valueOf(state.extras).split("/")[0];
            model = TextUtils.equals(sn, "Norvefen BloodPressure") ? ""
                    : sn.replace("Norvefen BP-", "");
            binding.layoutBp.textviewModel.setText(TextUtils.isEmpty(model) ? "" : "-" + model);
            binding.layoutBp.textviewMac.setText(String.valueOf(state.extras).split("/")[1]);
        } else if (state.isStateOf(BpState.NEW_DATA)) {
            // For NEW_DATA, extras holds a BPMData reading. Each value is written to its input
            // with the cursor moved to the end, and the monitor's measure time replaces the
            // current one.
            BPMData bpmData = (BPMData) state.extras;
            binding.edittextSbp.setText(String.valueOf(bpmData.sbp));
            binding.edittextSbp.setSelection(binding.edittextSbp.getText().length());

            binding.edittextDbp.setText(String.valueOf(bpmData.dbp));
            binding.edittextDbp.setSelection(binding.edittextDbp.getText().length());

            binding.edittextPr.setText(String.valueOf(bpmData.pulseRate));
            binding.edittextPr.setSelection(binding.edittextPr.getText().length());

            measureTime = bpmData.measureTime;
            updateDateTime();
            showMessage("血压值已自动传输");
        } else if (state.isStateOf(BpState.ERROR)) {
            showMessage("未知错误");
        }
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_bp_analysis;
    }

    @Override
    public int getTitleId() {
        return R.string.bp_record;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.item_bp_analysis);
        // 菜单标题着色
        SpannableString title = new SpannableString(item.getTitle());
        // The span runs from 0 to the title's length, so the whole menu title is tinted.
        title.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7BCB0C")), 0, title.length(), 0);
        item.setTitle(title);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every selected item is logged and opens the chart tab of the web report before the base
        // handling runs.
        TrackingUtil.onEvent(this, "血压分析");
        CGMWebViewActivity.start(this,
                "https://cgm.example/cgmweb2/#/pressReport?activeTab=chart&userUID="
                        + PreferenceSource.getLoginId());
        return super.onOptionsItemSelected(item);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.constraintlayout_4g: // 4g
                // When bound, the 4G card opens the unbind screen and passes the stored details;
                // when not bound, it opens the QR scan screen behind a confirmation dialog. Both
                // go through resultLauncher, so their outcome comes back to
                // registerResultLauncher.
                Intent intent = new Intent(this, isBound ? UnbindBp.class : ScanBpQr.class);
                if (isBound) {
                    intent.putExtra("sn", bindSn);
                    intent.putExtra("type", bindModel);
                    intent.putExtra("image", bindImageUrl);
                    resultLauncher.launch(intent);
                } else {
                    BindBpDialog.show(getSupportFragmentManager(),
                                new BindClickListener(this, intent));
                }
                break;
            case R.id.constraintlayout_time: // 时间
                // The Calendar is captured at click time, and its seconds and milliseconds fill
                // the parts the picker does not set.
                final Calendar c = Calendar.getInstance();
                BpDialog.show(getSupportFragmentManager(),
                        getString(R.string.measuring_time), measureTime)
                        .setCallBack((year, month, day, hour, minute) -> {
                            // The picker's month is decremented before DateUtil.getDate, so a
                            // picked 3 is passed as 2.
                            measureTime = DateUtil.getDate(year, month - 1, day, hour,
                                    minute, c.get(Calendar.SECOND), c.get(Calendar.MILLISECOND));
                            updateDateTime();
                        });
                break;
            case R.id.textview_save: // 保存
                Logger.i(logTag, "save");

                String sbpInput = binding.edittextSbp.getText().toString();
                String dbpInput =  binding.edittextDbp.getText().toString();
                String prInput =  binding.edittextPr.getText().toString();

                // Empty fields are checked in the order systolic, diastolic, pulse, and only the
                // first missing one is reported.
                if (TextUtils.isEmpty(sbpInput)) {
                    showMessage(R.string.please_input_sbp);
                    return;
                }

                if (TextUtils.isEmpty(dbpInput)) {
                    showMessage(R.string.please_input_dbp);
                    return;
                }

                if (TextUtils.isEmpty(prInput)) {
                    showMessage(R.string.please_input_pr);
                    return;
                }

                int sbp = Integer.valueOf(sbpInput);
                int dbp =  Integer.valueOf(dbpInput);
                int pr =  Integer.valueOf(prInput);

                // Ranges are inclusive: systolic 40–260, diastolic 20–210, pulse 40–200. For
                // example, 260 passes, while 261 is rejected with a message and nothing is saved.
                if (sbp < 40 || sbp > 260) {
                    showMessage("收缩压请输入40~260之间数值");
                    return;
                }

                if (dbp < 20 || dbp > 210) {
                    showMessage("舒张压请输入20~210之间数值");
                    return;
                }

                if (pr < 40 || pr > 200) {
                    showMessage("脉率请输入40~200之间数值");
                    return;
                }

                Bp bp = new Bp();
                bp.sbp = sbp;
                bp.dbp = dbp;
                bp.pr = pr;
                // sn and model come from the last connected monitor, so they are null for a
                // reading typed before any connection.
                bp.sn = sn;
                bp.model = model;
                bp.measuretime = measureTime;
                viewModel.saveBp(bp);
                break;
            default:
                break;
        }
    }

    /**
     * Static listener handed to the bind dialog; on click it launches the prepared scan intent
     * through the activity's launcher.
     */
    public static class BindClickListener implements View.OnClickListener {
        public final BpRecord record;
        public final Intent intent;

        public BindClickListener(BpRecord record, Intent intent) {
            this.record = record;
            this.intent = intent;
        }

        @Override
        public void onClick(View v) {
            record.resultLauncher.launch(intent);
        }
    }

    public final void registerResultLauncher() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Any result other than RESULT_OK leaves the bind state unchanged. With RESULT_OK, a
            // missing intent or a false bind extra counts as unbound and clears the details.
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent it = result.getData();

                boolean bound = it != null && it.getBooleanExtra("bind", false);
                bindSn = bound ? it.getStringExtra("sn") : null;
                bindModel = bound ? it.getStringExtra("type") : null;
                bindImageUrl = bound ? it.getStringExtra("image") : null;
                updateBindState(bound);
            }
        });
    }

    public final void unregisterResultLauncher() {
        resultLauncher.unregister();
    }

    public final void registerBluetoothReceiver() {
        if (bluetoothReceiverRegistered) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, filter);
        bluetoothReceiverRegistered = true;
    }

    public final void showBluetoothPermissionFailDialog() {
        // Nothing is shown if a fail dialog of either kind is already up.
        if (permissionFailDialog == null) {
            permissionFailDialog = CommonDialog.showDialog(getString(R.string.ble_permission_fail_title),
                    getString(R.string.ble_permission_fail_message),
                    null, "取消", "打开", "",
                    new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void doConfirm() {
                            permissionFailDialog = null;
                            // The field is cleared before settings opens, so onResume requests
                            // permissions again when the user comes back.
                            openAppSettings(1);
                        }

                        @Override
                        public void doCancel() {
                            permissionFailDialog = null;
                        }
                    });
        }
    }

    public final void showLocationPermissionFailDialog() {
        if (permissionFailDialog == null) {
            // From Android 10 (Q) on, a separate message text is chosen.
            permissionFailDialog = CommonDialog.showDialog(getString(R.string.location_permission_fail_title),
                    getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? R.string.location_permission_fail_message_q : R.string.location_permission_fail_message),
                    null, "取消", "打开", "",
                    new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void doConfirm() {
                            permissionFailDialog = null;
                            openAppSettings(1);
                        }

                        @Override
                        public void doCancel() {
                            permissionFailDialog = null;
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // permissionFailDialog is non-null while a fail dialog is up. Skipping the request then
        // avoids prompting again over that dialog.
        if (permissionFailDialog == null) {
            requestPermission();
        }

        // Bind state is fetched on every resume, and its result updates the 4G card through the
        // observer set in initViewModel.
        viewModel.getBindState();

        TrackingUtil.onPageBegin(this, "血压记录页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "血压记录页");
    }

    public final void openAppSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // Opens this app's system settings page so the user can grant the denied permission there.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
        closePermissionDialog();

        // Permissions alone do not start the service; permissiontool must also report both
        // Bluetooth and location services enabled.
        if (permissiontool.isBleEnable() && permissiontool.isGpsEnable()) {
            viewModel.startService(this);
        }
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
        // Temporary and permanent denial show the same dialog.
        showPermissionFailDialog(strPermission);
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
        showPermissionFailDialog(strPermission);
    }

    public final void showPermissionFailDialog(String strPermission) {
        // Permissions other than the listed Bluetooth and location ones show no dialog.
        switch (strPermission) {
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH:
                showBluetoothPermissionFailDialog();
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                showLocationPermissionFailDialog();
                break;
        }
    }

    public final void closePermissionDialog() {
        try {
            // If dismiss throws, the error is logged and the field keeps its value.
            if (this.permissionFailDialog != null) {
                this.permissionFailDialog.dismiss();
                this.permissionFailDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(logTag, "closePermissionRequestDialog ", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closePermissionDialog();
        // unregisterReceiver throws for a receiver that is not registered, hence the flag check.
        if (bluetoothReceiverRegistered) {
            unregisterReceiver(bluetoothStateReceiver);
            bluetoothReceiverRegistered = false;
        }
        unregisterResultLauncher();

        // The service stops when the screen is destroyed as well as when Bluetooth turns off.
        viewModel.stopService(this);
    }
}
