/*
 * Handles protocol A frames, whose first byte names the response kind. filt accepts only the nine
 * codes that handleData routes. Pulled records drive the sync state: the first record seen in
 * state 1 raises onPullStart and moves to state 3, and a reset or end marker sets state 4 and
 * restores default connection priority. Pushed live records are passed on only in state 4 and are
 * ignored before then.
 */
package com.norvefen.bluetooth.le.device.cgm.device.handler.base;

import android.util.Log;

import com.norvefen.bluetooth.le.device.cgm.Constants;
import com.norvefen.bluetooth.le.device.cgm.agreement.handler.impl.CGMDataHandlerAgreementA;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;
import com.norvefen.bluetooth.le.device.cgm.device.callback.base.CGMCallbackAgreementA;

import ist.com.sdk.ProtocolTools;

import no.nordicsemi.android.ble.utils.ParserUtils;

/**
 * 协议A的设备数据处理
 */

public class CGMDeviceHandlerAgreementA<T extends CGMDevice, S extends CGMCallbackAgreementA> extends CGMDeviceHandler<T,S>
        implements CGMDataHandlerAgreementA {
    public CGMDeviceHandlerAgreementA(T device, S callback) {
        super(device, callback);
    }

    public  boolean filt(byte data[]){
        if (data == null || data.length <= 0)
        {
            log(Log.DEBUG, "filter:ignore");
            return false;
        }
        // This set must match the cases in handleData; a code added in only one place is either
        // rejected here or falls to the empty default there.
        return data[0] == 0x48 || data[0] == 0x43 || data[0] == 0x03 ||
                data[0] == 0x54 || data[0] == 0x53 || data[0] == 0x44 ||
                data[0] == 0x47 || data[0] == 0x57 || data[0] == 0x58;
    }

    @Override
    public void handleData(byte[] data) {
        log(Log.DEBUG, "handleData Data:" + ParserUtils.parse(data));
        // data[0] is a signed byte, but every code is below 0x80, so direct comparison with the
        // hex literals matches.
        switch (data[0]) {
            case 0x48:  // 握手
                handleHandShake(data);
                break;
            case 0x43:  // 通信检测
                handleCheck(data);
                break;
            case 0x03: // 查询固件版本
                handleVersion(data);
                break;
            case 0x54:  // 写入日期
                handleDateWrite(data);
                break;
            case 0x53: // 初始化
                handleInit(data);
                break;
            case 0x44: // 主动报数据
                handlePushData(data);
                break;
            case 0x47: // 拉数据
                handlePullData(data);
                break;
            case 0x57: // 低功耗
                handleLowPower(data);
                break;

            case 0x58:
                handleUnbind(data);
                break;

            default:
                break;
        }
    }

    @Override
    public void handleHandShake(byte[] data) {
        // Unlike the other parsers, handshake_response takes only the frame and not the EDevice.
        boolean success = getProtocolTools().handshake_response(data);
        log(Log.DEBUG, "handleHandShake:" + success);
        if (getCallback() != null) {
            getCallback().onHandShakeRead(getBluetoothDevice(), success);

        }
    }

    @Override
    public void handlePullData(byte[] data) {
        log(Log.DEBUG, "handlePullData:" + ParserUtils.parse(data));

        ProtocolTools.Glucose glucose = getProtocolTools().getGlucose(data, getEDevice());
        if (glucose != null) {
            // A year of 2000 or earlier is reported as a device reset with unbind type 8, after
            // pulling is stopped (state 4) and priority is restored. This test comes before the ID
            // test, so a record that also carries an end-marker ID is still reported as a reset.
            if (glucose.getYear() <= 2000) {
                log(Log.DEBUG, "handlePullData: device reset");
                setSynchronizationState(4);
                setConnectionPriority(Constants.CONNECTION_PRIORITY_DEFAULT);

                if (getCallback() != null)
                    getCallback().onDeviceReset(getBluetoothDevice(), 8);

            } else if (glucose.getId() >= 0xFFFF || glucose.getId() < 0) {
                // Reached for an ID of 0xFFFF or more, or a negative one, e.g. 65535 ends the pull
                // while 65534 is delivered as data. A low-power request goes to the device before
                // onPullEnd, and it is sent even when no callback is set.
                log(Log.DEBUG, "handlePullData: data pull end");
                setSynchronizationState(4);
                setConnectionPriority(Constants.CONNECTION_PRIORITY_DEFAULT);

                getCGMDevice().getDataSender().sendLowPowerRequest();

                if (getCallback() != null)
                    getCallback().onPullEnd();

            } else {
                if (getCallback() != null) {
                    // Only the first record after a pull begins raises onPullStart; moving to
                    // state 3 keeps later records from raising it again. Without a callback the
                    // state stays at 1.
                    if (getSynchronizationState() == 1) {
                        getCallback().onPullStart();
                        setSynchronizationState(3);
                    }
                    // true marks the record as pulled history.
                    getCallback().onNewGlucoseRead(getBluetoothDevice(), getEDevice(), true, glucose);
                } else {
                    log(Log.DEBUG, "handlePullData getCallbacks() == null");
                }
            }
        } else {
            log(Log.DEBUG, "handlePullData glucose == null");
            // A record that fails to parse drops the connection instead of being skipped.
            disconnect();
        }
    }

    @Override
    public void handlePushData(byte[] data) {

        log(Log.DEBUG, "handlePushData");

        // In any state other than 4 the frame is logged with the state and discarded, so records
        // pushed during a pull are not reported through this path.
        if (getSynchronizationState() == 4) {

            ProtocolTools.Glucose glucose = getProtocolTools().getGlucose(data, getEDevice());
            if (glucose != null) {
                if (getCallback() != null) {
                    // false marks a live push as opposed to pulled history.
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
}
