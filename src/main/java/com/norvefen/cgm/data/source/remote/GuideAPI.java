/*
 * Declares Retrofit calls that fetch guide video lists filtered by device type. The two calls
 * differ only in endpoint, full videos versus step videos, and both return the same GuideVideoRes
 * type.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface GuideAPI {
    @GET("PublicVideo/SearchVideos")
    Observable<Ret<GuideVideoRes>> getVideoLists(@Header("Authorization") String accessToken, @Query("deviceType") String deviceType);

    @GET("PublicVideo/SearchStepVideos")
    Observable<Ret<GuideVideoRes>> getStepVideoLists(@Header("Authorization") String accessToken, @Query("deviceType") String deviceType);
}
