/*
 * Return reason choices: one string list for refund only and one for refund with return.
 */
package com.norvefen.cgm.view.postsale.remote.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ReturnReason {

    @JSONField(name = "OnlyRefund")
    public List<String> OnlyRefund;
    @JSONField(name = "RefundAndGood")
    public List<String> RefundAndGood;
}
