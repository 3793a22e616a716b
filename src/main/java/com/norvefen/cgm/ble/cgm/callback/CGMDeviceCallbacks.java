/*
 * Hands the BLE library a callback object for each device model on request. Each getter builds a
 * new model-specific handler with the shared controller and user, attaches it as the current
 * handler with the pull listener, and returns it. getCGMCallbackHandler returns the most recently
 * attached handler. Before any attach, it returns a new, unstored base handler on each call.
 */
package com.norvefen.cgm.ble.cgm.callback;

import com.norvefen.bluetooth.le.device.cgm.CGMCallbacks;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT2;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT2_5;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT3;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT3_ULTRASONIC;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT3_NORVEFEN;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT4;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT5;
import com.norvefen.cgm.ble.cgm.callback.handler.base.CGMCallbackHandler;
import com.norvefen.cgm.ble.cgm.callback.handler.impl.CGMCallbackHandlerCT2;
import com.norvefen.cgm.ble.cgm.callback.handler.impl.CGMCallbackHandlerCT2_5;
import com.norvefen.cgm.ble.cgm.callback.handler.impl.CGMCallbackHandlerCT3;
import com.norvefen.cgm.ble.cgm.callback.handler.impl.CGMCallbackHandlerCT3_ULTRASONIC;
import com.norvefen.cgm.ble.cgm.callback.handler.impl.CGMCallbackHandlerCT3_NORVEFEN;
import com.norvefen.cgm.ble.cgm.callback.handler.impl.CGMCallbackHandlerCT4;
import com.norvefen.cgm.ble.cgm.callback.handler.impl.CGMCallbackHandlerCT5;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.vm.CGMController;

public class CGMDeviceCallbacks implements CGMCallbacks {
    public CGMController controller;
    public User user;
    public CGMCallbackHandler currentHandler;
    /**
     * Null until setOnPullListener is called; handlers attached before then receive null.
     */
    public CGMCallbackHandler.onPullListener pullListener;

    public CGMDeviceCallbacks(CGMController controller, User user) {
        this.controller = controller;
        this.user = user;
    }

    /**
     * Replaces the current handler; an earlier handler is not detached and keeps whatever listener
     * it was given.
     */
    public final <T extends CGMCallbackHandler> void attachHandler(T handler){
        this.currentHandler = handler;
        this.currentHandler.setOnPullListener(pullListener);
    }

    /**
     * Each request builds a new handler, so asking again for the same model replaces the current
     * handler rather than reusing it.
     */
    @Override
    public CGMCallbackCT2 getCGMCallbackCT2() {
        CGMCallbackHandlerCT2 handler = new CGMCallbackHandlerCT2(controller, user);
        this.attachHandler(handler);
        return handler;
    }

    @Override
    public CGMCallbackCT2_5 getCGMCallbackCT2_5() {
        CGMCallbackHandlerCT2_5 handler = new CGMCallbackHandlerCT2_5(controller, user);
        this.attachHandler(handler);
        return handler;
    }

    @Override
    public CGMCallbackCT3 getCGMCallbackCT3() {
        CGMCallbackHandlerCT3 handler = new CGMCallbackHandlerCT3(controller, user);
        this.attachHandler(handler);
        return handler;
    }

    @Override
    public CGMCallbackCT3_ULTRASONIC getCGMCallbackCT3_ULTRASONIC() {
        CGMCallbackHandlerCT3_ULTRASONIC handler = new CGMCallbackHandlerCT3_ULTRASONIC(controller, user);
        this.attachHandler(handler);
        return handler;
    }

    @Override
    public CGMCallbackCT3_NORVEFEN getCGMCallbackCT3_NORVEFEN() {
        CGMCallbackHandlerCT3_NORVEFEN handler = new CGMCallbackHandlerCT3_NORVEFEN(controller, user);
        this.attachHandler(handler);
        return handler;
    }

    @Override
    public CGMCallbackCT4 getCGMCallbackCT4() {
        CGMCallbackHandlerCT4 handler = new CGMCallbackHandlerCT4(controller, user);
        this.attachHandler(handler);
        return handler;
    }

    @Override
    public CGMCallbackCT5 getCGMCallbackCT5() {
        CGMCallbackHandlerCT5 handler = new CGMCallbackHandlerCT5(controller, user);
        this.attachHandler(handler);
        return handler;
    }

    public CGMCallbackHandler getCGMCallbackHandler(){
        // The fallback base handler is not stored and receives no pull listener, so each call
        // before any attach yields a different object.
        return this.currentHandler == null ? new CGMCallbackHandler(controller, user) : this.currentHandler;
    }

    /**
     * Applies only to handlers attached after this call; the current handler keeps the listener it
     * already has.
     */
    public void setOnPullListener(CGMCallbackHandler.onPullListener pullListener){
        this.pullListener = pullListener;
    }

}
