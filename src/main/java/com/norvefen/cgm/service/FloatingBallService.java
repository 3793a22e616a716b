/*
 * Shows a round floating overlay with the latest glucose reading above other apps, and brings the
 * app's task to the front when tapped. onCreate checks overlay permission, adds the view through
 * WindowManager, registers with MessageSender and loads the current state once. Later
 * FLOATING_BALL_UPDATE_ACTION events either refresh the ball or stop the service when no activity
 * is tracked on top. Glucose data comes from CGMWidgetDataCenter on an io thread and is applied to
 * the view on the main thread. If the view cannot be added, the service stops itself before the
 * listener is registered.
 */
package com.norvefen.cgm.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.view.widget.floating.FloatingBall;
import com.norvefen.cgm.view.widget.remoteview.CGMWidgetDataCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * Description 血糖数据悬浮球
 */
public class FloatingBallService extends Service implements MessageSender.EventListener {

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public FloatingBall floatingBall;
    /**
     * Set only after addView succeeds. onDestroy removes the view only when this is true, since
     * removing a view that was never added throws.
     */
    public boolean viewAdded = false;
    public final CGMWidgetDataCenter widgetDataCenter = new CGMWidgetDataCenter();
    /**
     * This is the only action getAction returns, and the only one onEventReceived acts on.
     */
    public static final String FLOATING_BALL_UPDATE_ACTION = "floating_ball_update";

    public static void startService(Context context) {
        Intent serviceIntent = new Intent(context, FloatingBallService.class);
        // From Android O, a background app must use startForegroundService, and the started
        // service is then expected to enter the foreground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    public static void stopService(Context context) {
        Intent serviceIntent = new Intent(context, FloatingBallService.class);
        context.stopService(serviceIntent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "onCreate");

        // 检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without overlay permission, addView would fail, so the service stops itself. The
            // early return leaves windowManager and floatingBall unset, and the null checks in
            // onDestroy allow for that.
            if (!Settings.canDrawOverlays(this)) {
                Logger.e(TAG, "No overlay permission, stopping service");
                stopSelf();
                return;
            }
        }

        DisplayMetrics dm = new DisplayMetrics();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        // 初始化 FloatingBall 自定义视图
        floatingBall = new FloatingBall(this);
        floatingBall.setOnClickListener(view -> {
            Logger.i(TAG, "click floating ball");
            bringAppToFront();
        });

        // Example: if dip2px gives 192 px on a 1080x1920 screen, the ball starts at x = 1080 - 192
        // = 888 and y = 1920 - 192 - 200 = 1528. That places it flush with the right edge, 200 px
        // above the bottom.
        int size = DensityUtil.dip2px(this, 64);  // 直径 64dp
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // FLAG_NOT_FOCUSABLE keeps key input with the window underneath, while the ball still
        // receives touches on its own area.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = size;
        layoutParams.height = size;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = dm.widthPixels - size;
        layoutParams.y = dm.heightPixels - size - 200;

        try {
            // BadTokenException is caught separately only to log it as a permission problem. Both
            // catch paths stop the service and skip registration and the first update.
            windowManager.addView(floatingBall, layoutParams);
            viewAdded = true;
        } catch (WindowManager.BadTokenException e) {
            Logger.e(TAG, "Failed to add floating ball view: permission denied", e);
            stopSelf();
            return;
        } catch (Exception e) {
            Logger.e(TAG, "Failed to add floating ball view", e);
            stopSelf();
            return;
        }

