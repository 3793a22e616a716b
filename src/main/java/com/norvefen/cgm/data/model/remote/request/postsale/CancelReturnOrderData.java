/*
 * Single-field body that names a return order by its code; the JSON key is pinned to OrderCode.
 */
package com.norvefen.cgm.data.model.remote.request.postsale;

import com.alibaba.fastjson.annotation.JSONField;

public class CancelReturnOrderData {

    @JSONField(name = "OrderCode")
    public String OrderCode;

    public CancelReturnOrderData(String OrderCode) {
        this.OrderCode = OrderCode;
    }
}
