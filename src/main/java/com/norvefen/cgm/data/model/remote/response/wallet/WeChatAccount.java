/*
 * Holds the WeChat account a user has bound for shopping cash, with open id, union id, nickname,
 * status and sex codes.
 */
package com.norvefen.cgm.data.model.remote.response.wallet;

import java.io.Serializable;

public class WeChatAccount implements Serializable {

    public int  Sex;
    public int Status;
    public String  UserId;
    public String  WxNickname;
    public String  WxOpenId;

    /**
     * 授权信息
     */
    public String   WxUnionId;
}
