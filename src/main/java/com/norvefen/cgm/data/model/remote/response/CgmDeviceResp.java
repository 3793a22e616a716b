/*
 * Holds a device image URL and a device name, and copies both into a new fastjson JSONObject under
 * keys equal to the field names.
 */
package com.norvefen.cgm.data.model.remote.response;

import com.alibaba.fastjson.JSONObject;

public class CgmDeviceResp {
    public String HomeImageUrlCgmDeviceinfo;
    public String HomeCgmNameDeviceinfo;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("HomeImageUrlCgmDeviceinfo", HomeImageUrlCgmDeviceinfo);
        jsonObject.put("HomeCgmNameDeviceinfo", HomeCgmNameDeviceinfo);
        return jsonObject;
    }
}
