/*
 * Runs runtime permission requests for camera and audio features as a chain of dialogs and
 * callbacks. requestPermissions finds the permissions still missing and, if there are any, shows
 * an explanation dialog whose confirm button issues the system request. The host must forward its
 * onRequestPermissionsResult to handlePermissionResult, which reports granted or denied. When the
 * system will no longer ask, it instead shows a dialog that leads to the app's settings page.
 * PermissionCallback receives each outcome, and below Android 6.0 granted is reported at once
 * because permissions are granted at install time there.
 */
package com.norvefen.customer.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvefen.customer.R;
import com.norvefen.customer.view.PermissionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TPermissionUtil {
    // 定义各类权限请求码，用于标识权限请求操作
    // 相机照片权限请求码
    public static final int PERMISSION_REQUEST_CAMERA_PHOTO = 2001;
    //相机视频权限请求码
    public static final int PERMISSION_REQUEST_CAMERA_VIDEO = 2002;
    //音频录制权限请求码
    public static final int PERMISSION_REQUEST_AUDIO = 2003;
    // 权限说明映射表，用于生成统一格式的权限说明对话框内容
    public static final Map<String, String> PERMISSION_MESSAGES = new HashMap<String, String>() {{
        // Only camera and audio have entries here; any other permission gets the generic text from
        // getPermissionMessage.
        put(Manifest.permission.CAMERA, "需要相机权限来拍摄照片或录制视频");
        put(Manifest.permission.RECORD_AUDIO, "需要录音权限来进行语音录制");
    }};
    // 相机权限数组
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * 兼容性权限请求方法，处理Fragment和Activity不同上下文情况
     * 自动检测Activity类型并选择正确的权限请求API
     * @param activity 请求权限的Activity
     * @param permissions 需要请求的权限列表
     * @param requestCode 请求码，用于标识本次权限请求
     */
    public static void requestPermissionsCompat(Activity activity, String[] permissions, int requestCode) {
        // When a fragment is shown in R.id.content, the request goes through that fragment, so the
        // result arrives in the fragment's onRequestPermissionsResult and not the activity's. The
        // host must forward the result from whichever of the two receives it.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            Fragment fragment = fragmentActivity.getSupportFragmentManager()
                    .findFragmentById(R.id.content);
            // 如果Fragment不为null，使用Fragment的权限请求方法
            if (fragment != null) {
                fragment.requestPermissions(permissions, requestCode);
            } else {
                // 否则使用Activity的权限请求方法
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        } else {
            // 否则使用Activity的权限请求方法
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * 权限结果回调接口
     * 定义权限请求各种结果的回调方法
     */
    public interface PermissionCallback {
        /**
         * Called when every requested permission is held, including the cases below Android 6.0
         * and the case where nothing was missing.
         */
        void onPermissionGranted();      // 权限已授予回调

        /**
         * Called just before the settings page opens; what the user changes there is not reported
         * through this interface.
         */
        void onPermissionEnterSetting(); // 进入设置回调

        /**
         * Called on cancel in either dialog, on an interrupted request, and on a denial that the
         * system can still ask about again.
         */
        void onPermissionDenied();       // 权限被拒绝回调
    }

    /**
     * 立即请求权限的便捷方法
     * 是requestPermissionsCompat的别名
     * @param activity 当前Activity
     * @param permissions 需要请求的权限列表
     * @param requestCode 请求码
     */
    public static void requestPermissionsNow(Activity activity, String[] permissions, int requestCode) {
        requestPermissionsCompat(activity, permissions, requestCode);
    }

    /**
     * 显示权限说明对话框的方法
     * 请求权限前显示权限说明，确认后发起权限请求
     * @param activity 当前Activity
     * @param permissions 待请求的权限列表
     * @param message 权限说明消息
     * @param requestCode 权限请求码
     * @param callback 权限请求回调接口
     */
    public static void showPermissionRationaleDialog(AppCompatActivity activity, String[] permissions, String message,
                                                     int requestCode, PermissionCallback callback) {
        // Cancel reports a denial without any system request. Confirm passes the same permissions
        // and request code on, so the result comes back through handlePermissionResult.
        PermissionDialog.show(activity.getSupportFragmentManager(), "权限说明", message, "取消", "确定", new PermissionDialog.OnItemClickListener() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onPermissionDenied();
                }
            }

            @Override
            public void onEnsure() {
                // 确认按钮点击后，请求权限
                requestPermissionsNow(activity, permissions, requestCode);
            }
        });
    }

    /**
     * 显示权限设置对话框的方法
     * 当用户拒绝权限并选择"不再询问"时，引导用户到应用设置页面手动开启权限
     * @param activity 当前Activity
     * @param requestCode 权限请求码
     * @param callback 权限请求回调接口
     */
    public static void showGoToSettingsDialog(AppCompatActivity activity, int requestCode, PermissionCallback callback) {
        String title = "权限设置";
        String message = "您已拒绝权限，请在设置中手动开启权限";
        PermissionDialog.show(activity.getSupportFragmentManager(), title, message, "取消", "去设置", new PermissionDialog.OnItemClickListener() {
            @Override
            public void onCancel() {
                // 用户取消，回调权限拒绝
                if (callback != null) {
                    callback.onPermissionDenied();
                }
            }

            @Override
            public void onEnsure() {
                // 进入设置
                if (callback != null) {
                    callback.onPermissionEnterSetting();
                }
                // Opens this app's details page in system settings. startActivityForResult returns
                // with the same request code, so the host's onActivityResult can call
                // hasPermissions again to check.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * 获取权限组的提示信息的方法
     * 为权限组提供统一的用户友好的说明文本
     * @param permissions 权限组
     * @return 对应的提示信息
     */
    public static String getPermissionGroupMessage(String[] permissions) {
        // Null or empty arrays get the generic text. Otherwise only the first permission decides,
        // so {CAMERA, RECORD_AUDIO} gives the camera message.
        if (permissions == null || permissions.length == 0) {
            return "需要相关权限才能继续操作";
        }

        // 为权限组提供统一的说明
        return getPermissionMessage(permissions[0]);
    }

    /**
     * 获取单个权限的提示信息的方法
     * 从权限消息映射表中查找对应权限的说明文本
     * @param permission 权限名称
     * @return 对应的提示信息
     */
    public static String getPermissionMessage(String permission) {
        // getOrDefault gives the generic text for any unmapped permission, and the map holds no
        // null values, so the result is never null.
        return PERMISSION_MESSAGES.getOrDefault(permission, "需要相关权限才能继续操作");
    }

    /**
     * 权限请求结果处理方法
     * 根据权限请求结果执行相应的回调操作
     * @param activity 当前Activity
     * @param requestCode 请求码
     * @param permissions 权限列表
     * @param grantResults 授权结果
     * @param callback 权限请求回调接口
     */
    public static void handlePermissionResult(AppCompatActivity activity, int requestCode,
                                              @NonNull String[] permissions,
                                              @NonNull int[] grantResults,
                                              PermissionCallback callback) {
        // Only the three request codes above are handled; any other code leaves the switch without
        // calling the callback.
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA_PHOTO:
            case PERMISSION_REQUEST_CAMERA_VIDEO:
            case PERMISSION_REQUEST_AUDIO:
                // 请求被中断时结果为空，视为拒绝
                if (grantResults.length == 0) {
                    if (callback != null) {
                        callback.onPermissionDenied();
                    }
                    break;
                }
                // 检查所有权限是否都已授予
                boolean allGranted = true;
                // Example: grantResults {GRANTED, DENIED} stops at the second entry with
                // allGranted false, so the code goes on to the rationale check.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                // 如果所有权限都已授予，执行权限授予回调
                if (allGranted) {
                    // 成功获取所有权限
                    if (callback != null) {
                        callback.onPermissionGranted();
                    }
                    break;
                }
                // 检查是否应该显示权限说明
                if (shouldShowRequestPermissionRationale(activity, permissions)) {
                    // 用户只是拒绝了，还可以再次请求
                    if (callback != null) {
                        // After a denial, a true rationale flag means the system can still show
                        // its prompt, so the denial counts as an ordinary refusal. A false flag
                        // after a denial is read as "don't ask again" and leads to the settings
                        // dialog below.
                        callback.onPermissionDenied();
                    }
                    break;
                }
                // 用户选择了"不再询问"，显示设置对话框
                showGoToSettingsDialog(activity, requestCode, callback);
                break;

        }
    }

    /**
     * 检查是否有所有指定的权限的方法
     * @param context 上下文
     * @param permissions 权限列表
     * @return 如果所有权限都已授予返回true，否则返回false
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Android 6.0以下版本权限在安装时已授予
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // checkSelfPermission is not called below Android 6.0, and an empty array also returns
            // true.
            return true;
        }
        // 检查每个权限是否已授予
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 请求权限的方法
     * 统一处理权限请求流程，包括权限检查、说明显示和请求
     * @param activity 当前Activity
     * @param permissions 需要请求的权限列表
     * @param message 权限说明消息
     * @param requestCode 请求码
     * @param callback 权限请求回调接口
     */
    public static void requestPermissions(AppCompatActivity activity, String[] permissions,String message,
                                          int requestCode, PermissionCallback callback) {
        // Android 6.0以下版本权限在安装时已授予
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the permissions still missing are collected, so the dialog and the later system
            // request cover just those. For example, with camera granted and audio missing, only
            // RECORD_AUDIO is requested.
            List<String> permissionsToRequest = new ArrayList<>();
            // 检查哪些权限还未授予
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permission);
                }
            }
            // 如果有权限未授予，显示说明对话框并请求权限
            if (!permissionsToRequest.isEmpty()) {
                // 某些权限未授予，显示说明
                showPermissionRationaleDialog(activity, permissionsToRequest.toArray(new String[0]), message, requestCode, callback);
            } else {
                // 所有权限都已授予
                if (callback != null) {
                    // When nothing is missing there is no dialog, and granted is reported at once.
                    callback.onPermissionGranted();
                }
            }
        } else {
            // 所有权限都已授予
            if (callback != null) {
                // Below Android 6.0 permissions are already granted, so granted is reported
                // without any check.
                callback.onPermissionGranted();
            }
        }
    }


    /**
     * 检查是否应该显示权限说明的方法
     * 判断用户是否拒绝过权限，以决定是否需要显示权限说明
     * @param activity 当前Activity
     * @param permissions 需要检查的权限列表
     * @return 如果应该显示权限说明返回true，否则返回false
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String[] permissions) {
        // Android 6.0以下版本没有权限说明概念
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Returns true as soon as any one permission has the rationale flag, so one permission
            // that can still be asked keeps the whole set out of the settings path.
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return true;
                }
            }
        }
        return false;
    }

}
