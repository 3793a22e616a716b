/*
 * Represents a device's reply to glucose uploads. It holds a success flag, the message receipt ID,
 * a timestamp, the device and child device IDs, and one Data entry per record. Each entry pairs
 * the transaction ID with the glucose ID the server assigned.
 */
package com.norvefen.cgm.data.model.remote.response.iot;

import java.io.Serializable;
import java.util.ArrayList;

public class IotGlucoseResponse implements Serializable {
    /**
     * Starts as an empty list, so toString prints [] rather than null unless the parser assigns
     * null.
     */
    public ArrayList<Data> data = new ArrayList<>();

    //描述 :设备是否返回消息成功
    public boolean success;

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

    /**
     * 子设备id
     */
    public String childDeviceId;

    public class Data implements Serializable {
        /**
         * 如果不成功为null, 成功时返回的是服务器返回的id
         */
        public String glucoseId;

        /**
         * 交易id
         */
        public String transId;

        @Override
        public String toString() {
            return "Data{" +
                    "glucoseId='" + glucoseId + '\'' +
                    ", transId='" + transId + '\'' +
                    '}';
        }
    }

    /**
     * deviceId and childDeviceId print without quotes, unlike messageId.
     */
    @Override
    public String toString() {
        return "IotGlucoseResponse{" +
                "data=" + data +
                ", success=" + success +
                ", messageId='" + messageId + '\'' +
                ", timestamp=" + timestamp +
                ", deviceId=" + deviceId +
                ", childDeviceId=" + childDeviceId +
                '}';
    }
}
