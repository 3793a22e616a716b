/*
 * JSON body for submitting a return's courier number, sent under the OrderCode and ExpressNo keys.
 */
package com.norvefen.cgm.view.postsale.remote.request;

import com.alibaba.fastjson.annotation.JSONField;

public class SendReturnOrderExpressData {
    @JSONField(name = "OrderCode")
    public String OrderCode;
    @JSONField(name = "ExpressNo")
    public String ExpressNo;

    public SendReturnOrderExpressData(String orderCode, String expressNo) {
        this.OrderCode = orderCode;
        this.ExpressNo = expressNo;
    }
}
