/*
 * Fetches one page of the user's orders from StoreAPI, sending the authorization held by
 * StoreUtils at the time of the call.
 */
package com.norvefen.cgm.data.source.store;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.store.OrderListBean;
import com.norvefen.cgm.data.source.remote.StoreAPI;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.StoreUtils;

import io.reactivex.Observable;

public class OrderRepository {
    private static final String TAG = "OrderRepository";

    private StoreAPI storeAPI = null;

    public OrderRepository() {
        storeAPI = ServiceGenerator.createService(StoreAPI.class);
    }

    //  获取订单列表
    public Observable<Ret<OrderListBean>> getOrderList(int page, int size) {
        // page and size go straight to the API with no range checks, so zero or negative values
        // reach the server unchanged.
        return storeAPI.getOrderList(StoreUtils.getInstance().getAuthorization(), page,size);
    }
}
