/*
 * Shared numeric settings: a default connection priority value, fast-pull request sizes for
 * general and CT5 devices, and four numbered data request/response stages.
 */
package com.norvefen.bluetooth.le.device.cgm;

public class Constants {
    public static final int CONNECTION_PRIORITY_DEFAULT = -1;

    public static final int FAST_REQUEST_SIZE = 40;
    public static final int FAST_REQUEST_SIZE_CT5 = 45;
    public static final int FAST_REQUEST_SIZE_CT5_2 = 33;

    public static final int REQUEST_DATA_READY = 1;
    public static final int REQUEST_DATA = 2;
    public static final int RESPONSE_DATA = 3;
    public static final int END_DATA = 4;
}
