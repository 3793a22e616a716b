/*
 * Checks, per device manufacturer, whether the app may start itself in the background and whether
 * power saving is on, and opens the matching vendor or system settings screen so the user can
 * change these. Every public method branches on Build.MANUFACTURER. isAutoLaunchCheckable and
 * isSupport tell a caller whether isAutoLaunchAllow and startAutoLauncherSetting have
 * vendor-specific handling for the current device. The only shared state is the PowerManager
 * fetched at construction, which the power-save checks use. Each screen launch tries a vendor
 * activity first and falls back to generic system settings when that activity cannot be started.
 */
package com.norvefen.cgm.vm;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.utils.JumpPermissionManageUtil;
import com.norvefen.cgm.utils.MiAutoStart;

public class CheckViewModel extends BaseViewModel {

    /**
     * Fetched once from the application context in the constructor. isPowerSaveModeOpen and
     * isIgnoringBatteryOptimizations read it, so both depend on construction having completed.
     */
    public PowerManager powerManager;

    public CheckViewModel(@NonNull Application application) {
        super(application);
        powerManager = (PowerManager) application.getSystemService(Activity.POWER_SERVICE);
    }

    /**
     * Only two manufacturer cases read a real auto-start state. Every other value falls through to
     * false, including the names listed explicitly. A false result therefore cannot tell a blocked
     * app from a device whose state is never read, so check isAutoLaunchCheckable first.
     */
    public boolean isAutoLaunchAllow(Context ctx) {
        switch (Build.MANUFACTURER) {
            case "vivo":
                return isVivoBgStartUpAllowed(ctx);
            case "Xiaomi":
                return MiAutoStart.isAllowAutoStart(ctx);
            case "HUAWEI":
            case "OPPO":
            case "HONOR":
            case "samsung":
            case "Meizu":
            case "OnePlus":
            default:
                return false;
        }
    }

    /**
     * 通过vivo权限管理的provider查询后台启动状态
     */

