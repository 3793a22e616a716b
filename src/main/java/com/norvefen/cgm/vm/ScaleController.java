/*
 * Keeps one shared front end over a bound ScaleService: scan, connect and query calls are
 * forwarded only while a service is bound, and return null or false otherwise. Registrations are
 * also stored here. Observers and scan listeners are held as weak references in copy-on-write
 * lists, and the scan listener and scale callback as plain fields, so that each new binding can
 * replay them into the service. startService must run before forwarding has any effect.
 * stopService clears every registration, unbinds and stops the service.
 */
package com.norvefen.cgm.vm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.dornenex.ppbase.PPDeviceModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.ble.scanner.BleScanListener;
import com.norvefen.cgm.service.ScaleService;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.lefu.scale.callback.impl.LefuScaleCallbackBorre;
import com.norvefen.lefu.scale.device.impl.LefuScaleBorre;
import com.norvefen.lefu.scale.observer.BleObserver;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 秤管理器，封装所有秤的操作接口
 */
public class ScaleController {

    private static final String TAG = "ScaleController";

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes sure another
     * thread never sees a partly built object through this field.
     */
    public static volatile ScaleController instance;
    /**
     * Set only by onServiceConnected and cleared by onServiceDisconnected or stopService; while
     * null, every forwarding method does nothing.
     */
    public ScaleService service;
    /**
     * Weak references let observers be collected without being unregistered; entries whose
     * referent is gone are pruned during replay and removal. The copy-on-write list allows remove
     * inside a for-each loop, because iteration runs over a snapshot.
     */
    public final List<WeakReference<BleObserver>> bleObservers =  new CopyOnWriteArrayList<>();
    public final List<WeakReference<ScaleService.ScaleScanListener>> scaleScanListeners = new CopyOnWriteArrayList<>();
    public BleScanListener bleScanListener;
    public LefuScaleCallbackBorre scaleCallback;
    public Context context;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Logger.i(TAG, "onServiceConnected");
            // The cast holds only for a same-process binding whose binder is
            // ScaleService.LocalBinder.
            service = ((ScaleService.LocalBinder) binder).getService();
            // Restore the observers
            for (WeakReference<BleObserver> ref : bleObservers) {
                BleObserver observer = ref.get();
                if (observer != null) {
                    // Replays every live observer into the fresh service, because the service does
                    // not receive registrations made while it was unbound.
                    service.addBleObserver(observer);
                } else {
                    bleObservers.remove(ref);
                }
            }
            // Pushed even when null, so the service always ends up with the controller's current
            // values.
            service.setBleScanListener(bleScanListener);
            // Restore the scale scan listeners
            for (WeakReference<ScaleService.ScaleScanListener> ref : scaleScanListeners) {
                ScaleService.ScaleScanListener listener = ref.get();
                if (listener != null) {
                    service.addScaleScanListener(listener);
                } else {
                    scaleScanListeners.remove(ref);
                }
            }

