/*
 * Holds one Retrofit GET that fetches the uric-acid target configurations as a list of UaTarget,
 * with the token in the Authorization header.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.ua.UaTarget;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface UricAcidAPI {

    /**
     * 获取目标配置列表
     */
    @GET("UricAcid/GetTargetConfigList")
    Observable<Ret<List<UaTarget>>> getTargetConfigList(@Header("Authorization") String authorization);
}
