package com.norvefen.cgm.data.model.remote.request.wallet;

import java.io.Serializable;

/**
 * Serializable holder for binding a third-party account. The constructor maps openId, unionId,
 * userName, headImage and gender onto the Wx-prefixed fields, HeadImgUrl and Sex, in that order.
 */
public class BindWeChatAccountRequest implements Serializable {
    public String WxOpenId;
    public String WxUnionId;
    public String WxNickname;
    public String HeadImgUrl;
    public int Sex;

    public BindWeChatAccountRequest(String openId, String unionId, String userName, String headImage, int gender) {
        WxOpenId = openId;
        WxUnionId = unionId;
        WxNickname = userName;
        HeadImgUrl = headImage;
        Sex = gender;
    }
}
