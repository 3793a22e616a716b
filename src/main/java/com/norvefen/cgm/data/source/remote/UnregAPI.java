/*
 * Declares the Retrofit calls for account cancellation. Two older endpoints read the account
 * status and submit a cancel request, and a newer one reads the review status.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.UnregExecuteCancelReq;
import com.norvefen.cgm.data.model.remote.response.UnregAccountStatusResp;
import com.norvefen.cgm.data.model.remote.response.UnregGetStatusResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UnregAPI {
    /**
     * Header name under which every method here sends its authorization argument. Its value
     * differs from the header name held by StoreAPI's constant of the same name.
     */
    String Authorization_TAG = "UnregAPI";

    /**
     * 获取注销状态(老api)
     */
    @GET("CancelAccount/GetUserAccountStatus")
    Observable<Ret<UnregAccountStatusResp>> getUserAccountStatus(@Header(Authorization_TAG) String authorization);

    /**
     * 提交注销申请(老api)
     */
    @POST("CancelAccount/ExecuteCancel")
    Observable<Ret<String>> executeCancel(@Header(Authorization_TAG) String authorization, @Body UnregExecuteCancelReq unregExecuteCancelReq);

    /**
     * 获取注销审核状态(新api)
     */
    @GET("CancelAccount/ConfirmAccountStatus")
    Observable<Ret<UnregGetStatusResp>> confirmAccountStatus(@Header(Authorization_TAG) String authorization);


}
