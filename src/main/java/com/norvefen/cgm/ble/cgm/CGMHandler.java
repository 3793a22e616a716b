/*
 * Builds and connects the two BLE callback objects for one controller and user. The state observer
 * is exposed as the connection observer, and the device callbacks are exposed as the CGM
 * callbacks. The observer is also registered as the pull listener, so each model handler attached
 * later receives it.
 */
package com.norvefen.cgm.ble.cgm;

import com.norvefen.bluetooth.le.device.cgm.CGMCallbacks;
import com.norvefen.cgm.ble.cgm.callback.CGMDeviceCallbacks;
import com.norvefen.cgm.ble.cgm.callback.handler.base.CGMCallbackHandler;
import com.norvefen.cgm.ble.cgm.observer.CGMStateObserver;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.vm.CGMController;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

public class CGMHandler{
    public CGMDeviceCallbacks deviceCallbacks;
    public CGMStateObserver stateObserver;

    public CGMHandler(CGMController controller, User user){
        this.stateObserver = new CGMStateObserver(controller, user);
        this.deviceCallbacks = new CGMDeviceCallbacks(controller, user);
        // This must happen right after construction, because the device callbacks copy the
        // listener into a handler only when that handler is attached; a handler attached earlier
        // would keep a null listener.
        this.deviceCallbacks.setOnPullListener(stateObserver);
    }

    public CGMCallbackHandler getCGMCallbackHandler(){
        return deviceCallbacks.getCGMCallbackHandler();
    }

    public CGMCallbacks getCGMCallbacks() {
        return deviceCallbacks;
    }

    public ConnectionObserver getConnectionObserver() {
        return stateObserver;
    }

}
