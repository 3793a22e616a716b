/*
 * Decodes incoming notification packets for one transmitter protocol variant, on top of the
 * AgreementB handler it extends. filt admits a packet only when its first byte is an opcode that
 * handleData switches on, and handleData then routes it to a per-message handler. Handlers decode
 * the payload through getProtocolTools() with getEDevice(), then report to the callback, or
 * disconnect when decoding yields nothing. The pull handlers share the synchronization state with
 * the base class: the first reading seen in state 1 fires onPullStart and moves the state to 3,
 * and the end of a pull sets it to 4.
 */
package com.norvefen.bluetooth.le.device.cgm.device.handler.base;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.device.cgm.agreement.handler.impl.CGMDataHandlerAgreementC;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;
import com.norvefen.bluetooth.le.device.cgm.device.callback.base.CGMCallbackAgreementC;

import ist.com.sdk.ProtocolTools;
import ist.com.sdk.TransmitterReset;
import ist.com.sdk.TransmitterVersion;

import java.util.List;

import no.nordicsemi.android.ble.utils.ParserUtils;

/**
 * 血糖
 */
public class CGMDeviceHandlerAgreementC<T extends CGMDevice, S extends CGMCallbackAgreementC> extends CGMDeviceHandlerAgreementB<T, S> implements CGMDataHandlerAgreementC {

    public CGMDeviceHandlerAgreementC(@NonNull T cgmDevice, @NonNull S callback) {
        super(cgmDevice, callback);
    }

    /**
     * Delivers each reading to onNewGlucoseRead as a history read (true), in list order. A null
     * entry disconnects and stops the loop. The first reading whose id is at or above the device
     * end number also stops it, so entries after that one are not delivered even if their ids are
     * lower. getCallback() is not checked here; its only caller, handleFastPullData, checks it
     * first.
     */
    public final void notifyGlucoseReads(BluetoothDevice device, List<ProtocolTools.Glucose> glucoseList) {
        for (ProtocolTools.Glucose glucose : glucoseList) {
            if (glucose == null) {
                log(Log.DEBUG, "handleFastPullData glucose == null");
                disconnect();
                return;
            }
            log(Log.DEBUG, "fast pull glucose:" + glucose.toString());
            if (glucose.getId() >= getEDevice().getEndNumber()) {
                log(Log.DEBUG, "glucose beyound max");
                return;
            }
            getCallback().onNewGlucoseRead(device, getEDevice(), true, glucose);
        }
    }

    /**
     * Runs before handleData. Null or empty packets are rejected, and any other packet must start
     * with an opcode that has a case in the switch below, so this list and that switch must change
     * together.
     */
    @Override
    public boolean filt(byte[] data) {
        if (data == null || data.length <= 0) {
            log(Log.DEBUG, "filter:ignore");
            return false;
        }
        return (data[0] == 1 || data[0] == 5
                || data[0] == 3 || data[0] == 6
                || data[0] == 7 || data[0] == 8
                || data[0] == 15 || data[0] == 10
                || data[0] == 17 || data[0] == 13
                || data[0] == 34 || data[0] == 21
                || data[0] == 32);
    }

    @Override
    public void handleData(@NonNull byte[] data) {
        log(Log.DEBUG, "handleData Data:" + ParserUtils.parse(data));
        // data[0] is read without a length check, so this relies on filt having rejected empty
        // packets. Opcodes with no case are ignored.
        switch (data[0]) {
            case 1:
                handleVersion(data);
                break;

            case 5:
                handleCheck(data);
                break;

            case 6:
                handleInit(data);
                break;

            case 3:
                handleDateWrite(data);
                break;

            case 7:
                handlePushData(data);
                break;

            case 8:
                handlePullData(data);
                break;

            case 15:
                handleLowPower(data);
                break;

            case 10:
                handleUnbind(data);
                break;

            case 17:
                handleDeviceRest(data);
                break;

            // Both opcodes carry a series of readings and share the fast-pull path.
            case 13:
            case 34:
                handleFastPullData(data);
                break;

            case 32:
                handleFormalVersion(data);
                break;

            case 21:
                handleModifyVoltage(data);
                break;

        }
    }

