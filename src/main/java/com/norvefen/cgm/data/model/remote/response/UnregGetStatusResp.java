/*
 * Wraps one order-status string from an account-cancellation check, reachable as a public field or
 * through the getter and setter and printed quoted by toString; the documented values match
 * constants in UnregAccountStatusResp.
 */
package com.norvefen.cgm.data.model.remote.response;

import java.io.Serializable;

public class UnregGetStatusResp implements Serializable {
    /**
     * Order status, e.g.:
     * StoreCardNotApplyshipmentOrOrderUnfinish //存在买卡未取卡或未结束订单
     * UnfinishedAppStoreOrder//存在应用内商城未完成的订单
     */
    public String OrderStatus;

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    @Override
    public String toString() {
        return "UnregGetStatusResp{" +
                "OrderStatus='" + OrderStatus + '\'' +
                '}';
    }
}
