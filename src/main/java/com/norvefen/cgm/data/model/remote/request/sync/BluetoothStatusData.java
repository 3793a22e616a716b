/*
 * Carries a boxed Bluetooth status, which may be null, and a primitive notice-model int. fastjson
 * serializes them under the "BluetoothStatus" and "NoticeModel" keys.
 */
package com.norvefen.cgm.data.model.remote.request.sync;

import com.alibaba.fastjson.annotation.JSONField;

public class BluetoothStatusData {
    @JSONField(name = "BluetoothStatus")
    public Integer bluetoothStatus;

    @JSONField(name = "NoticeModel")
    public int NoticeModel;

    public BluetoothStatusData(Integer bluetoothStatus, int NoticeModel) {
        this.bluetoothStatus = bluetoothStatus;
        this.NoticeModel = NoticeModel;
    }
}
