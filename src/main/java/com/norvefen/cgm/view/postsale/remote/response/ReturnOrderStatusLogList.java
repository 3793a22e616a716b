/*
 * One entry of a return's operation log, received as a list. Each action has both a code (OptType,
 * UserType) and its display text (the Str fields), all as strings.
 */
package com.norvefen.cgm.view.postsale.remote.response;

import com.alibaba.fastjson.annotation.JSONField;

public class ReturnOrderStatusLogList {

    @JSONField(name = "UID")
    public String uid;
    @JSONField(name = "ReturnCode")
    public String ReturnCode;
    @JSONField(name = "OptType")
    public String OptType;
    @JSONField(name = "OptTypeStr")
    public String OptTypeStr;
    @JSONField(name = "OptContent")
    public String OptContent;
    @JSONField(name = "UserType")
    public String UserType;
    @JSONField(name = "UserTypeStr")
    public String UserTypeStr;
    @JSONField(name = "OptTime")
    public String OptTime;
    @JSONField(name = "UserCode")
    public String UserCode;
}
