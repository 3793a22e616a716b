/*
 * Sends order requests made after purchase: refund application, order detail, logistics tracking
 * and cancellation. Each method reads the authorization from the StoreUtils singleton at call time
 * and returns the StoreAPI Observable unchanged. The first three also log the order code under a
 * GoodsStateRepository tag.
 */
package com.norvefen.cgm.data.source.local.repository.store;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.local.store.TrackInfo;
import com.norvefen.cgm.data.model.remote.request.store.CancelOrderRequest;
import com.norvefen.cgm.data.model.remote.request.store.ReqWithOrderCode;
import com.norvefen.cgm.data.source.remote.StoreAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.StoreUtils;

import io.reactivex.Observable;

public class OrderStateRepository {
    public StoreAPI storeApi = null;

    public OrderStateRepository( ) {
        storeApi = ServiceGenerator.createService(StoreAPI.class);
    }

    public Observable<Ret<String>> applyRefund(String orderCode) {
        Logger.d("GoodsStateRepository","applyRefund ： " + orderCode);
        // The bare order code is wrapped in a ReqWithOrderCode body here, whereas detail and
        // tracking send the code as a plain argument.
        return storeApi.applyRefund(StoreUtils.getInstance().getAuthorization(), new ReqWithOrderCode(orderCode));
    }

    public Observable<Ret<OrderDetailBean>> getOrderDetail(String orderCode) {
        Logger.d("GoodsStateRepository","getOrderDetail ： " + orderCode);
        return storeApi.getOrderDetail(StoreUtils.getInstance().getAuthorization(), orderCode);
    }

    public Observable<Ret<TrackInfo>> getQueryTrackResp(String orderCode) {
        Logger.d("GoodsStateRepository","getQueryTrackResp ： " + orderCode);
        return storeApi.getQueryTrackResp(StoreUtils.getInstance().getAuthorization(), orderCode);
    }
    /**
     * Takes a ready-built request and, unlike the other methods, logs nothing.
     */
    public Observable<Ret<String>> cancelOrder(CancelOrderRequest request) {
        return storeApi.cancelOrder(StoreUtils.getInstance().getAuthorization(), request);
    }
}
