/*
 * Shows an explanation dialog alongside the system permission prompt. As an AspectJ aspect it
 * wraps ActivityCompat.requestPermissions: it closes any earlier tip, raises needShow, posts a
 * check 500 ms later on the main thread, then lets the request proceed. Wrapped result callbacks
 * lower needShow and close the dialog first, so an answer within the delay means no tip appears.
 * The dialog and flag belong to the instance returned by aspectOf.
 */
package com.norvefen.cgm.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.connect.ct2.CT2QrScan;
import com.norvefen.cgm.view.normal.home.connect.ct3.CT3QrScan;
import com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT2;
import com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT3;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.customer.view.Customer;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class PermissionTipUtil {


    private static final Class[] tipExemptClasses = {ScanTransmitterCT2.class, ScanTransmitterCT3.class, CT2QrScan.class, CT3QrScan.class, Home.class, UserActivity.class};
    private Dialog tipDialog;
    /**
     * Raised when a request starts; cleared by a result callback or once the delayed check has
     * run.
     */
    private boolean needShow;
    /**
     * Bound to the main looper so the dialog is created on the UI thread.
     */
    private Handler handler;

    public PermissionTipUtil() {
        handler = new Handler(Looper.getMainLooper());
    }


    @Pointcut("execution(* androidx.core.app.ActivityCompat.requestPermissions(..))")
    public void requestPermissions() {
    }

    @Around("requestPermissions()")
    public void requestPermissions(final ProceedingJoinPoint point) {
        try {
            // Only the three-argument form (activity, permissions, request code) gets a tip; any
            // other call just proceeds.
            if (point.getArgs() != null && point.getArgs().length == 3) {
                Activity activity = (Activity) point.getArgs()[0];
                dismissDialog();
                needShow = true;
                showPermissionTips((String[]) point.getArgs()[1], activity);
            }
            // The real request runs immediately, before the tip can show.
            point.proceed();
        } catch (Throwable throwable) {
        }
    }

    private void dismissDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    private static final PermissionTipUtil ajc$perSingletonInstance = new PermissionTipUtil();

    public static PermissionTipUtil aspectOf() {
        return ajc$perSingletonInstance;
    }

    /**
     * Sets the flag on a given instance from outside the advice; the helpers below do the same for
     * the flag and the dialog.
     */
    public static void setNeedShow(PermissionTipUtil util, boolean needShow) {
        util.needShow = needShow;
    }

    public static void dismissDialog(PermissionTipUtil util) {
        util.dismissDialog();
    }

    public static void ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(PermissionTipUtil util, boolean needShow) {
        util.needShow = needShow;
    }

    public static void ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(PermissionTipUtil util) {
        util.dismissDialog();
    }

    @Pointcut("execution(* com.norvefen.cgm.view.base.ToolbarActivity.onPermissionRequestSuccess(..))")
    public void onPermissionRequestSuccess() {
    }

    @Pointcut("execution(* com.norvefen.cgm.view.base.ToolbarActivity.onPermissionRequestFail(..))")
    public void onPermissionRequestFail() {
    }

    @Pointcut("execution(* com.norvefen.cgm.view.base.ToolbarActivity.onPermissionRequestFailForever(..))")
    public void onPermissionRequestFailForever() {
    }

    /**
     * Matches onRequestPermissionsResult on any class, so callbacks outside ToolbarActivity also
     * clear the tip.
     */
    @Pointcut("execution(* *.onRequestPermissionsResult(..))")
    public void onPermissionRequestResult() {
    }


    /**
     * Clears the flag before proceeding so a still-pending check shows nothing; a failure is
     * logged rather than thrown.
     */
    @Around("onPermissionRequestSuccess() || " +
            "onPermissionRequestFail() || " +
            "onPermissionRequestFailForever() ||" +
            " onPermissionRequestResult()")
    public void onPermissionRequest(final ProceedingJoinPoint point) {
        try {
            needShow = false;
            dismissDialog();
            point.proceed();
        } catch (Throwable throwable) {
            Log.e("PermissionTipUtil", "permission handling failed", throwable);
        }
    }

    private void showPermissionTips(final String[] permissions, final Activity activity) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!needShow) {
                    return;
                }
                if(permissions != null && permissions.length > 0) {
                    // Only the first permission picks the tip, tried against Bluetooth, location,
                    // storage, camera and microphone groups in that order; a permission in none of
                    // them shows nothing.
                    String permission = permissions[0];
                    // A finishing or destroyed activity cannot host a dialog.
                    if(activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        if(containsPermission(permission, ConstantsLibrary.BLE_PERMISSION)) {
                            showTipDialog(activity, "蓝牙", "用于搜索连接发射器、血糖仪设备等场景");
                        } else if(containsPermission(permission, ConstantsLibrary.LOCATION_PERMISSION)) {
                            showTipDialog(activity, "定位", "用于搜索连接发射器、血糖仪设备等场景");
                        } else if(containsPermission(permission, ConstantsLibrary.STORAGE_PERMISSION)) {
                            // The usage text depends on the exact class, UserActivity or Customer;
                            // subclasses and other activities get the general text.
                            showTipDialog(activity, "读写存储空间权限", activity.getClass() == UserActivity.class ? "用于更换头像等场景" : (activity.getClass() == Customer.class ? "用于与客服发送图片等场景" : "用于导出数据等场景"));
                        } else if(containsPermission(permission, ConstantsLibrary.CAMERA_PERMISSION)) {
                            showTipDialog(activity, "相机权限", activity.getClass() == UserActivity.class ? "用于更换头像等场景" : (activity.getClass() == Customer.class ? "用于与客服发送照片等场景" : "用于扫描传感器二维码等场景"));
                        }else if(containsPermission(permission, ConstantsLibrary.RECORD_AUDIO_PERMISSION)) {
                            showTipDialog(activity, "麦克风权限", "用于与客服发送语音等场景");
                        }
                    }
                }
                // Cleared after every run so one request yields at most one tip.
                needShow = false;
            }
        }, 500);

    }

    /**
     * Exact string match; a null permission matches nothing.
     */
    private boolean containsPermission(String permission, String[] permissions) {
        for (String pm : permissions) {
            if (pm.equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private void showTipDialog(Context context, String title, String content) {
        // Kept so a later request or result can close it.
        tipDialog = DialogUtil.showPermissionTipDialog(context, title, content);

    }

}
