/*
 * Turns a device's manufacturer code, type, model and hardware version into an algorithm code
 * through Transmitter.getEnumDevice. It then asks the SDK's AlgorithmTools singleton for that
 * code's version name.
 */
package com.norvefen.cgm.utils;

import com.norvefen.cgm.data.model.local.Transmitter;

import ist.com.sdk.AlgorithmTools;

public class AlgorithVersionUtil {

    public static String getAlgorithmVersion(String manufacturerCode, String deviceType, String model, String hardwareVersion) {
        return getAlgorithmVersion(Transmitter.getEnumDevice(manufacturerCode, deviceType, model, hardwareVersion).getAlgorithm());
    }

    public static String getAlgorithmVersion(int algorithmCode) {
        return AlgorithmTools.getInstance().getVersion().getVersionName(algorithmCode);
    }
}
