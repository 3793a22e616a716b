/*
 * Declares the account service endpoints as Retrofit interface methods: verification codes,
 * several login variants, token refresh, logout, WeChat binding and a last-device lookup. Each
 * path is relative to the base URL the client was built with. Every method returns an RxJava
 * Observable except refreshToken, which returns a Call that the caller can execute synchronously
 * or enqueue. Only logout, bindWechatAccount and unbindWechatAccount take an Authorization header.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.account.BindWechatRequest;
import com.norvefen.cgm.data.model.remote.request.account.GetSingleDeviceBody;
import com.norvefen.cgm.data.model.remote.request.account.LoginBody;
import com.norvefen.cgm.data.model.remote.request.account.LoginWechatRequest;
import com.norvefen.cgm.data.model.remote.request.account.OneKeyLoginBody;
import com.norvefen.cgm.data.model.remote.request.account.RefreshTokenBody;
import com.norvefen.cgm.data.model.remote.request.account.UnbindWechatAccountRequest;
import com.norvefen.cgm.data.model.remote.request.account.VerifyCodeBody;
import com.norvefen.cgm.data.model.remote.response.account.BindWechatResponse;
import com.norvefen.cgm.data.model.remote.response.account.GetSingleDeviceIdResp;
import com.norvefen.cgm.data.model.remote.response.account.LoginResp;
import com.norvefen.cgm.data.model.remote.response.account.OneKeyLoginResp;
import com.norvefen.cgm.data.model.remote.response.account.UnbindWechatResponse;
import com.norvefen.cgm.data.model.remote.response.account.WechatBindInfoResponse;
import com.norvefen.cgm.data.model.remote.response.verify.VerifyResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountAPI {

    /**
     * All three verify-code endpoints post the same VerifyCodeBody, but only this one returns a
     * VerifyResponse; the other two return a plain string.
     */
    @POST("Account/SendVerifyCodeV3")
    Observable<Ret<VerifyResponse>> sendVerifyCode(@Body VerifyCodeBody bodyModel);

    @POST("Account/SendVerifyCodeNoSingleSignONV3")
    Observable<Ret<String>> sendVerifyCodeNoSingleSignON(@Body VerifyCodeBody bodyModel);

    @POST("Account/SendSmsCodePassedCaptcha")
    Observable<Ret<String>> sendSmsCodePassedCaptcha(@Body VerifyCodeBody bodyModel);

    @POST("Account/LoginV3")
    Observable<Ret<LoginResp>> login(@Body LoginBody bodyModel);

    @POST("Account/LoginUnionWechat")
    Observable<Ret<LoginResp>> loginWechat(@Body LoginWechatRequest request);

    /**
     * Uses the same path as refreshTokenObservable. The Call form lets a caller block on execute()
     * until the new tokens arrive, outside any Rx chain.
     */
    @POST("Account/RefreshToken")
    Call<Ret<LoginResp>> refreshToken(@Body RefreshTokenBody bodyModel);

    @POST("Account/RefreshToken")
    Observable<Ret<LoginResp>> refreshTokenObservable(@Body RefreshTokenBody bodyModel);

    /**
     * Logout sends both the current authorization header and a refresh-token body.
     */
    @POST("Account/Logout")
    Observable<Ret<String>> logout(@Header("Authorization") String authorization, @Body RefreshTokenBody bodyModel);

    /**
     * The two getWechatBindInfo overloads differ only in parameter count, which is how Java
     * chooses between them. Each maps to its own path and query keys.
     */
    @GET("Account/GetWechatBindAnytimeInfo")
    Observable<Ret<WechatBindInfoResponse>> getWechatBindInfo(@Query("appcode") String appCode, @Query("deviceID") String deviceID, @Query("secretKey") String secretKey, @Query("signValue") String signValue);

    @GET("Account/GetUserWechatInfoByTel")
    Observable<Ret<WechatBindInfoResponse>> getWechatBindInfo(@Query("tel") String tel, @Query("verifyCode") String verifyCode, @Query("deviceID") String deviceID, @Query("secretKey") String secretKey, @Query("signValue") String signValue);

    @POST("Account/AnytimeBindWechatAccount")
    Observable<Ret<BindWechatResponse>> bindWechatAccount(@Header("Authorization") String authorization, @Body BindWechatRequest request);

    @POST("Account/AnytimeUnbindWechatAccount")
    Observable<Ret<UnbindWechatResponse>> unbindWechatAccount(@Header("Authorization") String authorization, @Body UnbindWechatAccountRequest request);

    /**
     * Unlike the other login endpoints, this one returns OneKeyLoginResp rather than LoginResp.
     */
    @POST("Account/LoginWithJpushToken")
    Observable<Ret<OneKeyLoginResp>> loginWithJpushToken(@Body OneKeyLoginBody bodyModel);

    @POST("Account/GetLastSingleDeviceID")
    Observable<Ret<GetSingleDeviceIdResp>> getLastSingleDeviceID(@Body GetSingleDeviceBody bodyModel);
}
