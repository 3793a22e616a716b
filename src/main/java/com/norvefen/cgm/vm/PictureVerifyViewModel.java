/*
 * Takes a captcha result that a WebView page passes in through a JavaScript bridge and verifies it
 * through the captcha repository. When verification succeeds, it requests an SMS code for the
 * stored phone number and country code. One Ret per callback is posted to checkCaptchaResult.
 * setPhone and setCountryCode have to be called before the page calls back, because both the check
 * request and the SMS request read those fields.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.request.verify.CaptchaCheckRequest;
import com.norvefen.cgm.data.model.remote.response.verify.WebVerifyResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.tencent.captcha.TencentCloudRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class PictureVerifyViewModel extends BaseViewModel {
    public TencentCloudRepository tencentCloudRepository = new TencentCloudRepository();
    public UserRepository userRepository = new UserRepository();
    public MutableLiveData<Ret> checkCaptchaResult = new MutableLiveData<>();
    public String phone;
    public String countryCode;

    public MutableLiveData<Ret> getCheckCaptchaResult() {
        return checkCaptchaResult;
    }

    public PictureVerifyViewModel(@NonNull Application application) {
        super(application);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @JavascriptInterface
    public void getData(String json) {
        Logger.i("PictureVerifyViewModel", "webview 验证码回调结果:" + json);
        WebVerifyResponse response = JSON.parseObject(json, WebVerifyResponse.class);
        if (response.ret == 0) {
            // The SMS request runs only if the captcha check succeeded. Otherwise the failed check
            // result is passed on unchanged, so the observer gets exactly one Ret either way.
            // Stream errors become a failed Ret carrying GlobalError's message.
            checkCaptcha(response).concatMap(result -> {
                        if (result.success) {
                            return sendSmsCode(phone, countryCode);
                        } else {
                            return Observable.just(result);
                        }
                    }
            )
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        checkCaptchaResult.postValue(ret);
                    }, e -> {
                        Ret ret = Ret.newRet(false);
                        ret.msg = GlobalError.getErrorMessage(e);
                        checkCaptchaResult.postValue(ret);
                    }, () -> {

                    });
        } else {
            checkCaptchaResult.postValue(Ret.newRet(false));
        }
    }


    /**
     * Builds the check request from the page's appid (parsed to an Integer), randstr and ticket.
     * It adds the stored phone number plus the app id and the single device id read from
     * PreferenceSource.
     */
    public final Observable<Ret<String>> checkCaptcha(WebVerifyResponse response) {
        CaptchaCheckRequest request = new CaptchaCheckRequest();
        request.Tel = phone;
        request.DeviceID = PreferenceSource.getAppId();
        request.CaptchaAppId = Integer.valueOf(response.appid);
        request.Randstr = response.randstr;
        request.Ticket = response.ticket;
        request.MacAddress = PreferenceSource.getSingleDeviceId();
        return tencentCloudRepository.checkCaptcha(request);
    }

    public final Observable<Ret<String>> sendSmsCode(String phone, String nationCodeString) {
        return userRepository.sendSmsCodePassedCaptcha(phone, nationCodeString);
    }
}
