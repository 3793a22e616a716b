/*
 * Pairs a coupon list with a CouponState string. The known values of CouponState are the three
 * constants declared here: NOT_USED, USED and EXPIRED.
 */
package com.norvefen.cgm.data.model.remote.response.store;

import com.norvefen.cgm.data.model.local.store.Coupon;

import java.util.List;

public class UserCouponsResponse {
    // 优惠券状态
    /**
     * 未使用
     */
    public static final String COUPON_STATE_NOT_USED = "NOT_USED";
    /**
     * 已使用
     */
    public static final String COUPON_STATE_USED = "USED";
    /**
     * 已过期
     */
    public static final String COUPON_STATE_EXPIRED = "EXPIRED";
    /**
     * CouponState : NOT_USED
     * Coupons : []
     */

    public String CouponState;
    public List<Coupon> Coupons;
}
