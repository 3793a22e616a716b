/*
 * Holds a threshold number and a mode string, read by fastjson under the capitalized keys
 * Threshold and Mode, and written back by toJson under the same keys.
 */
package com.norvefen.cgm.data.model.local.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ConfigSetting implements Serializable {

    @JSONField(name = "Threshold")
    public int threshold;
    @JSONField(name = "Mode")
    public String mode;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Threshold", threshold);
        // A null or empty mode is written as "", so the Mode key never holds null; an unset
        // threshold is written as 0.
        jsonObject.put("Mode", TextUtils.isEmpty(mode) ? "" : mode);
        return jsonObject;
    }
}
