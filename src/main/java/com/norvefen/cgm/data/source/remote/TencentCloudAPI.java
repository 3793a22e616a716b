/*
 * Holds one Retrofit POST that sends a CaptchaCheckRequest to have a captcha result checked,
 * returning a string in Ret and sending no Authorization header.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.verify.CaptchaCheckRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TencentCloudAPI {

    @POST("TencentCloud/DescribeCaptchaResultNew")
    Observable<Ret<String>> checkCaptcha(@Body CaptchaCheckRequest request);

}
