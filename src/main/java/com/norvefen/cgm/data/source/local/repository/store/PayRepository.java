/*
 * Builds and sends payment requests for an existing order. The Alipay, shopping cash and WeChat
 * pay methods each pack the order code, coupon id and buyer message into a request object. They
 * add the duration deduction hours and fee converted by parseAmount, then pass it with the
 * StoreUtils authorization to the matching StoreAPI call. durationDeductPreview and the remaining
 * calls forward an order code or a prebuilt request, and every method returns the API's Observable
 * unchanged.
 */
package com.norvefen.cgm.data.source.local.repository.store;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.remote.request.store.OnlyCouponPayRequest;
import com.norvefen.cgm.data.model.remote.request.store.OrderTaskAddReq;
import com.norvefen.cgm.data.model.remote.request.store.ReqDurationDeductPreview;
import com.norvefen.cgm.data.model.remote.request.store.ReqPayWithOrderCode;
import com.norvefen.cgm.data.model.remote.request.store.ReqShoppingCashPayWithOrderCode;
import com.norvefen.cgm.data.model.remote.response.store.DurationDeductPreviewResponse;
import com.norvefen.cgm.data.model.remote.response.store.RespWechatPay;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.StoreAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.StoreUtils;

import io.reactivex.Observable;

public class PayRepository {
    public StoreAPI storeApi = null;

    public PayRepository(  ) {
        storeApi = ServiceGenerator.createService(StoreAPI.class);
    }


    /**
     * @param orderCode   订单code
     * @param userCouponId 优惠券ID
     * @param buyerMessage 买家留言
     */
    public Observable<Ret<String>> alipay(String orderCode, String userCouponId, String buyerMessage,
                                          String durationHours, String durationFee) {
        Logger.d("GoodsStateRepository","alipay ： " + orderCode);
        ReqPayWithOrderCode r = new ReqPayWithOrderCode(orderCode, userCouponId, buyerMessage);
        // Null, empty or non-numeric strings become 0 here, so a missing duration value is sent as
        // zero rather than failing the call.
        r.setDurationDeductHours(parseAmount(durationHours));
        r.setDurationDeductFee(parseAmount(durationFee));
        return storeApi.aliPay(StoreUtils.getInstance().getAuthorization(), r);
    }

    /**
     * Sends only the order code and coupon id, with no buyer message or duration fields.
     */
    public Observable<Ret<DurationDeductPreviewResponse>> durationDeductPreview(String orderCode, String userCouponId) {
        Logger.d("GoodsStateRepository","durationDeductPreview ： " + orderCode + " , coupon = " + userCouponId);
        ReqDurationDeductPreview r = new ReqDurationDeductPreview(orderCode, userCouponId);
        return storeApi.durationDeductPreview(StoreUtils.getInstance().getAuthorization(), r);
    }

    /**
     * @param orderCode   订单code
     * @param userCouponId 优惠券ID
     * @param buyerMessage 买家留言
     */
    public Observable<Ret<String>> shoppingCashPay(String orderCode, String userCouponId, String buyerMessage,
                                                   String durationHours, String durationFee) {
        Logger.d("GoodsStateRepository","shoppingCashPay ： " + orderCode);
        // Uses its own request type, ReqShoppingCashPayWithOrderCode, but fills it the same way as
        // alipay and wechatPay.
        ReqShoppingCashPayWithOrderCode r = new ReqShoppingCashPayWithOrderCode(orderCode, userCouponId, buyerMessage);
        r.setDurationDeductHours(parseAmount(durationHours));
        r.setDurationDeductFee(parseAmount(durationFee));
        return storeApi.shoppingCashPay(StoreUtils.getInstance().getAuthorization(), r);
    }

    /**
     * @param orderCode   订单code
     * @param userCouponId 优惠券ID
     * @param buyerMessage 买家留言
     */
    public Observable<Ret<RespWechatPay>> wechatPay(String orderCode, String userCouponId, String buyerMessage,
                                                    String durationHours, String durationFee) {
        Logger.d("GoodsStateRepository","weChatPay ： " + orderCode);
        // Uses the same request type and filling as alipay; only the endpoint and the
        // RespWechatPay result type differ.
        ReqPayWithOrderCode r = new ReqPayWithOrderCode(orderCode, userCouponId, buyerMessage);
        r.setDurationDeductHours(parseAmount(durationHours));
        r.setDurationDeductFee(parseAmount(durationFee));
        return storeApi.weChatPay(StoreUtils.getInstance().getAuthorization(), r);
    }

    public Observable<Ret<OrderDetailBean>> getOrderDetail(String orderCode) {
        Logger.d("GoodsStateRepository","getOrderDetail ： " + orderCode);
        return storeApi.getOrderDetail(StoreUtils.getInstance().getAuthorization(), orderCode);
    }

    /**
     * Returns a raw Ret, so subscribers get no typed payload; authorization here comes from
     * PreferenceSource rather than StoreUtils.
     */
    public Observable<Ret> onlyCouponPay(OnlyCouponPayRequest request) {
        return storeApi.onlyCouponPay(PreferenceSource.getAuthorization(), request);
    }

    public Observable<Ret<String>> addOrderTask(OrderTaskAddReq req) {
        return storeApi.addOrderTask(PreferenceSource.getAuthorization(), req);
    }

    /**
     * Converts an amount string to a double, turning null, empty or unparseable input into 0
     * instead of throwing. For example "2.5" gives 2.5, "" gives 0, and "abc" gives 0 after the
     * NumberFormatException is caught. Text padded with spaces, such as " 3 ", still parses to 3,
     * since Double.parseDouble trims surrounding whitespace.
     */
    public static double parseAmount(String text) {
        if (text == null || text.isEmpty()) {
            return 0d;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
