/*
 * Widens the BLE library's glucose measurement callback with an overload that also reports a
 * sensor-measurement flag. YuGlucoseMeasurementDataCallback calls this overload once for each
 * packet it parses.
 */
package com.norvefen.bluetooth.le.device.gls;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

import no.nordicsemi.android.ble.common.profile.glucose.GlucoseMeasurementCallback;

public interface GlsMeasurementCallback extends GlucoseMeasurementCallback {

    /**
     * Concentration, type and sampleLocation are null when the packet has no concentration field.
     * Unit is also null then, but only for glucose; urine, hemoglobin and cholesterol packets
     * always get a fixed unit. Status is null when its flag is unset.
     */
    void onGlucoseMeasurementReceived(@NonNull final BluetoothDevice device,
                                      final int sequenceNumber,
                                      @NonNull final Calendar timestamp,
                                      @Nullable final Float glucoseConcentration,
                                      @Nullable final Integer unit,
                                      @Nullable final Integer type,
                                      @Nullable final Integer sampleLocation,
                                      @Nullable final GlucoseStatus status,
                                      final boolean contextInfoFollows,
                                      final boolean ishASensorMeasurement);
}
