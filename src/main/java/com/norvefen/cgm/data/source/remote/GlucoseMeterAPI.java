package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.glucosemeter.GlucoseMeterRequest;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.BindBpResultResponse;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.GlucoseMeterBindInfoResponse;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.UnbindGlucoseMeterResultResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 血糖仪
 */
public interface GlucoseMeterAPI {

    /**
     * 绑定血糖仪
     * @param token
     * @param request
     * @return
     */
    @POST("FourGBgm/Bind4GBgmDevice")
    Observable<Ret<BindBpResultResponse>> bindGlucoseMeter(@Header("Authorization") String token,
                                                           @Body GlucoseMeterRequest request);

    /**
     * 解绑血糖仪
     * @param token
     * @param request
     * @return
     */
    @POST("FourGBgm/UnBind4GBgmDevice")
    Observable<Ret<UnbindGlucoseMeterResultResponse>> unbindGlucoseMeter(@Header("Authorization") String token,
                                                                         @Body GlucoseMeterRequest request);

    /**
     * 查询当前绑定血糖仪
     * @param token
     * @return
     */
    @GET("FourGBgm/GetUserBind4GBgm")
    Observable<Ret<GlucoseMeterBindInfoResponse>> getGlucoseMeterBindInfo(@Header("Authorization") String token);
}
