/*
 * Declares one Retrofit GET that sends a sensor serial number and sensor code as query parameters,
 * with the Authorization token, and returns a Ret-wrapped hot-update response.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.SensorCodeHotUpdateResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SensorCodeAPI {

    // 传感器热更新
    @GET("SensorCodeHotUpdate/Anytime5SensorCodeHotUpdate")
    Observable<Ret<SensorCodeHotUpdateResponse>> updateAnytime5SensorCode(@Header("Authorization") String token, @Query("sn") String sn
            , @Query("sensorcode") String sensorcode);



}
