/*
 * Declares Retrofit calls for over-the-air updates. One asks whether the device, identified by
 * serial number and IP address, can upgrade, and the other reports the upgrade result. The check
 * takes ipaddress before sn in its signature, so callers must keep that argument order. The result
 * upload returns a raw Ret with no typed payload.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.ota.OtaUpgradeResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OtaAPI {

    /**
     * 是否可以升级
     * @param sn
     * @param ipaddress
     * @return
     */
    @GET("DeviceCombined/GetIsOTAUpgraded")
    Observable<Ret<Boolean>> getIsOTAUpgraded(@Header("Authorization") String accessToken, @Query("ipaddress") String ipaddress, @Query("sn") String sn);

    /**
     *
     *
     * OTA 升级结果反馈
     *
     * @param token
     * @param otaUpgradeResultRequest
     * @return
     */
    @POST("OtaUpgrade/UploadOtaUpgradeResult")
    Observable<Ret> uploadOtaUpgradeResult(@Header("Authorization") String token,
                                           @Body OtaUpgradeResult otaUpgradeResultRequest);
}
