/*
 * Chip models the watch may report, where each constant's position is its chip number.
 */
package com.norvefen.bluetooth.le_device.zy_watch.entry;

/**
 * 手表芯片类型，镜像信息中的芯片编号即枚举序号
 */
public enum ChipType {
    /**
     * Position 0; adding or moving constants changes the number each chip maps to.
     */
    UNKNOWN,
    CH573,
    CH583,
    CH579,
    CH592,
    CH32V208,
    CH32F208,
    H8318
}
