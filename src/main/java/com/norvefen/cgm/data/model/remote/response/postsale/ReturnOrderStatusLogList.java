/*
 * Holds one log entry for a return order: operation content, time, type code and its display text,
 * the return code, and the acting user's code and type.
 */
package com.norvefen.cgm.data.model.remote.response.postsale;

import com.alibaba.fastjson.annotation.JSONField;

public class ReturnOrderStatusLogList {

    @JSONField(name = "OptContent")
    public String OptContent;

    @JSONField(name = "OptTime")
    public String OptTime;

    @JSONField(name = "OptType")
    public String OptType;

    @JSONField(name = "OptTypeStr")
    public String OptTypeStr;

    @JSONField(name = "ReturnCode")
    public String ReturnCode;

    @JSONField(name = "UserCode")
    public String UserCode;

    @JSONField(name = "UserType")
    public String UserType;

    @JSONField(name = "UserTypeStr")
    public String UserTypeStr;

    /**
     * Lower-case Java name bound to the UID key.
     */
    @JSONField(name = "UID")
    public String uid;
}
