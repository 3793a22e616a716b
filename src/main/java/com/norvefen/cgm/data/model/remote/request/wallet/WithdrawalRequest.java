/*
 * Holds a withdrawal amount as a float and an account-type int. The two constants declared at the
 * end, 1 and 2, are the values listed in the AccountType comment.
 */
package com.norvefen.cgm.data.model.remote.request.wallet;

public class WithdrawalRequest {
    //提现金额
    public float Amount;
    //提现账号类型 1、微信 2、支付宝
    public int AccountType;

    public WithdrawalRequest(float amount, int accountType) {
        Amount = amount;
        AccountType = accountType;
    }

    public static final int ACCOUNT_TYPE_WECHAT = 1;
    public static final int ACCOUNT_TYPE_ALIPAY = 2;
}
