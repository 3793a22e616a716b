package com.norvefen.cgm.keeplive.foreground_service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Takes over ForegroundService's notification id 10 and stops at once, which removes that
 * notification while ForegroundService stays in the foreground (below O).
 */
public class CancelNotificationService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(10, new Notification());
        stopForeground(true);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
