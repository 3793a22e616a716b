/*
 * Groups five FeatureConfig entries, each bound to its own JSON key; for example,
 * TransmitterBluetoothConnection fills ble and FeatureObtainDeviceLocation fills location. toJson
 * writes every entry back under the key it was read from. Each entry is handed to
 * FeatureConfig.toJson, which in turn calls ConfigSetting.toJson, so a single call produces the
 * whole nested tree.
 */
package com.norvefen.cgm.data.model.local.config;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Features implements Serializable {

    @JSONField(name = "FeatureObtainDeviceLocation")
    public FeatureConfig location;
    @JSONField(name = "ActivityCenter")
    public FeatureConfig activityCenter;
    @JSONField(name = "ShareAppStoreGoodsToWechat")
    public FeatureConfig shareAppStoreGoodsToWechat;
    @JSONField(name = "TransmitterBluetoothConnection")
    public FeatureConfig ble;
    @JSONField(name = "RepurchaseReminder")
    public FeatureConfig repurchaseReminder;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // An absent entry is written as an empty string rather than an object, the same way
        // FeatureConfig treats a missing Setting.
        jsonObject.put("FeatureObtainDeviceLocation", location == null ? "" : location.toJson());
        jsonObject.put("ActivityCenter", activityCenter == null ? "" : activityCenter.toJson());
        jsonObject.put("ShareAppStoreGoodsToWechat", shareAppStoreGoodsToWechat == null ? "" : shareAppStoreGoodsToWechat.toJson());
        jsonObject.put("TransmitterBluetoothConnection", ble == null ? "" : ble.toJson());
        jsonObject.put("RepurchaseReminder", repurchaseReminder != null ? repurchaseReminder.toJson() : "");
        return jsonObject;
    }
}
