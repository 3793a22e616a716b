/*
 * Runs a service that uploads logs and a permission file through LogUploadUtil on a Timer, first 3
 * seconds after creation and then every 30 minutes. onCreate schedules the task and onDestroy
 * cancels it. onStartCommand posts the service notification through NotificationTool, and if that
 * throws, it builds a basic notification here and calls startForeground itself.
 */
package com.norvefen.cgm.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.LogUploadUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.NotificationTool;

import java.util.Timer;
import java.util.TimerTask;

public class LogService extends Service {

    public Timer timer;
    public TimerTask timerTask;

    public LogService() {
    }

    public static void startService(Context context) {
        Logger.i(TAG, "startService");
        Intent serviceIntent = new Intent(context, LogService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    public static void stopService(Context context) {
        Logger.i(TAG, "stopService");
        Intent serviceIntent = new Intent(context, LogService.class);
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
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                LogUploadUtil.upLoad();
                LogUploadUtil.uploadPermissionFile();
            }
        };
        // 30*60*1000 = 1,800,000 ms, so runs are 30 minutes apart. Each run happens on the Timer's
        // own background thread, not the main thread.
        timer.schedule(timerTask, 3000, 30*60*1000);
    }

    private static final String TAG = "LogService";

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        NotificationTool.getInstance().cancelServiceNotification();
        // Cancelling the timer discards all future runs; a run already in progress is allowed to
        // finish.
        timer.cancel();
        timerTask.cancel();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i(TAG, "onStartCommand");
        try {
            NotificationTool.getInstance().createServiceNotificationImmediately(this);
        } catch (Exception e) {
            // Fallback so the service still reaches startForeground, which a service started
            // through startForegroundService is expected to call.
            Logger.e(TAG, "Failed to create service notification", e);
            try {
                Notification notification;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channel = "CGM";
                    String channelName = "持续血糖监测";
                    // From Android O, a notification must name a channel. IMPORTANCE_LOW posts it
                    // without sound, and creating a channel whose id already exists keeps the
                    // existing one.
                    int importance = NotificationManager.IMPORTANCE_LOW;
                    NotificationChannel notificationChannel = new NotificationChannel(channel, channelName, importance);
                    NotificationManager notificationManager = getSystemService(NotificationManager.class);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    notification = new Notification.Builder(this, channel)
                            .setSmallIcon(android.R.drawable.ic_dialog_info)
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText("服务运行中")
                            .build();
                } else {
                    notification = new Notification.Builder(this)
                            .setSmallIcon(android.R.drawable.ic_dialog_info)
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText("服务运行中")
                            .build();
                }
                // Uses notification id 1. If this also fails, the error is only logged and the
                // method still returns normally.
                startForeground(1, notification);
            } catch (Exception e1) {
                Logger.e(TAG, "Failed to start foreground", e1);
            }
        }
        return Service.START_REDELIVER_INTENT;
    }
}