        registerEventListener();
        // Loads the current reading once, so the ball shows data before any update event arrives.
        updateWidget();
    }

    private static final String TAG = "FloatingBallService";

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        NotificationTool.getInstance().cancelServiceNotification();
        if (viewAdded && floatingBall != null && windowManager != null) {
            try {
                windowManager.removeView(floatingBall);
                viewAdded = false;
            } catch (Exception e) {
                Logger.e(TAG, "Failed to remove floating ball view", e);
            }
        }
        try {
            // Unregistering is attempted even when onCreate returned before registering. Any
            // exception is only logged.
            MessageSender.getInstance().unregister(this);
        } catch (Exception e) {
            Logger.e(TAG, "Failed to unregister receiver", e);
        }
        stopForeground(true);
    }

    /**
     * 检测应用是否在前台
     */
    public final boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // Returns true only when a process with this app's process name reports
        // IMPORTANCE_FOREGROUND.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i(TAG, "onStartCommand");
        NotificationTool.getInstance().createServiceNotificationImmediately(this);
        return Service.START_REDELIVER_INTENT;
    }

    @SuppressLint("MissingPermission")
    public final void bringAppToFront() {
        // A tap while the app is already in front does nothing.
        if (isAppInForeground()) {
            Logger.i(TAG, "is running foreground");
            return;
        }

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
       
        // Android 5.0+ 使用 getAppTasks
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
            if (tasks != null && !tasks.isEmpty()) {
                for (ActivityManager.AppTask task : tasks) {
                    // Tasks are matched by the package of their base intent. Only the first match
                    // is handled, and then the method returns.
                    if (task.getTaskInfo().baseIntent.getComponent().getPackageName().equals(getPackageName())) {
                        Logger.i(TAG, "find task");
                        // A positive task id is moved to the front. Otherwise the task's base
                        // intent is relaunched as a new task with the launcher category added.
                        if (task.getTaskInfo().id > 0) {
                            Logger.i(TAG, "moveTaskToFront");
                            activityManager.moveTaskToFront(task.getTaskInfo().id, 0);
                        } else {
                            Logger.i(TAG, "startActivity");
                            Intent launcherIntent = task.getTaskInfo().baseIntent;
                            launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            startActivity(launcherIntent);
                        }
                        return;
                    }
                }
            } else {
                Logger.i(TAG, "find task fail");
            }
        } else {
            // Android 4.4及以下使用 getRunningTasks
            @SuppressWarnings("deprecation")
            List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(100);
            if (taskInfos != null && !taskInfos.isEmpty()) {
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
                    if (taskInfo.topActivity.getPackageName().equals(getPackageName())) {
                        Logger.i(TAG, "find task success moveTaskToFront");
                        activityManager.moveTaskToFront(taskInfo.id, 0);
                        return;
                    }
                }
            } else {
                Logger.i(TAG, "find task fail");
            }
        }
    }

    @Override
    public List<String> getAction() {
        return Arrays.asList(FLOATING_BALL_UPDATE_ACTION);
    }

    @Override
    public void onEventReceived(Intent intent) {
        String action = intent.getAction();
        Logger.i(TAG, "action: " + action);
        if (FLOATING_BALL_UPDATE_ACTION.equals(action)) {
            // When no activity is tracked as top, the update event stops this service instead of
            // refreshing the ball.
            if (NorvefenActivityManager.getTopActivity() == null) {
                stopService(this);
            } else {
                updateWidget();
            }
        }
    }

    public final void registerEventListener() {
        try {
            MessageSender.getInstance().register(this);
        } catch (Exception e) {
            Logger.e(TAG, "Failed to register receiver", e);
        }
    }

    public final void updateWidget() {
        // getCurrentState runs on an io thread, and results are delivered on the main thread
        // because floatingBall is a view. Errors are only logged, which leaves the last shown
        // value in place.
        widgetDataCenter.getCurrentState(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> updateGlucoseWidget(ret),
                        e -> {
                            Logger.e(TAG, "update ", e);
                        },
                        () -> {
                        });
    }

    public final void updateGlucoseWidget(Ret<Glucose> ret) {
        // ret.code becomes the secondary text. The time label is glucose.time formatted as HH:mm,
        // for example a reading taken at 14:05 shows "14:05", or null when there is no reading.
        String subWidgetTxt = ret.code;
        Glucose glucose = ret.data;
        floatingBall.updateGlucose(glucose);
        floatingBall.updateState(glucose == null ? null : DateUtil.formatCustomPattern("HH:mm", glucose.time), subWidgetTxt);
    }
}
