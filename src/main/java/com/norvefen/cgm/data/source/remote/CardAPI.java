/*
 * Declares the Retrofit calls for gift cards. Three calls return a Boolean: whether a card number
 * is within its valid period, whether a sensor belongs to a gift card, and whether the user has a
 * gift card. One call fetches the user's card entry info and another fetches an account duration.
 * Each call returns a cold RxJava Observable, so the HTTP request goes out only on subscribe.
 * Every call passes the access token unchanged as the Authorization header.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.card.CardResponse;
import com.norvefen.cgm.data.model.remote.response.card.DurationAccountResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 礼品卡
 */
public interface CardAPI {
    /**
     * 验证是否在有效期的卡号
     */
    @GET("cgm_storecard_api/storegoodscard/StoreGoodsCardApp/GetValidateStoreCardNo")
    Observable<Ret<Boolean>> isCardAvailable(@Header("Authorization") String accessToken,
                                             @Query("storeCardNo") String storeCardNo);

    /**
     * 判断sensor是否属于礼品卡
     */
    @GET("cgm_storecard_api/storegoodscard/StoreGoodsCardApp/GetSensorBelongStoreCard")
    Observable<Ret<Boolean>> isSensorBelongStoreCard(@Header("Authorization") String accessToken,
                                                     @Query("sensorCode") String sensorCode);

    /**
     * 判断用户是否存在礼品卡
     */
    @GET("cgm_storecard_api/storegoodscard/StoreGoodsCardApp/GetIsMeetStoreCardConditionBeforeCancelAcount")
    Observable<Ret<Boolean>> isCardExist(@Header("Authorization") String accessToken);

    /**
     * 礼品卡列表
     */
    @GET("cgm_storecard_api/storegoodscard/StoreGoodsCardApp/GetUserStoreCardEntranceInfo")
    Observable<Ret<CardResponse>> getUserStoreCardEntranceInfo(@Header("Authorization") String accessToken);

    /**
     * This is the only POST here, and it declares no body, so the Authorization header is the only
     * data sent. Its path also sits under the gateway prefix.
     */
    @POST("gateway/promotionApi/duration/account")
    Observable<Ret<DurationAccountResp>> getAccountDuration(@Header("Authorization")String accessToken);
}
