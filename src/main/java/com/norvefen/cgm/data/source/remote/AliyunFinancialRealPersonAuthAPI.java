/*
 * Declares the face-verification endpoints, all under the AliyunFinancialRealPersonAuth path on
 * the app's own server and all with an authorization header. The init call starts a verification.
 * Results come back either from a POST of a describe request body or from getUserRealAuthResult,
 * which needs nothing but the header.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.aliyun.AliyunFinancialRealPersonAuthReq;
import com.norvefen.cgm.data.model.remote.request.aliyun.FinancialAuthenticateDescribeFaceVerifyRequest;
import com.norvefen.cgm.data.model.remote.response.aliyun.AliyunFinancialRealPersonAuthResponse;
import com.norvefen.cgm.data.model.remote.response.aliyun.AuthResultResp;
import com.norvefen.cgm.data.model.remote.response.aliyun.FinancialAuthenticateDescribeFaceVerifyResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 人脸认证
 */
public interface AliyunFinancialRealPersonAuthAPI {
    /**
     * The init request body goes out as JSON, and the reply is unwrapped from Ret as
     * AliyunFinancialRealPersonAuthResponse.
     */
    @POST("AliyunFinancialRealPersonAuth/FinancialAuthenticateInitFaceVerify")
    Observable<Ret<AliyunFinancialRealPersonAuthResponse>> financialAuthenticateInitFaceVerify(
            @Header("Authorization") String authorization,
            @Body AliyunFinancialRealPersonAuthReq request);

    /*获取人脸认证结果*/
    @GET("AliyunFinancialRealPersonAuth/GetUserRealAuthResult")
    Observable<Ret<AuthResultResp>> getUserRealAuthResult(@Header("Authorization") String authorization);

    @POST("AliyunFinancialRealPersonAuth/FinancialAuthenticateDescribeFaceVerifyRequest")
    Observable<Ret<FinancialAuthenticateDescribeFaceVerifyResponse>> financialAuthenticateDescribeFaceVerifyRequest(
            @Header("Authorization") String authorization,
            @Body FinancialAuthenticateDescribeFaceVerifyRequest request);

}
