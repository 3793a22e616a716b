/*
 * Backs the payment step for an existing order. It re-reads the order detail and starts an Alipay
 * or WeChat payment for an order code. Every call logs the code and passes the authorization held
 * by StoreUtils to StoreAPI. The two payment calls wrap the code in ReqWithOrderCode.
 */
package com.norvefen.cgm.data.source.store;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.remote.request.store.ReqWithOrderCode;
import com.norvefen.cgm.data.model.remote.response.store.RespWechatPay;
import com.norvefen.cgm.data.source.remote.StoreAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.StoreUtils;

import io.reactivex.Observable;

public class PayRepository {
    private static final String TAG = "GoodsStateRepository";

    private StoreAPI storeAPI = null;

    public PayRepository() {
        storeAPI = ServiceGenerator.createService(StoreAPI.class);
    }

    public Observable<Ret<OrderDetailBean>> getOrderDetail(String orderCode) {
        Logger.d(TAG, "getOrderDetail ： " + orderCode);
        // Same endpoint and arguments as the detail call used for order state, so payment screens
        // can refresh the order on their own.
        return storeAPI.getOrderDetail(StoreUtils.getInstance().getAuthorization(), orderCode);
    }

    // 去支付-支付宝
    public  Observable<Ret<String>> alipay(String orderCode) {
        Logger.d(TAG, "alipay ： " + orderCode);
        // Alipay returns a plain string in its result, while the WeChat call returns a structured
        // RespWechatPay.
        return storeAPI.aliPay(StoreUtils.getInstance().getAuthorization(), new ReqWithOrderCode(orderCode));
    }

    // 去支付-微信
    public Observable<Ret<RespWechatPay>> wechatPay(String orderCode) {
        Logger.d(TAG, "weChatPay ： " + orderCode);
        // The log text spells the method as "weChatPay", so searches in the logs need that
        // spelling.
        return storeAPI.weChatPay(StoreUtils.getInstance().getAuthorization(), new ReqWithOrderCode(orderCode));
    }
}
