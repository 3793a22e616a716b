/*
 * Request body for a refund-and-return application: order code, return type, reason, remark and
 * picture path, all set through one constructor.
 */
package com.norvefen.cgm.data.model.remote.request.postsale;

import com.alibaba.fastjson.annotation.JSONField;

public class ApplyRefundAndGoodData {

    /**
     * OrderCode : string
     * ReturnType : string
     * Reason : string
     * Remark : string
     * PicPath : string
     */

    @JSONField(name = "OrderCode")
    public String OrderCode;
    /**
     * The explicit names pin each JSON key to its capitalized spelling, so renaming a Java field
     * leaves its key unchanged.
     */
    @JSONField(name = "ReturnType")
    public String ReturnType;
    @JSONField(name = "Reason")
    public String Reason;
    @JSONField(name = "Remark")
    public String Remark;
    @JSONField(name = "PicPath")
    public String PicPath;

    /**
     * Arguments follow field order and are stored without checks.
     */
    public ApplyRefundAndGoodData(String OrderCode, String ReturnType, String Reason, String Remark, String PicPath) {
        this.OrderCode = OrderCode;
        this.ReturnType = ReturnType;
        this.Reason = Reason;
        this.Remark = Remark;
        this.PicPath = PicPath;
    }
}
