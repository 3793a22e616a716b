/*
 * Holds three strings for a WeChat share: a link value, the share text and a picture path.
 * toString quotes each one, so a null prints as 'null'.
 */
package com.norvefen.cgm.data.model.remote.response.store;

import java.io.Serializable;

public class HomeWechatShareRes implements Serializable {

    /**
     * WechatUrl : ik27MFwqoQCVhvIdHjTUUm.pdf
     * WechatShareTxt : 【云指护心】今日好礼，快来送你~
     */
    public String WechatUrl;
    public String WechatShareTxt;
    public String WechatSharePicPath;

    @Override
    public String toString() {
        return "HomeWechatShareRes{" +
                "WechatUrl='" + WechatUrl + '\'' +
                ", WechatShareTxt='" + WechatShareTxt + '\'' +
                ", WechatSharePicPath='" + WechatSharePicPath + '\'' +
                '}';
    }
}
