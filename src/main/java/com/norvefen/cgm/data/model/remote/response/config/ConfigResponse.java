/*
 * Holds the remote configuration reply, which fastjson fills through the capitalized keys in the
 * JSONField annotations. toJson rebuilds the reply as a JSONObject, and the nested Features and
 * Configurations objects supply their parts through their own toJson.
 */
package com.norvefen.cgm.data.model.remote.response.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.cgm.data.model.local.config.Configurations;
import com.norvefen.cgm.data.model.local.config.Features;

import java.io.Serializable;

public class ConfigResponse implements Serializable {

    @JSONField(name = "ConfigVersion")
    public String configversion;

    @JSONField(name = "Environment")
    public String environment;

    @JSONField(name = "Features")
    public Features features;

    @JSONField(name = "Configurations")
    public Configurations configurations;


    /**
     * Each of the four keys is put unconditionally, so all four are always present. A null or
     * empty string, or a null nested object, becomes an empty string; for example, a null features
     * yields "Features": "".
     */
    public  JSONObject toJson(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ConfigVersion",TextUtils.isEmpty(configversion)?"":configversion);
        jsonObject.put("Environment",TextUtils.isEmpty(environment)?"":environment);
        jsonObject.put("Features",features==null?"":features.toJson());
        jsonObject.put("Configurations", configurations==null?"":configurations.toJson());

        return jsonObject;
    }

}
