/*
 * Registers a device for IoT keys by posting a GetDevKey request and receiving the device secret.
 * No Authorization header is sent, so the request body alone carries the data.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.iot.GetDevKey;
import com.norvefen.cgm.data.model.remote.response.iot.GetDeviceSecret;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IotAPI {

    /**
     * iot keys注册
     * @param request 加密数据
     * @return
     */
    @POST("device/secret-key/registerDevice")
    Observable<Ret<GetDeviceSecret>> registerDevice(@Body GetDevKey request);

}
