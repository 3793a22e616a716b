/*
 * Serializable body for a lookup by phone number. fastjson writes the fields under the names
 * AppDeviceType and Tel given in their JSONField annotations.
 */
package com.norvefen.cgm.data.model.remote.request.account;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetSingleDeviceBody implements Serializable {

    @JSONField(name = "AppDeviceType")
    public String appDeviceType;
    @JSONField(name = "Tel")
    public String tel;

    public GetSingleDeviceBody(String tel) {
        // The device type is fixed to Phone, so only the number differs between instances.
        this.appDeviceType = "Phone";
        this.tel = tel;
    }

    @NonNull
    @Override
    public String toString() {
        return "GetSingleDeviceBody{" +
                "tel = " +tel + ", " +
                "appDeviceType =" +appDeviceType+
                '}';
    }
}
