/*
 * Holds an endpoint string and a timeout, and toJson writes them under keys that match the field
 * names.
 */
package com.norvefen.cgm.data.model.local.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class Configurations implements Serializable {

    public String apiEndpoint;
    public int timeout;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // A null or empty endpoint becomes "", so the key never holds null.
        jsonObject.put("apiEndpoint", TextUtils.isEmpty(apiEndpoint) ? "" : apiEndpoint);
        jsonObject.put("timeout", timeout);
        return jsonObject;
    }
}
