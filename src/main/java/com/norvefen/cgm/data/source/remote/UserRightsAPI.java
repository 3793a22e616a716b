/*
 * Declares two Retrofit calls for user rights, both with the token in the Authorization header. A
 * POST activates rights from an ActiveUserRightsInputDto and returns ActiveUserRightsResp. A GET
 * reads how the shopping-cash entry should be displayed.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.userRights.ActiveUserRightsInputDto;
import com.norvefen.cgm.data.model.remote.response.userRights.ActiveUserRightsResp;
import com.norvefen.cgm.data.model.remote.response.userRights.AppEntranceShoppingCashDisplayResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserRightsAPI {

    /**
     * 激活用户权益
     * */
    @POST("UserRights/ActiveUserRights")
    Observable<Ret<ActiveUserRightsResp>> activeUserRights(@Header("Authorization") String authorization, @Body ActiveUserRightsInputDto request);


    /**
     * 获取购物金入口展示配置
     * */
    @GET("UserRights/GetAppEntranceShoppingcashDisplay")
    Observable<Ret<AppEntranceShoppingCashDisplayResp>> getAppEntranceShoppingCashDisplay(@Header("Authorization") String authorization);


}