    public final boolean isVivoBgStartUpAllowed(Context context) {
        // Stays false unless a matching row has currentstate 0. A missing provider, an empty
        // result or any thrown error all leave it false.
        boolean isAllow = false;
        try {
            String pkgName = context.getPackageName();
            // Asks the system permission manager's content provider. When that provider is absent,
            // query returns null or throws, and either way the result stays false.
            Uri uri =
                    Uri.parse(
                            "content://com.vivo.permissionmanager.provider.permission/bg_start_up_apps");
            // Narrows the provider's table to this app's own package through a bound argument, not
            // string concatenation.
            String selection = "pkgname = ?";
            String[] selectionArgs = new String[] { pkgName };
            Cursor cursor =
                    context.getContentResolver().query(uri, null, selection, selectionArgs, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // getColumnIndex returns -1 when the column is absent, which makes getInt
                        // throw, and the outer catch turns that into false. Example: currentstate
                        // 0 gives true; any other value, such as 1, gives false.
                        int currentState =
                                cursor.getInt(cursor.getColumnIndex("currentstate"));
                        isAllow = currentState == 0;
                    }
                } finally {
                    // Closed in finally so the cursor is released even when reading the column
                    // throws.
                    cursor.close();
                }
            }
        } catch (Throwable e) {
            // The catch takes Throwable, not just Exception, so errors from the provider also end
            // in a false result instead of reaching the caller.
            e.printStackTrace();
        }
        return isAllow;
    }

    /**
     * 是否可以检查自启动
     */
    public boolean isAutoLaunchCheckable(){
        String manufacturer = Build.MANUFACTURER;
        // Matches exactly the two manufacturers for which isAutoLaunchAllow reads a real state.
        // TextUtils.equals also tolerates a null manufacturer string.
        return TextUtils.equals(manufacturer, "vivo") || TextUtils.equals(manufacturer, "Xiaomi");
    }

    /**
     * Every launch adds FLAG_ACTIVITY_NEW_TASK. When a vendor component is missing, startActivity
     * throws; the exception is caught and the call moves down a fallback chain that ends in
     * JumpPermissionManageUtil.goIntentSetting.
     */
    public void startAutoLauncherSetting(Activity context) {
        switch (Build.MANUFACTURER) {
            case "HUAWEI":
            case "HONOR":
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This shared case checks the manufacturer again to pick between the two
                    // vendors' system-manager packages.
                    if(Build.MANUFACTURER.equals("HUAWEI")){
                        ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                        intent.setComponent(comp);
                    }else {
                        ComponentName comp = new ComponentName("com.hihonor.systemmanager", "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                        intent.setComponent(comp);
                    }
                    context.startActivity(intent);
                } catch(Exception e) {
                    try {
                        // Second fallback: the app's own details page in system settings,
                        // addressed by a package: URI.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }catch (Exception e2){
                        // Last resort, reached only when both the vendor screen and the app
                        // details page fail to start.
                        JumpPermissionManageUtil.goIntentSetting(context);
                    }
                }
                break;
            case "OPPO":
                try {

                    Intent intent = new Intent();
                    // Same component as the case further below; both go to the utility method on
                    // failure.
                    ComponentName comp = new ComponentName("com.oplus.battery", "com.oplus.powermanager.fuelgaue.PowerControlActivity");
                    intent.setComponent(comp);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    JumpPermissionManageUtil.goIntentSetting(context);
                }

                break;
            case "vivo":
                // 跳转到后台启动管理
                try {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                    intent.setComponent(comp);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    JumpPermissionManageUtil.goIntentSetting(context);
                }
                break;
            case "samsung":
                // This and the next case have no vendor screen here and go straight to the utility
                // method, like the default.
                JumpPermissionManageUtil.goIntentSetting(context);
                break;
            case "Meizu":
                JumpPermissionManageUtil.goIntentSetting(context);
                break;
            case "Xiaomi":
                try {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                    intent.setComponent(comp);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    JumpPermissionManageUtil.goIntentSetting(context);
                }
                break;
            case "OnePlus":
                try {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName("com.oplus.battery", "com.oplus.powermanager.fuelgaue.PowerControlActivity");
                    intent.setComponent(comp);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    JumpPermissionManageUtil.goIntentSetting(context);
                }

                break;
            default:
                JumpPermissionManageUtil.goIntentSetting(context);
                break;
        }
    }

    /**
     * True exactly for the manufacturers that have a dedicated case in startAutoLauncherSetting;
     * any other value would land in that method's default branch.
     */
    public boolean isSupport() {
        switch (Build.MANUFACTURER) {
            case "HUAWEI":
            case "OPPO":
            case "vivo":
            case "Meizu":
            case "samsung":
            case "Xiaomi":
            case "OnePlus":
            case "HONOR":
                return true;
            default:
                return false;
        }
    }

    /***
     * 检查是否省电模式打开
     */
    public boolean isPowerSaveModeOpen(Activity context) {
        // Starts true, so in every case that reads a vendor setting, a missing or unreadable key
        // leaves the result reporting power saving as on.
        boolean isOpen = true;
        switch (Build.MANUFACTURER) {
            case "vivo":
                try {
                    // Settings.System.getInt without a default throws SettingNotFoundException
                    // when the key is absent; the empty catch absorbs it.
                    int type = Settings.System.getInt(context.getContentResolver(), "power_save_type");
                    int power = Settings.System.getInt(context.getContentResolver(), "power_sleep_mode_enabled");
                    // Off only for the single combination type 1 and power 0. Example: type 1 with
                    // power 1 gives true, and type 0 with power 0 also gives true.
                    isOpen = !(type == 1 && power == 0);
                } catch (Exception e) {
                }
                break;
            case "HUAWEI":
            case "HONOR":
                try {
                    int SmartModeStatus = Settings.System.getInt(context.getContentResolver(), "SmartModeStatus");
                    // Only the exact value 4 counts as on; any other readable value gives false.
                    isOpen = SmartModeStatus == 4;
                } catch (Exception e) {

                }
                break;
            case "samsung":
                try {
                    int psmSwitch = Settings.System.getInt(context.getContentResolver(), "psm_switch");
                    isOpen = psmSwitch == 1;
                } catch (Exception ignore) {
                }
                break;
            case "Xiaomi":
                try {
                    int mode = Settings.System.getInt(context.getContentResolver(), "POWER_SAVE_MODE_OPEN");
                    // Only 1 counts as on; the catch below sets true, matching the starting value.
                    isOpen = mode == 1;
                } catch (Exception ignore) {
                    isOpen = true;
                }
                break;
            case "OPPO":
                try {
                    //系统省电模式
                    boolean powerSaveMode = powerManager.isPowerSaveMode();
                    //深度省电
                    int deepSleepModeEnabled = Settings.Secure.getInt(context.getContentResolver(), "deepsleep_switch_state");
                    // Either the platform power-save flag or a nonzero deep-sleep switch counts as
                    // on. The secure setting is read before this assignment, so if that read
                    // throws, the platform flag is discarded and the result stays true.
                    isOpen = powerSaveMode || deepSleepModeEnabled != 0;
                } catch (Exception ignore) {

                }
                break;
            case "OnePlus":
            default:
                // Cases without a vendor key rely on the platform power-save flag alone.
                isOpen = powerManager.isPowerSaveMode();
                break;
        }
        return isOpen;
    }

    /***
     * 判断已加入电池优化白名单
     */
    public boolean isIgnoringBatteryOptimizations(Context context) {
        // Asks the platform whether this app's own package is exempt from battery optimizations.
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }


    /**
     * Each vendor case falls back to the system battery saver screen. Only the shared two-vendor
     * case has a third step. An exception from the last step of any chain, or from the default
     * branch, is not caught here and reaches the caller.
     */
    public void startPowerSaveSetting(Activity context) {
        switch (Build.MANUFACTURER) {
            case "HUAWEI":
            case "HONOR":
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if(Build.MANUFACTURER.equals("HUAWEI")){
                        // For this vendor the intent is replaced by the general settings screen;
                        // the flag added above stays on the discarded instance.
                        intent = new Intent(Settings.ACTION_SETTINGS);
                    }else {
                        ComponentName comp = new ComponentName("com.hihonor.systemmanager", "com.hihonor.systemmanager.power.ui.HwPowerManagerActivity");
                        intent.setComponent(comp);

                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e2) {
                        // Final fallback, the app's details page. An exception here is not caught.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
                break;
            case "OPPO":
                try {
                    Intent intent = new Intent();
                    // Same component as the case further below.
                    ComponentName comp = new ComponentName("com.oplus.battery", "com.oplus.powermanager.fuelgaue.PowerConsumptionActivity");
                    intent.setComponent(comp);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            case "vivo":
                try {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity");
                    intent.setComponent(comp);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            case "Xiaomi":
                //手机管家
                try {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName("com.miui.securitycenter", "com.miui.powercenter.PowerMainActivity");
                    intent.setComponent(comp);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            case "OnePlus":
                try {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName("com.oplus.battery", "com.oplus.powermanager.fuelgaue.PowerConsumptionActivity");
                    intent.setComponent(comp);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            default:
                // No vendor screen: the battery saver settings are opened directly, with no catch
                // around the launch.
                Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
    }
}
