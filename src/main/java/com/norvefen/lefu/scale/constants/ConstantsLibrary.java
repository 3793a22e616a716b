/*
 * String constants for the app key, app secret and calculation secrets; SECRET is defined as
 * APP_SECRET, so both always hold the same value.
 */
package com.norvefen.lefu.scale.constants;

public class ConstantsLibrary {

    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    // 计算使用的密钥
    public static final String CALCULATE_SECRET = "YOUR_CALCULATE_SECRET";

    // 8电极设备计算使用的密钥
    public static final String CALCULATE_SECRET_8 = "YOUR_CALCULATE_SECRET_8";

    public static final String SECRET = APP_SECRET;
}
