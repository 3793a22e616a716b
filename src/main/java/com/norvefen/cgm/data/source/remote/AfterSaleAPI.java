/*
 * Declares the single after-sale endpoint. It posts a CheckPsnRequest with an authorization header
 * and returns a CheckPsnResponse wrapped in Ret.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.sale.CheckPsnRequest;
import com.norvefen.cgm.data.model.remote.response.sale.CheckPsnResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 售后服务
 *
 */
public interface AfterSaleAPI {

    @POST("AfterSaleApply/CheckPsn")
    Observable<Ret<CheckPsnResponse>> checkPsn(@Header("Authorization") String authorization, @Body CheckPsnRequest request);

}
