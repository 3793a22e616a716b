/*
 * Handles protocol B frames, whose first byte gives the response kind, and reuses the shared
 * check, version, date, init, low-power and unbind handlers. It adds handling for reset responses
 * and has its own pull and push logic. A pull ends when a record's ib equals its iw and is above
 * 257.54. The first pulled record seen in state 1 moves the state to 3, and live pushes are passed
 * on only once the state is 4.
 */
package com.norvefen.bluetooth.le.device.cgm.device.handler.base;

import android.util.Log;

import com.norvefen.bluetooth.le.device.cgm.agreement.handler.impl.CGMDataHandlerAgreementB;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;
import com.norvefen.bluetooth.le.device.cgm.device.callback.base.CGMCallbackAgreementB;

import ist.com.sdk.ProtocolTools;
import ist.com.sdk.TransmitterReset;

import no.nordicsemi.android.ble.utils.ParserUtils;

/**
 * 协议B的设备数据处理
 */

public class CGMDeviceHandlerAgreementB<T extends CGMDevice,S extends CGMCallbackAgreementB> extends CGMDeviceHandler<T,S>
        implements CGMDataHandlerAgreementB{
    public CGMDeviceHandlerAgreementB(T device, S callback) {
        super(device, callback);
    }

    public  boolean filt(byte data[]){
        if (data == null || data.length <= 0)
        {
            log(Log.DEBUG, "filter:ignore");
            return false;
        }
        // Must list the same nine codes as the cases in handleData; 0x11 goes to handleDeviceRest,
        // which protocol A lacks, and this protocol has no handshake code.
        return data[0] == 0x01 || data[0] == 0x05 || data[0] == 0x04
                || data[0] == 0x06 || data[0] == 0x07 || data[0] == 0x08
                || data[0] == 0x0F || data[0] == 0x0A || data[0] == 0x11;
    }

    @Override
    public void handleData(byte[] data) {
        log(Log.DEBUG, "handleData Data:" + ParserUtils.parse(data));
        switch (data[0]) {
            case 0x01:
                handleVersion(data);
                break;
            case 0x04:  // 写入日期
                handleDateWrite(data);
                break;
            case 0x05:
                handleCheck(data);
                break;
            case 0x06:  // 初始化
                handleInit(data);
                break;
            case 0x07: // 主动报数据
                handlePushData(data);
                break;
            case 0x08: // 拉数据
                handlePullData(data);
                break;
            case 0x0F: // 低功耗
                handleLowPower(data);
                break;

            case 0x0A:  // 解绑
                handleUnbind(data);
                break;

            case 0x11:
                handleDeviceRest(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleDeviceRest(byte[] data) {
        // success starts false and code starts at -1, so a null reset result is reported as
        // onDeviceNotReset. The -1 is never passed on, because code is only set and used when
        // success is true.
        boolean success = false;
        int code = -1;
        try {
            TransmitterReset transmitterReset = getProtocolTools().reset_response2(data, getEDevice());
            if (transmitterReset != null) {
                log(Log.DEBUG, "device rest result:" + transmitterReset.toString());
                // A device that is no longer bound counts as reset and its unbind type becomes the
                // code, e.g. isBind false with unbind type 2 gives onDeviceReset(device, 2).
                success = !transmitterReset.isBind();
                if (success)
                    code = transmitterReset.getUnbindType();
                log(Log.DEBUG, "device rest:" + success
                        + (success ? " reason:" + code : ""));
            } else {
                log(Log.DEBUG, "empty device rest result");
            }

            // The outcome is logged before this check, so it reaches the log even when no callback
            // is set.
            if(getCallback() == null) return;

            if(success){
                getCallback().onDeviceReset(getBluetoothDevice(), code);
            }else {
                getCallback().onDeviceNotReset(getBluetoothDevice());
            }

        } catch (Exception e) {
            // Any exception from parsing, logging or the callbacks themselves ends up here and is
            // reported with its message, which may be null.
            log(Log.DEBUG, "handleDeviceRest error:" + e.getMessage());
            if (getCallback() != null) {
                getCallback().onDeviceResetResponseFail(getBluetoothDevice(), e.getMessage());
            }
        }
    }

    @Override
    public void handlePullData(byte[] data) {
        log(Log.DEBUG, "handlePullData:" + ParserUtils.parse(data));

        ProtocolTools.Glucose glucose = getProtocolTools().getGlucose(data, getEDevice());
        // A record that cannot be parsed ends the connection instead of being skipped.
        if (glucose == null) {
            log(Log.DEBUG, "handlePullData glucose == null");
            disconnect();
            return;
        }

        // ib==iw
        if (glucose.getIb() == glucose.getIw() && glucose.getIb() >257.54) {
            // Both conditions must hold, e.g. ib = iw = 300 ends the pull, while ib = iw = 200 is
            // delivered as an ordinary record. Only the sync state changes here; the connection
            // priority is left as it is.
            setSynchronizationState(4);
            log(Log.DEBUG, "handlePullData: data pull end");

            // The low-power request is sent only when no callback is set; when there is a
            // callback, onPullEnd fires and no request is sent from here.
            if(getCallback() != null){ // 通知同步结束
                getCallback().onPullEnd();
            }else {
                getCGMDevice().getDataSender().sendLowPowerRequest(); //发送低功耗命令
            }

            return;
        }

        if (getCallback() != null) {
            // The first record seen in state 1 raises onPullStart, and moving to state 3 stops
            // later records from raising it again. Without a callback the state stays at 1.
            if (getSynchronizationState() == 1) {
                getCallback().onPullStart();
                setSynchronizationState(3);
            }
            getCallback().onNewGlucoseRead(getBluetoothDevice(),getEDevice(), true, glucose);
        } else {
            log(Log.DEBUG, "handlePullData getCallbacks() == null");
        }
    }

    @Override
    public void handlePushData(byte[] data) {

        log(Log.DEBUG, "handlePushData");

        // In states other than 4 the frame is logged with the state and discarded, so pushes that
        // arrive during a pull are not reported here.
        if (getSynchronizationState() == 4)
        {
            ProtocolTools.Glucose glucose = getProtocolTools().getGlucose(data,getEDevice());
            if (glucose != null) {
                if (getCallback() != null) {
                    getCallback().onNewGlucoseRead(getBluetoothDevice(),getEDevice(), false, glucose);
                } else {
                    log(Log.DEBUG, "handlePushData getCallbacks() == null ");
                }
            } else {
                log(Log.DEBUG, "handlePushData glucose == null ");
                // A pushed record that fails to parse drops the connection.
                disconnect();
            }
        } else {
            log(Log.DEBUG, "handlePushData dataSynchronizationState:" + getSynchronizationState());
        }
    }
}
