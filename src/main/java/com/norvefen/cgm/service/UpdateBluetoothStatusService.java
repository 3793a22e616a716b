/*
 * Reports to the server, every 30 seconds, whether the CGM device is connected, from service
 * creation until destruction. A Timer thread calls updateBluetoothStatus, which reads the state
 * from CGMController and sends it through SyncRepository on the io scheduler, only logging the
 * result or error. startService and stopService are the static entry points, and each start
 * command creates the service notification.
 */
package com.norvefen.cgm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.norvefen.cgm.data.source.SyncRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.vm.CGMController;

import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Bluetooth status
 */
public class UpdateBluetoothStatusService extends Service {

    private static final String TAG = "UpdateBluetoothStatusService";

    private SyncRepository syncRepository;

    private Timer mTimer;
    private TimerTask mTimerTask;

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.i(TAG, "onCreate");
        syncRepository = new SyncRepository();

        mTimer = new Timer();
        // 实例化Timer类，设置每隔30秒更新一次蓝牙状态
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                updateBluetoothStatus();
            }
        };
        // Delay 0 sends the first report at once, then every 30000 ms on the Timer's own
        // background thread.
        mTimer.schedule(mTimerTask, 0, 30 * 1000);
    }

    private void updateBluetoothStatus() {
        // Connected maps to 1 and disconnected to 0, the values the repository call receives.
        int connectState = CGMController.getInstance(getApplicationContext()).isDeviceConnected() ? 1 : 0;
        syncRepository.updateBluetoothStatus(connectState)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        ret -> Logger.i(TAG, "updateBluetoothStatus: " + ret)
                        ,
                        t -> Logger.e(TAG, "updateBluetoothStatus fail", t)
                );
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        // Cancelling the Timer ends its thread, so no further reports are scheduled after the
        // service is destroyed.
        mTimer.cancel();
        mTimerTask.cancel();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationTool.getInstance().createServiceNotification(this);
        // START_REDELIVER_INTENT asks the system to recreate the service and deliver the last
        // intent again if the process is killed.
        return Service.START_REDELIVER_INTENT;
    }

    public static void startService(Context context) {
        Logger.i(TAG, "startService");
        // From O on, a service started with startForegroundService must call startForeground
        // within a few seconds or the system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, UpdateBluetoothStatusService.class));
        } else {
            context.startService(new Intent(context, UpdateBluetoothStatusService.class));
        }
    }

    public static void stopService(Context context) {
        Logger.i(TAG, "stopService");
        context.stopService(new Intent(context, UpdateBluetoothStatusService.class));
    }
}
