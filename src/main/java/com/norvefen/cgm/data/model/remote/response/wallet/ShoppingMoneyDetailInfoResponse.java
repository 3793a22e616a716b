/*
 * Describes a single shopping-cash withdrawal: who applied and when, the audit outcome, the target
 * account type with its Alipay or WeChat details, the amount as text, and the transfer status.
 */
package com.norvefen.cgm.data.model.remote.response.wallet;

import java.util.Date;

/**
* 查询购物金提现详细内容信息
 */
public class ShoppingMoneyDetailInfoResponse  {
    /**
     * Values matching AccountType, which tells whether the Alipay or the WeChat account fields
     * apply.
     */
    public static final  String ACCOUNT_TYPE_ALIPAY="Alipay";
    public static final  String ACCOUNT_TYPE_WECHAT="WeChat";
    /**
     * Status values; String equality is case-sensitive, so these must match the server's text
     * exactly.
     */
    public  static  final  String STSTUS_APPLY_FOR_WITHDRAWAL="ApplyforWithdrawal";
    public  static  final  String STSTUS_INITIATETRANSFER="InitiateTransfer";
    public  static  final  String STSTUS_REVIEW_REJECTED="ReviewRejected";
    public  static  final  String STSTUS_TRANSFER_PAYING="TransferPaying";
    public  static  final  String STSTUS_TRANSFER_SUCCESSFUL="TransferSuccessful";
    public  static  final  String STSTUS_TRANSFER_FAILED="TransferFailed";

    public String UID;
    public Date ApplyDate;
    public  Date AuditDate;
    public String AuditUserId;
    public String AccountType;
    public  String AlipayAccount;
    public String Remark;
    public  String Status;
    /**
     * The amount is kept as a string, so it must be parsed before any sum or comparison.
     */
    public String  TakingAmount;
    public String UserId;
    public Date CreateTime;
    public int IsDelete;
    public Date UpdateTime;
    public String WxNickname;
    public String WxOpenId;
}
