/*
 * Turns device response frames into callback events for the protocol handlers built on it. Each
 * response kind is parsed by the device's ProtocolTools together with its EDevice, then logged,
 * then reported to the callback if one is set; with a null callback the event is only logged.
 * Subclasses pick the frames to accept in filt and route them in handleData to these methods.
 * State, connection priority, logging and disconnect all go through the device object, so the
 * handler holds nothing beyond the device and callback references.
 */
package com.norvefen.bluetooth.le.device.cgm.device.handler.base;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.device.cgm.agreement.handler.base.CGMDataHandler;
import com.norvefen.bluetooth.le.device.cgm.device.base.ICGMDevice;
import com.norvefen.bluetooth.le.device.cgm.device.callback.base.CGMCallback;

import ist.com.sdk.EDevice;
import ist.com.sdk.ProtocolTools;
import ist.com.sdk.TransmitterVersion;

public abstract class CGMDeviceHandler<T extends ICGMDevice,S extends CGMCallback> implements CGMDataHandler {
    /**
     * The concrete handler's simple class name, placed in front of each message sent through log
     * so the protocol handlers can be told apart.
     */
    public final String tag = getClass().getSimpleName();
    public T device;
    public S callback;

    public CGMDeviceHandler(T device, S callback) {
        this.device = device;
        this.callback = callback;
    }

    /**
     * By default every frame is accepted, null and empty ones included; subclasses narrow this to
     * their protocol's first-byte codes.
     */
    public boolean filt(byte[] data) {
        return true;
    }

    /**
     * The shown implementations read data[0] without a length check, so they rely on filt having
     * rejected null and empty frames.
     */
    public abstract void handleData(byte[] data);

    @Override
    public void handleCheck(byte[] data) {
        // Zero counts as success; any other value is passed on as the failure code, e.g. a result
        // of 3 becomes onCheckFail(device, 3).
        int errorCode = getProtocolTools().check_response(data, getEDevice());
        log(Log.DEBUG, "handleCheck: " + errorCode);
        if (getCallback() != null) {
            if (errorCode == 0) {
                getCallback().onCheckSuccess(getBluetoothDevice());
            } else {
                getCallback().onCheckFail(getBluetoothDevice(), errorCode);
            }
        }
    }

    @Override
    public void handleDateWrite(byte[] data) {
        boolean success = getProtocolTools().setDate_response(data, getEDevice());
        log(Log.DEBUG, "handleDateWrite: " + success);
        if (getCallback() != null) {
            getCallback().onDateWriteResponse(getBluetoothDevice(), success);
        }
    }

    @Override
    public void handleInit(byte[] data) {
        boolean success = getProtocolTools().init_response(data, getEDevice());
        log(Log.DEBUG, "handleInit:" + success);
        if (getCallback() != null) {
            if (success) {
                getCallback().onInitSuccess(getBluetoothDevice());
            } else {
                getCallback().onInitFail(getBluetoothDevice());
            }
        }
    }

    @Override
    public void handleLowPower(byte[] data) {
        boolean success = false;
        log(Log.DEBUG, "handleLowPower");
        if (getProtocolTools().lowPower_response(data, getEDevice())) {
            success=true;
            log(Log.DEBUG, "lowPower_response success");
        } else
        {
            success=false;
            log(Log.DEBUG, "lowPower_response fail");
        }
        if (getCallback() != null) {
            getCallback().onLowPowerResponse(getBluetoothDevice(), success);
        }
    }

    @Override
    public void handleUnbind(byte[] data) {
        boolean success = getProtocolTools().unBind_response(data, getEDevice());
        log(Log.DEBUG, "handleUnbind: " + success);
        if (getCallback() != null) {
            getCallback().onUnbindResponse(getBluetoothDevice(), success);
        }
    }

    @Override
    public void handleVersion(byte[] data) {
        log(Log.DEBUG, "handleVersion");
        TransmitterVersion version = getProtocolTools().transmitterVersion_response(data, getEDevice());
        // A null version counts as a failed exchange: the link is dropped and no callback fires,
        // so listeners get no version event at all.
        if (version == null) {
            log(Log.DEBUG, "handleVersion fail: empty versoin");
            disconnect();
        } else {
            log(Log.DEBUG, "handleVersion success");
            if (getCallback() != null) {
                getCallback().onVersionResponse(getBluetoothDevice(), version);
            }
        }
    }


    public void log(int priority, @NonNull  String message) {
        // The tag goes in front of the message, e.g. tag CGMDeviceHandlerAgreementA and message
        // "handleInit:true" give "CGMDeviceHandlerAgreementA handleInit:true".
        getCGMDevice().getCGMManager().log(priority,String.format("%s %s",tag,message));
    }

    public T     getCGMDevice()                  { return device;}
    public S     getCallback()                   { return callback;}
    /**
     * These accessors read through the device on every call, so a device assigned to the public
     * field is used from then on.
     */
    public ProtocolTools getProtocolTools()      { return getCGMDevice().getProtocolTools();}
    public EDevice   getEDevice()                { return getCGMDevice().getEDevice(); }
    public int       getConnectionPriority()     { return getCGMDevice().getConnectionPriority(); }
    public int       getSynchronizationState()   { return getCGMDevice().getSynchronizationState(); }
    public BluetoothDevice getBluetoothDevice()  { return getCGMDevice().getBluetoothDevice(); }
    public void setConnectionPriority(int state)     { getCGMDevice().setConnectionPriority(state); }
    public void setSynchronizationState(int state)   { getCGMDevice().setSynchronizationState(state);}
    /**
     * Only queues a disconnect request on the manager, so this returns before the link is actually
     * closed.
     */
    public void disconnect()                     { getCGMDevice().getCGMManager().disconnect().enqueue(); }
}
