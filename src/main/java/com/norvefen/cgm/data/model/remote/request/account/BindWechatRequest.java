/*
 * Plain request holding a user id and a WeChat authorization code, both assigned by the caller.
 */
package com.norvefen.cgm.data.model.remote.request.account;

/**
 * @Description 绑定微信请求体
 */
public class BindWechatRequest {
    public String UserId;
    public String WechatAppCode;
}
