/*
 * Requests the host root, since the path starts with a slash, and returns the raw String body with
 * arbitrary query parameters.
 */
package com.norvefen.cgm.data.source.remote;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface GetIpAPI {
    @GET("/")
    Observable<String> getIp(@QueryMap Map<String, String> otherMap);
}
