/*
 * fastjson @JSONField names map four capitalized JSON keys onto lowercase Java fields, and there
 * is no logic.
 */
package com.norvefen.cgm.data.model.remote.response.account;

import com.alibaba.fastjson.annotation.JSONField;

public class GetSingleDeviceIdResp {
    @JSONField(name = "SingleDeviceId")
    public String singleDeviceId;

    @JSONField(name = "NoticeData")
    public String noticeData;

    @JSONField(name = "Tel")
    public String tel;

    @JSONField(name = "UserUID")
    public String userUID;
}
