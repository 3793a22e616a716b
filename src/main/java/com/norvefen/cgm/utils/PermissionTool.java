/*
 * Checks and requests runtime permissions and opens Bluetooth, location and app-settings screens
 * for either an Activity or a Fragment. With a fragment, requests and startActivityForResult go
 * through it so its own callbacks get the result; otherwise the activity is used. Fixed request
 * codes mark the result: 16 permissions, 20 screenshot permissions, 17 Bluetooth, 18 location, 21
 * app details. Checks that need the activity answer false when it is null.
 */
package com.norvefen.cgm.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PermissionTool {
    private Activity activity;
    private Fragment fragment;

    public PermissionTool(Fragment fragment){
        this.fragment = fragment;
        // Read once here, so a fragment not yet attached leaves the activity null for this
        // object's life.
        this.activity = fragment.getActivity();
    }
    public PermissionTool(Activity activity){
        this.activity = activity;
    }

    public static void startApplicationDetailsSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 21);
    }

    /**
     * Permissions still denied, in input order; empty when all are granted or there is no
     * activity.
     */
    public ArrayList<String> getPermissionsLacked(String ... permissions){
        ArrayList<String> lackedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                lackedPermissions.add(permission);
            }
        }
        return lackedPermissions;
    }

    /**
     * Any PERMISSION_DENIED fails; an empty array counts as all granted.
     */
    public boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * getDefaultAdapter returns null on devices without Bluetooth, so check isBleExist first.
     */
    public boolean isBleEnable() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public boolean isBleExist() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * From KitKat on, location is on unless LOCATION_MODE is off, and a missing setting counts as
     * off; earlier versions treat any non-empty allowed-providers list as on.
     */
    public boolean isGpsEnable() {
        if (activity == null) return false;
        int locationMode;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }

    }

    public boolean lacksPermission(String permission) {
        if (activity == null) return false;
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 请求打开蓝牙
     */
    public boolean openBle() {
        try {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // When an activity can handle the enable request, the system dialog is launched and
            // true returned; otherwise the adapter is enabled directly and false returned.
            if(enableBtIntent.resolveActivity(activity.getPackageManager())!=null){
                // On Android 12 and later, a missing BLUETOOTH_CONNECT is requested with code 16
                // and false returned, so the caller must retry after the grant.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if(ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions("android.permission.BLUETOOTH_CONNECT");
                        return false;
                    }
                }
                if(fragment != null) {
                    fragment.startActivityForResult(enableBtIntent, 17);
                    return true;
                } else if(activity != null){
                    activity.startActivityForResult(enableBtIntent, 17);
                    return true;
                }
            } else {
                BluetoothAdapter.getDefaultAdapter().enable();
            }
        } catch (Exception e) {
            // Any failure falls back to enabling the adapter directly, and the method returns
            // false.
            e.printStackTrace();
            Logger.e("PermissionTool", "openBle ", e);
            BluetoothAdapter.getDefaultAdapter().enable();
        }
        return false;
    }

    public void openGps() {
        //跳转系统Gps设置界面，监听返回
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Falls back to this app's details page when no activity handles location settings;
            // the result returns with code 18 either way.
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
            }
            if(fragment != null) {
                fragment.startActivityForResult(intent, 18);
            } else if (activity != null) {
                activity.startActivityForResult(intent, 18);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("PermissionTool", "openGps ", e);
            // The catch retries with the app details page, still code 18, and does nothing without
            // an activity.
            if (activity == null) return;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            if(fragment != null) {
                fragment.startActivityForResult(intent, 18);
            } else if(activity != null){
                activity.startActivityForResult(intent, 18);
            }
        }
    }

    public void requestPermissions(String ... permissions) {
        // With a fragment, only the fragment makes the request, with code 16, as
        // requestScreenShotPermissions does. The ActivityCompat call is what
        // PermissionTipUtil intercepts.
        if(fragment != null) {
            fragment.requestPermissions(permissions, 16);
        } else if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, 16);
        }
    }


    /**
     * Same routing as requestPermissions but with code 20, so result handlers can tell the
     * requests apart.
     */
    public void requestScreenShotPermissions(String... permissions) {
        if(fragment != null) {
            fragment.requestPermissions(permissions, 20);
        } else if(activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, 20);
        }
    }

    public boolean shouldShowRequestPermission(String permission){
        if (activity == null) return false;
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

}
