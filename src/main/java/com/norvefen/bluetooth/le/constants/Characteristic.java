/*
 * Holds the GATT characteristic UUIDs the device managers look up inside the services found on a
 * connected device.
 */
package com.norvefen.bluetooth.le.constants;

import java.util.UUID;

/**
 * GATT characteristics: Bluetooth SIG ones, and the meters' own SP_TX1 (in D618D) and GLS_TX (in
 * FE60).
 */
public class Characteristic {
    public static final UUID BLOOD_GLUCOSE = UUID.fromString("00002a18-0000-1000-8000-00805f9b34fb");
    public static final UUID GLUCOSE_MEASUREMENT_CONTEXT = UUID.fromString("00002a34-0000-1000-8000-00805f9b34fb");
    public static final UUID RACP = UUID.fromString("00002a52-0000-1000-8000-00805f9b34fb");
    public static final UUID CURRENT_TIME = UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb");
    /**
     * BatteryManager reads this and subscribes to its notifications when the Battery service has
     * it.
     */
    public static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    /**
     * BPMManager requires this one and receives readings from it as indications.
     */
    public static final UUID BLOOD_PRESSURE_MEASUREMENT = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");
    /**
     * Optional for BPMManager, which takes notifications from it while the cuff inflates.
     */
    public static final UUID INTERMEDIATE_CUFF_PRESSURE = UUID.fromString("00002a36-0000-1000-8000-00805f9b34fb");
    public static final UUID SP_TX1 = UUID.fromString("d618d001-6000-1000-8000-000000000000");
    public static final UUID GLS_TX = UUID.fromString("0000fe61-0000-1000-8000-00805f9b34fb");
}
