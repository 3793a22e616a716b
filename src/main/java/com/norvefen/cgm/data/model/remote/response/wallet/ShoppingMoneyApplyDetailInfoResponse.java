/*
 * Describes one shopping-cash withdrawal application record. String constants name platform and
 * status values, and int constants name delete flags; their names match PlatformId, Status and
 * IsDelete.
 */
package com.norvefen.cgm.data.model.remote.response.wallet;

import java.util.Date;

/**
 * 申请虚拟物品（如购物金）之_申请购物金提现接口
 */
public class ShoppingMoneyApplyDetailInfoResponse {
    public  static  final  String PLATFORM_TMALL="TMall";
    public  static  final  String PLATFORM_JD="JD";
    public  static  final  String PLATFORM_OTHER="Other";

    /**
     * String equality is case-sensitive, so Status must match these values exactly.
     */
    public  static  final  String   STATUS_WAIT_AUDIT="WaitAudit";
    public  static  final  String   STATUS_AUDIT_PASS="AuditPass";
    public  static  final  String   STATUS_AUDIT_REJECT="AuditReject";

    /**
     * DELETE is -1, so compare with these constants rather than assuming 1 means deleted.
     */
    public  static  final  int NOT_DELETE=0;
    public  static  final  int DELETE=-1;

    public  Date ApplyDate;
    public  Date AuditDate;
    public  String AuditUserId;
    public  String PlatformId;
    public String  PlatformOrderId;
    public String Remark;
    public String Status;
    public String Tel;
    public String UID;
    public String UserId;
    public int IsDelete;
    public Date UpdateTime;
    public Date CreateTime;
    public String ShoppingCashInfoId;
}
