/*
 * Implements the authenticated protocol variant. It writes the ID exchange, configuration,
 * serial-number query, check, date, reset and push-acknowledgement commands, plus a fast glucose
 * pull sized by the sensor's voltage type. setId and setConfig record the random values and the ID
 * in the device's auth info, and unbindDevice later reads that ID, so an unbind sends whatever ID
 * setConfig last stored. The fast pull repeats the base preparation, then sizes its batch from the
 * voltage field that setVoltage updates. It targets an MTU of 512; if that cannot be negotiated,
 * it shrinks the batch to fit the current MTU or falls back to a single pull.
 */
package com.norvefen.bluetooth.le.device.cgm.device.sender.base;

import android.bluetooth.BluetoothGatt;
import android.os.Build;
import android.util.Log;

import com.norvefen.bluetooth.le.device.cgm.Constants;
import com.norvefen.bluetooth.le.device.cgm.agreement.impl.CGMAgreementD;
import com.norvefen.bluetooth.le.device.cgm.agreement.sender.impl.CGMDataSenderAgreementD;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;

public class CGMDeviceSenderAgreementD<T extends CGMDevice> extends CGMDeviceSender<T> implements CGMDataSenderAgreementD {
    /**
     * Starts as unknown, which limits fast pulls to one record per request until setVoltage
     * supplies a known type.
     */
    public int voltage = CGMAgreementD.VOLTAGE_TYPE_UNKOWN;

    public CGMDeviceSenderAgreementD(T cgmDevice) {
        super(cgmDevice);
    }

    @Override
    public void setId(int[] randomA, int[] randomB) {
        log(Log.DEBUG,"RandomA:" + intArrayToString(randomA) + " RandomB" + intArrayToString(randomB));
        getCGMDevice().getAuthInfo().setRandomA(randomA).setRandomB(randomB);
        write(getProtocolTools().setID_request(getEDevice(), randomA, randomB));
    }

    @Override
    public void setConfig(float k, float r, int cipher, String ID) {
        log(Log.DEBUG,"setConfig: K:" + k + " R:" + r + " cipher:" + cipher + " id:" + ID);
        // The ID stored here is the one unbindDevice later includes in its request.
        getCGMDevice().getAuthInfo().setId(ID);
        write(getProtocolTools().setParameters_request(k, r, cipher, ID, getEDevice()));
    }

    @Override
    public void getBSN() {
        log(Log.DEBUG,"getBSN");
        write(getProtocolTools().getDeviceName_request(getEDevice()));
    }

    @Override
    public void sendCheckRequest() {
        log(Log.DEBUG,"sendCheckRequest");
        write(getProtocolTools().check_request(getEDevice()));
    }

    @Override
    public void checkId(int[] ids) {
        log(Log.DEBUG,"checkId:" + intArrayToString(ids));
        write(getProtocolTools().checkID_request(ids, getEDevice()));
    }

