/*
 * Keeps one shared link between the app and a CGM Bluetooth service, which it starts and binds,
 * and routes connect, disconnect and unbind requests to it. init loads the logged-in user and,
 * when a transmitter is stored, starts and binds the service. onServiceConnected then builds a
 * CGMHandler, hands its observers and the saved handlers to the service, and replays any connect
 * request kept while unbound. connectDevice either connects at once or parks its MAC hint, source
 * and fast flag until binding ends. close and logout disconnect, unbind and stop the service and
 * clear the parked state.
 */
package com.norvefen.cgm.vm;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.norvefen.base.util.LogMask;
import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.cgm.ble.cgm.CGMHandler;
import com.norvefen.cgm.ble.cgm.callback.handler.base.CGMCallbackHandler;
import com.norvefen.cgm.data.model.local.Enum.enumUnBind;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.service.CGMService;
import com.norvefen.cgm.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.ExecutorService;

@SuppressLint("MissingPermission")
public class CGMController {

    private static final String TAG ="CGMController";

    /**
     * Created lazily by getInstance and reused by every later caller.
     */
    public static CGMController instance;

    /**
     * Holds the application context, so the controller never keeps an activity alive.
     */
    public final Context context;

    public final TransmitterRepository transmitterRepository;
    public final UserRepository userRepository;

    /**
     * True only from onServiceConnected until onServiceDisconnected or stopService; connectDevice
     * reads it to choose between connecting now and parking the parameters.
     */
    public volatile boolean serviceBound;

    public User user;
    public CGMService service;
    public String deviceName;
    /**
     * Together with macHint and fastScan, the connect parameters parked while unbound;
     * resetConnectState puts them back to STORED, null and false.
     */
    public CGMService.MacSource macSource = CGMService.MacSource.STORED;
    public String macHint;
    /**
     * Passed to the service as the same weak reference, so neither side keeps the callback object
     * reachable.
     */
    public WeakReference<CGMService.ConnectFailCallback> failCallback;
    public CGMManager.OnDataReceiveHandler dataReceiveHandler;
    public CGMManager.OnDataSendHandler dataSendHandler;
    public CGMHandler cgmHandler;
    public boolean fastScan;
    /**
     * Set once bindService is called, so stopService can unbind a connection that has not reached
     * onServiceConnected yet.
     */
    private boolean bindRequested;

    /**
     * Android delivers both callbacks on the main thread.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Logger.i(TAG, "onServiceConnected: deviceName:"+deviceName);
            service = ((CGMService.LocalBinder)iBinder).getService();
            // user can be null here after logout, so it is reloaded from the repository before the
            // handler is built.
            if (user == null) {
                initUser();
                Logger.i(TAG, "onServiceConnected: mUser was null, re-init user : " + user);
            }
            // A new handler is built on every connection and replaces any earlier one, including
            // one made by getCGMHandler.
            cgmHandler = new CGMHandler(CGMController.this, user);
            service.setConnectionObserver(cgmHandler.getConnectionObserver());
            service.setCGMCallbacks(cgmHandler.getCGMCallbacks());
            service.setFailCallback(failCallback);
            service.setDeviceName(deviceName);
            service.setOnDataReceiveHandler(dataReceiveHandler);
            service.setOnDataSendHandler(dataSendHandler);
            // Bind success then connect
            serviceBound = true;
            connectDevice(deviceName, macHint, macSource, fastScan);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.i(TAG, "onServiceDisconnected");
            // bindRequested stays true, and since service is now null the next initService starts
            // and binds again.
            service = null;
            serviceBound = false;
        }
    };

    public CGMController(Context context) {
        this.context = context.getApplicationContext();
        transmitterRepository = new TransmitterRepository();
        userRepository = new UserRepository();
    }

    /**
     * Synchronized so concurrent first calls create one instance; later calls ignore the context
     * argument.
     */
    public static synchronized CGMController getInstance(Context context) {
        if (instance == null) {
            instance = new CGMController(context);
        }
        return instance;
    }

    /**
     * Without a current transmitter nothing is started, and only the user is loaded.
     */
    public void init() {
        Logger.i(TAG, "init");
        initUser();
        Transmitter t = getCurrentTransmitter();
        if (t != null) {
            deviceName = t.name;
            Logger.i(TAG, "init: mac:" + LogMask.mac(t.address)
                        + " deviceName:" + LogMask.mask(deviceName));
            initService();
        }
    }

