/*
 * Wraps the account-cancellation endpoints. Each method reads the current authorization from
 * StoreUtils at call time and returns the API's Observable unchanged.
 */
package com.norvefen.cgm.data.source.local.repository;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.UnregExecuteCancelReq;
import com.norvefen.cgm.data.model.remote.response.UnregAccountStatusResp;
import com.norvefen.cgm.data.model.remote.response.UnregGetStatusResp;
import com.norvefen.cgm.data.source.remote.UnregAPI;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.StoreUtils;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

public class UnregRepository {
    public UnregAPI unregAPI = null;


    public UnregRepository() {
        // The proxy is built with an explicit base URL, not the single-argument createService used
        // elsewhere.
        this.unregAPI = ServiceGenerator.createService("https://cgm.example/cgmapi/" ,UnregAPI.class);
    }

    @GET("CancelAccount/ConfirmAccountStatus")
    public Observable<Ret<UnregGetStatusResp>> confirmAccountStatus() {
        return unregAPI.confirmAccountStatus(StoreUtils.getInstance().getAuthorization());
    }

    @POST("CancelAccount/ExecuteCancel")
    public Observable<Ret<String>> executeCancel(String reason, String info) {
        // Reason and info are wrapped into one request body.
        return unregAPI.executeCancel(StoreUtils.getInstance().getAuthorization(), new UnregExecuteCancelReq(reason, info));
    }

    /**
     * 获取用户账号状态
     * @return
     */
    public Observable<Ret<UnregAccountStatusResp>> getUserAccountStatus() {
        return unregAPI.getUserAccountStatus(StoreUtils.getInstance().getAuthorization());
    }


}
