/*
 * Drives the login screens: SMS-code and one-key login, sending verification codes, checking for a
 * still valid session, loading the last user and caching the area list. Each action subscribes to
 * a repository Observable on a background scheduler, bound to this view model through AutoDispose.
 * It reports the outcome by posting to one of the public LiveData fields, and most failure paths
 * post an unsuccessful Ret rather than nothing. A successful login runs finishLogin inside the
 * stream before the result is posted, so terminal registration, new-user setting setup and the
 * transmitter cleanup have already run when observers react.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.account.LoginResp;
import com.norvefen.cgm.data.model.remote.response.account.OneKeyLoginResp;
import com.norvefen.cgm.data.model.remote.response.verify.VerifyResponse;
import com.norvefen.cgm.data.source.local.dao.SettingDAO;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.store.AddressInfoRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.utils.WeChatManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class LoginViewModel extends BaseViewModel {

    public MutableLiveData<Ret<LoginResp>> loginResult = new MutableLiveData<>();
    public MutableLiveData<Ret<OneKeyLoginResp>> oneKeyLoginResult = new MutableLiveData<>();
    /**
     * Success means the stored refresh token has not expired; data carries the user's Setting only
     * for CT3, CT4 and CT5 devices that are not hospital bound, see isLogin.
     */
    public MutableLiveData<Ret<Setting>> loginInfo = new MutableLiveData<>();//判断是否登录过的相关信息
    /**
     * Posted only when a user row exists; it is left untouched when there is none or when the read
     * fails.
     */
    public MutableLiveData<User> user = new MutableLiveData<>();//最近登录的用户
    public MutableLiveData<Ret<VerifyResponse>> authCodeResult = new MutableLiveData<>();//发送验证码是否成功
    public MutableLiveData<Ret<String>> authCodeNoSingleSignONResult = new MutableLiveData<>();//发送验证码是否成功

    public UserRepository userRepository;
    public SettingRepository settingRepository;
    public AddressInfoRepository addressInfoRepository;//行政区
    public TransmitterRepository transmitterRepository;
    public SyncRepository syncRepository;

    public WeChatManager weChatManager;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        userRepository = new UserRepository();
        settingRepository = new SettingRepository();
        transmitterRepository = new TransmitterRepository();
        syncRepository = new SyncRepository();
        addressInfoRepository = new AddressInfoRepository();
        // The WeChat helper is obtained through getInstance with the application, not constructed
        // per view model.
        weChatManager = WeChatManager.getInstance(application);
    }

    public MutableLiveData<Ret<Setting>> getLoginInfo() {
        return loginInfo;
    }

    public MutableLiveData<Ret<OneKeyLoginResp>> getOneKeyLoginResult() {
        return oneKeyLoginResult;
    }

    public void oneKeyLogin(String loginToken, String phone, boolean isLogoutOldDevice) {
        // finishLogin runs inside map on the io thread, so its repository calls complete before
        // oneKeyLoginResult is posted; if it throws, the error path posts a failure instead of the
        // server result.
        userRepository.oneKeyLogin(loginToken, phone, isLogoutOldDevice).map(ret -> {
            if (ret.success) {
                finishLogin(ret.data.userUid, ret.data.isNew);
            }
            return ret;
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> {
                            oneKeyLoginResult.postValue(ret);
                        },
                        throwable -> {
                            Logger.e(LoginViewModel.class.getSimpleName(), "oneKeyLogin", throwable);
                            // The failure posted here sets no msg, only the flag given to newRet.
                            Ret<OneKeyLoginResp> ret = Ret.newRet(false);
                            oneKeyLoginResult.postValue(ret);
                        },
                        () -> {
                        }
                );
    }

    public void startWeChat() {
        weChatManager.startWeChat("login");
    }

    public boolean isWeChatInstalled() {
        return weChatManager.isWeChatInstalled();
    }

    public MutableLiveData<Ret<LoginResp>> getLoginResult() {
        return loginResult;
    }

    public MutableLiveData<Ret<String>> getAuthCodeNoSingleSignONResult() {
        return authCodeNoSingleSignONResult;
    }

    public MutableLiveData<Ret<VerifyResponse>> getAuthCodeResult() {
        return authCodeResult;
    }

    public MutableLiveData<User> getUser() {
        return user;
    }

    /**
     * Removes a cached IoT register id from the current device and saves the device. The write is
     * skipped when there is no device or the id is already empty. Runs on the caller's thread.
     */
    public final void clearIotRegisterId() {
        //清除之前缓存的iot注册Id
        Transmitter transmitter = transmitterRepository.getCurrentDevice();
        if (null != transmitter && !TextUtils.isEmpty(transmitter.iotRegisterId)) {
            transmitter.iotRegisterId = null;
            transmitterRepository.localSaveOrUpdate(transmitter);
        }
    }

    /**
     * Post-login steps in a fixed order. First this terminal is registered with the account. For
     * new accounts, default settings are created next so the upload has a local setting to send.
     * The IoT register id is cleared last. It is called from the io thread inside both login
     * streams.
     */
    public final void finishLogin(String loginId, boolean isNew) {
        //添加用户终端设备
        userRepository.addUserTerminalDevice();
        //新用户初始化并上传设置
        if (isNew) {
            settingRepository.initSetting(loginId);
            // The upload is started asynchronously and not awaited, so login completes even if it
            // fails; its outcome is only logged.
            uploadSetting();
        }
        clearIotRegisterId();
    }

    public final void uploadSetting() {
        //上传本地的相关设置
        SettingDAO settingDAO = new SettingDAO();
        Observable<SyncRet> observable = syncRepository.uploadData(settingDAO);
        observable.subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        syncRet -> Logger.i(LoginViewModel.class.getSimpleName(), "uploadSetting: " + syncRet),
                        throwable -> Logger.e(LoginViewModel.class.getSimpleName(), "uploadSetting error:" + throwable),
                        () -> {

                        }
                );
    }

    /**
     * Phone login with an SMS code.
     *
     * @param tel               phone number
     * @param verifyCode        SMS code
     * @param countryCode       country code of the phone number
     * @param isLogoutOldDevice whether the account's other device is signed out
     */
    public void login(String tel, String verifyCode, String countryCode, boolean isLogoutOldDevice) {
        userRepository.login(tel, verifyCode, countryCode, isLogoutOldDevice)
                .map(ret -> {
                    if (ret.success) {
                        finishLogin(ret.data.userUid, ret.data.isNew);
                    }
                    return ret;
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> loginResult.postValue(ret),
                        throwable -> {
                            // Exceptions from the request or from finishLogin become an
                            // unsuccessful Ret whose msg comes from GlobalError, so the screen can
                            // show the reason.
                            Logger.e(LoginViewModel.class.getSimpleName(), "login ", throwable);
                            Ret<LoginResp> ret = Ret.newRet(false);
                            ret.msg = GlobalError.getErrorMessage(throwable);
                            loginResult.postValue(ret);
                        },
                        () -> {
                        });
    }

    public boolean isLogined() {
        // A synchronous database count on the caller's thread: it is true when at least one user
        // row is stored, whatever the token expiry; isLogin is the call that checks expiry.
        return userRepository.getUserCount() > 0;
    }

    public void getLatestUser() {
        Observable.create((ObservableOnSubscribe<User>) e -> {
            User user = userRepository.getLatestUser();
            if (user != null) {
                e.onNext(user);
            }
            // Completes without emitting when no user is stored, so the user LiveData keeps its
            // previous value.
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        user -> this.user.postValue(user),
                        throwable -> {
                        }, () -> {
                        }
                );
    }

    public void isLogin() {

        Observable.create((ObservableOnSubscribe<Ret<Setting>>) e -> {

            Ret<Setting> ret = Ret.newRet(false);

            User user = userRepository.getLoginUser();
            Logger.i(LoginViewModel.class.getSimpleName(), "isLogin:" + user);
            //过期时间晚于现在则说明未过期
            if (user != null && user.refreshTokenExpireTime != null) {
                Logger.i(LoginViewModel.class.getSimpleName(), "refreshTokenExpireTime:" + user.refreshTokenExpireTime);
                // For example, an expiry one hour ahead gives success true and goes on to the
                // device check, while one a minute in the past gives false and skips it. A null
                // user or a null expiry leaves success as newRet set it.
                ret.success = new Date().before(user.refreshTokenExpireTime);

                if (ret.success) {
                    Transmitter transmitter = transmitterRepository.getLatestDevice(user.objId);
                    // A Setting is attached only for CT3, CT4 or CT5 devices that are not hospital
                    // bound. For other devices, or none, success can be true with data left as
                    // newRet set it.
                    if (transmitter != null && (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) && !transmitter.isHospitalSource()) {
                        Setting setting = settingRepository.getSetting(user.objId);
                        ret.data = setting;
                    }
                }
            }
            e.onNext(ret);
            e.onComplete();

        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> {

                            loginInfo.postValue(ret);
                        },
                        throwable -> {
                            // Any exception during the check is reported as not logged in.
                            Ret<Setting> ret = Ret.newRet(false);
                            loginInfo.postValue(ret);
                        }, () -> {

                        }
                );
    }

    /**
     * 发送手机验证码
     */
    public void sendAuthCode(String number, String countryCode) {

        // The repository's reply goes to authCodeResult as is; a thrown error becomes an
        // unsuccessful Ret with the GlobalError message.
        Observable<Ret<VerifyResponse>> observable = userRepository.sendVerifyCode(number, countryCode);
        observable
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> authCodeResult.postValue(ret),
                        throwable -> {
                            Logger.e(LoginViewModel.class.getSimpleName(), "getAuthCode", throwable);
                            Ret<VerifyResponse> ret = Ret.newRet(false);
                            ret.msg = GlobalError.getErrorMessage(throwable);
                            authCodeResult.postValue(ret);
                        },
                        () -> {

                        }
                );
    }

    /**
     * 发送手机验证码
     */
    public void sendAuthCodeNoSingleSignON(String number, String countryCode) {
        // Same flow as sendAuthCode, but through the repository's no single sign-on request, with
        // a String payload posted to authCodeNoSingleSignONResult.
        Observable<Ret<String>> observable = userRepository.sendVerifyCodeNoSingleSignON(number, countryCode);
        observable
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> authCodeNoSingleSignONResult.postValue(ret),
                        throwable -> {
                            Logger.e(LoginViewModel.class.getSimpleName(), "getAuthCodeNoSingleSignON", throwable);
                            Ret<String> ret = Ret.newRet(false);
                            ret.msg = GlobalError.getErrorMessage(throwable);
                            authCodeNoSingleSignONResult.postValue(ret);
                        },
                        () -> {

                        }
                );
    }


    public void getZoneInfos() {
        Logger.i(LoginViewModel.class.getSimpleName(), "getZoneInfos");
        addressInfoRepository.getAreaList()
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> {
                            Logger.i(LoginViewModel.class.getSimpleName(), "ret : " + ret.success);
                            if (ret.success) {
                                Logger.i(LoginViewModel.class.getSimpleName(), "ret : " + ret.data.size());
                                // On success the area list is stored in the StoreUtils singleton
                                // rather than posted to LiveData; failures are only logged,
                                // leaving any earlier list in place.
                                StoreUtils.getInstance().setDistList(ret.data);
                            } else {
                                Logger.e(LoginViewModel.class.getSimpleName(), "get zone error :" + ret.toString());
                            }
                        },
                        throwable -> Logger.e(LoginViewModel.class.getSimpleName(), "getZoneInfos throwable:", throwable)
                );
    }

}
