/*
 * Builds a transmitter registration message. The pairing value becomes both the message's deviceId
 * and the header's deviceName, and the product key becomes the header's productId. The timestamp
 * comes from the clock and the messageId from the current date.
 */
package com.norvefen.cgm.data.model.remote.request.iot;

import com.norvefen.cgm.utils.DateUtil;

import java.io.Serializable;
import java.util.Date;

public class RegisterTransmitterRequest implements Serializable {
    public long timestamp;
    public String messageId;
    public String deviceId;
    public Headers headers;

    public RegisterTransmitterRequest(String pairing, String productKey) {
        timestamp = System.currentTimeMillis();
        messageId = String.valueOf(DateUtil.getIdFormDate(new Date()));
        deviceId = pairing;
        // Headers reuses the pairing value, so deviceId and headers.deviceName always match for a
        // request built here.
        headers = new Headers(productKey, pairing);

    }

    /**
     * Non-static inner class, so a Headers instance belongs to its enclosing registration request.
     */
    public class Headers implements Serializable {
        public String productId;
        public String deviceName;

        public Headers(String productId, String deviceName) {
            this.productId = productId;
            this.deviceName = deviceName;
        }
    }
}