    @Override
    public void setDate() {
        log(Log.DEBUG,"setDate");
        write(getProtocolTools().setDate_request(getEDevice()));
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    @Override
    public void getSSN() {
        // Needs an MTU of 512. Below that it asks for 512 and writes the query only in done; when
        // the request fails, only a log line is produced.
        final int Mtu = getCGMDevice().getMtu();
        log(Log.DEBUG, "getSSN Mtu size:" + Mtu);
        if (Mtu >= 512) {
            write(getProtocolTools().querySSN_request(getEDevice()));
        } else {
            getCGMDevice().requestMtu(512)
                    .done(device -> {
                        write(getProtocolTools().querySSN_request(getEDevice()));
                    })
                    .fail((device, status) -> log(Log.DEBUG, "requestMtu fail:" + status))
                    .enqueue();
        }
    }

    @Override
    public void unbindDevice() {
        log(Log.DEBUG,"unbindDevice");
        // Unlike the base unbind, this one includes the ID held in the auth info, which setConfig
        // stores.
        write(getProtocolTools().unBind_request(getCGMDevice().getAuthInfo().getId(), getEDevice()));
    }

    @Override
    public void fastPullGlucose(int startGlucoseId, boolean clearCache) {
        log(Log.DEBUG, "fastPullGlucose:" + startGlucoseId + " forceUpdate:" + clearCache);
        if (startGlucoseId >= getEDevice().getEndNumber()) {
            log(Log.DEBUG, "fastPullGlucose id >= max");
            return;
        }
        if (getSynchronizationState() != 3) {
            setSynchronizationState(1);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getConnectionPriority() == Constants.CONNECTION_PRIORITY_DEFAULT || clearCache) {
                getCGMDevice().getCGMManager().requestConnectPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED)
                        .done(device -> {
                            log(Log.DEBUG, "requestConnectPriority success");
                            setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
                        })
                        .fail((device, status) -> log(Log.DEBUG, "requestConnectPriority fail:" + status))
                        .then(device -> {
                            fastPullGlucoseMtuLevel(startGlucoseId);
                        })
                        .enqueue();
            } else {
                fastPullGlucoseMtuLevel(startGlucoseId);
            }
        } else {
            log(Log.DEBUG, "can not set connection priority, need Android version:21, but current version:" + Build.VERSION.SDK_INT);
            fastPullGlucoseMtuLevel(startGlucoseId);
        }
    }

    @Override
    public void fastPullGlucose(int startGlucoseId, boolean clearCache, boolean GluFromTransmitter) {
        log(Log.DEBUG, "fastPullGlucose:" + startGlucoseId + " forceUpdate:" + clearCache + " GluFromTransmitter:" + GluFromTransmitter);
        if (startGlucoseId >= getEDevice().getEndNumber()) {
            log(Log.DEBUG, "fastPullGlucose id >= max");
            return;
        }
        if (getSynchronizationState() != 3) {
            setSynchronizationState(1);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getConnectionPriority() == Constants.CONNECTION_PRIORITY_DEFAULT || clearCache) {
                getCGMDevice().getCGMManager().requestConnectPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED)
                        .done(device -> {
                            log(Log.DEBUG, "requestConnectPriority success");
                            setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
                        })
                        .fail((device, status) -> log(Log.DEBUG, "requestConnectPriority fail:" + status))
                        .then(device -> {
                            fastPullGlucoseMtuLevelFromTransmitter(startGlucoseId, GluFromTransmitter);
                        })
                        .enqueue();
            } else {
                fastPullGlucoseMtuLevelFromTransmitter(startGlucoseId, GluFromTransmitter);
            }
        } else {
            log(Log.DEBUG, "can not set connection priority, need Android version:21, but current version:" + Build.VERSION.SDK_INT);
            fastPullGlucoseMtuLevelFromTransmitter(startGlucoseId, GluFromTransmitter);
        }
    }

    @Override
    public void sendCheckDeviceResetRequest() {
        log(Log.DEBUG,"sendCheckDeviceResetRequest");
        write(getProtocolTools().reset_request(getEDevice()));
    }

    @Override
    public void sendPushResponseNotification() {
        log(Log.DEBUG,"sendPushResponseNotification");
        write(getProtocolTools().push_response_notification(getEDevice()));
    }

    @Override
    public void sendPushResponseNotification(boolean GluFromTransmitter) {
        log(Log.DEBUG,"sendPushResponseNotification GluFromTransmitter:" + GluFromTransmitter);
        write(getProtocolTools().push_response_notification(getEDevice(), GluFromTransmitter));
    }

    /**
     * Final, so subclasses cannot change the sizing. The MTU is read once and reused in the
     * failure branch, so the fallback size reflects the MTU from before negotiation.
     */
    public final void fastPullGlucoseMtuLevel(final int startGlucoseId) {
        final int Mtu = getCGMDevice().getMtu();
        log(Log.DEBUG, "fastPullGlucose maxGlucoseId:" + startGlucoseId + " Mtu size:" + Mtu);
        // Batch size by voltage type: unknown gives 1, VOLTAGE_TYPE_YES gives
        // FAST_REQUEST_SIZE_CT5_2, and any other value gives FAST_REQUEST_SIZE_CT5. The size is
        // fixed here, before any MTU request.
        int maxLength = this.voltage == CGMAgreementD.VOLTAGE_TYPE_UNKOWN ? 1 : (this.voltage == CGMAgreementD.VOLTAGE_TYPE_YES ? Constants.FAST_REQUEST_SIZE_CT5_2 : Constants.FAST_REQUEST_SIZE_CT5);

        if (Mtu >= 512) {
            write(getProtocolTools().pullGlucose_series_request(startGlucoseId + 1, maxLength, getEDevice()));
        } else {
            getCGMDevice().requestMtu(512)
                    .done(device -> {
                        log(Log.DEBUG, "requestMtu success");
                        write(getProtocolTools().pullGlucose_series_request(startGlucoseId + 1, maxLength, getEDevice()));
                    })
                    .fail((device, status) -> {
                        log(Log.DEBUG, "requestMtu fail:" + status);
                        // as many records as fit into the current MTU
                        int length = this.voltage == CGMAgreementD.VOLTAGE_TYPE_UNKOWN ? 1 : (Mtu - 7) / (this.voltage == CGMAgreementD.VOLTAGE_TYPE_YES ? 15 : 11);
                        // Zero or less occurs only when a known voltage type meets an MTU too
                        // small for one record; an unknown type always yields 1.
                        if (length > 0) {
                            write(getProtocolTools().pullGlucose_series_request(startGlucoseId + 1, length, getEDevice()));
                        } else {
                            pullGlucose(startGlucoseId);
                        }
                    })
                    .enqueue();
        }
    }

    /**
     * Flag-carrying twin of fastPullGlucoseMtuLevel, with the same sizing and the same 512
     * threshold. The flag goes to both series requests but not to the single-record fallback.
     */
    public final void fastPullGlucoseMtuLevelFromTransmitter(final int startGlucoseId, final boolean GluFromTransmitter) {
        final int Mtu = getCGMDevice().getMtu();
        log(Log.DEBUG, "fastPullGlucoseSeries maxGlucoseId:" + startGlucoseId + " Mtu size:" + Mtu + " GluFromTransmitter:" + GluFromTransmitter);
        int maxLength = this.voltage == CGMAgreementD.VOLTAGE_TYPE_UNKOWN ? 1 : (this.voltage == CGMAgreementD.VOLTAGE_TYPE_YES ? Constants.FAST_REQUEST_SIZE_CT5_2 : Constants.FAST_REQUEST_SIZE_CT5);

        if (Mtu >= 512) {
            write(getProtocolTools().pullGlucose_series_request(startGlucoseId + 1, maxLength, getEDevice(), GluFromTransmitter));
        } else {
            getCGMDevice().requestMtu(512)
                    .done(device -> {
                        log(Log.DEBUG, "requestMtu success");
                        write(getProtocolTools().pullGlucose_series_request(startGlucoseId + 1, maxLength, getEDevice(), GluFromTransmitter));
                    })
                    .fail((device, status) -> {
                        log(Log.DEBUG, "requestMtu fail:" + status);
                        // as many records as fit into the current MTU
                        int length = this.voltage == CGMAgreementD.VOLTAGE_TYPE_UNKOWN ? 1 : (Mtu - 7) / (this.voltage == CGMAgreementD.VOLTAGE_TYPE_YES ? 15 : 11);
                        if (length > 0) {
                            write(getProtocolTools().pullGlucose_series_request(startGlucoseId + 1, length, getEDevice(), GluFromTransmitter));
                        } else {
                            pullGlucose(startGlucoseId);
                        }
                    })
                    .enqueue();
        }
    }

    /**
     * Formats arrays for the log lines: null returns null, an empty array gives "[]", and {3, 7}
     * gives "[3,7]" with no spaces.
     */
    public final String intArrayToString(int[] intArray) {
        if (intArray != null) {
            String stringRe = "[";
            for (int i = 0; i < intArray.length; i++) {
                stringRe += intArray[i];
                if (i != intArray.length - 1) stringRe += ",";
            }
            return stringRe + "]";
        } else {
            return null;
        }
    }
}
