/*
 * Immutable record of the watch's current image: its type, offset, block size and chip type, all
 * fixed in the constructor. getChipType gives the value CommandUtil.updateAddressBase takes to
 * choose the address unit.
 */
package com.norvefen.bluetooth.le_device.zy_watch.entry;

/**
 * 手表当前镜像信息
 */
public class CurrentImageInfo {
    private final ImageType type;
    private final int offset;
    private final int blockSize;
    private final ChipType chipType;

    public CurrentImageInfo(ImageType type, int offset, int blockSize, ChipType chipType) {
        this.type = type;
        this.offset = offset;
        this.blockSize = blockSize;
        this.chipType = chipType;
    }

    public ImageType getType() {
        return type;
    }

    public int getOffset() {
        return offset;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public ChipType getChipType() {
        return chipType;
    }
}
