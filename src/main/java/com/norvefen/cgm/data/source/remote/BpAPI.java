package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.bp.BpRequest;
import com.norvefen.cgm.data.model.remote.response.bp.BindBpResultResponse;
import com.norvefen.cgm.data.model.remote.response.bp.BpBindInfoResponse;
import com.norvefen.cgm.data.model.remote.response.bp.UnbindBpResultResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 4G血压计绑定
 */
public interface BpAPI {

    /**
     * 血压绑定
     */

    @POST("FourGBloodPressure/Bind4GBloodPressureDevice")
    Observable<Ret<BindBpResultResponse>> bindBp(@Header("Authorization") String authorization, @Body BpRequest request);

    /**
     * 获取血压绑定信息
     */

    @GET("FourGBloodPressure/GetUserBind4GBloodPressure")
    Observable<Ret<BpBindInfoResponse>> getBpBindInfo(@Header("Authorization") String authorization);

    /**
     * 解除血压绑定
     */
    @POST("FourGBloodPressure/UnBind4GBloodPressureDevice")
    Observable<Ret<UnbindBpResultResponse>> unbindBp(@Header("Authorization") String authorization, @Body BpRequest request);
}
