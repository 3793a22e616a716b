/*
 * A reply carrying one image URL in data, plus a code, message, success flag and timestamp. Each
 * fastjson JSONField annotation binds a capitalised key, so the lower-case data field still
 * receives the Data key.
 */
package com.norvefen.cgm.data.model.remote.response.applet;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AppletGetMergerImageResponse implements Serializable {

    /**
     * Code : 200
     * Data : image URL
     * Message : success
     * Success : true
     * Timestamp : 0
     */

    @JSONField(name = "Code")
    public int Code;
    @JSONField(name = "Data")
    public String data;
    @JSONField(name = "Message")
    public String Message;
    @JSONField(name = "Success")
    public boolean Success;
    @JSONField(name = "Timestamp")
    public int Timestamp;
}
