/*
 * Declares the Retrofit service for the store: product lists and detail, shipping addresses and
 * regions, coupons, order creation and payment, order history, tracking, refund and cancel, and
 * the mall's WeChat share settings. Retrofit builds the implementation, and each method maps to
 * one GET or POST on a path relative to the configured base URL. Each method returns an RxJava
 * Observable of the Ret wrapper, so the request runs only when the caller subscribes. Every method
 * takes the caller's token as its first argument and sends it in the header named by
 * Authorization_TAG, so nothing is held between calls. GETs carry their other values as query
 * parameters, and every POST here sends one request object as its body.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.data.model.local.store.GoodsDetailBean;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.local.store.OrderListBean;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.local.store.StoreProvinceDTOBean;
import com.norvefen.cgm.data.model.local.store.TrackInfo;
import com.norvefen.cgm.data.model.remote.request.store.CancelOrderRequest;
import com.norvefen.cgm.data.model.remote.request.store.OnlyCouponPayRequest;
import com.norvefen.cgm.data.model.remote.request.store.OrderTaskAddReq;
import com.norvefen.cgm.data.model.remote.request.store.ReqAddUserAddress;
import com.norvefen.cgm.data.model.remote.request.store.ReqCreateOrder;
import com.norvefen.cgm.data.model.remote.request.store.ReqDeleteUserAddress;
import com.norvefen.cgm.data.model.remote.request.store.ReqDurationDeductPreview;
import com.norvefen.cgm.data.model.remote.request.store.ReqPayWithOrderCode;
import com.norvefen.cgm.data.model.remote.request.store.ReqShoppingCashPayWithOrderCode;
import com.norvefen.cgm.data.model.remote.request.store.ReqUpdateUserAddress;
import com.norvefen.cgm.data.model.remote.request.store.ReqWithOrderCode;
import com.norvefen.cgm.data.model.remote.response.store.DurationDeductPreviewResponse;
import com.norvefen.cgm.data.model.remote.response.store.HomeWechatShareRes;
import com.norvefen.cgm.data.model.remote.response.store.MallGoodsResponse;
import com.norvefen.cgm.data.model.remote.response.store.OrderCenterInfoResponse;
import com.norvefen.cgm.data.model.remote.response.store.RespCreateOrder;
import com.norvefen.cgm.data.model.remote.response.store.RespWechatPay;
import com.norvefen.cgm.data.model.remote.response.store.UserCouponsResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 商店
 */
public interface StoreAPI {
    /**
     * Header name used by every method of this interface; each call puts its authorization
     * argument under this name, so changing the value changes the header that all store requests
     * send. As an interface field it is implicitly a public static final constant.
     */
    String Authorization_TAG = "Authorization";

    /**
     * 获取商品列表
     */
    @GET("store/Product/GetHomeProductList")
    Observable<Ret<List<GoodsItemBean>>> getHomeProductList(@Header(Authorization_TAG) String authorization);

    /**
     * 获取首页置顶商品列表
     */
    @GET("store/Product/GetTopHomeProductList")
    Observable<Ret<List<GoodsItemBean>>> getTopHomeProductList(@Header(Authorization_TAG) String authorization);

    /**
     * Unlike the other listing calls, this one filters by a numeric product type and returns
     * MallGoodsResponse items rather than GoodsItemBean. The int is written into the query string,
     * so spuType 2 yields GET store/Product/GetProductListByType?spuType=2.
     */
    @GET("store/Product/GetProductListByType")
    Observable<Ret<List<MallGoodsResponse>>> getHomeProductListByType(@Header(Authorization_TAG) String authorization,
                                                                      @Query("spuType") int spuType);

    /**
     * 根据优惠券code 获取商品列表
     */
    @GET("store/Product/GetProductListByCouponId")
    Observable<Ret<List<GoodsItemBean>>> getProductListByCouponId(@Header(Authorization_TAG) String authorization, @Query("couponId") String couponId);

    /**
     * 获取商品详情
     */
    @GET("store/Product/FindProductDetail")
    Observable<Ret<GoodsDetailBean>> findProductDetail(@Header(Authorization_TAG) String authorization, @Query("spuCode") String spuCode);

    /**
     * 获取用户收获地址列表
     */
    @GET("store/UserAddress/GetUserAddress")
    Observable<Ret<List<ShippingAddressInfoBean>>> getUserAddress(@Header(Authorization_TAG) String authorization);


    /**
     * 添加用户收货地址
     */
    @POST("store/UserAddress/AddUserAddress")
    Observable<Ret<Object>> addUserAddress(@Header(Authorization_TAG) String authorization, @Body ReqAddUserAddress userAddress);

    /**
     * 更新收货地址
     */

    @POST("store/UserAddress/UpdateUserAddress")
    Observable<Ret<Object>> updateUserAddress(@Header(Authorization_TAG) String authorization, @Body ReqUpdateUserAddress userAddress);

    /**
     * 删除地址
     */
    @POST("store/UserAddress/DeleteUserAddress")
    Observable<Ret<Object>> deleteUserAddress(@Header(Authorization_TAG) String authorization, @Body ReqDeleteUserAddress userAddress);


