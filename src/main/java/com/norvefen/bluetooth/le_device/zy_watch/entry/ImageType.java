/*
 * Ordinal 0 is UNKNOWN; ParseUtil maps out-of-range numbers to UNKNOWN.
 */
package com.norvefen.bluetooth.le_device.zy_watch.entry;

/**
 * 当前运行的镜像区，镜像信息中的编号即枚举序号
 */
public enum ImageType {
    UNKNOWN,
    A,
    B
}
