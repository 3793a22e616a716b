/*
 * Holds a real name and an account identifier for binding. The constructor copies both unchanged.
 */
package com.norvefen.cgm.data.model.remote.request.wallet;

public class BindAlipayAccountRequest {
    public String RealName;
    public String AlipayAccount;

    public BindAlipayAccountRequest(String realName, String account) {
        this.RealName = realName;
        this.AlipayAccount = account;
    }
}
