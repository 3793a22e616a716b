/*
 * Registers a device with a separate IoT security service and returns the response holding the
 * device secret. The client is built with its own base URL, and no stored authorization is
 * attached to the request.
 */
package com.norvefen.cgm.data.source.local.repository.iot;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.iot.GetDevKey;
import com.norvefen.cgm.data.model.remote.response.iot.GetDeviceSecret;
import com.norvefen.cgm.data.source.remote.IotAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

/**
 * Iot数据源--仓库
 */
public class IotRepository {

    public IotAPI iotApi = ServiceGenerator.createService("https://iot.vendor.example/security/", IotAPI.class);

    public Observable<Ret<GetDeviceSecret>> registerDevice(GetDevKey param) {
        return iotApi.registerDevice(param);
    }
}
