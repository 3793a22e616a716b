/*
 * Screen that lists smart devices as cards: a glucose meter, a watch and a scale. It also drives
 * the Bluetooth and location permission flow that comes before starting the glucose service. Two
 * view models feed the cards. Their observers store the device list and the scale bind state, and
 * each change rebuilds the cards through updateSmartDeviceList. The permission steps are callbacks
 * that share the permissionRequesting flag. Each callback either shows a dialog, requests again,
 * or clears the flag and calls startGluUaService. onResume and the three permission callbacks pass
 * through aspect advice before their bodies run.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.GluUaDevice;
import com.norvefen.cgm.data.model.local.SmartDeviceInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityDeviceListBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.adapter.SmartDeviceAdapter;
import com.norvefen.cgm.vm.GluUaViewModel;
import com.norvefen.cgm.vm.SmartDeviceViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SmartDeviceActivity extends ToolbarActivity {
    private static final String TAG = "SmartDeviceActivity";

    /**
     * Static parts for onResume and the three permission callbacks. initJoinPoints sets them once
     * in the static initializer, and each call passes its part to Factory.makeJP.
     */
    public static JoinPoint.StaticPart resumePoint;
    public static JoinPoint.StaticPart permissionSuccessPoint;
    public static JoinPoint.StaticPart permissionFailPoint;
    public static JoinPoint.StaticPart permissionFailForeverPoint;

    public ActivityDeviceListBinding binding;

    public SmartDeviceAdapter adapter;
    public GluUaViewModel gluUaViewModel;
    public SmartDeviceViewModel smartDeviceViewModel;
    /**
     * Starts empty, and the observer turns a null result into an empty list. In those cases the
     * card builder and the glucose click handler see no devices rather than null.
     */
    public List<GluUaDevice> deviceList = new ArrayList<>();
    /**
     * Guards checkPermissions against a second concurrent request. While it is true,
     * checkPermissions only logs. Whichever handler ends a step of the flow clears it.
     */
    public boolean permissionRequesting;
    /**
     * Copies the last Ret.success from the bind-state observer and selects the scale card's text.
     */
    public boolean scaleBound;
    /**
     * Set by the glucose click handler and dismissed in onBgGlucoseStateReceived.
     */
    public GluRemindDialog remindDialog;

    /**
     * Holds only the most recent BLE, GPS or permission dialog. Each show method overwrites it,
     * and dismissPermissionDialog closes and clears it.
     */
    public CommonDialog permissionFailDialog;

    /**
     * Request code passed to startActivityForResult when the app settings page is opened.
     */
    private static final int REQUEST_6_CODE = 2;

    static {
        // Runs before any instance exists, so the static parts are set before onResume or a
        // permission callback builds a join point.
        initJoinPoints();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SmartDeviceActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        registerEventReceiver();
        binding = ActivityDeviceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new SmartDeviceAdapter();
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            // Spacing from DensityUtil.dip2px for 16, computed once when the decoration is
            // created.
            public int spacing = DensityUtil.dip2px(SmartDeviceActivity.this, 16);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The last adapter position gets no bottom offset. A view with no adapter position
                // (-1) matches this only when the item count is 0.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = spacing;
                }
            }
        };
        binding.recyclerview.setAdapter(adapter);
        binding.recyclerview.addItemDecoration(itemDecoration);
    }

    public final void initViewModel() {
        gluUaViewModel = new ViewModelProvider(this).get(GluUaViewModel.class);
        gluUaViewModel.getDeviceList().observe(this, objects -> {
            // A null emission becomes an immutable empty list, and the cards are rebuilt right
            // after.
            deviceList = objects == null ? Collections.emptyList() : objects;
            updateSmartDeviceList();
        });
        smartDeviceViewModel = new ViewModelProvider(this).get(SmartDeviceViewModel.class);
        smartDeviceViewModel.getBindState().observe(this, new Observer<Ret>() {
            @Override
            public void onChanged(Ret ret) {
                // Any Ret result, successful or not, triggers a rebuild; a failed result shows the
                // scale as unbound.
                scaleBound = ret.success;
                updateSmartDeviceList();
            }
        });
    }

    @Override
    public void onBgGlucoseStateReceived(BgGlucoseState state) {
        super.onBgGlucoseStateReceived(state);
        Logger.i(TAG, "onBgGlucoseStateReceived: " + state.toString());
        // Only state 1 closes the remind dialog, and it is skipped when the dialog is null or not
        // added.
        if (state.isStateOf(1)) {
            if (remindDialog != null && remindDialog.isAdded()) {
                remindDialog.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View models are wired after super.onCreate, and the permission check starts immediately
        // on creation.
        initViewModel();
        checkPermissions();
    }

    public final void checkPermissions() {
        String[] permissions = getPermission();
        // Nothing to request: the method logs and returns without touching permissionRequesting.
        if (permissions == null) {
            Logger.i(TAG, "empty permission");
            return;
        }

        if (!permissionRequesting) {
            // The flag is set before asking, so a second call while this request is open only
            // logs.
            permissionRequesting = true;
            if (permissiontool.isBleExist()) {
                requestPermission();
            } else {
                // Without BLE support the request is abandoned: the flag is cleared again and a
                // message is shown.
                permissionRequesting = false;
                showMessage(R.string.do_not_support_ble);
            }
        } else {
            Logger.i(TAG, "PermissionChecking");
        }
    }

    /**
     * Rebuilds the cards from cached state at once, then asks both view models for fresh data. The
     * observers rebuild the cards again when the results arrive. The glucose query is skipped when
     * getIsShowBC() is true, which matches the hidden glucose card.
     */
    public final void refresh() {
        updateSmartDeviceList();
        if (!PreferenceSource.getIsShowBC()) {
            gluUaViewModel.queryDeviceList("", "");
        }
        smartDeviceViewModel.getIsBind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any stored dialog, then stops the service through the view model.
        dismissPermissionDialog();
        gluUaViewModel.stopService(this);
    }

    @Override
    public String[] getPermission() {
        // Picks the set by API level. Below Q (29) it returns the foreground location set, and on
        // Q it returns LOCATION_PERMISSION. On R (30) it returns the background set once the
        // foreground set is granted, and the foreground set otherwise. From 31 up it returns
        // BLE_PERMISSION. For example, on R a first call returns the foreground set, and after
        // that grant a second call returns the background set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            return ConstantsLibrary.LOCATION_PERMISSION;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            if (hasPermission(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION)) {
                return ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION;
            } else {
                return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
            }
        } else {
            return ConstantsLibrary.BLE_PERMISSION;
        }
    }

    @Override
    public void onBleOff() {
        super.onBleOff();
        // A Bluetooth state change restarts the flow. Clearing the guard first keeps
        // checkPermissions from only logging.
        permissionRequesting = false;
        checkPermissions();
    }

    @Override
    public void onBleOn() {
        super.onBleOn();
        // Same restart as onBleOff.
        permissionRequesting = false;
        checkPermissions();
    }

    public final boolean checkGpsEnabled() {
        // Returns false when GPS is off. handleBackgroundLocationDenied and
        // handlePermissionSuccess use it after the BLE check.
        if (!permissiontool.isGpsEnable()) {
            Logger.i(TAG, "Gps disabled");
            return false;
        }
        return true;
    }

    public final boolean checkBleEnabled() {
        // Returns false when Bluetooth is off, and callers check this before GPS.
        if (!permissiontool.isBleEnable()) {
            Logger.i(TAG, "Ble disabled");
            return false;
        }
        return true;
    }

    public final void dismissPermissionDialog() {
        // Does nothing when no dialog is stored. If dismiss throws, the exception is logged and
        // the field is left set, because clearing happens only after dismiss returns.
        try {
            if (permissionFailDialog != null) {
                permissionFailDialog.dismiss();
                permissionFailDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "closePermissionRequestDialog ", e);
        }
    }

    @Override
    public void onGPSOpenResult(boolean success) {
        Logger.i(TAG, "onGPSOpenResult:" + success);
        // The guard is cleared in both branches: success starts the service, and failure shows the
        // GPS dialog again so the user can retry.
        if (success) {
            permissionRequesting = false;
            startGluUaService();
        } else {
            permissionRequesting = false;
            showGpsOpenDialog();
        }
    }

    @Override
    public void onBleOpenResult(boolean success) {
        Logger.i(TAG, "onBleOpenResult:" + success);
        if (success) {
            // Bluetooth is now on but GPS may not be. The guard stays set while the GPS dialog is
            // up and is cleared only when both are on.
            if (!permissiontool.isGpsEnable()) {
                showGpsOpenDialog();
            } else {
                permissionRequesting = false;
                startGluUaService();
            }
        } else {
            // A refusal shows the BLE dialog again only while the flow is still open; after
            // doCancel has cleared the flag, the refusal is ignored.
            if (permissionRequesting) {
                showBleOpenDialog();
            }
        }
    }

    public final void showBleOpenDialog() {
        permissionFailDialog = CommonDialog.showDialog(getString(R.string.ble_close),
                getString(R.string.watch_ble_close_forever_message),
                null, "取消", "打开", "BleOpenFail", new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        // The guard takes openBle's boolean result, so a false return ends the
                        // flow here.
                        permissionRequesting = permissiontool.openBle();
                    }

                    @Override
                    public void doCancel() {
                        permissionRequesting = false;
                    }
                });
    }

    public final void showGpsOpenDialog() {
        permissionFailDialog = CommonDialog.showDialog(getString(R.string.gps_close),
                getString(R.string.watch_gps_close_forever_message),
                null, "取消", "打开", "OpenGPS",  new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        // Reopens the guard before asking for GPS, because onGPSOpenResult clears
                        // it in both branches.
                        permissionRequesting = true;
                        permissiontool.openGps();
                    }

                    @Override
                    public void doCancel() {
                        permissionRequesting = false;
                    }
                });
    }

    public final void showBlePermissionFailDialog() {
        // Both permission-failure dialogs record the same tracking event before they are shown.
        TrackingUtil.onEvent(this, "登录后授权弹窗（蓝牙、地理位置等）");
        permissionFailDialog = CommonDialog.showDialog(getString(R.string.ble_permission_fail_title),
                getString(R.string.watch_ble_permission_fail_message),
                null, "暂不", "打开", "OpenBle",
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        // Sends the user to this app's system settings page. Cancelling leaves the
                        // guard as the failure handler set it, already false.
                        openAppDetailsSettings(REQUEST_6_CODE);
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }

    public final void showLocationPermissionFailDialog(final String permission) {
        TrackingUtil.onEvent(this, "登录后授权弹窗（蓝牙、地理位置等）");
        // The message text differs from Q (API 29) upward.
        permissionFailDialog = CommonDialog.showDialog(getString(R.string.location_permission_fail_title),
                getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? R.string.watch_location_permission_fail_message_q : R.string.watch_location_permission_fail_message),
                null, "取消", "打开", "OpenLocation",
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        openAppDetailsSettings(REQUEST_6_CODE);
                    }

                    @Override
                    public void doCancel() {
                        // Declining background location does not end the flow: the BLE and GPS
                        // checks continue and can still start the service.
                        if (permission.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            Logger.i(TAG, "background location denied by user");
                            handleBackgroundLocationDenied();
                        }
                    }
                });
    }

    public final void handleBackgroundLocationDenied() {
        Logger.i(TAG, "onBackgroundLocationDenied");
        // The checks run in a fixed order, Bluetooth then GPS, and stop at the first one that is
        // off by showing its dialog with the guard still set. Only when both are on is the guard
        // cleared and the service started.
        if (!checkBleEnabled()) {
            showBleOpenDialog();
            return;
        }
        if (!checkGpsEnabled()) {
            showGpsOpenDialog();
            return;
        }
        permissionRequesting = false;
        startGluUaService();
    }

    @Override
    public int getTitleId() {
        return R.string.smart_watch;
    }

    public final void updateSmartDeviceList() {
        // Builds the whole card list from scratch on every call and replaces the adapter data. The
        // glucose meter comes first (only when getIsShowBC() is false), then the watch, then the
        // scale, so there are two or three cards.
        List<SmartDeviceInfo> list = new ArrayList<>();
        if (!PreferenceSource.getIsShowBC()) {
            SmartDeviceInfo glucoseMeter = new SmartDeviceInfo();
            glucoseMeter.icon = R.drawable.glucose_device;
            glucoseMeter.title = getString(R.string.device_glucose_title);
            List<GluUaDevice> deviceList = this.deviceList;
            if (deviceList != null && !deviceList.isEmpty()) {
                // Card text depends on the device count. One device shows its ModelName, or the
                // generic glucose-meter string when that is empty. Two or more show the count, for
                // example 3 devices pass 3 into device_bound_format. None shows the description
                // text.
                if (deviceList.size() == 1) {
                    GluUaDevice device = deviceList.get(0);
                    String deviceName = !TextUtils.isEmpty(device.ModelName) ? device.ModelName : getString(R.string.glucose_meter);
                    glucoseMeter.content = getString(R.string.bound_format, deviceName);
                } else {
                    glucoseMeter.content = getString(R.string.device_bound_format, deviceList.size());
                }
            } else {
                glucoseMeter.content = getString(R.string.device_glucose_desc);
            }
            // A new listener is attached on each rebuild. It reads deviceList from the activity at
            // click time, not from this snapshot.
            glucoseMeter.onClickListener = new GlucoseClickListener(this);
            list.add(glucoseMeter);
        }

        String watchName;
        // The Zy watch name takes priority over the plain watch name. If both are empty, the card
        // shows the description instead of the logged-in text.
        if(!TextUtils.isEmpty(PreferenceSource.getZyWatchName())){
            watchName  = PreferenceSource.getZyWatchName();
        }else {
            watchName =  PreferenceSource.getWatchName();
        }
        SmartDeviceInfo watch = new SmartDeviceInfo();
        watch.icon = R.drawable.smart_watch_device;
        watch.title = getString(R.string.device_watch_title);
        watch.content = !TextUtils.isEmpty(watchName) ? getString(R.string.logged_in_format, watchName) : getString(R.string.device_watch_desc);
        watch.onClickListener = new WatchClickListener(this);

        SmartDeviceInfo scale = new SmartDeviceInfo();
        scale.icon = R.drawable.ic_lefu_scale;
        scale.title = getString(R.string.norvefen_scale);
        // Only a bound flag is kept, so the bound text always names the cf621ble string.
        scale.content = scaleBound ? getString(R.string.bound_format, getString(R.string.cf621ble)) : getString(R.string.scale_tip);
        scale.onClickListener = new ScaleClickListener(this);

        list.add(watch);
        list.add(scale);

        adapter.setData(list);
    }

    public final void startGluUaService() {
        // Skipped entirely when getIsShowBC() is true, the same condition that hides the glucose
        // card and its device query.
        if (!PreferenceSource.getIsShowBC())
            gluUaViewModel.startService(this, true);
    }

    public final void openAppDetailsSettings(int requestCode) {
        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI from Uri.fromParts selects this app's details page in system settings.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    public final void handlePermissionFailure(String permission) {
        // Routes a denied permission by name. The three location permissions go to the location
        // dialog, the three Bluetooth ones go to the BLE dialog, and any other name does nothing.
        // A null name throws NullPointerException, as any String switch does.
        switch (permission) {
            case "android.permission.ACCESS_FINE_LOCATION":
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
                showLocationPermissionFailDialog(permission);
                break;
            case "android.permission.BLUETOOTH_CONNECT":
            case "android.permission.BLUETOOTH":
            case "android.permission.BLUETOOTH_SCAN":
                showBlePermissionFailDialog();
                break;
            default:
                break;
        }
    }

    public static void initJoinPoints() {
        // Builds one static part per intercepted method from its modifiers, name, declaring type,
        // parameter types and names, and return type.
        Factory joinPoints = new Factory("SmartDeviceActivity.java", SmartDeviceActivity.class);
        resumePoint = joinPoints.makeSJP("method-execution", joinPoints.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity", "", "", "", "void"), 174);
        permissionSuccessPoint = joinPoints.makeSJP("method-execution", joinPoints.makeMethodSig("4", "onPermissionRequestSuccess", "com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity", "", "", "", "void"), 224);
        permissionFailPoint = joinPoints.makeSJP("method-execution", joinPoints.makeMethodSig("4", "onPermissionRequestFail", "com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity", "java.lang.String", "strPermission", "", "void"), 250);
        permissionFailForeverPoint = joinPoints.makeSJP("method-execution", joinPoints.makeMethodSig("4", "onPermissionRequestFailForever", "com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity", "java.lang.String", "strPermission", "", "void"), 259);
    }

    // onResume 先经 SystemClickAspect，再经 SingleClickAspect，最后执行 handleResume
    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(resumePoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The closure state is {activity, join point}, which is the layout
            // SingleClickClosure.run unpacks by index.
            Object[] args = {this, point};
            aspect.aroundSystemClick(new SingleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the advice chain is rethrown unchanged, so checked exceptions
            // leave onResume without being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Second step of the onResume chain. It hands a ResumeClosure with the same state to
     * SingleClickAspect, whose advice decides whether handleResume runs.
     */
    public static final void handleSingleClick(SmartDeviceActivity smartDeviceActivity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {smartDeviceActivity, joinPoint};
        aspect.aroundSingleClick(new ResumeClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Last step: the superclass onResume runs first, then refresh reloads the cards and device
     * data. If either advice does not proceed, neither runs.
     */
    public static final void handleResume(SmartDeviceActivity smartDeviceActivity, JoinPoint joinPoint) {
        smartDeviceActivity.callSuperOnResume();
        smartDeviceActivity.refresh();
    }

    @Override
    public void onPermissionRequestFail(String permission) {
        // The same join point object is passed both as a JoinPoint and cast to
        // ProceedingJoinPoint.
        JoinPoint point = Factory.makeJP(permissionFailPoint, this, this, permission);
        aroundPermissionFail(this, permission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void aroundPermissionFail(SmartDeviceActivity smartDeviceActivity, String permission, JoinPoint joinPoint,
            PermissionTipUtil util, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // Clears PermissionTipUtil's show flag and dismisses its dialog before the handler
            // runs. The fail-forever and success paths use the same opening steps.
            PermissionTipUtil.setNeedShow(util, false);
            PermissionTipUtil.dismissDialog(util);
            handlePermissionFail(smartDeviceActivity, permission, proceedingJoinPoint);
        } catch (Throwable ignored) {
        }
    }

    public static final void handlePermissionFail(SmartDeviceActivity smartDeviceActivity, String permission, JoinPoint joinPoint) {
        // The superclass handler runs first through a private helper, because a static method
        // cannot call super. The guard is then cleared before a dialog is chosen.
        smartDeviceActivity.callSuperOnPermissionRequestFail(permission);
        Logger.i(SmartDeviceActivity.TAG, "onPermissionRequestFail:" + permission);
        smartDeviceActivity.permissionRequesting = false;
        smartDeviceActivity.handlePermissionFailure(permission);
    }

    @Override
    public void onPermissionRequestFailForever(String permission) {
        JoinPoint point = Factory.makeJP(permissionFailForeverPoint, this, this, permission);
        aroundPermissionFailForever(this, permission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void aroundPermissionFailForever(SmartDeviceActivity smartDeviceActivity, String permission, JoinPoint joinPoint,
            PermissionTipUtil util, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.setNeedShow(util, false);
            PermissionTipUtil.dismissDialog(util);
            handlePermissionFailForever(smartDeviceActivity, permission, proceedingJoinPoint);
        } catch (Throwable ignored) {
        }
    }

    public static final void handlePermissionFailForever(SmartDeviceActivity smartDeviceActivity, String permission, JoinPoint joinPoint) {
        // Same steps as handlePermissionFail, but through the fail-forever superclass method.
        smartDeviceActivity.callSuperOnPermissionRequestFailForever(permission);
        Logger.i(SmartDeviceActivity.TAG, "onPermissionRequestFailForever:" + permission);
        smartDeviceActivity.permissionRequesting = false;
        smartDeviceActivity.handlePermissionFailure(permission);
    }

    @Override
    public void onPermissionRequestSuccess() {
        JoinPoint point = Factory.makeJP(permissionSuccessPoint, this, this);
        aroundPermissionSuccess(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void aroundPermissionSuccess(SmartDeviceActivity smartDeviceActivity, JoinPoint joinPoint,
            PermissionTipUtil util, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.setNeedShow(util, false);
            PermissionTipUtil.dismissDialog(util);
            handlePermissionSuccess(smartDeviceActivity, proceedingJoinPoint);
        } catch (Throwable ignored) {
        }
    }

    public static final void handlePermissionSuccess(SmartDeviceActivity smartDeviceActivity, JoinPoint joinPoint) {
        Logger.i(SmartDeviceActivity.TAG, "onPermissionRequestSuccess");
        // Closes any earlier failure dialog before choosing the next step.
        smartDeviceActivity.dismissPermissionDialog();
        // Android 11 上前台定位授权后还需单独申请后台定位
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.R || smartDeviceActivity.hasPermission(ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION)) {
            // After the grant, the same Bluetooth-then-GPS order applies as in
            // handleBackgroundLocationDenied. The guard stays set while either dialog is up.
            if (!smartDeviceActivity.checkBleEnabled()) {
                smartDeviceActivity.showBleOpenDialog();
            } else if (!smartDeviceActivity.checkGpsEnabled()) {
                smartDeviceActivity.showGpsOpenDialog();
            } else {
                smartDeviceActivity.permissionRequesting = false;
                smartDeviceActivity.startGluUaService();
            }
        } else {
            // On R with only foreground location granted, the request is repeated with the guard
            // still set. getPermission now returns the background set.
            smartDeviceActivity.requestPermission();
        }
    }

    /**
     * Throws the given Throwable unchanged: the cast to T is unchecked and erased at run time, so
     * checked exceptions pass without wrapping. The RuntimeException return type is never
     * produced; it only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These private helpers exist because the static handlers cannot use super. Each one forwards
     * to the superclass method of the same name.
     */
    private void callSuperOnPermissionRequestFailForever(String permission) {
        super.onPermissionRequestFailForever(permission);
    }

    private void callSuperOnPermissionRequestFail(String permission) {
        super.onPermissionRequestFail(permission);
    }

    private void callSuperOnResume() {
        super.onResume();
    }
}
