/*
 * Holds one nullable Integer status, which fastjson writes under the JSON key BluetoothStatus when
 * the object is serialized.
 */
package com.norvefen.cgm.data.model.remote.request;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @description：蓝牙连接上报数据
 */

public class BluetoothStatusData {

    @JSONField(name = "BluetoothStatus")
    public Integer bluetoothStatus;

    public BluetoothStatusData(Integer bluetoothStatus){
        this.bluetoothStatus = bluetoothStatus;
    }
}