    /**
     * 获取区域获取区域
     */
    @GET("store/UserAddress/GetAreaList")
    Observable<Ret<List<StoreProvinceDTOBean>>> getAreaList(@Header(Authorization_TAG) String authorization);

    /**
     * 申请退款
     */

    @POST("store/Order/ApplyRefund")
    Observable<Ret<String>> applyRefund(@Header(Authorization_TAG) String authorization, @Body ReqWithOrderCode request);


    /**
     * 仅有优惠券支付
     */
    @POST("store/Order/OnlyCouponPay")
    Observable<Ret> onlyCouponPay(@Header(Authorization_TAG) String authorization, @Body OnlyCouponPayRequest request);


    /**
     * 订单中心信息
     */
    @GET("store/OrderInfo/GetOrderCenterInfo")
    Observable<Ret<OrderCenterInfoResponse>> getOrderCenterInfo(@Header(Authorization_TAG) String authorization);

    /**
     * 获取优惠券信息
     */
    @GET("store/Coupon/GetMaxAmountCoupon")
    Observable<Ret<Coupon>> getMaxAmountCoupon(@Header(Authorization_TAG) String authorization);


    /**
     * 获得物流信息
     */
    @GET("store/OrderInfo/GetQueryTrackResp")
    Observable<Ret<TrackInfo>> getQueryTrackResp(@Header(Authorization_TAG) String authorization, @Query("orderCode") String orderCode);

    /**
     * 时长抵扣预览
     */
    @POST("store/Order/DurationDeductPreview")
    Observable<Ret<DurationDeductPreviewResponse>> durationDeductPreview(@Header(Authorization_TAG) String authorization, @Body ReqDurationDeductPreview durationDeductPreview);

    /**
     * 创建订单
     */
    @POST("store/Order/CreateOrder")

    Observable<Ret<RespCreateOrder>> createOrder(@Header(Authorization_TAG) String authorization, @Body ReqCreateOrder orderCode);

    /**
     * 购物金支付
     */
    @POST("store/Order/ShoppingCashPay")
    Observable<Ret<String>> shoppingCashPay(@Header(Authorization_TAG) String authorization,
                                            @Body ReqShoppingCashPayWithOrderCode reqWithOrderCode);




    /**
     * 支付宝支付
     */
    @POST("store/Order/AliPay")
    Observable<Ret<String>> aliPay(@Header(Authorization_TAG) String authorization,
                                                                     @Body ReqPayWithOrderCode reqWithOrderCode);

    /**
     * 微信支付
     */
    @POST("store/Order/WeChatPay")
    Observable<Ret<RespWechatPay>> weChatPay(@Header(Authorization_TAG) String authorization,
                                          @Body ReqPayWithOrderCode reqWithOrderCode);


    /**
     * 获得用户优惠券列表
     */
    @GET("store/Coupon/GetUserCoupons")
    Observable<Ret<List<UserCouponsResponse>>> getUserCoupons(@Header(Authorization_TAG) String authorization,
            @Query("userId") String userId);


    /**
     * 获取商品相关的优惠券列表
     */
    @GET("store/Coupon/GetUserGoodsCouponList")
    Observable<Ret<List<Coupon>>> getGoodsCouponList(@Header(Authorization_TAG) String authorization, @Query("SpuCode") String spuCode);


    /**
     * Pages through the user's orders. Both int arguments go into the query string, so pageIndex 1
     * and pageSize 20 request store/OrderInfo/GetOrderList?pageIndex=1&pageSize=20. The whole page
     * comes back as one OrderListBean inside Ret, and the caller picks the next index to fetch
     * more.
     */
    @GET("store/OrderInfo/GetOrderList")
    Observable<Ret<OrderListBean>> getOrderList(@Header(Authorization_TAG) String authorization, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Fetches one order by the orderCode query parameter, the same key getQueryTrackResp uses to
     * look up logistics for that order.
     */
    @GET("store/OrderInfo/GetOrderDetail")
    Observable<Ret<OrderDetailBean>> getOrderDetail(@Header(Authorization_TAG) String authorization, @Query("orderCode") String orderCode);


    /**
     * Cancels an order with its own CancelOrderRequest body, unlike applyRefund, which posts a
     * ReqWithOrderCode; the answer is a plain string inside Ret.
     */
    @POST("store/Order/CancelOrder")
    Observable<Ret<String>>  cancelOrder(@Header(Authorization_TAG) String authorization,@Body CancelOrderRequest request);

    /**
     * Its path starts under gateway/promotionApi/ instead of store/, but it still resolves against
     * the base URL of whichever Retrofit instance creates this interface. The order task goes as
     * an OrderTaskAddReq body.
     */
    @POST("gateway/promotionApi/orderTask/add")
    Observable<Ret<String>> addOrderTask(@Header(Authorization_TAG) String authorization, @Body OrderTaskAddReq req);

    /**
     * 获取商城微信分享配置
     */
    @GET("store/Product/GetHomeProductWechatInfo")
    Observable<Ret<HomeWechatShareRes>> GetHomeProductWechatInfo(@Header(Authorization_TAG) String authorization);
}
