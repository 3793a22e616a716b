/*
 * Declares a single Retrofit call that fetches runtime configuration as a ConfigResponse,
 * authorized by the access token sent as the header value.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.config.ConfigResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ConfigAPI {
    @GET("AnytimeConfig/GetAnytimeconfig")
    Observable<Ret<ConfigResponse>> getConfig(@Header("Authorization") String accessToken);
}
