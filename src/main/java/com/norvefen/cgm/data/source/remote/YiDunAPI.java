package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.yidun.GetH5Req;
import com.norvefen.cgm.data.model.remote.request.yidun.OrderSyncReq;
import com.norvefen.cgm.data.model.remote.response.yidun.OrderInfoResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 亿盾接口
 */
public interface YiDunAPI {

    /**
     * 获取商城订单信息
     */
    @GET("YiDunHealthy/QueryOrderInfo")
    Observable<Ret<List<OrderInfoResponse>>> queryOrderInfo(@Header("Authorization") String session);

    /**
     * 获取H5商城购买页面地址
     */
    @POST("YiDunHealthy/GetH5Url")
    Observable<Ret<String>> getH5Url(@Header("Authorization") String session,
                                     @Body GetH5Req req);

    /**
     * 下单同步
     */
    @POST("YiDunHealthy/OrderSync")
    Observable<Ret<String>> orderSync(@Header("Authorization") String session,
                                        @Body OrderSyncReq req);
}
