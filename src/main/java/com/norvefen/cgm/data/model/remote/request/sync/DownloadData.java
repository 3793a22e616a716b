/*
 * Describes one sync download request: a device id, a table name, a transaction id and the time of
 * the last sync, each mapped by @JSONField to capitalized keys such as "DeviceID" and
 * "LastSyncTime". The constructor copies all four values unchanged. Because lastSyncTime is a
 * primitive long, it can never be null.
 */
package com.norvefen.cgm.data.model.remote.request.sync;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.base.util.LogMask;

public class DownloadData {
    @JSONField(name = "DeviceID")
    public String deviceId;

    @JSONField(name = "TableName")
    public String tableName;

    @JSONField(name = "TransId")
    public String transId;

    @JSONField(name = "LastSyncTime")
    public long lastSyncTime;

    public DownloadData(String deviceId, String tableName, String transId, long lastSyncTime) {
        this.deviceId = deviceId;
        this.tableName = tableName;
        this.transId = transId;
        this.lastSyncTime = lastSyncTime;
    }

    /**
     * deviceId and transId pass through LogMask.tail before printing, while tableName and
     * lastSyncTime are printed as they are.
     */
    @Override
    public String toString() {
        return "DownloadData{" +
                "deviceId=" + LogMask.tail(deviceId) +
                ", tableName='" + tableName + '\'' +
                ", transId=" + LogMask.tail(transId) +
                ", lastSyncTime=" + lastSyncTime +
                '}';
    }
}
