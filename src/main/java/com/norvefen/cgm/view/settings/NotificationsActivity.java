/*
 * Shows four checkboxes for the battery-optimization exemption, coarse location, external-storage
 * write and the "CGM" notification channel, plus a guide text chosen by device vendor. Each box
 * starts from the current grant state, and ticking it launches the matching request. Location and
 * write use runtime permission requests, whose answers come back through
 * onRequestPermissionsResult. Battery and notification use system screens, whose state is
 * rechecked in onResume.
 */
package com.norvefen.cgm.view.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.FragmentNotificationsBinding;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.ToolbarActivity;

public class NotificationsActivity extends ToolbarActivity {
    private FragmentNotificationsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Each initial state is set before its listener is attached, so it does not start a
        // request.
        binding.checkBoxBattery.setChecked(isIgnoringBatteryOptimizations(this));
        // Unchecking is undone while access is granted, so these boxes cannot be turned off from
        // here. Checking opens the matching system request.
        binding.checkBoxBattery.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ignoreBatteryOptimizations();
            } else {
                buttonView.setChecked(isIgnoringBatteryOptimizations(this));
            }
        });

        binding.checkBoxLocation.setChecked(isLocationPermissionsEnabled());
        binding.checkBoxLocation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                grantLocationPermission();
            } else {
                buttonView.setChecked(isLocationPermissionsEnabled());
            }
        });

        binding.checkBoxWrite.setChecked(isWritePermissionEnabled());
        binding.checkBoxWrite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                grantWritePermission();
            } else {
                buttonView.setChecked(isWritePermissionEnabled());
            }
        });

        binding.checkBoxNotification.setChecked(isNotificationEnabled());
        binding.checkBoxNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // This box has no branch for unchecking, so it stays unticked, and onResume keeps
                // it unticked. The request code 1 is not handled in this activity.
                NotificationTool.getInstance().enableNotificationSetting(this,1);
            }
        });

        // The first vendor check that matches picks the guide; other devices keep the layout's
        // default text.
        if (Tool.isHuawei()) {
            binding.textGuide.setText(R.string.hw_setting);
        } else if (Tool.isXiaomi()) {
            binding.textGuide.setText(R.string.mi_setting);
        } else if (Tool.isOppo()) {
            binding.textGuide.setText(R.string.oppo_setting);
        } else if (Tool.isVivo()) {
            binding.textGuide.setText(R.string.vivo_setting);
        }
    }

    public boolean isIgnoringBatteryOptimizations(Context context) {
        // Before API 23 there is no battery optimization, so the method returns true, and the
        // battery box starts ticked.
        boolean isIgnoring = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        return isIgnoring;
    }

    public boolean isLocationPermissionsEnabled() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isWritePermissionEnabled() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * These codes link each request below to its branch in onRequestPermissionsResult.
     */
    private static final int RC_LOCATION_PERM = 100;
    private static final int RC_WRITE_PERM = 101;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A refused request unticks its box
        if (requestCode == RC_LOCATION_PERM) {
            binding.checkBoxLocation.setChecked(isLocationPermissionsEnabled());
        } else if (requestCode == RC_WRITE_PERM) {
            binding.checkBoxWrite.setChecked(isWritePermissionEnabled());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The battery and notification settings answer with no result, so on return a box whose
        // access is still off is unticked (ticking here would open the request again)
        binding.checkBoxBattery.setChecked(binding.checkBoxBattery.isChecked() && isIgnoringBatteryOptimizations(this));
        binding.checkBoxNotification.setChecked(binding.checkBoxNotification.isChecked() && isNotificationEnabled());
    }

    void grantLocationPermission() {
        // When access is already granted no request is made, and the box stays ticked.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    RC_LOCATION_PERM);
        } else {
            isLocationPermissionsEnabled();
        }
    }

    void grantWritePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    RC_WRITE_PERM);
        } else {
            isWritePermissionEnabled();
        }
    }

    private void ignoreBatteryOptimizations() {
        // Below API 23 nothing is launched. The box still stays ticked there, because
        // isIgnoringBatteryOptimizations returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The system dialog names this app through a "package:" URI.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private boolean isNotificationEnabled() {
        // Only the "CGM" channel is checked, the same channel id that NotificationSettingActivity
        // uses.
        return NotificationTool.getInstance().isChannelEnabled(this, "CGM");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationsActivity.class));
    }
}
