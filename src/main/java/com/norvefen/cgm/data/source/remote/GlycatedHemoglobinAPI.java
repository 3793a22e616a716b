/*
 * Declares Retrofit calls for glycated hemoglobin records: list all, add, update and delete. Each
 * call is authorized by the access token in the header.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.glycatedhemoglobin.GlycatedHemoglobinDeleteReq;
import com.norvefen.cgm.data.model.remote.request.glycatedhemoglobin.GlycatedHemoglobinReq;
import com.norvefen.cgm.data.model.remote.response.glycatedhemoglobin.GlycatedHemoglobinResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface GlycatedHemoglobinAPI {

    /**
     * 糖化血红蛋白记录列表
     * @param token
     * @return
     */
    @GET("glycatedhemoglobin/list")
    Observable<Ret<List<GlycatedHemoglobinResp>>> glycatedHemoglobinList(@Header("Authorization") String token);

    /**
     * Add and update take the same GlycatedHemoglobinReq and both return the resulting record, so
     * only the endpoint tells the two operations apart.
     */
    @POST("glycatedhemoglobin/add")
    Observable<Ret<GlycatedHemoglobinResp>> glycatedHemoglobinAdd(@Header("Authorization") String token, @Body GlycatedHemoglobinReq glycatedHemoglobinReq);

    @POST("glycatedhemoglobin/update")
    Observable<Ret<GlycatedHemoglobinResp>> glycatedHemoglobinUpdate(@Header("Authorization") String token,
                                                                     @Body GlycatedHemoglobinReq glycatedHemoglobinReq);

    /**
     * Delete uses its own request type, and its Boolean result comes back inside Ret.
     */
    @POST("glycatedhemoglobin/delete")
    Observable<Ret<Boolean>> glycatedHemoglobinDelete(@Header("Authorization") String token, @Body GlycatedHemoglobinDeleteReq glycatedHemoglobinDeleteReq);
}
