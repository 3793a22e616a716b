/*
 * Retrofit declarations for the two guide video queries. Each sends the caller's token in the
 * Authorization header and emits one Ret-wrapped GuideVideoRes through an RxJava Observable.
 */
package com.norvefen.cgm.view.home.guide;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.view.home.guide.response.GuideVideoRes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface GuideAPI {
    /**获取视频简介*/
    @GET("PublicVideo/SearchVideos")
    Observable<Ret<GuideVideoRes>> getVideoLists(@Header("Authorization") String token);

    /**获取视频步骤*/
    @GET("PublicVideo/SearchStepVideos")
    Observable<Ret<GuideVideoRes>> getStepVideoLists(@Header("Authorization") String token);

}
