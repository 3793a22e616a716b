/*
 * Declares the mall mini-program endpoints: two page-count posts that share
 * CountProductPageRequest, and a merged-image request that returns a string.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.applet.AppletGetMergerImageRequest;
import com.norvefen.cgm.data.model.remote.request.tracking.CountProductPageRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 小程序服务API
 *
 */
public interface AppletAPI {

    /**
     * Declared with a raw Ret, so the payload has no type; callers can check success, but data
     * comes back as an untyped object.
     */
    @POST("gateway/mallApi/product/countProductPage")
    Observable<Ret> countProductPage(@Header("Authorization") String authorization, @Body CountProductPageRequest request);


    @POST("gateway/mallApi/product/countIndexPage")
    Observable<Ret> countIndexPage(@Header("Authorization") String authorization, @Body CountProductPageRequest request);

    @POST("gateway/mallApi/userminiprogram/getmergerimage")
    Observable<Ret<String>> getMergerImage(@Header("Authorization") String authorization, @Body AppletGetMergerImageRequest request);

}