    /**
     * A decoded response whose isBind() is false counts as a reset, with its unbind type as the
     * reason. A null decode falls through as not reset, so onDeviceNotReset is still sent. Any
     * exception, including one thrown by a callback, is reported through
     * onDeviceResetResponseFail.
     */
    @Override
    public void handleDeviceRest(@NonNull byte[] data) {
        boolean reset = false;
        int reason = -1;
        try {
            TransmitterReset transmitterReset = getProtocolTools().reset_response2(data, getEDevice());
            if (transmitterReset != null) {
                log(Log.DEBUG, "device rest result:" + transmitterReset.toString());
                reset = !transmitterReset.isBind();
                if (reset) {
                    reason = transmitterReset.getUnbindType();
                }
                log(Log.DEBUG, "device rest:" + reset + (reset ? " reason:" + reason : ""));
            } else {
                log(Log.DEBUG, "empty device rest result");
            }
            if (getCallback() != null) {
                if (reset) {
                    getCallback().onDeviceReset(getBluetoothDevice(), reason);
                } else {
                    getCallback().onDeviceNotReset(getBluetoothDevice());
                }
            }
        } catch (Exception e) {
            log(Log.DEBUG, "handleDeviceRest error:" + e.getMessage());
            if (getCallback() != null) {
                getCallback().onDeviceResetResponseFail(getBluetoothDevice(), e.getMessage());
            }
        }
    }

    @Override
    public void handleFastPullData(@NonNull byte[] data) {
        log(Log.DEBUG, "handleFastPullData");
        List<ProtocolTools.Glucose> glucoseList = getProtocolTools().getGlucose_series(data, getEDevice());
        if (glucoseList != null && glucoseList.size() > 0) {
            if (getCallback() != null) {
                // Only the first batch of a pull, while the state is still 1, fires onPullStart;
                // moving to 3 stops later batches from firing it again.
                if (getSynchronizationState() == 1) {
                    getCallback().onPullStart();
                    setSynchronizationState(3);
                }
                int lastId = glucoseList.get(glucoseList.size() - 1).getId();
                log(Log.DEBUG, "handleFastPullData:" + glucoseList.size() + " data received, last id:" + lastId);
                // The last id is reported before the readings are delivered and is capped below
                // the end number, matching the cutoff in notifyGlucoseReads. Example: last id 500
                // with end number 300 reports 299; last id 120 reports 120.
                getCallback().onFastPullEnd(Math.min(lastId, getEDevice().getEndNumber() - 1));
                notifyGlucoseReads(getBluetoothDevice(), glucoseList);
            } else {
                log(Log.DEBUG, "handleFastPullData getCallbacks() == null");
                getCGMDevice().getDataSender().sendLowPowerRequest();
            }
        } else {
            // An empty or null batch ends the pull: the state becomes 4, and the callback gets -1,
            // or the device gets a low-power request when no callback is set.
            log(Log.DEBUG, "handleFastPullData: no data, data pull end");
            setSynchronizationState(4);
            if (getCallback() != null) {
                getCallback().onFastPullEnd(-1);
            } else {
                getCGMDevice().getDataSender().sendLowPowerRequest();
            }
        }
    }

    @Override
    public void handleFormalVersion(@NonNull byte[] data) {
        log(Log.DEBUG, "handleVersion");
        TransmitterVersion version = getProtocolTools().transmitterFormal_response(data, getEDevice());
        // A null version disconnects; otherwise onFormalVersionResponse is sent only when a
        // callback is set.
        if (version == null) {
            log(Log.DEBUG, "handleVersion fail: empty versoin");
            disconnect();
        } else {
            log(Log.DEBUG, "handleVersion success");
            if (getCallback() != null) {
                getCallback().onFormalVersionResponse(getBluetoothDevice(), version);
            }
        }
    }

    @Override
    public void handleModifyVoltage(@NonNull byte[] data) {
    }

    @Override
    public void handlePullData(@NonNull byte[] data) {
        log(Log.DEBUG, "handlePullData:" + ParserUtils.parse(data));
        ProtocolTools.Glucose glucose = getProtocolTools().getGlucose(data, getEDevice());
        if (glucose != null) {
            // equal Ib/Iw above the threshold marks the end of the pull
            if ((glucose.getIb() == glucose.getIw()) && glucose.getIb() > 257.54) {
                // The end check comes before the state-1 check, so a pull that ends at once goes
                // straight to 4 without onPullStart. With no callback, the end sends a low-power
                // request, while an ordinary reading is only logged.
                setSynchronizationState(4);
                log(Log.DEBUG, "handlePullData: data pull end");
                if (getCallback() != null) {
                    getCallback().onPullEnd();
                } else {
                    getCGMDevice().getDataSender().sendLowPowerRequest();
                }
                return;
            }
            if (getCallback() != null) {
                if (getSynchronizationState() == 1) {
                    getCallback().onPullStart();
                    setSynchronizationState(3);
                }
                getCallback().onNewGlucoseRead(getBluetoothDevice(), getEDevice(), true, glucose);
            } else {
                log(Log.DEBUG, "handlePullData getCallbacks() == null");
            }
        } else {
            log(Log.DEBUG, "handlePullData glucose == null");
            disconnect();
        }
    }

}
