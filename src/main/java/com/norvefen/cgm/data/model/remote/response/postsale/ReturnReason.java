/*
 * Holds two server-supplied lists of reason texts, one for refund-only requests and one for
 * return-with-refund requests.
 */
package com.norvefen.cgm.data.model.remote.response.postsale;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ReturnReason {

    /**
     * 仅退货退款(到货/未到货)
     */
    @JSONField(name = "OnlyRefund")
    public List<String> OnlyRefund;

    /**
     * 退货退款(到货)
     */
    @JSONField(name = "RefundAndGood")
    public List<String> RefundAndGood;
}
