package com.norvefen.cgm.data.source.remote;

import com.norvefen.cgm.data.model.remote.request.sync.AlgorithmDownGlucoseUploadReq;
import com.norvefen.cgm.data.model.remote.response.sync.AlgorithmDownGlucoseUploadResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 算法的血糖值上传
 *
 */
public interface AlgorithmDownGlucoseAPI {

    /**
     * 算法上传血糖值数据
     */
    @POST("api/algoDownGlucose/upload")
    Observable<AlgorithmDownGlucoseUploadResp> uploadAlgorithmDownGlucose(@Header("Authorization") String authorization, @Body AlgorithmDownGlucoseUploadReq request);
}