            service.setScaleCallback(scaleCallback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.i(TAG, "onServiceDisconnected");
            // Registrations stay in the lists, so the next onServiceConnected replays them again.
            service = null;
        }
    };

    public ScaleController() {
        // Uses the application context, so the singleton does not keep an activity alive.
        context = CGMApplication.getInstance().getApplicationContext();
    }

    public static ScaleController getInstance() {
        if (instance == null) {
            synchronized (ScaleController.class) {
                if (instance == null) {
                    instance = new ScaleController();
                }
            }
        }
        return instance;
    }

    public void addBleObserver(BleObserver listener) {
        if (listener == null) {
            return;
        }

        // Duplicates are matched by identity. A repeated listener gets no second weak entry but is
        // still forwarded, so whether the service ignores duplicates depends on the service.
        for (WeakReference<BleObserver> ref : bleObservers) {
            BleObserver observer = ref.get();
            if (observer == listener) {
                if (service != null) {
                    service.addBleObserver(listener);
                }
                return;
            }
        }

        bleObservers.add(new WeakReference<>(listener));
        if (service != null) {
            service.addBleObserver(listener);
        }
    }

    public void addScaleScanListener(ScaleService.ScaleScanListener listener) {
        if (listener == null) {
            return;
        }

        for (WeakReference<ScaleService.ScaleScanListener> ref : scaleScanListeners) {
            ScaleService.ScaleScanListener scanListener = ref.get();
            if (scanListener == listener) {
                if (service != null) {
                    service.addScaleScanListener(listener);
                }
                return;
            }
        }

        scaleScanListeners.add(new WeakReference<>(listener));
        if (service != null) {
            service.addScaleScanListener(listener);
        }
    }

    /**
     * 断开与秤的连接
     */
    public void disconnect() {
        if (service != null) {
            service.disconnnect();
        }
    }

    /**
     * 获取扫描到的秤
     *
     * @return null: no scale detected; other: scale detected
     */
    public PPDeviceModel getDevice() {
        return service != null ? service.getDevice() : null;
    }

    /**
     * 获取秤的操作实例
     *
     * @return 秤的操作实例
     */
    public LefuScaleBorre getScale() {
        return service != null ? service.getScale() : null;
    }

    public ScaleService getService() {
        return service;
    }

    /**
     * 秤是否已连接
     *
     * @return true : connectd; false : disconnected
     */
    public boolean isConnected() {
        // All three checks must pass: a bound service, a scale instance and an active connection
        // on that scale.
        return service != null && service.getScale() != null && service.getScale().isConnected();
    }

    /**
     * Clears only the locally stored registrations; anything already handed to a bound service
     * stays there.
     */
    public void release() {
        bleScanListener = null;
        bleObservers.clear();
        scaleScanListeners.clear();
        scaleCallback = null;
    }

    public void removeBleObserver(BleObserver listener) {
        if (listener == null) {
            return;
        }

        for (WeakReference<BleObserver> ref : bleObservers) {
            BleObserver observer = ref.get();
            // The same pass also drops entries whose referent has been collected.
            if (observer == null || observer == listener) {
                bleObservers.remove(ref);
            }
        }

        if (service != null) {
            // Forwarded whether or not the listener was found in the local list.
            service.removeBleObserver(listener);
        }
    }

    public void removeScaleScanListener(ScaleService.ScaleScanListener listener) {
        if (listener == null) {
            return;
        }

        for (WeakReference<ScaleService.ScaleScanListener> ref : scaleScanListeners) {
            ScaleService.ScaleScanListener scanListener = ref.get();
            if (scanListener == null || scanListener == listener) {
                scaleScanListeners.remove(ref);
            }
        }

        if (service != null) {
            service.removeScaleScanListener(listener);
        }
    }

    /**
     * 连接秤
     */
    public void connect() {
        if (service != null) {
            service.connect();
        }
    }

    /**
     * Adds rather than replaces; observers registered earlier stay registered.
     */
    public void setBleObserver(BleObserver listener) {
        addBleObserver(listener);
    }

    public void setBleScanListener(BleScanListener bleScanListener) {
        this.bleScanListener = bleScanListener;
        if (service != null) {
            service.setBleScanListener(bleScanListener);
        }
    }

    public void setScaleCallback(LefuScaleCallbackBorre scaleCallback) {
        this.scaleCallback = scaleCallback;
        if (service != null) {
            service.setScaleCallback(scaleCallback);
        }
    }

    public void setScaleScanListener(ScaleService.ScaleScanListener listener) {
        addScaleScanListener(listener);
    }

    /**
     * 开始扫描
     */
    public void startScan() {
        // A null address is passed on to the service unchanged.
        startScan(null);
    }

    /**
     * 开始扫描
     *
     * @param address 设备地址，可为 null
     */
    public void startScan(String address) {
        if (service != null) {
            service.startScan(address);
        }
    }

    public void startService() {
        if (service == null) {
            Logger.i(TAG, "startService");
            Intent intent = new Intent();
            intent.setClass(context, ScaleService.class);
            // From API 26 a started background service must be launched as a foreground service,
            // and it is required to call startForeground soon afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            // BIND_AUTO_CREATE creates the service if needed. The service reference arrives later
            // through connection.onServiceConnected, so calls made right after this one are still
            // dropped.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else {
            Logger.i(TAG, "start service failed : service is running");
        }
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        if (service != null) {
            service.stopScan();
        }
    }

    public void stopService() {
        Logger.i(TAG, "stopService");
        // Registrations are cleared first, so nothing is left to replay if the service is bound
        // again later.
        release();
        if (service != null) {
            context.unbindService(connection);
            service.stopService(context);
            // Cleared by hand because unbindService does not trigger onServiceDisconnected.
            service = null;
        } else {
            Logger.i(TAG, "Service is null");
        }
    }
}
