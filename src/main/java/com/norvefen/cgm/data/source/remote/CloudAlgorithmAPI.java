/*
 * Declares one Retrofit call that posts glucose input data to a cloud calculation endpoint and
 * gets back a list of computed results wrapped in Ret.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.CloudAlgorithmGlucoseData;
import com.norvefen.cgm.data.model.remote.response.CloudAlgorithmGlucoseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CloudAlgorithmAPI {

    /**
     * The Retrofit converter serializes the body, and the request fires only when the returned
     * Observable is subscribed.
     */
    @POST("IotCalculate/AlgorithmGlucose")
    Observable<Ret<List<CloudAlgorithmGlucoseResponse>>> algorithmGlucose(@Header("Authorization") String token, @Body CloudAlgorithmGlucoseData body);
}
