/*
 * Wraps one WeChat OpenSDK IWXAPI that is registered with the app id when it is built. Three kinds
 * of request are sent through it: login authorization, a merchant-transfer business view, and a
 * mini program launch. getInstance keeps the first instance in a static field, so the Context
 * given on that first call is the one the API is created with.
 */
package com.norvefen.cgm.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvefen.cgm.constant.ConstantsLibrary;

import java.net.URLEncoder;

public class WeChatManager {

    /**
     * Values for the type argument of startWeChat, which sends them as the auth request state.
     */
    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_WITHDRAWAL = "withdrawal";
    public static final String TYPE_BIND = "bind";

    public static WeChatManager instance;
    public IWXAPI api;

    public WeChatManager(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static WeChatManager getInstance(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if(instance == null) {
            instance = new WeChatManager(context);
        }
        return instance;
    }

    /**
     * 判断微信版本是否支持微信支付开放API
     * @return 微信版本是否支持微信支付开放API
     */
    public boolean isSupportWXPay() {
        // Compares the API level reported by the installed WeChat app with a fixed threshold.
        return api.getWXAppSupportAPI() >= 620889344;
    }

    /**
     * 判断是否安装微信
     * @return 设备是否安装微信
     */
    public boolean isWeChatInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * 拉起微信商家转账
     * @param businessId 商户号
     * @param extraData package 信息
     */
    public void openBusinessView(final String businessId, final String extraData) {
        WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
        req.businessType = "requestMerchantTransfer";
        // Each value is URL-encoded with the platform default charset, so an & or = inside the
        // package data cannot break the query string.
        String query = "mchId=" + URLEncoder.encode(businessId) + "&appId=" +
                URLEncoder.encode("YOUR_WECHAT_APP_ID") + "&package=" +
                URLEncoder.encode(extraData);
        req.query = query;
        api.sendReq(req);
    }

    /**
     * 打开小程序
     * @param userName 原始Id
     * @param path 页面路径
     */
    public void startMiniProgram(String userName, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // 可选打开 开发版，体验版和正式版
        req.miniprogramType = ConstantsLibrary.WX_MINI_PROGRAM_TYPE;
        api.sendReq(req);
    }

    /**
     * 拉起微信登录
     */
    public void startWeChat(String type) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The SDK returns state with the auth response, so the result can be matched to the login,
        // withdrawal or bind flow that started it.
        req.state = type;
        api.sendReq(req);
    }
}
