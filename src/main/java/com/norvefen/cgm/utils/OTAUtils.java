/*
 * Decides from a transmitter's serial number, version, OTA version and sensor identifier whether a
 * firmware upgrade is needed. The sensor checks read the mac when it is non-empty and otherwise
 * the sensor string, and needOTA combines them with version checks in a fixed order in which the
 * first rule that matches decides.
 */
package com.norvefen.cgm.utils;

import android.text.TextUtils;

/**
 * OTA升级相关工具方法
 */
public class OTAUtils {

    // 新发射器的版本号
    public static final String[] newTransmitterVersions = {"V1300", "V1400"};
    // CT4传感器的型号前缀
    public static final String[] ct4SensorPrefixes = {"d3", "k3", "g3", "g6", "h6"};

    /**
     * CT4传感器判断：第二位为5或6，
     * 或前两位为D3、K3、G3、G6、H6
     *
     * @param mac mac地址
     * @param sensor sensor型号
     * @return 是否为CT4的传感器
     */
    public static boolean isCT4Sensor(String mac, String sensor) {
        // A non-empty mac wins, so sensor is then never looked at.
        String name = TextUtils.isEmpty(mac) ? sensor : mac;
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (name.length() < 2) {
            return false;
        }
        name = name.toLowerCase();
        // The second-character rule runs before the prefix list. For example, "a6…" passes on its
        // second character, and "G3…" lowercases to "g3" and matches a prefix.
        if (name.charAt(1) == '5' || name.charAt(1) == '6') {
            return true;
        }
        String prefix = name.substring(0, 2);
        for (String ct4SensorPrefix: ct4SensorPrefixes) {
            if (ct4SensorPrefix.equals(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * CT3新传感器判断，传感器支持：
     * A、B、C、D、E、F、G、H、K
     *
     * @param mac mac地址
     * @param sensor sensor型号
     * @return 是否为CT3的新传感器
     */
    public static boolean isNewCT3Sensor(String mac, String sensor) {
        String name = TextUtils.isEmpty(mac) ? sensor : mac;
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Only the first character counts: "K…" and "b…" pass, while "J…" fails.
        char first = name.charAt(0);
        return isNewSensorMarket(first);
    }

    /**
     * 判断传感器标识字符
     * @param first 标识字符
     * @return 是否为标识为CT3的新型传感器
     */
    public static boolean isNewSensorMarket(char first) {
        char lower = Character.toLowerCase(first);
        return (lower >= 'a' && lower <= 'h') || lower == 'k';
    }

    /**
     * 判断型号为新发射器
     * V1300，V1400
     *
     * @param version 版本号
     * @return 是否为新发射器
     */
    public static boolean isNewTransmitter(String version) {
        // Exact, case-sensitive match, so "v1300" is not counted as new.
        if (!TextUtils.isEmpty(version)) {
            for (String newTransmitterVersion: newTransmitterVersions) {
                if (newTransmitterVersion.equals(version)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据序列号、发射器版本、OTA版本及传感器信息判断是否需要OTA升级
     *
     * @return 是否需要OTA升级
     */
    public static boolean needOTA(String sn, String version, String ota, String mac,String sensor) {
        // These serial prefixes, compared without case, rule out an upgrade before any version
        // check.
        if (!TextUtils.isEmpty(sn)) {
            String serialNo = sn.toLowerCase();
            if (
                serialNo.startsWith("sn27")
            || serialNo.startsWith("sn29")
            || serialNo.startsWith("sn78")
            || serialNo.startsWith("sn80")
            || serialNo.startsWith("sn82")
            || serialNo.startsWith("sn86")) {
                return false;
            }
        }

        // V1200且为CT3新传感器
        if ("V1200".equals(version) && OTAUtils.isNewCT3Sensor(mac, sensor)) {
            return true;
        }

        // V1200或V1300且为CT4传感器
        if (("V1200".equals(version) || "V1300".equals(version)) && OTAUtils.isCT4Sensor(mac, sensor)) {
            return true;
        }

        // sn88开头的V1400设备，OTA版本不是2025_1_20时需要升级
        return !TextUtils.isEmpty(sn) && sn.toLowerCase().startsWith("sn88")
                && "V1400".equals(version) && !"2025_1_20".equals(ota);
    }
}
