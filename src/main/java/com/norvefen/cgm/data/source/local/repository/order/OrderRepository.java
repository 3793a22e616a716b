/*
 * Requests package order details from a promotion gateway. It uses a client built with its own
 * base URL and attaches the authorization read from preferences on each call.
 */
package com.norvefen.cgm.data.source.local.repository.order;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.order.PackageOrderInfoRequest;
import com.norvefen.cgm.data.model.remote.response.order.PackageOrderInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.OrderAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

/**
 * 订单--仓库
 */
public class OrderRepository {

    public OrderAPI orderApi = ServiceGenerator.createService("https://cgm.vendor.example/gateway/promotionApi/", OrderAPI.class);

    public Observable<Ret<PackageOrderInfo>> getPackageOrderInfo(PackageOrderInfoRequest request) {
        // The request object goes out unchanged as the body, next to the freshly read token.
        return orderApi.getPackageOrderInfo(PreferenceSource.getAuthorization(), request);
    }
}
