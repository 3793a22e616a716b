/*
 * Shows setting rows for the Bluetooth switch, the location switch and the location or
 * nearby-device permissions. Each row is drawn either as a prompt with a click handler or as an
 * enabled state with none. refreshPermissionStatus recomputes every row; it runs on resume, after
 * a granted permission request, and from two broadcast receivers that are registered in
 * onViewCreated and removed in onDestroy. Tapping a prompt row stores a code in permissionType and
 * calls requestPermission, and getPermission turns that code into a permission array. The listener
 * classes in this package reach the fragment through its static entry points or its permissiontool
 * field.
 */
package com.norvefen.cgm.view.normal.settings;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.databinding.FragmentBlueToothBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseFragment;

/**
 * 蓝牙开启界面
 */
public class BlueToothFragment extends BaseFragment<FragmentBlueToothBinding> {

    /**
     * Passing false leaves attaching the inflated root to the container to the fragment machinery.
     */
    @Override
    public FragmentBlueToothBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBlueToothBinding.inflate(inflater, container, false);
    }

    /**
     * Both receivers are null while unregistered; the register and unregister methods test that
     * null to avoid registering twice or unregistering a receiver that was never added.
     */
    public BroadcastReceiver locationReceiver;
    public BroadcastReceiver bleStateReceiver;
    /**
     * Code of the permission group to request: 2000 for BLE_PERMISSION, 2001 for foreground
     * location and 2002 for background location. It starts at 0, for which getPermission returns
     * null.
     */
    public int permissionType;

    // Entry points used by the click listeners of this screen
    public static int setPermissionType(BlueToothFragment fragment, int permissionType) {
        // Returns the stored value so it can be used in an expression; the shown callers ignore
        // it.
        fragment.permissionType = permissionType;
        return permissionType;
    }

    /**
     * The three request entry points end in the same requestPermission call; what is asked for
     * differs only by the permissionType set just before.
     */
    public static void requestForegroundLocationPermission(BlueToothFragment fragment) {
        fragment.requestPermission();
    }

    /**
     * Forwards the text to the base fragment's showMessage; BackgroundLocationClickListener calls
     * this instead of a request on Android R.
     */
    public static void showForegroundLocationHint(BlueToothFragment fragment, String message) {
        fragment.showMessage(message);
    }

    public static void requestBackgroundLocationPermission(BlueToothFragment fragment) {
        fragment.requestPermission();
    }

    public static void requestLocationPermission(BlueToothFragment fragment) {
        fragment.requestPermission();
    }

    /**
     * After a grant, every row is redrawn so the granted permission shows as enabled and its click
     * handler is removed.
     */
    @Override
    public void onPermissionRequestSuccess() {
        Logger.i("BlueToothFragment","onPermissionRequestSuccess: ");
        super.onPermissionRequestSuccess();
        refreshPermissionStatus();
    }

    /**
     * The failure paths only log and defer to the base class; rows keep their prompt state until
     * the next refresh.
     */
    @Override
    public void onPermissionRequestFail(String tip) {
        Logger.i("BlueToothFragment","onPermissionRequestFail: ");
        super.onPermissionRequestFail(tip);
    }

    @Override
    public void onPermissionRequestFailForever(String tip) {
        Logger.i("BlueToothFragment","onPermissionRequestFailForever: ");
        super.onPermissionRequestFailForever(tip);
    }

    /**
     * Maps permissionType to the array to request. For example, after
     * ForegroundLocationClickListener sets 2001, this returns FORGROUND_LOCATION_PERMISSION; any
     * other code, including the initial 0, yields null.
     */
    @Override
    public String[] getPermission() {
        if(permissionType == 2000){
            return ConstantsLibrary.BLE_PERMISSION;
        }else if(permissionType == 2001){
            return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        }else if(permissionType == 2002){
            return ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION;
        }
        return null;
    }


    /**
     * Receivers are registered once the view exists, because their callbacks redraw views through
     * getViewBinding.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerLocationReceiver();
        registerBleStateReceiver();
    }

    /**
     * Unregisters both receivers; the null checks inside make a repeated call harmless.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBleStateReceiver();
        unregisterLocationReceiver();
    }

    /**
     * Clearing the field after unregistering lets a later registerLocationReceiver add a fresh
     * receiver.
     */
    public final void unregisterLocationReceiver() {
        if (locationReceiver != null) {
            getContext().unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
    }

    public final void registerLocationReceiver() {
        if(locationReceiver == null) {
            // PROVIDERS_CHANGED_ACTION is broadcast when location providers are enabled or
            // disabled, so toggling location outside the app redraws the rows.
            IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
            locationReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
                        refreshPermissionStatus();
                    }
                }
            };
            getContext().registerReceiver(locationReceiver, filter);
        }
    }

    /**
     * Redraws on every resume, so changes made while the fragment was paused, for example in a
     * permission dialog or system settings, are reflected.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshPermissionStatus();
    }

    /**
     * The Bluetooth and location switch rows are updated on every release; the permission rows
     * depend on the release. From S (API 31) the nearby-device row is made visible. From Q (29)
     * through R (30) the separate foreground and background location rows are used. Below Q a
     * single location row is made visible here. For example, API 30 fails the S test and takes the
     * Q branch.
     */
    public final void refreshPermissionStatus() {
        updateBluetoothState();
        updateGpsState();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            updateNearbyDeviceState();
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            updateForegroundLocationState();
            updateBackgroundLocationState();
        } else {
            getViewBinding().constraintlayoutLocation.setVisibility(View.VISIBLE);
            updateLocationState();
        }
    }

    public final void updateBluetoothState() {
        // Both checks must pass for the enabled state, so a device reporting no Bluetooth also
        // gets the prompt.
        if(permissiontool.isBleExist() && permissiontool.isBleEnable()){
            showBluetoothSwitchEnabled();
        } else {
            showBluetoothSwitchPrompt();
        }
    }

    /**
     * Shown together with the background row on Q and R; the granted check uses the same array
     * that code 2001 requests.
     */
    public final void updateForegroundLocationState() {
        getViewBinding().constraintlayoutLocationForeground.setVisibility(View.VISIBLE);
        if(hasPermission(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION)){
            showForegroundLocationEnabled();
        } else {
            showForegroundLocationPrompt();
        }
    }

    /**
     * The granted state is judged by BLE_PERMISSION, the same array that this row's prompt
     * requests with code 2000.
     */
    public final void updateNearbyDeviceState() {
        getViewBinding().constraintlayoutDeviceNearby.setVisibility(View.VISIBLE);
        if(hasPermission(ConstantsLibrary.BLE_PERMISSION)){
            showNearbyDeviceEnabled();
        } else {
            showNearbyDevicePrompt();
        }
    }

    /**
     * The check uses the array that code 2002 requests from BackgroundLocationClickListener.
     */
    public final void updateBackgroundLocationState() {
        getViewBinding().constraintlayoutLocationBackground.setVisibility(View.VISIBLE);
        if(hasPermission(ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION)){
            showBackgroundLocationEnabled();
        } else {
            showBackgroundLocationPrompt();
        }
    }

    /**
     * Used below Q, where one row stands for location permission; its prompt handler requests code
     * 2001.
     */
    public final void updateLocationState() {
        if(hasPermission(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION)){
            showLocationEnabled();
        } else {
            showLocationPrompt();
        }
    }

    /**
     * Follows the location switch state reported by permissiontool, independent of any permission.
     */
    public final void updateGpsState(){
        if(permissiontool.isGpsEnable()){
            showLocationSwitchEnabled();
        } else {
            showLocationSwitchPrompt();
        }
    }

    /**
     * Each prompt/enabled pair below sets the row's text and colour. The prompt installs a handler
     * and the enabled state clears it with null, so an enabled row no longer reacts to taps. Every
     * refresh replaces the previous handler with a new instance.
     */
    public final void showForegroundLocationPrompt() {
        getViewBinding().textviewLocationForegroundSetting.setText(R.string.go_to_authorize);
        getViewBinding().textviewLocationForegroundSetting.setTextColor(getContext().getColor(R.color.color_FFAA00));
        getViewBinding().constraintlayoutLocationForeground.setOnClickListener(new ForegroundLocationClickListener(this));
    }

    public final void showForegroundLocationEnabled() {
        // The enabled text is a fixed literal, while the prompt texts come from string resources.
        getViewBinding().textviewLocationForegroundSetting.setText("已打开");
        getViewBinding().textviewLocationForegroundSetting.setTextColor(getContext().getColor(R.color.color_7BCB0C));
        getViewBinding().constraintlayoutLocationForeground.setOnClickListener(null);
    }

    public final void showBluetoothSwitchPrompt() {
        getViewBinding().textviewBluetoothSwitchSetting.setText(R.string.go_to_open);
        getViewBinding().textviewBluetoothSwitchSetting.setTextColor(getContext().getColor(R.color.color_FFAA00));
        getViewBinding().constraintlayoutBluetoothSwitch.setOnClickListener(new BluetoothSwitchClickListener(this));
    }

    public final void showBluetoothSwitchEnabled() {
        getViewBinding().textviewBluetoothSwitchSetting.setText("已打开");
        getViewBinding().textviewBluetoothSwitchSetting.setTextColor(getContext().getColor(R.color.color_7BCB0C));
        getViewBinding().constraintlayoutBluetoothSwitch.setOnClickListener(null);
    }

    public final void showNearbyDevicePrompt() {
        getViewBinding().textviewDeviceNearbySetting.setText(R.string.go_to_authorize);
        getViewBinding().textviewDeviceNearbySetting.setTextColor(getContext().getColor(R.color.color_FFAA00));
        // Unlike the other rows, this handler is an inline lambda that assigns code 2000 directly
        // instead of going through setPermissionType.
        getViewBinding().constraintlayoutDeviceNearby.setOnClickListener(v -> {
            permissionType = 2000;
            requestPermission();
        });
    }

    public final void showNearbyDeviceEnabled() {
        getViewBinding().textviewDeviceNearbySetting.setText("已打开");
        getViewBinding().textviewDeviceNearbySetting.setTextColor(getContext().getColor(R.color.color_7BCB0C));
        getViewBinding().constraintlayoutDeviceNearby.setOnClickListener(null);
    }

    public final void showBackgroundLocationPrompt() {
        getViewBinding().textviewLocationBackgroundSetting.setText(R.string.go_to_authorize);
        getViewBinding().textviewLocationBackgroundSetting.setTextColor(getContext().getColor(R.color.color_FFAA00));
        // On Android R exactly, this handler shows a hint instead of requesting background
        // location.
        getViewBinding().constraintlayoutLocationBackground.setOnClickListener(new BackgroundLocationClickListener(this));
    }

    public final void showBackgroundLocationEnabled() {
        getViewBinding().textviewLocationBackgroundSetting.setText("已打开");
        getViewBinding().textviewLocationBackgroundSetting.setTextColor(getContext().getColor(R.color.color_7BCB0C));
        getViewBinding().constraintlayoutLocationBackground.setOnClickListener(null);
    }

    public final void showLocationPrompt() {
        getViewBinding().textviewLocationSetting.setText(R.string.go_to_authorize);
        getViewBinding().textviewLocationSetting.setTextColor(getContext().getColor(R.color.color_FFAA00));
        // Below Q this row requests code 2001, the same foreground location array as the
        // foreground row used on Q and R.
        getViewBinding().constraintlayoutLocation.setOnClickListener(new LocationClickListener(this));
    }

    public final void showLocationEnabled() {
        getViewBinding().textviewLocationSetting.setText("已打开");
        getViewBinding().textviewLocationSetting.setTextColor(getContext().getColor(R.color.color_7BCB0C));
        getViewBinding().constraintlayoutLocation.setOnClickListener(null);
    }

    public final void showLocationSwitchPrompt() {
        getViewBinding().textviewLocationSwitchSetting.setText(R.string.go_to_open);
        getViewBinding().textviewLocationSwitchSetting.setTextColor(getContext().getColor(R.color.color_FFAA00));
        // After openGps, the row turns enabled once the provider-change receiver or onResume
        // triggers a refresh.
        getViewBinding().constraintlayoutLocationSwitch.setOnClickListener(new GpsSwitchClickListener(this));
    }

    public final void showLocationSwitchEnabled() {
        getViewBinding().textviewLocationSwitchSetting.setText("已打开");
        getViewBinding().textviewLocationSwitchSetting.setTextColor(getContext().getColor(R.color.color_7BCB0C));
        getViewBinding().constraintlayoutLocationSwitch.setOnClickListener(null);
    }

    public final void registerBleStateReceiver() {
        if(bleStateReceiver == null) {
            // ACTION_STATE_CHANGED also fires for transitional adapter states; those are filtered
            // out below.
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            bleStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                        // -1 is the fallback when the extra is missing. It fails the check, as do
                        // TURNING_ON and TURNING_OFF, so rows are redrawn only once the adapter
                        // settles on on or off.
                        int bt_stat = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                        if (bt_stat == BluetoothAdapter.STATE_ON || bt_stat == BluetoothAdapter.STATE_OFF) {
                            Logger.i("BlueToothFragment",bt_stat == BluetoothAdapter.STATE_ON? "BLE_ON" : "BLE_OFF");

                           refreshPermissionStatus();
                        }
                    }
                }
            };
            getContext().registerReceiver(bleStateReceiver, filter);
        }
    }

    /**
     * Mirrors unregisterLocationReceiver; clearing the field keeps register and unregister paired.
     */
    public final void unregisterBleStateReceiver() {
        if(bleStateReceiver!=null){
            getContext().unregisterReceiver(bleStateReceiver);
            bleStateReceiver = null;
        }
    }
}
