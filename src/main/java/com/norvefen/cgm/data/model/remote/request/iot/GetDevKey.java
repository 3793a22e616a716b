/*
 * Carries a product id, device id, random value and signature for a device-key request.
 */
package com.norvefen.cgm.data.model.remote.request.iot;

import com.norvefen.base.util.LogMask;

import java.io.Serializable;

public class GetDevKey implements Serializable {
    public String productId;
    public String deviceId;
    public String random;
    public String sign;

    /**
     * Passes deviceId only through LogMask.tail, and random and sign only through LogMask.present,
     * so their raw values are not concatenated directly. productId is printed as is.
     */
    @Override public String toString() {
        return "GetDevKey{" +
            "productId='" + productId + '\'' +
            ", deviceId=" + LogMask.tail(deviceId) +
            ", random=" + LogMask.present(random) +
            ", sign=" + LogMask.present(sign) +
            '}';
    }
}
