/*
 * Adds batched glucose pulls on top of the reset-capable sender, plus formal-version and
 * voltage-change commands. Both fastPullGlucose variants run the same preparation as the base
 * pullGlucose (the end-number guard, the synchronization state and the balanced connection
 * priority) and then hand off to an MTU step. That step writes a series request for
 * Constants.FAST_REQUEST_SIZE records when the MTU is at least 247, and asks for 247 otherwise. If
 * the MTU request fails, it falls back to the single-record base pull.
 */
package com.norvefen.bluetooth.le.device.cgm.device.sender.base;

import android.bluetooth.BluetoothGatt;
import android.os.Build;
import android.util.Log;

import com.norvefen.bluetooth.le.device.cgm.Constants;
import com.norvefen.bluetooth.le.device.cgm.agreement.sender.impl.CGMDataSenderAgreementC;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;

public class CGMDeviceSenderAgreementC<T extends CGMDevice> extends CGMDeviceSenderAgreementB<T> implements CGMDataSenderAgreementC {
    public CGMDeviceSenderAgreementC(T cgmDevice) {
        super(cgmDevice);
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
                            fastPullGlucoseMtuSeries(startGlucoseId);
                        })
                        .enqueue();
            } else {
                fastPullGlucoseMtuSeries(startGlucoseId);
            }
        } else {
            log(Log.DEBUG, "can not set connection priority, need Android version:21, but current version:" + Build.VERSION.SDK_INT);
            fastPullGlucoseMtuSeries(startGlucoseId);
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
                            fastPullGlucoseMtuSeriesFromTransmitter(startGlucoseId, GluFromTransmitter);
                        })
                        .enqueue();
            } else {
                fastPullGlucoseMtuSeriesFromTransmitter(startGlucoseId, GluFromTransmitter);
            }
        } else {
            log(Log.DEBUG, "can not set connection priority, need Android version:21, but current version:" + Build.VERSION.SDK_INT);
            fastPullGlucoseMtuSeriesFromTransmitter(startGlucoseId, GluFromTransmitter);
        }
    }

    @Override
    public void sendFormalVersionRequest() {
        write(getProtocolTools().transmitterFormal_request(getEDevice()));
    }

    @Override
    public void sendModifyVoltageRequest(int voltage) {
        log(Log.DEBUG, "sendModifyVoltageRequest voltage:" + voltage);
        write(getProtocolTools().modifyVoltage_request(getEDevice(), voltage));
    }

    /**
     * Final, so subclasses cannot change the batching step. The MTU is read once, before any
     * request is made, and the series starts at startGlucoseId + 1, so 99 asks from 100.
     */
    public final void fastPullGlucoseMtuSeries(final int startGlucoseId) {
        final int Mtu = getCGMDevice().getMtu();
        log(Log.DEBUG, "fastPullGlucose maxGlucoseId:" + startGlucoseId + " Mtu size:" + Mtu);

        if (Mtu >= 247) {
            write(getProtocolTools().pullGlucose_series_request(startGlucoseId + 1, Constants.FAST_REQUEST_SIZE, getEDevice()));
        } else {
            // On success the batched request is written. On failure the code calls
            // pullGlucose(startGlucoseId), which adds 1 itself, so both paths start from the same
            // record.
            getCGMDevice().requestMtu(247)
                    .done(device -> {
                        log(Log.DEBUG, "requestMtu success");
                        write(getProtocolTools().pullGlucose_series_request(startGlucoseId + 1, Constants.FAST_REQUEST_SIZE, getEDevice()));
                    })
                    .fail((device, status) -> {
                        log(Log.DEBUG, "requestMtu fail:" + status);
                        pullGlucose(startGlucoseId);
                    })
                    .enqueue();
        }
    }

    /**
     * Transmitter-aware twin of fastPullGlucoseMtuSeries, with the same 247 threshold. The flag is
     * added to both series requests, while the failure path uses the plain single-record pull,
     * which takes no flag.
     */
    public final void fastPullGlucoseMtuSeriesFromTransmitter(final int startGlucoseId, final boolean GluFromTransmitter) {
        final int Mtu = getCGMDevice().getMtu();
        log(Log.DEBUG, "fastPullGlucoseSeries maxGlucoseId:" + startGlucoseId + " Mtu size:" + Mtu + " GluFromTransmitter:" + GluFromTransmitter);

        if (Mtu >= 247) {
            write(getProtocolTools().pullGlucose_series_request(startGlucoseId + 1, Constants.FAST_REQUEST_SIZE, getEDevice(), GluFromTransmitter));
        } else {
            getCGMDevice().requestMtu(247)
                    .done(device -> {
                        log(Log.DEBUG, "requestMtu success");
                        write(getProtocolTools().pullGlucose_series_request(startGlucoseId + 1, Constants.FAST_REQUEST_SIZE, getEDevice(), GluFromTransmitter));
                    })
                    .fail((device, status) -> {
                        log(Log.DEBUG, "requestMtu fail:" + status);
                        pullGlucose(startGlucoseId);
                    })
                    .enqueue();
        }
    }
}
