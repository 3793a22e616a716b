/*
 * Pairs an order code with an ExpressNo string; JSONField pins both keys.
 */
package com.norvefen.cgm.data.model.remote.request.postsale;

import com.alibaba.fastjson.annotation.JSONField;

public class SendReturnOrderExpressData {

    /**
     * OrderCode : string
     * ExpressNo : string
     */

    @JSONField(name = "OrderCode")
    public String OrderCode;
    @JSONField(name = "ExpressNo")
    public String ExpressNo;

    /**
     * Stores both arguments as given, without checks.
     */
    public SendReturnOrderExpressData(String OrderCode, String ExpressNo) {
        this.OrderCode = OrderCode;
        this.ExpressNo = ExpressNo;
    }
}
