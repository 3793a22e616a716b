/*
 * Wraps TencentCloudAPI's captcha check; unlike the other repositories, no authorization value is
 * sent, and the Observable is returned unsubscribed.
 */
package com.norvefen.cgm.data.source.local.repository.tencent.captcha;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.verify.CaptchaCheckRequest;
import com.norvefen.cgm.data.source.remote.TencentCloudAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

public class TencentCloudRepository {

    public TencentCloudAPI tencentCloudApi;

    public TencentCloudRepository() {
        tencentCloudApi = ServiceGenerator.createService(TencentCloudAPI.class);
    }

    public Observable<Ret<String>> checkCaptcha(CaptchaCheckRequest req) {
        return tencentCloudApi.checkCaptcha(req);
    }
}
