/*
 * Handles blood pressure monitors on the standard Blood Pressure service. Service discovery
 * requires the measurement characteristic and takes intermediate cuff pressure if present.
 * Initialization first runs the battery setup, then subscribes to both characteristics and reads
 * the battery level once. The measuring flag links the two streams: the first cuff pressure sets
 * it and reports a start, and the final reading clears it. Values are turned into BPMData in mmHg
 * before going to the callbacks.
 */
package com.norvefen.bluetooth.le.device.bpm;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.bluetooth.le.constants.Characteristic;
import com.norvefen.bluetooth.le.constants.Service;
import com.norvefen.bluetooth.le.device.battery.BatteryManager;

import java.util.Calendar;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.common.callback.bps.BloodPressureMeasurementDataCallback;
import no.nordicsemi.android.ble.common.callback.bps.IntermediateCuffPressureDataCallback;
import no.nordicsemi.android.ble.common.profile.bp.BloodPressureTypes;

/**
 * Blood Pressure profile manager: final readings come as indications of the measurement
 * characteristic, the cuff pressure during a measurement as notifications. The first cuff
 * pressure of a measurement reports onMeasureStart. A reading whose status flags body movement, a
 * loose cuff or an improper position is reported through onErrorRead instead.
 */
public class BPMManager extends BatteryManager<BPMManagerCallbacks> {
    public static final String NORVEFEN_BLOOD_PRESSURE = "Norvefen BloodPressure";
    /**
     * mBpm must be present for the device to be accepted; mIcp may stay null.
     */
    public BluetoothGattCharacteristic mBpm, mIcp;
    /**
     * Shared by both data callbacks and reset when the services are invalidated.
     */
    public boolean measuring = false;

    /**
     * Matches the generic name and the "Norvefen BP-model" names.
     */
    public static boolean isSpecfiedDevice(final String name) {
        // Null and empty names are rejected before the prefix test, which would throw on null.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Case-sensitive: "Norvefen BP-100" matches by prefix and "Norvefen BloodPressure"
        // exactly, but "norvefen bp-100" does not.
        return TextUtils.equals(NORVEFEN_BLOOD_PRESSURE, name) || name.startsWith("Norvefen BP-");
    }

    public BPMManager(final Context context) {
        super(context);
    }

    @Override
    public BleManager.BleManagerGattCallback getGattCallback() {
        return new BPMGattCallback();
    }

    /**
     * Values are converted to mmHg and rounded, e.g. 120.5 becomes 121; a missing pulse rate
     * becomes 0 and a missing calendar a null time.
     */
    public static BPMData toBPMData(final float systolic, final float diastolic, final int unit, @Nullable final Float pulseRate,
                                    @Nullable final Calendar calendar) {
        BPMData data = new BPMData();
        data.sbp = Math.round(BloodPressureTypes.toMmHg(systolic, unit));
        data.dbp = Math.round(BloodPressureTypes.toMmHg(diastolic, unit));
        data.pulseRate = pulseRate != null ? Math.round(pulseRate) : 0;
        data.measureTime = calendar != null ? calendar.getTime() : null;
        return data;
    }

    public class BPMGattCallback extends BatteryManagerGattCallback {

        @Override
        public boolean isRequiredServiceSupported(@NonNull final BluetoothGatt gatt) {
            final BluetoothGattService service = gatt.getService(Service.BLOOD_PRESSURE);
            if (service != null) {
                mBpm = service.getCharacteristic(Characteristic.BLOOD_PRESSURE_MEASUREMENT);
                mIcp = service.getCharacteristic(Characteristic.INTERMEDIATE_CUFF_PRESSURE);
            }
            // Only the measurement characteristic decides support, so monitors without cuff
            // pressure still connect.
            return mBpm != null;
        }

        @Override
        public void initialize() {
            // Runs the battery notification setup before the blood pressure subscriptions are
            // queued.
            super.initialize();
            setIndicationCallback(mBpm).with(new BloodPressureMeasurementDataCallback() {
                @Override
                public void onBloodPressureMeasurementReceived(@NonNull final BluetoothDevice device, final float systolic,
                                                               final float diastolic, final float meanArterialPressure, final int unit,
                                                               @Nullable final Float pulseRate, @Nullable final Integer userID,
                                                               @Nullable final BPMStatus status, @Nullable final Calendar calendar) {
                    // Reset before the callbacks check so the next cuff pressure starts a new
                    // measurement even when no one is listening.
                    measuring = false;
                    if (getCallbacks() == null) {
                        return;
                    }
                    // Only these three status flags turn a reading into an error; any other
                    // status, or none, is reported as a normal reading.
                    if (status != null && (status.bodyMovementDetected || status.cuffTooLose || status.improperMeasurementPosition)) {
                        getCallbacks().onErrorRead(device, status, status.value);
                    } else {
                        getCallbacks().onBloodPressureMeasurementRead(device, toBPMData(systolic, diastolic, unit, pulseRate, calendar));
                    }
                }
            });
            enableIndications(mBpm).enqueue();
            if (mIcp != null) {
                setNotificationCallback(mIcp).with(new IntermediateCuffPressureDataCallback() {
                    @Override
                    public void onIntermediateCuffPressureReceived(@NonNull final BluetoothDevice device, final float cuffPressure,
                                                                   final int unit, @Nullable final Float pulseRate, @Nullable final Integer userID,
                                                                   @Nullable final BPMStatus status, @Nullable final Calendar calendar) {
                        if (getCallbacks() == null) {
                            return;
                        }
                        // For cuff pressures 20 then 60, onMeasureStart fires only before the 20;
                        // it fires again only after a final reading has cleared the flag.
                        if (!measuring) {
                            measuring = true;
                            getCallbacks().onMeasureStart();
                        }
                        // The cuff pressure goes into sbp, with dbp passed as 0.
                        getCallbacks().onIntermediateCuffPressureRead(device, toBPMData(cuffPressure, 0, unit, pulseRate, calendar));
                    }
                });
                enableNotifications(mIcp).enqueue();
            }
            // Queued after the subscriptions, so the first battery level is read once they are set
            // up.
            readBatteryLevelCharacteristic();
        }

        @Override
        public void onServicesInvalidated() {
            // Clearing these makes the next connection find the characteristics again and start
            // with no measurement in progress.
            mBpm = null;
            mIcp = null;
            measuring = false;
        }
    }
}
