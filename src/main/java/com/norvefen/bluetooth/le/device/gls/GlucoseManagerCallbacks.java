package com.norvefen.bluetooth.le.device.gls;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.device.battery.BatteryManagerCallbacks;

import java.util.List;

/**
 * Only onHistoryMeasurementRead and onReadHistoryFail have default no-op bodies; every other event
 * must be implemented.
 */
public interface GlucoseManagerCallbacks extends BatteryManagerCallbacks {

    /**
     * Callback for  Glucose Measurement received
     *
     * @param data the data received.
     */
    void onGlucoseMeasurementRead(@NonNull BluetoothDevice device, @NonNull GlucoseData data);

    /**
     * Callback for a history measurement received
     *
     * @param device  the device that sent the data.
     * @param data the data received.
     */
    default void onHistoryMeasurementRead(@NonNull BluetoothDevice device, @NonNull GlucoseData data) {
    }

    void onGlucoseErrorRead(@NonNull BluetoothDevice device, int data);

    void onMeasureType(int data);

    void onHistoryGlucoseMeasurementsRead(@NonNull BluetoothDevice device, List<GlucoseData> data);

    default void onReadHistoryFail(){}

    /**
     * newMode is limited to the MeasureMode values, but oldMode carries no such constraint.
     */
    void onModeChange(int oldMode, @GlucoseData.MeasureMode int newMode);

    void onUrineMeasurementRead(@NonNull BluetoothDevice device, @NonNull UrineData data);

    void onHemoglobinMeasurementRead(@NonNull BluetoothDevice device, @NonNull HemoglobinData data);

    /**
     * Each reading subtype has its own callback, while onGlucoseMeasurementRead takes the base
     * type.
     */
    void onCholesterolMeasurementRead(@NonNull BluetoothDevice device, @NonNull CholesterolData data);

    void onBloodTook();
}
