package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.watch.BindZyWatchReq;
import com.norvefen.cgm.data.model.remote.request.watch.GetSelfDeviceOtaUpdateTypeReq;
import com.norvefen.cgm.data.model.remote.request.watch.UnbindZyWatchReq;
import com.norvefen.cgm.data.model.remote.request.watch.UpdateSelfDeviceOtaResultReq;
import com.norvefen.cgm.data.model.remote.request.watch.UpdateWatchStatusReq;
import com.norvefen.cgm.data.model.remote.request.watch.UpdateWatchVersionReq;
import com.norvefen.cgm.data.model.remote.request.watch.UploadSelfDeviceOtaResultReq;
import com.norvefen.cgm.data.model.remote.response.watch.BindZyWatchBean;
import com.norvefen.cgm.data.model.remote.response.watch.GetSelfDeviceOtaUpdateTypeResponse;
import com.norvefen.cgm.data.model.remote.response.watch.OnlineWatchInfo;
import com.norvefen.cgm.data.model.remote.response.watch.UnbindZyWatchBean;
import com.norvefen.cgm.data.model.remote.response.watch.UpdateWatchQrStatus;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 智能表 相关接口
 */
public interface WatchAPI {

    /**
     * 获取当前用户是否有关联智能手表
     */
    @GET("SmartWatch/GetOnlineWatch")
    Observable<Ret<OnlineWatchInfo>> getOnlineWatch(@Header("Authorization") String session);

    /**
     * 获取自研的表升级包信息
     */
    @POST("SelfDevWatch/GetSelfDeviceOtaUpdateType")
    Observable<Ret<GetSelfDeviceOtaUpdateTypeResponse>> getSelfDeviceOtaUpdateType(@Header("Authorization") String session,
                                                                                            @Body GetSelfDeviceOtaUpdateTypeReq req);

    /**
     * 更新自研的表的版本
     */
    @POST("SelfDevWatch/UpdateNorvefenWatchUpdatedVersion")
    Observable<Ret<String>> updateNorvefenWatchUpdatedVersion(@Header("Authorization") String session,
                                                            @Body UpdateWatchVersionReq req);

    /**
     * 修改智能手表显示状态
     */
    @POST("SmartWatch/UpdateWatchQRCodeStatus")
    Observable<Ret<UpdateWatchQrStatus>> updateWatchQRCodeStatus(@Header("Authorization") String session,
                                                                 @Body UpdateWatchStatusReq req);

    /**
     * 强制用户在手机登出
     */
    @POST("SmartWatch/LogoutWatchUsePhone")
    Observable<Ret<String>> logoutWatchUsePhone(@Header("Authorization") String session);

    /**
     * 上传自研表的升级包的升级情况
     */
    @POST("SelfDevWatch/UploadSelfDeviceOtaResult")
    Observable<Ret<String>> uploadSelfDeviceOtaResult(@Header("Authorization") String session,
                                                      @Body UploadSelfDeviceOtaResultReq req);

    /**
     * 更新自研的表的升级状态
     */
    @POST("SelfDevWatch/UpdateSelfDeviceOtaResult")
    Observable<Ret<String>> updateSelfDeviceOtaResult(@Header("Authorization") String session,
                                                      @Body UpdateSelfDeviceOtaResultReq req);

    /**
     * 绑定智能手表接口
     */
    @POST("SelfDevWatch/UserBindNorvefenWatch")
    Observable<Ret<BindZyWatchBean>> userBindNorvefenWatch(@Header("Authorization") String session,
                                                        @Body BindZyWatchReq req);

    /**
     * 解绑智能手表接口
     */
    @POST("SelfDevWatch/UserUnBindNorvefenWatch")
    Observable<Ret<UnbindZyWatchBean>> userUnBindNorvefenWatch(@Header("Authorization") String session,
                                                                         @Body UnbindZyWatchReq req);
}
