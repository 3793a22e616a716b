package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.order.PackageOrderInfoRequest;
import com.norvefen.cgm.data.model.remote.response.order.PackageOrderInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 查询订单相关
 */
public interface OrderAPI {



    /**
     * 查询订单列表
     * @param token
     * @param request
     * @return
     */
    @POST("order/myPackageOrderPage")
    Observable<Ret<PackageOrderInfo>> getPackageOrderInfo(@Header("Authorization") String token, @Body PackageOrderInfoRequest request);
}
