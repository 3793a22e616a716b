/*
 * Shows a settings screen with three rows: battery-optimization exemption, background auto-launch
 * and power-save mode. Each row shows either a green "opened" label with no click action, or an
 * orange "go to set" label whose click opens a system or vendor settings screen. onCreate fetches
 * the PowerManager, and onResume calls refreshStatus, so every state is read again each time the
 * user comes back from a settings page. Row texts, status checks and target screens all branch on
 * Build.MANUFACTURER, matched against exact strings, with a generic fallback for any other value.
 */
package com.norvefen.cgm.view.normal.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.FragmentKeepAliveBinding;
import com.norvefen.cgm.utils.JumpPermissionManageUtil;
import com.norvefen.cgm.utils.MiAutoStart;
import com.norvefen.cgm.view.base.BaseFragment;

public class KeepAliveFragment extends BaseFragment<FragmentKeepAliveBinding> {

    /**
     * Assigned in initView and read by every update method, so refreshStatus and the show methods
     * need the views bound first or they throw a NullPointerException.
     */
    public FragmentKeepAliveBinding binding;

    /**
     * Used by isIgnoringBattery, and by the isPowerSaveMode checks in two branches of
     * checkPowerSaveMode.
     */
    public PowerManager powerManager; // 用于检测电池状态
    @Override
    public FragmentKeepAliveBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false returns the inflated view without adding it to container, which is the
        // usual form for a fragment view.
        return FragmentKeepAliveBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentKeepAliveBinding views) {
        super.initView(views);
        // Kept in a field so the parameterless refresh methods can reach the views later.
        binding = views;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate, before the first onResume refresh, so every status check finds it
        // set.
        powerManager = (PowerManager)getContext().getSystemService(Context.POWER_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
         // Runs on every resume, so after the user leaves an opened settings screen the labels,
         // colours and click listeners are rebuilt from fresh state.
         refreshStatus();
    }
    //刷新权限状态
    public final void refreshStatus(){
        updateBatteryUi();
        initAutoLaunch();
        // Runs after initAutoLaunch on purpose: for some manufacturers it rewrites
        // textviewSaveMode, and its text must win over the one initAutoLaunch set.
        checkPowerSaveMode();
    }

    // 刷新UI显示
    public final void updateBatteryUi(){
        //判断是否忽略电池优化
        binding.textviewBattarySetting.setText(isIgnoringBattery() ? "已打开" :  getString(R.string.go_to_set));
        // Green means the package is already exempt and orange means it is not; text, colour and
        // listener are all driven by the same query.
        binding.textviewBattarySetting.setTextColor(isIgnoringBattery() ? getContext().getColor(R.color.color_7BCB0C):getContext().getColor(R.color.color_FFAA00));

        // A null listener makes tapping an exempt row do nothing; otherwise the tap asks the
        // system to exempt this package.
        binding.constraintlayoutBattery.setOnClickListener(isIgnoringBattery() ? null : v -> {
            try {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The request action needs the target package as a "package:" URI in the intent
                // data.
                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                startActivity(intent);
            } catch (Exception e) {
                // Reached when startActivity throws, for example ActivityNotFoundException when no
                // activity handles the request action.
                JumpPermissionManageUtil.goIntentSetting(requireActivity());
            }
        });
    }
    //检查是否忽略电池优化
    public final boolean isIgnoringBattery() {
       // True when this package is on the system's battery-optimization whitelist, the state the
       // user grants through the request dialog.
       return powerManager.isIgnoringBatteryOptimizations(getContext().getPackageName());
    }
    //初始化自启动策略UI展示
    public void initAutoLaunch(){
        // Matching is case-sensitive, so a manufacturer string that differs only in letter case
        // from a case label goes to the default branch.
        String manufacturer = Build.MANUFACTURER;

        // Each listed branch fills in the lock-in-recents steps, the save-mode title and steps,
        // and the auto-launch title and steps, then sets the auto-launch row state.
        switch (manufacturer) {
            case "Xiaomi":
                binding.textviewBackgroundLocdStep.setText("""
                                1 呼出后台应⽤程序，⻓按应⽤图标，点击“锁”图标
                                2 APP名称右侧出现“锁”的图标后设置成功""");
                binding.textviewSaveMode.setText("关闭省电模式");
                binding.textviewSaveModeStep.setText("""
                                1 返回设置，选择“省电与电池”，点击右上⻆“设置”
                                2 选择“省电模式”，关闭“省电模式”""");
                binding.textviewAutoLaunch.setText("允许后台启动");
                binding.textviewAutoLanuchStep.setText("""
                                1 进⼊设置，选择“应⽤设置→应⽤管理→安耐糖”，开启“⾃启动”
                                2 选择“省电策略”，选择“⽆限制”""");
                // Only this branch and the content-provider branch further down read a real
                // auto-start state; every other branch passes false.
                updateAutoLaunchState(MiAutoStart.isAllowAutoStart(getContext()));
                break;
            case "HUAWEI":
            // Two labels share one branch through fall-through, so both get identical texts and
            // state.
            case "HONOR":
                binding.textviewBackgroundLocdStep.setText("""
                                1 呼出后台应⽤程序，按住安耐糖轻轻向下拉
                                2 APP名称右侧出现“锁”的图标后设置成功""");
                binding.textviewSaveMode.setText("关闭睡眠及省电模式");
                binding.textviewSaveModeStep.setText("""
                                返回设置，选择“电池”，开启“性能模式”""");
                binding.textviewAutoLaunch.setText("应⽤启动设为⼿动管理");
                binding.textviewAutoLanuchStep.setText("""
                                1 返回设置，选择“应⽤和服务→应用启动管理→安耐糖“
                                2 开启“允许自启动”、“允许关联启动”、“允许后台启动”""");
                // A constant false always leaves the row orange with a tap listener, whatever the
                // device setting really is.
                updateAutoLaunchState(false);
                break;
            case "vivo":
                binding.textviewBackgroundLocdStep.setText("""
                                1 呼出后台应⽤程序，按住安耐糖轻轻向下拉
                                2 APP名称右侧出现“锁”的图标后设置成功""");

                binding.textviewSaveMode.setText("关闭睡眠模式");
                binding.textviewSaveModeStep.setText("""
                                返回设置，选择“电池→更多设置”关闭“睡眠模式”""");
                binding.textviewAutoLaunch.setText("允许后台启动");
                binding.textviewAutoLanuchStep.setText("""
                                1 进⼊设置，选择“电池→后台耗电管理-安耐糖”，选择“允许后台⾼耗电”
                                2 返回设置，选择“应⽤与权限→权限管理”，切换⾄“权限”栏⽬，选择“⾃启动”
                                3 找到“安耐糖”，开启“⾃启动”""");
                // Reads the auto-start flag from the vendor content provider; any failure there
                // shows up as false, so the row asks the user to set it.
                updateAutoLaunchState(isVivoAutoStartAllowed(getContext()));
                break;
            case "OPPO":
                binding.textviewBackgroundLocdStep.setText("""
                                1 呼出后台应⽤程序，点击“：”按钮，点击“锁定”
                                2 APP名称右侧出现“锁”的图标后设置成功""");
                binding.textviewSaveMode.setText("关闭睡眠及省电模式");
                binding.textviewSaveModeStep.setText("""
                                1 进⼊设置，选择“电池→更多”
                                2 开启“⾼性能模式”，关闭“睡眠待机优化“
                                3 进⼊“耗电异常优化→安耐糖”，选择“不优化“""");
                binding.textviewAutoLaunch.setText("允许后台启动");
                binding.textviewAutoLanuchStep.setText("""
                                1 进⼊设置，选择“电池→应⽤耗电管理→安耐糖”
                                2 打开“允许完全后台⾏为”、“允许应⽤⾃启动”、“允许应⽤关联启动”""");
                updateAutoLaunchState(false);
                break;
            case "Meizu":
                binding.textviewBackgroundLocdStep.setText("""
                                1 呼出后台应⽤程序，点击应⽤图标，选择“锁定此应⽤程序”
                                2 APP名称右侧出现“锁”的图标后设置成功""");
                binding.textviewSaveMode.setText("关闭电池优化及省电模式");
                binding.textviewSaveModeStep.setText("""
                                1 进⼊设置，搜索“电池优化”，点击“电池优化→安耐糖”，关闭“电池优化”，未搜索到可忽略
                                2 返回设置，选择“电量管理”关闭“低电量模式”、“极限省电模式”
                                3 返回设置，选择“电量管理→设置”，关闭“智能休眠”、“定时开启省电模式”""");
                binding.textviewAutoLaunch.setText("允许后台启动");
                binding.textviewAutoLanuchStep.setText("""
                                1 进⼊设置，选择→“电池管理→耗电详情→安耐糖→待机运⾏权限
                                2 选择“允许后台运⾏”""");
                updateAutoLaunchState(false);
                break;
            case "OnePlus":
                binding.textviewBackgroundLocdStep.setText("""
                                1 呼出后台应⽤程序，点击“：”按钮，点击“锁定”
                                2 APP名称右侧出现“锁”的图标后设置成功""");
                binding.textviewSaveMode.setText("关闭睡眠及省电模式");
                binding.textviewSaveModeStep.setText("""
                                1 进⼊设置，选择“电池→⾼级设置→耗电异常优化”
                                2 选择“安耐糖”，选择“不优化”
                                3 返回设置，选择“电池→省电模式→关闭省电模式”""");
                binding.textviewAutoLaunch.setText("允许后台启动");
                binding.textviewAutoLanuchStep.setText("""
                                1 进⼊设置，选择“电池→应⽤耗电管理→安耐糖”
                                2 打开“允许完全后台⾏为”、“允许应⽤⾃启动”、“允许应⽤关联启动”""");
                updateAutoLaunchState(false);
                break;
            case "samsung":
                binding.textviewBackgroundLocdStep.setText("""
                                1 呼出后台应⽤程序，轻轻下拉安耐糖出现“锁定”图标，点击“锁定”按钮
                                2 APP名称右侧出现“锁”的图标后设置成功""");
                binding.textviewSaveMode.setText("关闭省电模式");
                binding.textviewSaveModeStep.setText("""
                                1 返回智能管理器，选择“电池”，关闭“省电模式”
                                2 选择“更多电池设置”，关闭“⾃适应电池“
                                3 03选择“性能配置”，选择“标准”""");
                binding.textviewAutoLaunch.setText("允许后台启动");
                binding.textviewAutoLanuchStep.setText("""
                                1 进⼊设置，选择“智能管理器→电池→后台使⽤限制→⾃动运⾏应⽤程序”，打开“安耐糖”⾃运⾏开关
                                2 返回智能管理器，选择“实⽤⼯具→应⽤程序管理→安耐糖”，开启“允许⾃动运⾏”""");
                updateAutoLaunchState(false);
                break;
            default:
                // The default branch hides only the two step texts; the title views keep their
                // layout text, and a tap still reaches openAutoStartSettings, which for unlisted
                // makers goes straight to the helper.
                binding.textviewAutoLanuchStep.setVisibility(View.GONE);
                binding.textviewSaveModeStep.setVisibility(View.GONE);
                updateAutoLaunchState(false);
                break;
        }


    }

    // 检查各机型省电模式状态，读取失败时按需要设置处理
    public final void checkPowerSaveMode() {
        // Any exception while reading a vendor key, such as SettingNotFoundException when the key
        // is absent, is handled as save mode on, so the row prompts the user instead of hiding the
        // problem.
        String manufacturer = Build.MANUFACTURER;
        switch (manufacturer) {
            case "Xiaomi":
                try {
                    // Only a stored 1 counts as on. For example, 1 leads to
                    // updateSaveModeState(true) and the orange "go to set" label, and 0 shows
                    // green.
                    updateSaveModeState( Settings.System.getInt(requireActivity().getContentResolver(), "POWER_SAVE_MODE_OPEN") == 1);
                } catch (Exception e) {
                    updateSaveModeState(true);

                }
                break;
            case "HUAWEI":
            case "HONOR":
                try {
                    // Here only the value 4 counts as on; any other stored value, such as 0, shows
                    // the row as done.
                    updateSaveModeState( Settings.System.getInt(requireActivity().getContentResolver(), "SmartModeStatus") == 4);
                } catch (Exception e) {
                    updateSaveModeState(true);

                }
                break;
            case "samsung":
                try {
                    // Same rule as the first branch: a stored 1 is on and anything else shows
                    // green.
                    updateSaveModeState( Settings.System.getInt(requireActivity().getContentResolver(), "psm_switch") == 1);
                } catch (Exception e) {
                    updateSaveModeState(true);

                }
                break;
            case "vivo":
                // Overwrites the save-mode title that initAutoLaunch set for this manufacturer.
                binding.textviewSaveMode.setText("关闭睡眠及省电模式");
                try {
                    // The state counts as off only when power_save_type is 1 and
                    // power_sleep_mode_enabled is 0. For example, 1 and 0 give !(true), which is
                    // false, so the row shows green; 1 and 1 give true, so it shows orange.
                    updateSaveModeState( !(Settings.System.getInt(requireActivity().getContentResolver(), "power_save_type") == 1 &&
                            Settings.System.getInt(requireActivity().getContentResolver(), "power_sleep_mode_enabled") == 0));
                } catch (Exception e) {
                    updateSaveModeState(true);
                }
                break;
            case "OPPO":
                binding.textviewSaveMode.setText("关闭睡眠及省电模式");
                try {
                    // On if the framework reports save mode or the secure key is nonzero. Because
                    // || short-circuits, the secure key is not read at all when isPowerSaveMode is
                    // already true.
                    updateSaveModeState( powerManager.isPowerSaveMode()||Settings.Secure.getInt(requireActivity().getContentResolver(), "deepsleep_switch_state") != 0);

                } catch (Exception e) {
                    updateSaveModeState(true);
                }
                break;

            default:
                // Manufacturers without a case here fall back to the framework flag alone,
                // including two that get step texts in initAutoLaunch.
                updateSaveModeState(powerManager.isPowerSaveMode());
                break;
        }
    }
    //检测Vivo自启动权限
    public final boolean isVivoAutoStartAllowed(Context context) {
        String packageName = context.getPackageName();
        // This provider exists only on devices that ship it; on other devices query returns null
        // or throws, and both cases end in false.
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/bg_start_up_apps");
        String[] selectionArgs = new String[]{packageName};

        // try-with-resources closes the cursor on every path, including the early return inside
        // it.
        try (Cursor cursor = context.getContentResolver().query(uri, null, "pkgname = ?", selectionArgs, null)) {
            // The selection is filtered by package name, so only the first matching row is read.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the column is absent; the failure that follows
                // from reading it is caught below and becomes false.
                int currentState = cursor.getInt(cursor.getColumnIndex("currentstate"));
                return currentState == 0; // 0 表示已开启
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false; // 未查询到结果或发生异常时返回 false
    }

    /**
     * Turns the boolean into one of two visual states; true gives green with no listener, false
     * gives orange with the settings shortcut.
     */
    public final void updateAutoLaunchState(boolean autoLaunchAllowed){
        if (autoLaunchAllowed)showAutoLaunchEnabled();
        else showAutoLaunchNotSet();
    }
    /**
     * The mapping is inverted compared with auto-launch: saveModeOn true means the user still has
     * work to do, so it shows orange, and false shows green.
     */
    public final void updateSaveModeState(boolean saveModeOn){
        if (saveModeOn)showSaveModeNotSet();
        else showSaveModeEnabled();
    }
    public final void showAutoLaunchNotSet(){
        binding.textviewAutoLaunchSetting.setText(R.string.go_to_set);
        binding.textviewAutoLaunchSetting.setTextColor(getContext().getColor(R.color.color_FFAA00));
        // Set again on each refresh, which replaces any listener from an earlier pass.
        binding.constraintlayoutAutoLaunch.setOnClickListener(v -> openAutoStartSettings());

    }
    public final void showAutoLaunchEnabled(){
        binding.textviewAutoLaunchSetting.setText("已打开");
        binding.textviewAutoLaunchSetting.setTextColor(getContext().getColor(R.color.color_7BCB0C));
        // Clearing the listener makes a completed row inert until a later refresh finds it unset
        // again.
        binding.constraintlayoutAutoLaunch.setOnClickListener(null);
    }
    public final void showSaveModeNotSet(){
        binding.textviewSaveModeSetting.setTextColor(getContext().getColor(R.color.color_FFAA00));
        binding.textviewSaveModeSetting.setText("去设置");
        // Tapping opens the manufacturer's power-saving screen chosen by openPowerSaverSettings.
        binding.constraintlayoutSaveMode.setOnClickListener(v -> openPowerSaverSettings());

    }
    public final void showSaveModeEnabled(){
        binding.textviewSaveModeSetting.setText("已打开");
        binding.textviewSaveModeSetting.setTextColor(getContext().getColor(R.color.color_7BCB0C));
        binding.constraintlayoutSaveMode.setOnClickListener(null);
    }
    //去设置自启动
    //各机型适配：
    public final void openAutoStartSettings(){
        // Arrow-form cases do not fall through. Each branch tries an explicit vendor component,
        // and if that component is missing startActivity throws and the catch falls back to the
        // helper.
        String manufacturer = Build.MANUFACTURER;
        switch (manufacturer) {
            case "Xiaomi" -> {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    JumpPermissionManageUtil.goIntentSetting(requireActivity());
                }
            }
            case "HUAWEI", "HONOR" -> {
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Only these two strings reach this branch, so exactly one of the two ifs sets
                    // the component.
                    if(manufacturer.equals("HUAWEI")) intent.setComponent(new ComponentName("com.huawei.systemmanager",
                            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
                    if(manufacturer.equals("HONOR")) intent.setComponent(new ComponentName("com.hihonor.systemmanager",
                            "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
                    startActivity(intent);
                } catch (Exception e) {
                    try {
                        // The second fallback opens this app's system details page before the
                        // helper is tried as the last resort.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" +requireContext().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception ex) {
                        JumpPermissionManageUtil.goIntentSetting(requireActivity());
                    }
                }

            }
            case "vivo" -> {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    JumpPermissionManageUtil.goIntentSetting(requireActivity());
                }

            }
            case "OPPO", "OnePlus" -> {
                try {
                    Intent intent = new Intent();
                    // Both labels in this case open the same component, so they share one settings
                    // package.
                    intent.setComponent(new ComponentName("com.oplus.battery",
                            "com.oplus.powermanager.fuelgaue.PowerControlActivity"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    JumpPermissionManageUtil.goIntentSetting(requireActivity());
                }

            }
            // Every manufacturer not listed above goes straight to the helper with no vendor
            // attempt.
            default -> JumpPermissionManageUtil.goIntentSetting(requireActivity());
        }
    }
    //去设置省电策略
    public final void openPowerSaverSettings(){
        // The same selection pattern as openAutoStartSettings, but the usual fallback is the
        // platform battery-saver screen rather than the helper.
        String manufacturer = Build.MANUFACTURER;
        switch (manufacturer) {
            case "OPPO", "OnePlus" -> {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.oplus.battery",
                            "com.oplus.powermanager.fuelgaue.PowerConsumptionActivity"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }
            case "Xiaomi" -> {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.miui.securitycenter",
                            "com.miui.powercenter.PowerMainActivity"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
            case "HUAWEI", "HONOR" -> {
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // For this label a plain top-level Settings intent replaces the one built
                    // above, so the user lands on the main settings page.
                    if(manufacturer.equals("HUAWEI")) intent = new Intent(Settings.ACTION_SETTINGS);
                    if(manufacturer.equals("HONOR")) intent.setComponent(new ComponentName("com.hihonor.systemmanager",
                            "com.hihonor.systemmanager.power.ui.HwPowerManagerActivity"));

                    startActivity(intent);
                } catch (Exception e) {
                    try {
                        // The first fallback is the battery-saver screen, and if that also throws,
                        // the app details page is tried.
                        Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception ex) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }

            }
            case "vivo" -> {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.iqoo.powersaving",
                            "com.iqoo.powersaving.PowerSavingManagerActivity"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            default -> {
                // For unlisted manufacturers there is no vendor attempt; the platform
                // battery-saver screen opens directly.
                Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        }
    }

}
