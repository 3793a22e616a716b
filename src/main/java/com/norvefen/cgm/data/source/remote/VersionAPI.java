package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.VersionNotRemindReq;
import com.norvefen.cgm.data.model.remote.request.VersionReq;
import com.norvefen.cgm.data.model.remote.response.VersionResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 版本更新 相关接口
 */
public interface VersionAPI {

    /**
     * 新的app平台版本信息
     */
    @POST("AppVersion/GetAppVersionUpdateTypeV3")
    Observable<Ret<VersionResp>> GetAppVersionUpdateType(@Header("Authorization") String session,
                                                         @Body VersionReq versionReq);

    /**
     * 按平台获取版本信息
     */
    @GET("AppVersion/GetPlatformVersion")
    Observable<Ret<VersionResp>> getPlatformVersion(@Header("Authorization") String session,
                                                    @Query("platform") String appPlatformType);

    /**
     * 强制更新版本
     */
    @GET("AppVersion/GetNeedAppForceUpdateVersion")
    Observable<Ret<VersionResp>> getNeedAppForceUpdateVersion(@Header("Authorization") String session,
                                                              @Query("currentAppVersion") String currentAppVersion,
                                                              @Query("appPlatformType") String appPlatformType);

    /**
     * 记录不再提示时用户选中更新的版本号和选中时间
     */
    @POST("AppVersion/AddNotRemindLog")
    Observable<Ret<String>> addNotRemindLog(@Header("Authorization") String session,
                                            @Body VersionNotRemindReq versionNotRemindReq);

}
