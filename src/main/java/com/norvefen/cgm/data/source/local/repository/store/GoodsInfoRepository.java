/*
 * Fetches storefront product data from the store API: home page product lists, top products,
 * product detail, a product's coupons and home page share info. Each method reads an authorization
 * value at call time, passes it with its arguments to the matching StoreAPI call and returns that
 * Observable unchanged. Most methods take the token from the StoreUtils singleton, but
 * getGoodsCouponList takes it from PreferenceSource instead.
 */
package com.norvefen.cgm.data.source.local.repository.store;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.data.model.local.store.GoodsDetailBean;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.remote.response.store.HomeWechatShareRes;
import com.norvefen.cgm.data.model.remote.response.store.MallGoodsResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.StoreAPI;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.StoreUtils;

import io.reactivex.Observable;

import java.util.List;

public class GoodsInfoRepository {
    public StoreAPI storeApi = null;

    public GoodsInfoRepository( ) {
        storeApi = ServiceGenerator.createService(StoreAPI.class);
    }

    /**
     * 首页商品列表
     */
    public Observable<Ret<List<MallGoodsResponse>>> getHomeProductListByType(int type ) {
        // The type value is forwarded as given; this class does not check its range.
        return storeApi.getHomeProductListByType(StoreUtils.getInstance().getAuthorization(),type);
    }
    /**
     * 首页商品列表
     */
    public Observable<Ret<List<GoodsItemBean>>> getHomeProductList() {
        return storeApi.getHomeProductList(StoreUtils.getInstance().getAuthorization());
    }
    /**
     * 获取首页Top商品列表
     */
    public Observable<Ret<List<GoodsItemBean>>> getTopHomeProductList() {
        return storeApi.getTopHomeProductList(StoreUtils.getInstance().getAuthorization());
    }
    /**
     * 获取商品详情
     */
    public Observable<Ret<GoodsDetailBean>> findProductDetail(String productId ) {
        return storeApi.findProductDetail(StoreUtils.getInstance().getAuthorization(), productId);
    }
    /**
     * 获取商品所属优惠券列表
     */
    public Observable<Ret<List<Coupon>>> getGoodsCouponList(String productId ) {
        // Unlike the other calls in this class, the token comes from PreferenceSource, so changes
        // to how tokens are obtained must cover both sources.
        return storeApi.getGoodsCouponList(PreferenceSource.getAuthorization(), productId);
    }

    /**
     * 获取首页微信分享信息
     */
    public Observable<Ret<HomeWechatShareRes>> GetHomeProductWechatInfo(  ) {
        return storeApi.GetHomeProductWechatInfo(StoreUtils.getInstance().getAuthorization());
    }
}
