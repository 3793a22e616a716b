/*
 * Declares the events a blood pressure monitor connection reports to its listener, on top of the
 * battery callbacks it extends: measurement start, final, intermediate and history readings, and
 * errors with a status and code. Implementers must supply the six abstract methods, while the
 * unit, volume, pressure, low-battery and history-failure notices default to doing nothing.
 */
package com.norvefen.bluetooth.le.device.bpm;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.device.battery.BatteryManagerCallbacks;

import java.util.List;

import no.nordicsemi.android.ble.common.profile.bp.BloodPressureTypes;

public interface BPMManagerCallbacks extends BatteryManagerCallbacks {

	default void onReadHistoryFail(){}

	default void onUnitRead(int unit){};

	default void onLowBattery(){}

	void onMeasureStart();

	void onBloodPressureMeasurementRead(@NonNull final BluetoothDevice device, @NonNull final BPMData data);

	/**
	 * Defaults to a no-op, so only the list-based history callback below has to be handled.
	 */
	default void onHistoryMeasurementRead(@NonNull final BluetoothDevice device, @NonNull final BPMData data){}

	void onHistoryMeasurementsRead(@NonNull final BluetoothDevice device, final List<BPMData> historyDataList, boolean isLastBatch);

	void onIntermediateCuffPressureRead(@NonNull final BluetoothDevice device, BPMData data);

	void onErrorRead(@NonNull final BluetoothDevice device, BloodPressureTypes.BPMStatus status, final int errorCode);

	default void onVolumeRead(final BluetoothDevice device, final int volume){}

	default void onStaticPressureRead(int pressure){}
}
