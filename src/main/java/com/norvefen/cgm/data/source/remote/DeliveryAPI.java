/*
 * Declares the Retrofit calls for package delivery: delivery info, detail and tracking queries,
 * past delivery plan records, creating or updating a plan, and applying to delay a delivery. The
 * four query calls take an untyped Map<String, String> body, so the field names the server reads
 * are fixed only by whoever builds those maps. The three write calls return a raw Ret with no type
 * argument, so no typed payload is declared for them. Every call is a POST that sends the token as
 * the Authorization header.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.store.TrackInfo;
import com.norvefen.cgm.data.model.remote.request.delivery.ApplyDeliveryRequest;
import com.norvefen.cgm.data.model.remote.request.delivery.DeliveryPlan;
import com.norvefen.cgm.data.model.remote.request.delivery.UpdateDeliveryPlanRequest;
import com.norvefen.cgm.data.model.remote.response.delivery.DeliveryRecord;
import com.norvefen.cgm.data.model.remote.response.delivery.OrderDeliveryInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * getOrderDeliveryInfo and getOrderDeliveryDetail hit different endpoints but both declare
 * OrderDeliveryInfo as their result, so a field change in that model affects both calls.
 */
public interface DeliveryAPI {

    /**
     * 查询配送信息
     * @param token
     * @return
     */
    @POST("packageDelivery/queryInfo")
    Observable<Ret<OrderDeliveryInfo>> getOrderDeliveryInfo(@Header("Authorization") String token,@Body Map<String, String> request);

    /**
     * 查询配送详情
     * @param token
     * @return
     */
    @POST("packageDelivery/queryDetail")
    Observable<Ret<OrderDeliveryInfo>> getOrderDeliveryDetail(@Header("Authorization") String token,@Body Map<String, String> request);

    /**
     * 查询配送轨迹
     * @param token
     * @return
     */
    @POST("packageDelivery/queryTrack")
    Observable<Ret<TrackInfo>> getOrderDeliveryTrack(@Header("Authorization") String token, @Body Map<String, String> request);
    /**
     * 查询历史配送计划列表
     */
    @POST("packageDelivery/listRecordList")
    Observable<Ret<List<DeliveryRecord>>> getDeliveryRecordList(@Header("Authorization") String token, @Body Map<String, String> request);

    /**
     * 更新配送方案
     * @param token
     * @return
     */
    @POST("packageDelivery/updateInfo")
    Observable<Ret> updateDeliveryPlan(@Header("Authorization") String token,
                                                              @Body UpdateDeliveryPlanRequest updateDeliveryPlanRequest);

    /**
     * 新增配送方案
     * @param token
     * @return
     */
    @POST("packageDelivery/createInfo")
    Observable<Ret> createDeliveryPlan(@Header("Authorization") String token,
                                                              @Body DeliveryPlan deliveryPlan);

    /**
     * 发起申请延迟配送
     * @param token
     * @param request
     * @return
     */
    @POST("packageDelivery/applyDelivery")
    Observable<Ret> applyDelivery(@Header("Authorization") String token, @Body ApplyDeliveryRequest request);


}
