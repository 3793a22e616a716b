/*
 * Holds a device's receipt for a transmitter registration message: the message ID, timestamp,
 * device ID and whether the device reported success. toString prints all four fields on one line.
 */
package com.norvefen.cgm.data.model.remote.response.iot;

import java.io.Serializable;

public class RegisterTransmitterResponse implements Serializable {
    /**
     * 消息回执id
     */
    public String messageId;

    /**
     * 产生时间戳
     */
    public long timestamp;

    /**
     * 设备id
     */
    public String deviceId;

    //描述 :设备是否返回消息成功
    public boolean success;

    @Override
    public String toString() {
        return "RegisterTransmitterResponse{" +
                "timestamp=" + timestamp +
                ", messageId=" + messageId +
                ", deviceId='" + deviceId + '\'' +
                ", success=" + success +
                '}';
    }
}
