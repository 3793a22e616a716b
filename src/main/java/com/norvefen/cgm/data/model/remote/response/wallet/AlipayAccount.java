/*
 * Holds the Alipay account a user has bound for shopping cash, with a numeric status and account
 * fields.
 */
package com.norvefen.cgm.data.model.remote.response.wallet;

import java.io.Serializable;

/**
 * 绑定的支付宝信息
 */
public class AlipayAccount  implements Serializable {
    public int Status;
    public String UserId;
    public String RealName;
    public String AlipayAccount;
}
