/*
 * Keeps one shared instance that owns the notification manager and channel, and uses them to tie a
 * foreground service to one ongoing notification. createServiceNotification is the only method
 * that looks up the manager, so cancelling does nothing before it runs. An existing notification
 * with the service id is reused; otherwise a new one is built.
 */
package org.eclipse.paho.android.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import java.util.Arrays;
import java.util.Optional;

import org.eclipse.paho.android.service.R;

public class NotificationTool {
    private static final String TAG = "NotificationTool";

    public static final String mChannelId = "MQTT";

    private static final String mChannelName = "持续血糖监测";

    /**
     * One id serves the startForeground calls, the lookup among active notifications and
     * cancelServiceNotification, so all three refer to the same notification.
     */
    private static final int mNotificationServiceId = 1;
    private NotificationChannel mChannel = null;

    private NotificationManager manager = null;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(@NonNull Context context) {
        try {
            // Runs only once a manager exists and no channel is cached; the channel is built at
            // high importance but lowered to default before it is registered.
            if (manager != null && mChannel == null) {
                mChannel = new NotificationChannel(NotificationTool.mChannelId, NotificationTool.mChannelName, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.enableVibration(false);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.enableLights(true);
                mChannel.setLightColor(context.getColor(R.color.colorPrimary));
                mChannel.setBypassDnd(true);
                mChannel.setShowBadge(false);
                mChannel.setDescription("持续血糖通知");
                manager.createNotificationChannel(mChannel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the cache on failure lets the next call try to create the channel again.
            mChannel=null;
        }

    }

    public static NotificationTool getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Holder class: the instance is built when this class is first initialised, which happens on
     * the first getInstance call.
     */
    public static class SingletonInstance {
        private static final NotificationTool INSTANCE = new NotificationTool();

        private SingletonInstance() {
        }
    }

    private void getNotificationManager(Context context) {
        if (manager == null) {
            // The manager is looked up once and cached; the class-based lookup is used from
            // Android M on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager = context.getSystemService(NotificationManager.class);
            } else {
                manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
        }
    }

    private void updateServiceNotification(Service service, int res, String title, String content, long when) {
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(service, NotificationTool.mChannelId);
            builder.setSmallIcon(res)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setOngoing(true)
                    .setWhen(when)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setVisibility(NotificationCompat.VISIBILITY_SECRET);
            // Starting the foreground with the same id posts the notification or replaces the one
            // already shown; any failure is only logged.
            service.startForeground(mNotificationServiceId, builder.build());
        } catch (Exception e) {
            Log.e(TAG, "updateServiceNotification ", e);
        }
    }

    private NotificationTool() {

    }

    public void cancelNotification(int notificationId) {
        try {
            // Does nothing when no manager has been looked up yet.
            if (this.manager != null) {
                this.manager.cancel(notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelServiceNotification() {
        cancelNotification(mNotificationServiceId);
    }

    public void createServiceNotification(Service service) {
        try {
            getNotificationManager(service);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(service);
                if (manager != null && mChannel != null) {
                    // The cached channel is lowered to low importance and registered again on
                    // every call, after its first creation at default importance.
                    mChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
                    manager.createNotificationChannel(mChannel);
                }
            }

            StatusBarNotification[] statusBarNotifications = manager.getActiveNotifications();
            Notification notification = null;
            if (statusBarNotifications != null && statusBarNotifications.length > 0) {
                Optional<Notification> notificationOptional = Arrays.stream(statusBarNotifications)
                        .filter(notification1 -> notification1.getId() == mNotificationServiceId)
                        .map(notification1 -> notification1.getNotification()).findFirst();
                // Reusing a notification still showing under the service id keeps its existing
                // text and timestamp instead of resetting them.
                if (notificationOptional.isPresent())
                    notification = notificationOptional.get();
            }
            if (null == notification) {
                String title = service.getResources().getString(R.string.app_name);
                String content = service.getResources().getString(R.string.notification_content);
                updateServiceNotification(service, R.mipmap.ic_launcher, title, content, System.currentTimeMillis());
            } else {
                service.startForeground(mNotificationServiceId, notification);
            }
        } catch (Exception e) {
            Log.e(TAG, "createServiceNotification ", e);
        }

    }

    public void resetServiceNotification(Service service) {
        String title = service.getResources().getString(R.string.app_name);
        String content = service.getResources().getString(R.string.notification_content);
        // Unlike createServiceNotification, always builds a fresh notification with the default
        // texts and the current time, replacing whatever is shown.
        updateServiceNotification(service, R.mipmap.ic_launcher, title, content, System.currentTimeMillis());
    }


}
