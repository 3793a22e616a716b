/*
 * Plain request holding one user id, assigned by the caller.
 */
package com.norvefen.cgm.data.model.remote.request.account;

/**
 * @Description 解除绑定微信请求体
 */
public class UnbindWechatAccountRequest {
    public String UserId;
}
