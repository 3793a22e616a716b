/*
 * JSON body for the refund-with-return request. fastjson's JSONField names give the capitalized
 * keys such as OrderCode and PicPath, and every value, ReturnType included, is sent as a string.
 */
package com.norvefen.cgm.view.postsale.remote.request;

import com.alibaba.fastjson.annotation.JSONField;

public class ApplyRefundAndGoodData {
    @JSONField(name = "OrderCode")
    public String OrderCode;
    @JSONField(name = "ReturnType")
    public String ReturnType;
    @JSONField(name = "Reason")
    public String Reason;
    @JSONField(name = "Remark")
    public String Remark;
    @JSONField(name = "PicPath")
    public String PicPath;

    public ApplyRefundAndGoodData(String orderCode, String returnType, String reason, String remark, String picPath) {
        OrderCode = orderCode;
        ReturnType = returnType;
        Reason = reason;
        Remark = remark;
        PicPath = picPath;
    }
}
