/*
 * Declares the Retrofit POSTs that report app events: emitter signal samples, app opens, emitter
 * firmware version, treatment error counts and init failures. Each takes the token in the
 * Authorization header and one request object as its body. Results come back in Ret as a string or
 * a Boolean, or, for uploadInitFail, as a raw Ret with no typed payload.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.tracking.EmitterSignalReq;
import com.norvefen.cgm.data.model.remote.request.tracking.OpenAppRequest;
import com.norvefen.cgm.data.model.remote.request.tracking.UploadEmitterFirmwareVersionRequest;
import com.norvefen.cgm.data.model.remote.request.tracking.UploadInitFailRequest;
import com.norvefen.cgm.data.model.remote.request.tracking.UploadTreatmentErrorCountRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 打点api
 */
public interface TrackingAPI {
    /**
     * 上传打点数据
     */
    @POST("AppEventTracking/AddEmitterSignal")
    Observable<Ret<String>> addEmitterSignal(@Header("Authorization") String authorization, @Body EmitterSignalReq req);


    /**
     * 上传打点数据
     */
    @POST("AppEventTracking/AddAccessAppLog")
    Observable<Ret<String>> openApp(@Header("Authorization") String authorization, @Body OpenAppRequest request);

    /**
     * 上传打点数据
     */
    @POST("AppEventTracking/UploadEmitterFirmwareVersion")
    Observable<Ret<Boolean>> uploadEmitterFirmwareVersion(@Header("Authorization") String authorization, @Body UploadEmitterFirmwareVersionRequest request);


    /**
     * Reports treatment error counts; like the firmware upload, the server's answer is read as a
     * Boolean inside Ret.
     */
    @POST("AppEventTracking/UploadTreatmentErrorCount")
    Observable<Ret<Boolean>> uploadTreatmentErrorCount(@Header("Authorization") String authorization, @Body UploadTreatmentErrorCountRequest request);

    /**
     * 初始化失败 基础信息上报
     * */
    @POST("AppEventTracking/UploadInitFail")
    Observable<Ret> uploadInitFail(@Header("Authorization") String authorization, @Body UploadInitFailRequest request);


}
