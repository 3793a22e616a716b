/*
 * Detects the system by reflection and reads its platform version. Both methods catch every
 * Throwable, so any failure gives false or an empty string.
 */
package com.norvefen.cgm.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 鸿蒙系统判断与版本号
 */
public class HarmonyUtils {

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // Method.invoke ignores its receiver when the method is static, so passing the class
            // object here is harmless.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return osBrand != null && "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 取不到时返回空字符串
     */
    public static String getHarmonyVersion() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            String version = (String) get.invoke(systemProperties, "hw_sc.build.platform.version");
            // A null property result becomes an empty string.
            return TextUtils.isEmpty(version) ? "" : version;
        } catch (Throwable e) {
            return "";
        }
    }
}
