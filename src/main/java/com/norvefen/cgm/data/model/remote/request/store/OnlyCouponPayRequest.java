/*
 * Pays an order with one user coupon alone, naming the order code and the coupon id.
 */
package com.norvefen.cgm.data.model.remote.request.store;

public class OnlyCouponPayRequest {
    public String OrderCode;
    public String UserCouponId;

    public OnlyCouponPayRequest(String OrderCode, String UserCouponId) {
        this.OrderCode = OrderCode;
        this.UserCouponId = UserCouponId;
    }
}
