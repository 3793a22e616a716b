/*
 * Starts BgService, binds to it and switches it into scan mode, then later stops scanning, unbinds
 * and stops the service. The service reference arrives asynchronously in onServiceConnected, so
 * stopScan only logs until binding has completed. The bound flag records that bindService was
 * called, so unbinding happens once per start.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.service.BgService;
import com.norvefen.cgm.utils.Logger;

public class CalibrationViewModel extends BaseViewModel {

    public final String logTag = "CalibrationViewModel";
    public BgService service;
    /**
     * Set as soon as bindService is called, before any connection exists; guards unbindService
     * against a second call.
     */
    private boolean bound;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Bound to BgService, cast the IBinder and get the BgService instance
            BgService.LocalBinder binder = (BgService.LocalBinder) service;
            // The cast assumes the binder is BgService's LocalBinder, which holds when the service
            // runs in this process.
            CalibrationViewModel.this.service = binder.getService();
            // Scan mode is switched on every time a connection is established, including
            // reconnects.
            CalibrationViewModel.this.service.setScanMode(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.i(logTag, "onServiceDisconnected");
            service = null;
        }
    };


    public CalibrationViewModel(@NonNull Application application) {
        super(application);
    }

    public void startService(Context context) {
        // Only service is checked, so a second call made while a bind is still pending starts and
        // binds again.
        if(service == null) {
            Logger.i(logTag, "initService");
            Intent intent = new Intent();
            intent.setClass(context, BgService.class);
            ComponentName result;
            // Android 8.0 and later require startForegroundService when the app may not be in the
            // foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                result = context.startForegroundService(intent);
            else
                result = context.startService(intent);

            // A null result means the service could not be found; binding is still attempted.
            if(result == null)
                Logger.e(logTag, "start service failed");
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            bound = true;
        }
    }

    public final void stopScan() {
        if(service != null) {
            service.stopScan();
        } else {
            Logger.i(logTag, "stopScan Service is null");
        }
    }

    public void stopService(Context context) {
        if(service != null) {
            stopScan();
            // Cleared here because onServiceDisconnected is not called on a normal unbind.
            service = null;
        } else {
            Logger.i(logTag, "Service is null");
        }
        // Unbinding and stopping run even when the connection never completed, as long as a bind
        // was requested.
        if(bound) {
            context.unbindService(serviceConnection);
            BgService.stopService(context);
            bound = false;
        }
    }

}
