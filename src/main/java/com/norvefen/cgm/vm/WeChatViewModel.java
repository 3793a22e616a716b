/*
 * Drives the WeChat login and binding steps for the UI. Each request method starts an RxJava call
 * through WeChatRepository on the io scheduler. Its result lands in one of four LiveData fields as
 * a Ret with a success flag. No observeOn is applied, so the callbacks run off the main thread and
 * every update goes through postValue. Callers observe a field through its matching no-argument
 * getter and then call the request method. The view model keeps no order between the steps, so any
 * token, openId or callback code must be passed in by the caller.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.request.account.BindWechatRequest;
import com.norvefen.cgm.data.model.remote.response.account.BindWechatResponse;
import com.norvefen.cgm.data.model.remote.response.account.WechatBindInfoResponse;
import com.norvefen.cgm.data.model.remote.response.wechat.WeChatAccessTokenResponse;
import com.norvefen.cgm.data.model.remote.response.wechat.WeChatUserInfoResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.wechat.WeChatRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

public class WeChatViewModel extends BaseViewModel {

    private static final String TAG = "WeChatViewModel";

    public WeChatRepository weChatRepository = new WeChatRepository();
    public UserRepository userRepository = new UserRepository();
    /**
     * Each of these LiveData fields holds only the latest Ret for its request. A failed call posts
     * Ret.newRet(false) with no data, so observers must check success before reading data.
     */
    public MutableLiveData<Ret<WeChatAccessTokenResponse>> accessTokenResult = new MutableLiveData<>();
    public MutableLiveData<Ret<WeChatUserInfoResponse>> userInfoResult = new MutableLiveData<>();
    public MutableLiveData<Ret<WechatBindInfoResponse>> bindInfoResult = new MutableLiveData<>();
    public MutableLiveData<Ret<BindWechatResponse>> bindWechatResult = new MutableLiveData<>();

    public WeChatViewModel(@NonNull Application application) {
        super(application);
    }

    public void getAccessToken(String appId) {
        weChatRepository.getAccessToken(appId)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(response -> {
                    // The repository emits the bare WeChat response here, so it is wrapped in a
                    // successful Ret. The bind calls further down already receive a Ret and post
                    // it unchanged.
                    Ret ret = Ret.newRet(true);
                    ret.data = response;
                    accessTokenResult.postValue(ret);
                }, throwable -> {
                    Logger.e(TAG, "getAccessToken", throwable);
                    accessTokenResult.postValue(Ret.newRet(false));
                }, () -> {

                });
    }

    /**
     * Uses the same wrap-and-post pattern as getAccessToken, with accessToken and openId passed
     * through as given.
     */
    public void getUserInfo(String accessToken, String openId) {
        weChatRepository.getUserInfo(accessToken, openId)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(response -> {
                    Ret ret = Ret.newRet(true);
                    ret.data = response;
                    userInfoResult.postValue(ret);
                }, throwable -> {
                    Logger.e(TAG, "getUserInfo", throwable);
                    userInfoResult.postValue(Ret.newRet(false));
                }, () -> {

                });
    }

    public void getWeChatBindInfo(String callbackCode) {
        // appPass is made by turning appId's UTF-8 bytes back into a String. If that step throws,
        // appPass falls back to appId itself and the error is logged.
        String appId = PreferenceSource.getAppId();
        String appPass;
        try {
            appPass=new String(appId.getBytes("UTF-8"), "UTF-8");
        } catch (Exception ex) {
            appPass=appId;
            Logger.e(TAG, "getWeChatBindInfo ", ex);
        }
        // The signature is EncryptUtil.hmacSHA256 applied to appId+appPass with appPass, then
        // trimmed. It is sent alongside appId and appPass in the bind-info request.
        String StrHmacSHA1 = EncryptUtil.hmacSHA256(appId + appPass, appPass).trim();
        weChatRepository.getWechatBindInfo(callbackCode, appId, appPass, StrHmacSHA1)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    // The repository already returns a Ret, so it is posted as is. The error
                    // branch below posts a Ret with no message.
                    bindInfoResult.postValue(result);
                }, throwable -> {
                    Logger.e(TAG, "getWeChatBindInfo ", throwable);
                    bindInfoResult.postValue(Ret.newRet(false));
                }, () -> {

                });
    }

    public void bindWechat(String callbackCode) {
        BindWechatRequest request = new BindWechatRequest();
        // The request pairs the WeChat callback code with the logged-in user's id, which is read
        // from PreferenceSource.
        request.WechatAppCode = callbackCode;
        request.UserId = PreferenceSource.getLoginId();
        weChatRepository.bindWechatAccount(request)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    bindWechatResult.postValue(result);
                }, throwable -> {
                    Logger.e(TAG, "bindWechat ", throwable);
                    Ret ret = Ret.newRet(false);
                    // Unlike the other failures in this class, a failed bind carries GlobalError's
                    // message for the throwable, so the UI can show it.
                    ret.msg = GlobalError.getErrorMessage(throwable);
                    bindWechatResult.postValue(ret);
                }, () -> {

                });
    }

    /**
     * These getters share names with the request methods but take no arguments. They only expose
     * the LiveData to observe.
     */
    public MutableLiveData<Ret<WeChatAccessTokenResponse>> getAccessToken() {
        return accessTokenResult;
    }

    public MutableLiveData<Ret<WeChatUserInfoResponse>> getUserInfo() {
        return userInfoResult;
    }

    public MutableLiveData<Ret<WechatBindInfoResponse>> getWeChatBindInfo() {
        return bindInfoResult;
    }

    public MutableLiveData<Ret<BindWechatResponse>> getBindWechatResult() {
        return bindWechatResult;
    }
}
