/*
 * Declares two Retrofit GETs against WeChat's sns endpoints. Unlike the other interfaces, these
 * send no Authorization header, pass every value as a query parameter, and return the raw response
 * types without a Ret wrapper.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.cgm.data.model.remote.response.wechat.WeChatAccessTokenResponse;
import com.norvefen.cgm.data.model.remote.response.wechat.WeChatUserInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 微信请求接口
 */
public interface WeChatAPI {

    /**
     * Exchanges an authorization code, together with the app id, secret and grant type, for an
     * access token.
     */
    @GET("sns/oauth2/access_token")
    Observable<WeChatAccessTokenResponse> getAccessToken(@Query("appid") String appId,
                                                         @Query("secret") String secret,
                                                         @Query("code") String code,
                                                         @Query("grant_type") String grantType);

    /**
     * Sends the access token and openid to fetch the user's profile.
     */
    @GET("sns/userinfo")
    Observable<WeChatUserInfoResponse> getUserInfo(@Query("access_token") String accessToken,
                                                   @Query("openid") String openId);

}
