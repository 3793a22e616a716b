/*
 * Wraps a list of fastjson JSONObject entries so it serializes under the "glucoseList" key. The
 * constructor stores the list reference it receives.
 */
package com.norvefen.cgm.data.model.remote.request.sync;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AlgorithmDownGlucoseUploadReq {

    @JSONField(name = "glucoseList")
    public List<JSONObject> glucoseList;

    public AlgorithmDownGlucoseUploadReq(List<JSONObject> glucoseList) {
        this.glucoseList = glucoseList;
    }
}
