/*
 * Builds and writes the CGM commands common to every protocol variant. Each command asks the
 * device's ProtocolTools for the packet bytes, logs through the device's manager with the class's
 * simple name in front, and writes through that same manager. Synchronization state and connection
 * priority are stored on the wrapped device, so the sender and the device read and update the same
 * values. A glucose pull first checks the start id against the device's end number, then marks
 * synchronization, then raises connection priority when needed, and only after that writes the
 * pull request.
 */
package com.norvefen.bluetooth.le.device.cgm.device.sender.base;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.device.cgm.Constants;
import com.norvefen.bluetooth.le.device.cgm.agreement.sender.base.CGMDataSender;
import com.norvefen.bluetooth.le.device.cgm.device.base.ICGMDevice;

import ist.com.sdk.EDevice;
import ist.com.sdk.EGattMessage;
import ist.com.sdk.ProtocolTools;

/**
 * 实现CGM 设备通用发送指令
 */
@SuppressLint("MissingPermission")
public class CGMDeviceSender<T extends ICGMDevice> implements CGMDataSender {
    /**
     * Taken from the runtime class, so subclasses log under their own name.
     */
    public final String tag = getClass().getSimpleName();
    public T cgmDevice;

    public CGMDeviceSender(T cgmDevice) {
        this.cgmDevice = cgmDevice;
    }

    public T getCGMDevice() {
        return cgmDevice;
    }

    public EDevice getEDevice() {
        return cgmDevice.getEDevice();
    }

    public int getSynchronizationState() {
        return cgmDevice.getSynchronizationState();
    }

    public void setSynchronizationState(int synchronizationState) {
        cgmDevice.setSynchronizationState(synchronizationState);
    }

    public void setConnectionPriority(int connectionPriority) {
        cgmDevice.setConnectionPriority(connectionPriority);
    }

    public int getConnectionPriority() {
        return cgmDevice.getConnectionPriority();
    }

    public ProtocolTools getProtocolTools() {
        return cgmDevice.getProtocolTools();
    }

    public void write(byte[] value) {
        cgmDevice.getCGMManager().write(value);
    }

    public void log(int priority, @NonNull String msg) {
        cgmDevice.getCGMManager().log(priority, tag + " " + msg);
    }

    @Override
    public void sendInitRequest() {
        log(Log.DEBUG,"sendInitRequest");
        write(getProtocolTools().init_request(getEDevice()));
    }

    @Override
    public void sendInitRequest(boolean GluFromTransmitter, int serialNumber) {
        log(Log.DEBUG, "sendInitRequest GluFromTransmitter:" + GluFromTransmitter);
        EDevice eDevice = getEDevice();
        // The hand-built packet is used only when the device's message type is CT5 and transmitter
        // glucose is requested; in every other case ProtocolTools builds it. Example: serialNumber
        // 300 gives byte 1 = 300 & 0xFF = 44 and a last byte of (6 + 300 + 1) & 0xFF = 51. That
        // equals 6 + 44 + 1, so masking after the sum agrees with the masked byte.
        if (eDevice != null && eDevice.geteGattMessage() == EGattMessage.CT5 && GluFromTransmitter) {
            // CT5 packet built by hand; the last byte is the sum of the first three
            byte[] cmd = new byte[4];
            cmd[0] = 0x06;
            cmd[1] = (byte) (serialNumber & 0xFF);
            cmd[2] = (byte) 0x01;
            cmd[3] = (byte) ((6 + serialNumber + 0x01) & 0xFF);
            write(cmd);
        } else {
            write(getProtocolTools().init_request(getEDevice(), GluFromTransmitter));
        }
    }

    @Override
    public void setDate() {
        log(Log.DEBUG,"setDate");
        write(getProtocolTools().setDate_request(getEDevice()));
    }

    @Override
    public void sendVersionRequest() {
        log(Log.DEBUG,"sendVersionRequest");
        write(getProtocolTools().transmitterVersion_request(getEDevice()));
    }

    @Override
    public void sendLowPowerRequest() {
        log(Log.DEBUG,"sendLowPowerRequest");
        write(getProtocolTools().lowPower_request(getEDevice()));
    }

    @Override
    public void sendCheckRequest() {
        log(Log.DEBUG,"sendCheckRequest");
        write(getProtocolTools().check_request(getEDevice()));
    }

    @Override
    public void unbindDevice() {
        log(Log.DEBUG,"unbindDevice");
        write(getProtocolTools().unBind_request(getEDevice()));
    }

    @Override
    public void pullGlucose(int startGlucoseId, boolean clearCache) {
        log(Log.DEBUG,"pullGlucose:" + startGlucoseId + " forceUpdate:" + clearCache);
        // Ids at or past the device's end number are ignored, so nothing is written and the
        // synchronization state stays as it was.
        if (startGlucoseId >= getEDevice().getEndNumber()) {
            log(Log.DEBUG,"pullGlucose id >= max");
            return;
        }
        // A state of 3 is kept; any other state becomes 1 before the pull goes out.
        if (getSynchronizationState() != 3) {
            setSynchronizationState(1);
        }
        // Connection priority can be requested only from API 21; on older versions the pull is
        // sent at the current priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Priority is raised to balanced only while the stored value is still the default or
            // when clearCache forces it. The stored value changes only in done, so a failed
            // request leaves it at the default and the next call tries again. The pull sits in
            // then, so it is written after the priority request rather than before it.
            if (getConnectionPriority() == Constants.CONNECTION_PRIORITY_DEFAULT || clearCache) {
                getCGMDevice().getCGMManager().requestConnectPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED)
                        .done(device -> {
                            log(Log.DEBUG, "requestConnectPriority success");
                            setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
                        }).fail((device, status) -> log(Log.DEBUG, "requestConnectPriority fail:" + status)).then(device -> {
                            pullGlucose(startGlucoseId);
                        }).enqueue();
            } else {
                pullGlucose(startGlucoseId);
            }
        } else {
            log(Log.DEBUG, "can not set connection priority, need Android version:21 current version:" + Build.VERSION.SDK_INT);
            pullGlucose(startGlucoseId);
        }
    }

    /**
     * Sends a single pull request for startGlucoseId + 1, so an argument of 41 asks for 42. The
     * fast-pull subclasses fall back to this method with their unmodified argument.
     */
    public void pullGlucose(int startGlucoseId) {
        log(Log.DEBUG, "pullGlucose:" + startGlucoseId);
        write(getProtocolTools().pullGlucose_request(startGlucoseId + 1, getEDevice()));
    }

}
