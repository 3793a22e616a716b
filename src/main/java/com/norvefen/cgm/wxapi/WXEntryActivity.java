/*
 * Receives WeChat SDK callbacks: onCreate hands the launching intent to the SDK, which calls
 * onResp. Business-view responses are logged and close the activity. Auth responses send their
 * code, by the state string set when auth was requested, into a withdrawal, bind or login flow on
 * the view model, and other types just close. initViewModel must run before handleIntent so the
 * view model and its observers exist when handleAuthResp calls in, and most observer branches
 * finish the activity once handled.
 */
package com.norvefen.cgm.wxapi;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.request.wallet.BindWeChatAccountRequest;
import com.norvefen.cgm.data.model.remote.response.account.BindWechatResponse;
import com.norvefen.cgm.data.model.remote.response.account.WechatBindInfoResponse;
import com.norvefen.cgm.data.model.remote.response.wechat.WeChatAccessTokenResponse;
import com.norvefen.cgm.data.model.remote.response.wechat.WeChatUserInfoResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.JManager;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.settings.UserCareActivity;
import com.norvefen.cgm.view.normal.home.mine.Withdrawal;
import com.norvefen.cgm.view.normal.login.BindWeChat;
import com.norvefen.cgm.view.normal.login.WeChatLogin;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.vm.WeChatViewModel;

/**
 * 微信终端APP入口
 */

public class WXEntryActivity extends ToolbarActivity implements IWXAPIEventHandler {

    public WeChatViewModel weChatViewModel;
    /**
     * Kept from a successful auth response so the bind-info observer can pass it to the login or
     * bind screen after the async lookup.
     */
    public String authCode;
    /**
     * Stays 0 until onResp records the type; onDestroy reads it.
     */
    public int lastRespType;
    /**
     * Result types passed to startUserSettings by the bind-result observer.
     */
    public static final String BIND_STATE_FAIL = "fail";
    public static final String BIND_STATE_SUCCESS = "success";

    /**
     * Finishes whatever the response type, after logging extMsg only for a business-view response.
     */
    public final void handleBusinessViewResp(BaseResp respIn) {
        if (respIn instanceof WXOpenBusinessView.Resp) {
            WXOpenBusinessView.Resp resp = (WXOpenBusinessView.Resp) respIn;
            if (resp != null) {
                Logger.i("WXEntryActivity", "extMsg:" + resp.extMsg);
            }
        }
        finish();
    }

    public final void handleAuthResp(BaseResp resp) {
        // Cleared before the error code is checked, so cancelled, denied and other failed auth
        // responses also clear it.
        JManager.getInstance().clearWeChatAuthPending();
        // Cancel and deny close the activity, but other non-OK codes fall to default and leave it
        // open.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // This cast relies on onResp calling this method only for COMMAND_SENDAUTH
                // responses.
                SendAuth.Resp authResp = (SendAuth.Resp)resp;
                authCode = authResp.code;
                // A state matching none of the three strings starts no request, and nothing here
                // finishes the activity.
                if (TextUtils.equals(authResp.state, "withdrawal")) {
                    weChatViewModel.getAccessToken(authResp.code);
                } else if (TextUtils.equals(authResp.state, "bind")) {
                    weChatViewModel.bindWechat(authResp.code);
                } else if (TextUtils.equals(authResp.state, "login")) {
                    weChatViewModel.getWeChatBindInfo(authResp.code);
                }
                break;
            default:
                break;
        }
    }

    public final void startUserSettings(String resultType, String msg) {
        // The care-mode preference picks which of the two settings screens receives the bind
        // result.
        if (PreferenceSource.getCareModeOpen()) {
            UserCareActivity.start(this, resultType, msg);
        } else {
            UserActivity.start(this, resultType, msg);
        }
    }

    public final void initViewModel() {
        // Each observer uses the activity as lifecycle owner, so callbacks stop once it is
        // destroyed.
        weChatViewModel = new ViewModelProvider(this).get(WeChatViewModel.class);
        // Withdrawal flow, step one: a failed token request closes the screen, and a success
        // chains to the user-info request with the token and openid.
        weChatViewModel.getAccessToken().observe(this, ret -> {
            if (ret.success) {
                WeChatAccessTokenResponse response = ret.data;
                weChatViewModel.getUserInfo(response.access_token, response.openid);
            } else {
                finish();
            }
        });
        // Withdrawal flow, step two: builds the account request from the profile and opens
        // Withdrawal. It finishes on success and failure alike.
        weChatViewModel.getUserInfo().observe(this, ret -> {
            if (ret.success) {
                WeChatUserInfoResponse response = ret.data;
                BindWeChatAccountRequest request = new BindWeChatAccountRequest(
                        response.openid, response.unionid,
                        response.nickname, response.headimgurl, response.sex
                );
                Withdrawal.start(this, request);
            }
            finish();
        });
        weChatViewModel.getWeChatBindInfo().observe(this, ret -> {
            if (ret.success) {
                WechatBindInfoResponse bindInfo = ret.data;
                Logger.i("WXEntryActivity", "UID:" + bindInfo.UID + " bindState:" + bindInfo.WechatBindAnytimeStatus);
                // Stores Tel through setCountryCode before opening login with the saved auth code;
                // an unbound but valid account goes to the bind screen instead.
                if (bindInfo.isBound()) {
                    PreferenceSource.setCountryCode(bindInfo.Tel);
                    WeChatLogin.start(this, authCode);
                } else if (bindInfo.isInValid()) {
                    // 微信授权登录未成功时，显示bindInfo.ErrorMsg
                    showMessage(bindInfo.ErrorMsg);
                } else {
                    BindWeChat.start(this, authCode);
                }
            } else {
                showMessage(ret.msg);
            }
            finish();
        });
        weChatViewModel.getBindWechatResult().observe(this, ret -> {
            if (ret.success) {
                BindWechatResponse response = ret.data;
                // A success opens settings with an empty message. A failure with an empty Tel only
                // shows ErrorMsg. In the last branch Tel is non-empty, so the ternary passes Tel
                // as the message.
                if (response.IsSuccess) {
                    showMessage(R.string.bind_success, R.drawable.ic_toast_success);
                    startUserSettings(BIND_STATE_SUCCESS, "");
                } else if (TextUtils.isEmpty(response.Tel)) {
                    showMessage(response.ErrorMsg);
                } else {
                    startUserSettings(
                            BIND_STATE_FAIL, TextUtils.isEmpty(response.Tel) ?
                                    response.ErrorMsg : response.Tel
                    );
                }
            } else {
                showMessage(ret.msg);
            }
            finish();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        // handleIntent parses the WeChat intent and calls onReq or onResp on this activity.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "wx_app_id_placeholder");
        api.handleIntent(getIntent(), this);
        StatusBarUtils.setWindowStatusBarColorText(this, R.color.transparent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After a business-view response, leaving this activity reopens Withdrawal with true.
        if (lastRespType == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            Withdrawal.start(this, true);
        }
    }

    /**
     * 请求微信OpenAPI
     *
     * @param req BaseReq 由微信终端发出
     */
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * 响应微信OpenAPI
     *
     * @param resp BaseResp 由微信终端回应
     */
    @Override
    public void onResp(BaseResp resp) {
        Logger.i("WXEntryActivity", "onResp: " + "type:" + resp.getType() + " errcode:" + resp.errCode);
        // Recorded before dispatch because handleBusinessViewResp finishes the activity, and
        // onDestroy then needs the type.
        lastRespType = resp.getType();
        if (resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            handleBusinessViewResp(resp);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            handleAuthResp(resp);
        } else {
            finish();
        }
    }
}
