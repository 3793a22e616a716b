/*
 * Declares one Retrofit POST that sends an AppPushCallbackReq body and the Authorization token to
 * the gateway push-callback count path, returning a Ret-wrapped string.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.AppPushCallbackReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PromotionAPI {

    //推送回调数量
    @POST("gateway/promotionApi/apppush/pushcallbackcount")
    Observable<Ret<String>> pushCallbackCount(@Header("Authorization") String Token, @Body AppPushCallbackReq request);




}
