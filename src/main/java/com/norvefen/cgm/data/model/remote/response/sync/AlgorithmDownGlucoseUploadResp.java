/*
 * Wraps a server reply with code, message, timestamp, success flag and a list of
 * AlgorithmDownGlucoseUploadItem entries. Each field is bound to its lower-case JSON key through
 * fastjson.
 */
package com.norvefen.cgm.data.model.remote.response.sync;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AlgorithmDownGlucoseUploadResp {
    @JSONField(name = "code")
    public int code;
    @JSONField(name = "message")
    public String message;
    @JSONField(name = "data")
    public List<AlgorithmDownGlucoseUploadItem> data;
    @JSONField(name = "timestamp")
    public long timestamp;
    @JSONField(name = "success")
    public boolean success;

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        // Logs the item count instead of the items, which keeps log lines short. A null list
        // prints dataCount=0 instead of throwing.
        return "AlgorithmDownGlucoseUploadResp{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", dataCount=" + (data == null ? 0 : data.size())  +
                ", timestamp=" + timestamp +
                ", success=" + success +
                '}';
    }
}
