/*
 * Drives a phone-number login tied to WeChat. It sends verification codes, checks whether a phone
 * number is bound to WeChat, and logs in with the phone, code and WeChat app code. Each request
 * runs on the io scheduler, is disposed with the view model via AutoDispose, and posts a Ret to
 * its own LiveData; thrown errors become a failed Ret carrying GlobalError's message on that same
 * LiveData. A successful login triggers onLoginSuccess inside the stream, which registers the
 * terminal device, initialises and uploads settings for a new user and clears the stored IoT
 * register id.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.remote.response.account.LoginResp;
import com.norvefen.cgm.data.model.remote.response.account.WechatBindInfoResponse;
import com.norvefen.cgm.data.model.remote.response.verify.VerifyResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.SettingDAO;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.wechat.WeChatRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class WeChatAuthViewModel extends BaseViewModel {
    public UserRepository userRepository;
    public SettingRepository settingRepository;
    public TransmitterRepository transmitterRepository;
    public SyncRepository syncRepository;
    public WeChatRepository weChatRepository;

    public MutableLiveData<Ret<LoginResp>> loginResult = new MutableLiveData<>();
    public MutableLiveData<Ret<VerifyResponse>> authCodeResult = new MutableLiveData<>();
    public MutableLiveData<Ret<WechatBindInfoResponse>> wechatBindResult = new MutableLiveData<>();

    public WeChatAuthViewModel(@NonNull Application application) {
        super(application);
        userRepository = new UserRepository();
        settingRepository = new SettingRepository();
        transmitterRepository = new TransmitterRepository();
        syncRepository = new SyncRepository();
        weChatRepository = new WeChatRepository();
    }

    public MutableLiveData<Ret<VerifyResponse>> getAuthCodeResult() {
        return authCodeResult;
    }

    public MutableLiveData<Ret<LoginResp>> getLoginResult() {
        return loginResult;
    }

    public MutableLiveData<Ret<WechatBindInfoResponse>> getWechatBindResult() {
        return wechatBindResult;
    }

    /**
     * The signed request is built by fetchWechatBindInfo on the calling thread before subscribing;
     * only the returned observable is placed on io.
     */
    public void checkBindInfo(String phoneNumber, String areaCode) {
        fetchWechatBindInfo(phoneNumber, areaCode)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    wechatBindResult.postValue(ret);
                }, e -> {
                    Logger.e("WeChatAuthViewModel", "checkBindInfo ", e);
                    Ret<WechatBindInfoResponse> ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(e);
                    wechatBindResult.postValue(ret);
                }, () -> {});
    }

    public void login(String tel, String verifyCode, String wechatAppCode, String countryCode, boolean isLogoutOldDevice) {
        userRepository.login(tel, verifyCode, wechatAppCode, countryCode, isLogoutOldDevice)
                .map(ret -> {
                    if (ret.success) {
                        // Runs inside map, so the post-login local work finishes before the result
                        // reaches loginResult; an exception thrown here turns into an error and is
                        // reported as a failed login.
                        onLoginSuccess(ret.data.userUid, ret.data.isNew);
                    }
                    return ret;
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    loginResult.postValue(ret);
                }, e -> {
                    Logger.e("WeChatAuthViewModel", "login ", e);
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(e);
                    loginResult.postValue(ret);
                }, () -> {});
    }

    public void sendAuthCode(String tel, String countryCode) {
        userRepository.sendVerifyCode(tel, countryCode)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    authCodeResult.postValue(ret);
                }, e -> {
                    Logger.e("WeChatAuthViewModel", "getAuthCode", e);
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(e);
                    authCodeResult.postValue(ret);
                }, () -> {});
    }

    /**
     * Writes only when an id is present, so repeated logins do not rewrite an unchanged device
     * record; a missing current device is ignored.
     */
    public final void clearIotRegisterId() {
        Transmitter transmitter = transmitterRepository.getCurrentDevice();
        if (transmitter != null && !TextUtils.isEmpty(transmitter.iotRegisterId)) {
            transmitter.iotRegisterId = null;
            transmitterRepository.localSaveOrUpdate(transmitter);
        }
    }

    /**
     * Signs the bind-info query: the key is derived from the stored app id, and the signature is
     * an HMAC-SHA256 over phone number, app id and key concatenated, keyed by that key and
     * trimmed.
     */
    public final Observable<Ret<WechatBindInfoResponse>> fetchWechatBindInfo(String phoneNumber, String areaCode) {
        String appId = PreferenceSource.getAppId();
        String appKey;
        try {
            // Decodes the app id's UTF-8 bytes back into a string; if that throws, the app id is
            // used directly, so appKey is always assigned before signing.
            appKey = new String(appId.getBytes("UTF-8"), "UTF-8");
        } catch (Exception e) {
            Logger.e("WeChatAuthViewModel", "getWechatBindInfo ", e);
            appKey = appId;
        }
        // The same appKey is part of the signed text, the HMAC key, and a parameter sent with the
        // request.
        String sign = EncryptUtil.hmacSHA256(phoneNumber + appId  + appKey, appKey).trim();
        return weChatRepository.getWechatBindInfo(phoneNumber, areaCode, appId, appKey, sign);
    }

    /**
     * Called from the login stream's map step, so it runs on the subscription thread before the
     * login result is posted.
     */
    public final void onLoginSuccess(String userUid, boolean isNewUserUid) {
        userRepository.addUserTerminalDevice();
        if (isNewUserUid) {
            settingRepository.initSetting(userUid);
            // New accounts get default settings stored locally and then uploaded through the sync
            // repository; existing accounts skip both steps.
            uploadSettings();
        }

        clearIotRegisterId();
    }

    /**
     * The upload has its own subscription and its outcome is only logged, so a failed upload does
     * not change the posted login result.
     */
    public final void uploadSettings() {
        syncRepository.uploadData(new SettingDAO())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> Logger.i("WeChatAuthViewModel", "uploadSetting: " + ret),
                        e -> Logger.e("WeChatAuthViewModel", "uploadSetting error:" + e),
                        () -> {});
    }
}
