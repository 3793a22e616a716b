/*
 * Decodes incoming packets for another transmitter protocol variant, extending the generic
 * CGMDeviceHandler directly. filt admits only opcodes that handleData switches on, and each
 * handler decodes through getProtocolTools(), most of them with the cipher held in the device's
 * auth info, before reporting to the callback. handleSetId stores that cipher when the reply
 * yields a non-negative value, and later decoding reads whatever cipher is stored at that time.
 * Fast-pull and push packets share voltageType, which is detected once from a packet's length and
 * then kept. The synchronization state moves from 1 to 3 on the first pulled reading and to 4 when
 * a pull ends, and live push readings are handled only in state 4.
 */
package com.norvefen.bluetooth.le.device.cgm.device.handler.base;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.device.cgm.agreement.handler.impl.CGMDataHandlerAgreementD;
import com.norvefen.bluetooth.le.device.cgm.agreement.impl.CGMAgreementD;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;
import com.norvefen.bluetooth.le.device.cgm.device.callback.base.CGMCallbackAgreementD;

import ist.com.sdk.CurrentGlucose;
import ist.com.sdk.KRDecodeData;
import ist.com.sdk.TransmitterReset;
import ist.com.sdk.TransmitterSetupInformation;

import java.util.List;

import no.nordicsemi.android.ble.utils.ParserUtils;

public class CGMDeviceHandlerAgreementD<T extends CGMDevice, S extends CGMCallbackAgreementD> extends CGMDeviceHandler<T, S> implements CGMDataHandlerAgreementD {

    public CGMDeviceHandlerAgreementD(@NonNull T cgmDevice, @NonNull S callback) {
        super(cgmDevice, callback);
    }

    /**
     * In list order, a null entry disconnects and stops delivery. An entry whose glucose id is at
     * or above the end number stops delivery of that entry and every entry after it. getCallback()
     * is not checked here, so it must already be set.
     */
    public final void notifyGlucoseReads(BluetoothDevice device, List<CurrentGlucose> glucoseList) {
        for (CurrentGlucose glucose : glucoseList) {
            if (glucose == null) {
                log(Log.DEBUG, "handleFastPullData glucose == null");
                disconnect();
                return;
            }
            log(Log.DEBUG, "fast pull glucose:" + glucose.toString());
            if (glucose.getGlucoseId() >= getEDevice().getEndNumber()) {
                log(Log.DEBUG, "glucose beyound max");
                return;
            }
            getCallback().onNewGlucoseRead(device, getEDevice(), true, glucose);
        }
    }

    /**
     * Null or empty packets are rejected. Any other packet must start with a byte that has a case
     * in handleData, so this list and the switch must change together.
     */
    @Override
    public boolean filt(byte[] data) {
        if (data == null || data.length <= 0) {
            log(Log.DEBUG, "filter:ignore");
            return false;
        }
        return (data[0] == 1 || data[0] == 2
                || data[0] == 3 || data[0] == 5
                || data[0] == 6 || data[0] == 7
                || data[0] == 10 || data[0] == 15
                || data[0] == 17 || data[0] == 48
                || data[0] == 49 || data[0] == 53
                || data[0] == 54 || data[0] == 55
                || data[0] == 56 || data[0] == 63
                || data[0] == 71 || data[0] == 69);
    }

    @Override
    public void handleData(@NonNull byte[] data) {
        log(Log.DEBUG, "handleData Data:" + ParserUtils.parse(data));
        // data[0] is read unchecked, relying on filt to have rejected empty packets. Bytes with no
        // case are ignored.
        switch (data[0]) {
            case 1:
                handleVersion(data);
                break;

            case 2:
                handleCheckBSN(data);
                break;

            case 49:
                handleCheckId(data);
                break;

            case 48:
                handleSetId(data);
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

            case 56:
                handleConfig(data);
                break;

            case 55:
            case 71:
                handleFastPullData(data);
                break;

            case 15:
                handleLowPower(data);
                break;

            case 54:
                handlePullData(data);
                break;

            case 7:
            case 53:
                handlePushData(data);
                break;

            // This opcode goes to the two-argument handlePushData with true, while 7 and 53 use
            // the one-argument override below.
            case 69:
                handlePushData(data, true);
                break;

            case 17:
                handleDeviceRest(data);
                break;

            case 10:
                handleUnbind(data);
                break;

            case 63:
                handleSSN(data);
                break;
        }
    }

