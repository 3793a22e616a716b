/*
 * Fetches order summary data: the order center info and a paged order list, each returned as the
 * StoreAPI Observable unchanged. The two calls take authorization from different places,
 * PreferenceSource and the StoreUtils singleton.
 */
package com.norvefen.cgm.data.source.local.repository.store;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.store.OrderListBean;
import com.norvefen.cgm.data.model.remote.response.store.OrderCenterInfoResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.StoreAPI;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.StoreUtils;

import io.reactivex.Observable;

public class OrderRepository {
    public StoreAPI storeApi = null;

    public OrderRepository(  ) {
        storeApi = ServiceGenerator.createService(StoreAPI.class);
    }

    /**
     * 获取订单中心信息
     */
    public Observable<Ret<OrderCenterInfoResponse>> getOrderCenterInfo() {
        return storeApi.getOrderCenterInfo(PreferenceSource.getAuthorization());
    }

    /**
     * 获取订单列表
     *
     * @param currentPage 当前页
     * @param pageSize 每页大小
     */
    public Observable<Ret<OrderListBean>> getOrderList(int currentPage, int pageSize) {
        // currentPage and pageSize pass through unchecked, so the API alone decides whether paging
        // starts at 0 or 1.
        return storeApi.getOrderList(StoreUtils.getInstance().getAuthorization(), currentPage, pageSize);
    }
}
