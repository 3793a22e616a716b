/*
 * Covers the calls made on an existing order: detail, cancellation, refund request and logistics
 * tracking. Each method logs the order code, then calls StoreAPI with the authorization held by
 * StoreUtils. Detail and tracking send the code as a separate argument. Cancel and refund wrap it
 * in a ReqWithOrderCode body.
 */
package com.norvefen.cgm.data.source.store;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.local.store.TrackInfo;
import com.norvefen.cgm.data.model.remote.request.store.ReqWithOrderCode;
import com.norvefen.cgm.data.source.remote.StoreAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.StoreUtils;

import io.reactivex.Observable;

public class OrderStateRepository {
    private static final String TAG = "GoodsStateRepository";

    private StoreAPI storeAPI = null;

    public OrderStateRepository() {
        storeAPI = ServiceGenerator.createService(StoreAPI.class);
    }

    public Observable<Ret<OrderDetailBean>> getOrderDetail(String orderCode) {
        Logger.d(TAG, "getOrderDetail ： " + orderCode);
        // The order code is passed as its own argument, not wrapped in a request object.
        return storeAPI.getOrderDetail(StoreUtils.getInstance().getAuthorization(), orderCode);
    }

    // 取消订单
    public Observable<Ret<String>> cancelOrder(String orderCode) {
        Logger.d(TAG, "cancelOrder ： " + orderCode);
        // Cancel and refund both wrap the code in a new ReqWithOrderCode, so the two endpoints
        // receive the same request shape.
        return storeAPI.cancelOrder(StoreUtils.getInstance().getAuthorization(), new ReqWithOrderCode(orderCode));
    }

    // 申请退款
    public Observable<Ret<String>> applyRefund(String orderCode) {
        Logger.d(TAG, "applyRefund ： " + orderCode);
        return storeAPI.applyRefund(StoreUtils.getInstance().getAuthorization(), new ReqWithOrderCode(orderCode));
    }

    // 物流查询
    public Observable<Ret<TrackInfo>> getQueryTrackResp(String orderCode) {
        Logger.d(TAG, "getQueryTrackResp ： " + orderCode);
        // Tracking data comes back typed as TrackInfo, taking the code as a plain argument like
        // the detail call.
        return storeAPI.getQueryTrackResp(StoreUtils.getInstance().getAuthorization(), orderCode);
    }
}