    /**
     * service stays null until onServiceConnected runs, so each call made before then starts and
     * binds again.
     */
    public void initService() {
        if (service == null) {
            Logger.i(TAG, "initService");
            Intent intent = new Intent();
            intent.setClass(context, CGMService.class);
            // Start service
            ComponentName name;
            // From Android O on, a service started by the app for background work is started as a
            // foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                name = context.startForegroundService(intent);
            } else {
                name = context.startService(intent);
            }
            // A null name means the service could not be started; the bind below is still
            // attempted.
            if(name == null) {
                Logger.e(TAG, "start service failed");
            }
            // Bind service
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            bindRequested = true;
        }
    }

    /**
     * The device is disconnected first because disconnectDevice needs the service to reach the
     * manager.
     */
    public void close() {
        Logger.i(TAG, "close");
        disconnectDevice(true);
        stopService();
        deviceName = null;
        resetConnectState();
    }

    /**
     * Unbinds and stops the service.
     */
    public void stopService() {
        // With a connected service it unbinds, then stops and clears it; with only a pending bind
        // it just unbinds. Clearing bindRequested either way keeps a second call from unbinding
        // twice.
        Logger.i(TAG, "stopService");
        if (service != null) {
            context.unbindService(serviceConnection);
            service.stop(context);
            service = null;
            serviceBound = false;
        } else {
            Logger.i(TAG, "Service is null");
            if (bindRequested) {
                context.unbindService(serviceConnection);
            }
        }
        bindRequested = false;
    }

    /**
     * Uses the stored MAC without fast scan; the three variants below pass LIVE_SCAN with fast,
     * STORED without fast, and STORED with fast.
     */
    public void connect(String devName) {
        connectDevice(devName, null, CGMService.MacSource.STORED, false);
    }

    public void connect(String devName, String mac) {
        connectDevice(devName, mac, CGMService.MacSource.LIVE_SCAN, true);
    }

    public void connectInBackground(String devName, String mac) {
        connectDevice(devName, mac, CGMService.MacSource.STORED, false);
    }

    public void connectForeground(String devName, String mac) {
        connectDevice(devName, mac, CGMService.MacSource.STORED, true);
    }

    public void disconnect() {
        disconnectDevice(false);
    }

    /**
     * Null name and MAC make the service use its own; without a service, init may bind and then
     * connect through onServiceConnected.
     */
    public void startConnect() {
        Logger.i(TAG, "startConnect");
        if (service != null){
            service.startConnect(null, null, CGMService.MacSource.STORED, true);
        } else {
            Logger.i(TAG, "mService == null");
            init();
        }
    }

    public void stopScan() {
        Logger.i(TAG, "stopScan");
        if (service != null) {
            service.stopScan();
        }
    }

    /**
     * The cache is cleared before disconnecting; dropping user and cgmHandler makes the next
     * getCGMHandler or onServiceConnected reload the user.
     */
    public void logout() {
        Logger.i(TAG, "logout");
        if (cgmHandler != null) {
            cgmHandler.getCGMCallbackHandler().clearCache();
        }
        disconnectDevice(true);
        stopService();
        user = null;
        cgmHandler = null;
        deviceName = null;
        resetConnectState();
    }

    /**
     * Reads the name from the service rather than the deviceName field, so it is null while
     * unbound.
     */
    public String getDeviceName() {
        return service != null ? service.getDeviceName() : null;
    }


    /**
     * Creates the handler lazily even with no service bound.
     */
    public CGMCallbackHandler getCGMHandler() {
        Logger.i(TAG, "getCGMHandler");
        if (cgmHandler == null) {
            if (user == null) {
                initUser();
            }
            cgmHandler = new CGMHandler(this, user);
        }
        return cgmHandler.getCGMCallbackHandler();
    }

    public CGMService getCGMService() {
        return service;
    }

    public CGMManager getCGMManager(){
        if (service != null) {
            return service.getCGMManager();
        }
        Logger.i(TAG, "mService is null");
        return null;
    }

    /**
     * Each unbind method forces the handler into existence through getCGMHandler when none exists,
     * then calls the same callback handler.
     */
    public void unbindTransmitter(boolean remove) {
        if (cgmHandler == null) {
            getCGMHandler().unbindTransmitter(remove);
        } else {
            cgmHandler.getCGMCallbackHandler().unbindTransmitter(remove);
        }
    }

    public void unbindForce(Transmitter t, enumUnBind unBindReason) {
        // A null transmitter or one that reports not bound is ignored.
        if (t == null || !t.isBound()) {
            return;
        }
        if (cgmHandler == null) {
            getCGMHandler().unbindForce(t, unBindReason);
        } else {
            cgmHandler.getCGMCallbackHandler().unbindForce(t, unBindReason);
        }
    }

    public void unbindByHospital(Transmitter t, Date endTime) {
        if (cgmHandler == null) {
            getCGMHandler().unbindByHospital(t, endTime);
        } else {
            cgmHandler.getCGMCallbackHandler().unbindByHospital(t, endTime);
        }
    }

    public void unbindByHospital(Date endTime) {
        if (cgmHandler == null) {
            getCGMHandler().unbindByHospital(endTime);
        } else {
            cgmHandler.getCGMCallbackHandler().unbindByHospital(endTime);
        }
    }

    public ExecutorService getcomputationExecutor() {
        return CGMCallbackHandler.computationExecutor;
    }


    public void initUser(){
        user = userRepository.getLoginUser();
        Logger.i(TAG, "initUser user : " + user);
    }

    /**
     * A null or empty devName keeps the previous deviceName, but a bound service receives devName
     * as passed. Example: connect("A", mac) while unbound stores mac, LIVE_SCAN and true;
     * onServiceConnected then calls connectDevice("A", mac, LIVE_SCAN, true), which starts
     * connecting and resets them.
     */
    public final void connectDevice(String devName, String mac, CGMService.MacSource source, boolean fast) {
        Logger.i(TAG, "connect device: " + devName
                  + " macHint: " + mac
                  + " macSource: " + source
                  + " fastScan: " + fast);
        if (!TextUtils.isEmpty(devName)) {
            deviceName = devName;
        }
        initService();
        // Connect now if the service is bound, otherwise keep the parameters until it is
        if (serviceBound) {
            service.startConnect(devName, mac, source, fast);
            resetConnectState();
        } else {
            macHint = mac;
            macSource = source;
            fastScan = fast;
        }
    }

    public final void resetConnectState() {
        macHint = null;
        macSource = CGMService.MacSource.STORED;
        fastScan = false;
    }

    /**
     * Returns without action when there is no service, no manager or no live connection.
     */
    public final void disconnectDevice(boolean close) {
        Logger.i(TAG, "disconnect, need close:" + close);
        if (service == null) {
            return;
        }
        final CGMManager manager = service.getCGMManager();
        if (manager == null || !manager.isConnected()) {
            return;
        }
        manager.disconnect().done( (device)
                -> Logger.i(TAG, "disconnect success"))
                .fail((device, status)
                        -> Logger.i(TAG, "disconnect fail:" + status))
                .then( (device)
                        -> {
                    // The manager is closed only when close is true, after the queued disconnect
                    // request.
                    if (close) {
                        manager.close();
                }}).enqueue();
    }

    public final Transmitter getCurrentTransmitter() {
        return transmitterRepository.getCurrentDevice();
    }

    public boolean isServiceBind() {
        // True as soon as either flag is set, so it can stay true after onServiceConnected has not
        // yet run.
        return serviceBound || service != null;
    }

    public boolean isReady() {
        return user != null && getCurrentTransmitter() != null;
    }

    public boolean isDeviceConnected() {
        boolean connected = service != null
                && service.getCGMManager() != null
                && service.getCGMManager().isConnected();
        Logger.i(TAG, "isDeviceConnected:"+connected);
        return connected;
    }

    /**
     * Scanning and connecting are reported only while the manager is not connected.
     */
    public boolean isDeviceScanning() {
        boolean scanning = service != null
                && service.getCGMManager() != null
                && !service.getCGMManager().isConnected()
                && service.isScanning();
        Logger.i(TAG, "isDeviceScanning:" + scanning);
        return scanning;
    }

    public Glucose getGlucoseFromCache(int num){
        // Returns null until a handler exists.
        return cgmHandler != null ? cgmHandler.getCGMCallbackHandler().getGlucoseFromCache(num) : null;
    }

    public boolean isDeviceConnecting() {
        boolean connecting = service != null
                && service.getCGMManager() != null
                && !service.getCGMManager().isConnected()
                && service.isConnecting();
        Logger.i(TAG, "isDeviceConnecting:" + connecting);
        return connecting;
    }

    public boolean isDevicePreparing() {
        return isDeviceScanning() || isDeviceConnecting();
    }

    public boolean isPullingData() {
        return service != null
                && service.getCGMManager() != null
                && service.getCGMManager().isPullingData();
    }


    public void setOnDataReceiveHandler(CGMManager.OnDataReceiveHandler handler){
        // Kept even with no manager, so onServiceConnected can pass it to the service later.
        this.dataReceiveHandler = handler;
        CGMManager cgmManager = getCGMManager();
        if (cgmManager != null){
            cgmManager.setOnDataReceiveHandler(this.dataReceiveHandler);
        } else {
            Logger.i(TAG, "setOnDataReceiveHandler empty cgmmanager");
        }
    }
    public void setOnDataSendHandler(CGMManager.OnDataSendHandler handler){
        this.dataSendHandler = handler;
        CGMManager cgmManager = getCGMManager();
        if (cgmManager != null){
            cgmManager.setOnDataSendHandler(this.dataSendHandler);
        } else {
            Logger.i(TAG, "setOnDataReceiveHandler empty cgmmanager");
        }
    }

    /**
     * Returns this for chaining; an unbound controller hands the callback over in
     * onServiceConnected.
     */
    public CGMController setFailCallback(CGMService.ConnectFailCallback callback){
        failCallback = new WeakReference<>(callback);
        if (serviceBound) {
            if (service != null) {
                service.setFailCallback(failCallback);
            }
        }
        return this;
    }

}
