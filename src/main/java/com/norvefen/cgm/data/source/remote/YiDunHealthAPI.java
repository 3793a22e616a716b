package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.service.OrderSyncRequest;
import com.norvefen.cgm.data.model.remote.request.service.YiDunHealthWebRequest;
import com.norvefen.cgm.data.model.remote.response.service.YiDunHealthOrderResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 亿盾接口
 */
public interface YiDunHealthAPI {

    /**
     * 获取商城订单信息
     */
    @GET("YiDunHealthy/QueryOrderInfo")
    Observable<Ret<List<YiDunHealthOrderResponse>>> queryOrderInfo(@Header("Authorization") String session);

    /**
     * 获取H5商城购买页面地址
     */
    @POST("YiDunHealthy/GetH5Url")
    Observable<Ret<String>> getH5Url(@Header("Authorization") String session,
                                     @Body YiDunHealthWebRequest req);

    /**
     * 下单同步
     */
    @POST("YiDunHealthy/OrderSync")
    Observable<Ret<String>> orderSync(@Header("Authorization") String session,
                                      @Body OrderSyncRequest req);

    /**
     * 获取H5上传产期时间地址
     */
    @GET("YiDunHealthy/GetH5RecordUrl")
    Observable<Ret<String>> getH5RecordUrl(@Header("Authorization") String session);

    /**
     * 获取H5叔坤授权地址
     */
    @GET("YiDunHealthy/GetH5ShukunUrl")
    Observable<Ret<String>> getH5ShukunUrl(@Header("Authorization") String session);
}
