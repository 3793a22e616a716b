/*
 * JSON body for cancelling a return, carrying only the order code under the OrderCode key.
 */
package com.norvefen.cgm.view.postsale.remote.request;

import com.alibaba.fastjson.annotation.JSONField;

public class CancelReturnOrderData {
    @JSONField(name = "OrderCode")
    public String OrderCode;

    public CancelReturnOrderData(String orderCode) {
        OrderCode = orderCode;
    }
}
