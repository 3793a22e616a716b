package com.norvefen.bluetooth.le.constants;

import java.util.UUID;

/**
 * GATT services: Bluetooth SIG ones, and the meters' own SP (D618D) and GLS (FE60) services.
 */
public class Service {
    public static final UUID BLOOD_GLUCOSE_MEASUREMMENT = UUID.fromString("00001808-0000-1000-8000-00805f9b34fb");
    public static final UUID CURRENT_TIME = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID BLOOD_PRESSURE = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
    public static final UUID D618D = UUID.fromString("d618d000-6000-1000-8000-000000000000");
    public static final UUID FE60 = UUID.fromString("0000fe60-0000-1000-8000-00805f9b34fb");
}
