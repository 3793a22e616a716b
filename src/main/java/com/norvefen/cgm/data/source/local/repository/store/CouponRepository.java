/*
 * Fetches coupon data from the store API: the single largest coupon, the goods a coupon applies
 * to, and the user's coupon list. Each call reads authorization from PreferenceSource at call time
 * and returns the API's Observable unchanged.
 */
package com.norvefen.cgm.data.source.local.repository.store;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.remote.response.store.UserCouponsResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.StoreAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

public class CouponRepository {
    public StoreAPI storeApi = null;

    public CouponRepository(  ) {
        storeApi = ServiceGenerator.createService(StoreAPI.class);
    }

    /**
     * 获取最大券
     */
    public Observable<Ret<Coupon>> getMaxAmountCoupon() {
        return storeApi.getMaxAmountCoupon(PreferenceSource.getAuthorization());
    }
    /**
     * 获取优惠券商品
     */
    public Observable<Ret<List<GoodsItemBean>>> getProductListByCouponId(String couponId) {
        return storeApi.getProductListByCouponId(PreferenceSource.getAuthorization(), couponId);
    }

    /**
     * 获取用户优惠券列表
     */
    public Observable<Ret<List<UserCouponsResponse>>> getUserCoupons() {
        // Besides the token, this call sends the login id, and both are read from PreferenceSource
        // at the moment of the call.
        return storeApi.getUserCoupons(PreferenceSource.getAuthorization(), PreferenceSource.getLoginId());
    }
}