    // 0: not yet detected, 1: packets carry voltage, 2: packets without voltage
    public int voltageType = CGMAgreementD.VOLTAGE_TYPE_UNKOWN;

    public int getVoltageType() {
        return voltageType;
    }

    /**
     * isBind() false means a reset, with the unbind type as its reason. A null decode is reported
     * as not reset. Any exception, including one from a callback, goes to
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
        List<CurrentGlucose> glucoseList;

        // Detection runs only while the type is still unknown, so the first fast-pull or push
        // packet fixes the format from then on. Example: a first packet of 20 bytes sets
        // VOLTAGE_TYPE_YES, and every later packet, even a shorter one, is then parsed with the
        // voltage variant; a first packet of 18 bytes sets VOLTAGE_TYPE_NO.
        if(voltageType == CGMAgreementD.VOLTAGE_TYPE_UNKOWN){
            voltageType = data.length >= 19 ? CGMAgreementD.VOLTAGE_TYPE_YES : CGMAgreementD.VOLTAGE_TYPE_NO;
        }
        if(voltageType == CGMAgreementD.VOLTAGE_TYPE_YES){
            glucoseList = getProtocolTools().getCurrentGlucose_series_CT5ByVoltage(data, getCGMDevice().getAuthInfo().getCipher(), getEDevice());
        }else{
            glucoseList = getProtocolTools().getCurrentGlucose_series_CT5(data, getCGMDevice().getAuthInfo().getCipher(), getEDevice());
        }
        // The first non-empty batch in state 1 fires onPullStart and moves the state to 3. An
        // empty or null batch ends the pull with state 4 and onFastPullEnd(-1), or with a
        // low-power request when no callback is set.
        if (glucoseList != null && glucoseList.size() > 0) {
            if (getCallback() != null) {
                if (getSynchronizationState() == 1) {
                    getCallback().onPullStart();
                    setSynchronizationState(3);
                }
                int lastId = glucoseList.get(glucoseList.size() - 1).getGlucoseId();
                log(Log.DEBUG, "handleFastPullData:" + glucoseList.size() + " data received, last id:" + lastId);
                // The last id is reported before delivery and capped below the end number,
                // matching the cutoff in notifyGlucoseReads: last id 500 with end number 300
                // reports 299.
                getCallback().onFastPullEnd(Math.min(lastId, getEDevice().getEndNumber() - 1));
                notifyGlucoseReads(getBluetoothDevice(), glucoseList);
            } else {
                log(Log.DEBUG, "handleFastPullData getCallbacks() == null");
                getCGMDevice().getDataSender().sendLowPowerRequest();
            }
        } else {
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
    public void handlePullData(@NonNull byte[] data) {
        log(Log.DEBUG, "handlePullData:" + ParserUtils.parse(data));
        // Single pulled readings always use getCurrentGlucoseCT5, without consulting voltageType.
        CurrentGlucose glucose = getProtocolTools().getCurrentGlucoseCT5(data, getEDevice(), getCGMDevice().getAuthInfo().getCipher());
        if (glucose != null) {
            // equal Ib/Iw above the threshold marks the end of the pull
            if ((glucose.getIb() == glucose.getIw()) && glucose.getIb() > 257.54) {
                // Equal Ib and Iw above the threshold end the pull before the state-1 check, so
                // onPullStart is skipped if the end marker arrives first. With no callback, the
                // end sends a low-power request, while an ordinary reading is only logged.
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

    @Override
    public void handlePushData(byte[] data) {
        log(Log.DEBUG, "handlePushData");
        // Live readings need auth info that exists and reports itself available.
        if (getCGMDevice().getAuthInfo() == null || !getCGMDevice().getAuthInfo().isAvailable()) {
            log(Log.DEBUG, "AuthInfo is unavailable");
            return;
        }
        // In any state other than 4, the packet is only logged and dropped, so pushes that arrive
        // during a pull are not delivered.
        if (getSynchronizationState() == 4) {
            CurrentGlucose glucose;
            if(voltageType == CGMAgreementD.VOLTAGE_TYPE_UNKOWN){
                voltageType = data.length >= 19 ? CGMAgreementD.VOLTAGE_TYPE_YES : CGMAgreementD.VOLTAGE_TYPE_NO;
            }
            if(voltageType == CGMAgreementD.VOLTAGE_TYPE_YES){
                glucose = getProtocolTools().getCurrentGlucoseCT5ByVoltage(data, getEDevice(), getCGMDevice().getAuthInfo().getCipher());
            }else{
                glucose = getProtocolTools().getCurrentGlucoseCT5(data, getEDevice(), getCGMDevice().getAuthInfo().getCipher());
            }
            // Push readings reach onNewGlucoseRead with false, unlike the true used for pulled
            // history. A null decode disconnects.
            if (glucose != null) {
                if (getCallback() != null) {
                    getCallback().onNewGlucoseRead(getBluetoothDevice(), getEDevice(), false, glucose);
                } else {
                    log(Log.DEBUG, "handlePushData getCallbacks() == null ");
                }
            } else {
                log(Log.DEBUG, "handlePushData glucose == null ");
                disconnect();
            }
        } else {
            log(Log.DEBUG, "handlePushData dataSynchronizationState:" + getSynchronizationState());
        }
    }

    @Override
    public void handleSSN(@NonNull byte[] data) {
        log(Log.DEBUG, "handleSSN");
        KRDecodeData decodeData = getProtocolTools().querySSN_response(data, getCGMDevice().getAuthInfo().getCipher(), getEDevice());
        // The same reply is decoded twice: once into K and R values, and once into the raw SSN
        // string.
        String originalSSN = getProtocolTools().querySSN_original_response(data, getCGMDevice().getAuthInfo().getCipher(), getEDevice());
        if (getCallback() != null) {
            // A failed decode still reaches the callback, with K and R as 0 and the last argument
            // false to mark the failure.
            getCallback().onKRRead(getBluetoothDevice(), originalSSN, decodeData != null ? decodeData.getK() : 0, decodeData != null ? decodeData.getR() : 0, decodeData != null);
        }
    }

    @Override
    public void handleSetId(@NonNull byte[] data) {
        log(Log.DEBUG, "handleSetId");
        // The reply is decoded against the stored random A. A negative result leaves the stored
        // cipher unchanged, but either value is passed to onSetIDResponse.
        int cipher = getProtocolTools().setID_response(data, getCGMDevice().getAuthInfo().getRandomA(), getEDevice());
        if (cipher >= 0) {
            getCGMDevice().getAuthInfo().setCipher(cipher);
        } else {
            log(Log.DEBUG, "unavailable cipher:" + cipher);
        }
        if (getCallback() != null) {
            getCallback().onSetIDResponse(getBluetoothDevice(), cipher);
        }
    }

    @Override
    public void handleConfig(@NonNull byte[] data) {
        if (getCallback() != null) {
            TransmitterSetupInformation information = getProtocolTools().setParameters_response(data, getCGMDevice().getAuthInfo().getCipher(), getEDevice());
            // Decoding runs only when a callback is set. A null result is replaced by a fresh
            // object with result false, so onConfigRead always gets a non-null value.
            if (information == null) {
                log(Log.DEBUG, "empty transmittersetupinformation");
                information = new TransmitterSetupInformation();
                information.setResult(false);
            }
            getCallback().onConfigRead(getBluetoothDevice(), information);
        }
    }

    @Override
    public void handleCheck(@NonNull byte[] data) {
        int checkResult = getProtocolTools().check_response(data, getEDevice());
        log(Log.DEBUG, "handleCheck: " + checkResult);
        if (getCallback() != null) {
            // A check result of 0 means success; any other value is passed to onCheckFail as the
            // failure code.
            if (checkResult == 0) {
                getCallback().onCheckSuccess(getBluetoothDevice());
            } else {
                getCallback().onCheckFail(getBluetoothDevice(), checkResult);
            }
        }
    }

    @Override
    public void handleCheckId(@NonNull byte[] data) {
        if (getCallback() != null) {
            // The decoded ID check result is passed straight through, and only when a callback is
            // set.
            getCallback().onCheckIDResponse(getBluetoothDevice(), getProtocolTools().checkID_response(data, getEDevice()));
        }
    }

    @Override
    public void handleCheckBSN(@NonNull byte[] data) {
        if (getCallback() != null) {
            // The decoded device name is passed to onBSNRead unchanged, and only when a callback
            // is set.
            getCallback().onBSNRead(getBluetoothDevice(), getProtocolTools().getDeviceName_response(data, getEDevice()));
        }
    }

}
