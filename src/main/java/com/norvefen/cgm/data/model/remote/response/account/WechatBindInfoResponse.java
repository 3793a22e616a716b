/*
 * Holds the result of a WeChat binding lookup and sorts its status string into one of three cases
 * with boolean checks.
 */
package com.norvefen.cgm.data.model.remote.response.account;

import android.text.TextUtils;

public class WechatBindInfoResponse {
    /**
     * The bind result, 校验结果 ，HasBound 表示成功绑定一个微信用户；UnBound 表示没有绑定微信用户；AppCodeInvalid 表示 appcode 无效
     */
    public String WechatBindAnytimeStatus;

    /**
     * 微信用户标识，微信授权登录后获取
     */
    public String OpenId;

    /**
     * 微信用户头像图片网址
     */
    public String Wechatheadimgurl;

    /**
     * 微信用户昵称
     */
    public String WechatNickname;

    /**
     * 查询到的,已注册或已绑定的手机号码
     */
    public String Tel;

    /**
     * 返回用户 UID
     */
    public String UID;

    /**
     * 失败时的错误信息
     */
    public String ErrorMsg;

    public static final String BIND_TYPE_HASBOUND = "HasBound";

    public static final String BIND_TYPE_UNBOUND = "UnBound";

    public static final String BIND_TYPE_APPCODE_INVALID = "AppCodeInvalid";

    /**
     * TextUtils.equals is null-safe and case-sensitive. A null or unrecognized status therefore
     * makes all three checks false, and since the three constants differ, at most one check can be
     * true.
     */
    public boolean isBound() {
        return TextUtils.equals(WechatBindAnytimeStatus, BIND_TYPE_HASBOUND);
    }

    public boolean isUnbound() {
        return TextUtils.equals(WechatBindAnytimeStatus, BIND_TYPE_UNBOUND);
    }

    public boolean isInValid() {
        return TextUtils.equals(WechatBindAnytimeStatus, BIND_TYPE_APPCODE_INVALID);
    }
}
