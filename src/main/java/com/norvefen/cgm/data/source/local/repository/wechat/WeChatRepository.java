/*
 * Groups the WeChat sign-in calls. Two of them go straight to the WeChat open API host, and the
 * rest go to the app's own account service. Under WeChat's OAuth flow, getAccessToken exchanges an
 * authorization code for a token and an openid, and getUserInfo needs both. Only bind and unbind
 * send the stored authorization header; the two bind-info lookups use the device ID, secret key
 * and signature that the caller passes in.
 */
package com.norvefen.cgm.data.source.local.repository.wechat;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.account.BindWechatRequest;
import com.norvefen.cgm.data.model.remote.request.account.UnbindWechatAccountRequest;
import com.norvefen.cgm.data.model.remote.response.account.BindWechatResponse;
import com.norvefen.cgm.data.model.remote.response.account.UnbindWechatResponse;
import com.norvefen.cgm.data.model.remote.response.account.WechatBindInfoResponse;
import com.norvefen.cgm.data.model.remote.response.wechat.WeChatAccessTokenResponse;
import com.norvefen.cgm.data.model.remote.response.wechat.WeChatUserInfoResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.AccountAPI;
import com.norvefen.cgm.data.source.remote.WeChatAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

public class WeChatRepository {

    /**
     * Built with an explicit WeChat base URL, while accountApi uses the one-argument form of
     * ServiceGenerator.createService.
     */
    public WeChatAPI weChatApi;
    public AccountAPI accountApi;
    public WeChatRepository() {
        weChatApi = ServiceGenerator.createService("https://api.weixin.qq.com/", WeChatAPI.class);
        accountApi = ServiceGenerator.createService(AccountAPI.class);
    }

    /**
     * Exchanges a one-time WeChat authorization code for an access token. It sends the app
     * credentials and the grant type "authorization_code" that WeChat's token exchange expects.
     */
    public Observable<WeChatAccessTokenResponse> getAccessToken(String code) {
        return weChatApi.getAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code");
    }

    public Observable<WeChatUserInfoResponse> getUserInfo(String accessToken, String openID) {
        return weChatApi.getUserInfo(accessToken, openID);
    }

    /**
     * This overload looks up the binding by phone number and SMS verify code; the four-argument
     * overload uses an app code instead.
     */
    public Observable<Ret<WechatBindInfoResponse>> getWechatBindInfo(String tel, String verifyCode, String deviceID, String secretKey, String signValue) {
        return accountApi.getWechatBindInfo(tel, verifyCode, deviceID, secretKey, signValue);

    }

    public Observable<Ret<WechatBindInfoResponse>> getWechatBindInfo(String appCode, String deviceID, String secretKey, String signValue) {
        return accountApi.getWechatBindInfo(appCode, deviceID, secretKey, signValue);
    }

    public Observable<Ret<BindWechatResponse>> bindWechatAccount(BindWechatRequest request) {
        return accountApi.bindWechatAccount(PreferenceSource.getAuthorization(), request);
    }

    public Observable<Ret<UnbindWechatResponse>> unbindWechatAccount(UnbindWechatAccountRequest request) {
        return accountApi.unbindWechatAccount(PreferenceSource.getAuthorization(), request);
    }
}
