/*
 * Keeps the process in the foreground with an ongoing notification. On Android O and later,
 * onCreate creates a notification channel and a builder, then starts a background thread that
 * posts an empty message to the main-thread handler once a second. The handler rewrites the
 * notification text from Logic's start time and index and posts it again with startForeground. On
 * older releases an empty Notification is posted once and nothing refreshes it. onDestroy stops
 * the thread and drops queued messages.
 */
package com.norvefen.cgm.keeplive.foreground_service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.norvefen.cgm.R;
import com.norvefen.cgm.keeplive.Logic;
import com.norvefen.cgm.utils.Logger;

public class ForegroundService extends Service {

    /**
     * Most recently built notification; the handler rebuilds it on each tick.
     */
    public Notification notification = null;

    /**
     * Set only in the Android O branch of onCreate, so on older releases the handler's null check
     * turns every message into a no-op.
     */
    public NotificationCompat.Builder builder = null;

    /**
     * Runs on the main looper, so the builder and startForeground are used from one thread even
     * though the messages come from refreshThread. The message content is ignored. Each message
     * rebuilds the notification, with text "<startTime>  <index>" and a title of the app name plus
     * the process id, and posts it again under id 10 in place of the one shown.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            if (builder != null) {
                String text = Logic.getInstance().getStartTime() + "  " + Logic.getInstance().getIndex();
                builder.setContentText(text);

                builder.setContentTitle(getString(R.string.app_name) + " " + Process.myPid());
                notification = builder.build();
                startForeground(10, notification);
            }
        }
    };

    private Thread refreshThread = null;

    /**
     * Posts a refresh every 1000 ms from a new thread. An interrupt is logged and ends the loop;
     * onDestroy interrupts the thread.
     */
    public final void startRunningForeground() {
        refreshThread = new Thread(() -> {
            while (true) {
                handler.sendEmptyMessage(0);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Logger.e("ForegroundService", "startRunningForeground", e);
                    break;
                }
            }
        });
        refreshThread.start();
    }

    @Override
    public void onDestroy() {
        if (refreshThread != null) {
            refreshThread.interrupt();
            refreshThread = null;
        }
        // Removes refresh messages already queued, so none reaches startForeground after the
        // service is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "service";
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_NONE);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notification = builder.setOngoing(true)
                    .setSmallIcon(R.drawable.ic_connected)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentTitle(getString(R.string.app_name))
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            startRunningForeground();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(10, notification = new Notification());
            startService(new Intent(this, CancelNotificationService.class));
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(10, notification = new Notification());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
