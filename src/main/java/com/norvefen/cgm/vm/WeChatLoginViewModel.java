/*
 * Logs in with a WeChat app code and posts the outcome to loginResult. The request runs on the io
 * scheduler and is disposed with the view model. On success, onLoginSuccess runs inside the stream
 * before the result is posted, registering the terminal device, setting up and uploading settings
 * for a new user and clearing the current device's IoT register id.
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
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.remote.request.account.LoginWechatRequest;
import com.norvefen.cgm.data.model.remote.response.account.LoginResp;
import com.norvefen.cgm.data.source.local.dao.SettingDAO;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

public class WeChatLoginViewModel extends BaseViewModel {
    public UserRepository userRepository;
    public SettingRepository settingRepository;
    public TransmitterRepository transmitterRepository;
    public SyncRepository syncRepository;

    public MutableLiveData<Ret<LoginResp>> loginResult = new MutableLiveData<>();

    public WeChatLoginViewModel(@NonNull Application application) {
        super(application);
        userRepository = new UserRepository();
        settingRepository = new SettingRepository();
        transmitterRepository = new TransmitterRepository();
        syncRepository = new SyncRepository();
    }

    public MutableLiveData<Ret<LoginResp>> getLoginResult() {
        return loginResult;
    }

    public void login(String appCode, boolean isLogoutOldDevice) {
        // An empty or null code short-circuits: no request is made and a failed Ret without a
        // message is posted.
        if (!TextUtils.isEmpty(appCode)) {
            userRepository.loginWechat(new LoginWechatRequest(appCode, isLogoutOldDevice))
                    .map(ret -> {
                        if (ret.success) {
                            // The post-login steps finish in map before loginResult is posted; if
                            // one throws, the error handler reports the login as failed.
                            onLoginSuccess(ret.data.userUid, ret.data.isNew);
                        }
                        return ret;
                    })
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        loginResult.postValue(ret);
                    }, e -> {
                        Logger.e("WeChatLoginViewModel", "login ", e);
                        Ret ret = Ret.newRet(false);
                        ret.msg = GlobalError.getErrorMessage(e);
                        loginResult.postValue(ret);
                    }, () -> {});
        } else {
            Logger.i("WeChatLoginViewModel", "empty WechatAppCode");
            Ret<LoginResp> ret = Ret.newRet(false);
            loginResult.postValue(ret);
        }
    }

    /**
     * Skips the save when there is no current device or its register id is already empty.
     */
    public final void clearIotRegisterId() {
        Transmitter transmitter = transmitterRepository.getCurrentDevice();
        if (transmitter != null && !TextUtils.isEmpty(transmitter.iotRegisterId)) {
            transmitter.iotRegisterId = null;
            transmitterRepository.localSaveOrUpdate(transmitter);
        }
    }

    public final void onLoginSuccess(String userUid, boolean isNewUserUid) {
        userRepository.addUserTerminalDevice();
        if (isNewUserUid) {
            settingRepository.initSetting(userUid);
            // The upload is started only after initSetting has returned for the new user.
            uploadSettings();
        }

        clearIotRegisterId();
    }

    /**
     * The upload subscribes separately and its result is only logged; it never reaches
     * loginResult.
     */
    public final void uploadSettings() {
        syncRepository.uploadData(new SettingDAO())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> Logger.i("WeChatLoginViewModel", "uploadSetting: " + ret),
                        e -> Logger.e("WeChatLoginViewModel", "uploadSetting error:" + e),
                        () -> {});
    }
}
