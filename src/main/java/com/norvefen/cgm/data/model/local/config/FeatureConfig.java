/*
 * Describes one feature entry: an on/off flag, a description, a version and a nested
 * ConfigSetting, each read from a capitalized JSON key. toJson builds the same shape and hands the
 * nested part to ConfigSetting.toJson.
 */
package com.norvefen.cgm.data.model.local.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FeatureConfig implements Serializable {

    @JSONField(name = "Enabled")
    public boolean enabled;
    @JSONField(name = "Description")
    public String description;
    @JSONField(name = "Setting")
    public ConfigSetting configsetting;
    @JSONField(name = "Version")
    public String version;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Enabled", enabled);
        jsonObject.put("Description", TextUtils.isEmpty(description) ? "" : description);
        // A missing setting is written as an empty string instead of an object, so a reader of
        // Setting must accept either type.
        jsonObject.put("Setting", configsetting != null ? configsetting.toJson() : "");
        // The version is put as it stands, with no empty-string substitution like the one applied
        // to description.
        jsonObject.put("Version", version);
        return jsonObject;
    }
}
