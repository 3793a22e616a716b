/*
 * Declares the Retrofit calls for CGM device records, keyed by the emitter serial number and the
 * sensor code. They cover source and combined device info, report display type, sensor code
 * replacement, whether a device change is allowed, sensor code verification in a general and a CT4
 * variant, device info, and sensor manufacture and expiry dates. Every call sends the token as the
 * Authorization header. Query values are passed through as given, and Retrofit leaves out a query
 * parameter whose value is null. Results arrive as Ret-wrapped values inside cold Observables.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.UpdateSensorCodeRequest;
import com.norvefen.cgm.data.model.remote.response.CgmDeviceResp;
import com.norvefen.cgm.data.model.remote.response.CombinationInfoResponse;
import com.norvefen.cgm.data.model.remote.response.DeviceCombinedResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeviceSourceInfo {
    /**
     * Returns the source info as a plain String rather than a model, with the serial number as its
     * only key, so callers have to interpret the text themselves.
     */
    @GET("DeviceSourceInfo/GetDeviceSourceInfo")
    Observable<Ret<String>> getDeviceSourceInfo(@Header("Authorization") String token,
                                                      @Query("sn") String sn);

    /**
     * This call shares the GetDeviceSourceInfo action name with the one above, but it targets the
     * DeviceCombined controller, adds the sensor code and returns a typed DeviceCombinedResponse.
     */
    @GET("DeviceCombined/GetDeviceSourceInfo")
    Observable<Ret<DeviceCombinedResponse>> getDeviceCombined(@Header("Authorization") String token,
                                                              @Query("sn") String sn,
                                                              @Query("sensorcode") String sensorcode);
    /**
     * Query names are case-sensitive on the wire. This group sends lowercase sensorcode and sn,
     * while getCgmDeviceInfo sends emitterSN and sensorCode. Renaming one spelling to match the
     * other changes the request the server sees.
     */
    @GET("DataReportShowType/GetReportTypeInfo")
    Observable<Ret<String>> getDeviceType(@Header("Authorization") String token,
                                          @Query("sn") String sn,
                                          @Query("sensorcode") String sensorcode,
                                          @Query("emitterType") String emitterType);

    /**
     * 更换Sensor码
     */
    @POST("DeviceCombined/PushResUpdateSensorCode")
    Observable<Ret> pushResUpdateSensorCode(@Header("Authorization") String token,
                                            @Body UpdateSensorCodeRequest updateSensorCodeRequest);

    /**
     * 查询是否允许更换CGM设备
     *
     */
    @GET("CGMDeviceInfo/GetAllowChangeCgmDevice")
    Observable<Ret<Boolean>> getAllowChangeCgmDevice(@Header("Authorization") String token,
                                                    @Query("userTel") String userTel);

    /**
     * 获取当前Sensor码信息
     */
    @GET("DeviceCombined/GetVerifySensorCodeAndCombinationInfo")
    Observable<Ret<CombinationInfoResponse>> getVerifySensorCodeAndCombinationInfo(@Header("Authorization") String token,
                                                                                   @Query("sn") String sn,
                                                                                   @Query("sensorcode") String sensorcode);
    /**
     * 获取当前Sensor码信息_CT4
     */
    @GET("DeviceCombined/GetVerifySensorCodeAndCombinationInfo_CT4")
    Observable<Ret<CombinationInfoResponse>> getVerifySensorCodeAndCombinationInfoCT4(@Header("Authorization") String token,
                                                                                     @Query("sn") String sn,
                                                                                     @Query("sensorcode") String sensorcode);

    /**
     * 获取CGM设备信息
     */
    @GET("CGMDeviceInfo/GetCgmDeviceInfo")
    Observable<Ret<CgmDeviceResp>> getCgmDeviceInfo(@Header("Authorization") String token,
                                                                      @Query("emitterSN") String emitterSN,
                                                                      @Query("sensorCode") String sensorCode);

    /**
     * 根据位数来区分sensor码的生产日期
     * @param token
     * @param sensorFullCode
     * @param sensorHandInputCode
     * @return
     */
    @GET("DeviceInfo/GetSensorManufactureDate")
    Observable<Ret<String>> getSensorManufactureDate(@Header("Authorization") String token, @Query("sensorFullCode") String sensorFullCode,
                                                     @Query("sensorHandInputCode") String sensorHandInputCode);
    /**
     * 根据位数来区分sensor码的失效期
     * @param token
     * @param sensorFullCode
     * @param sensorHandInputCode
     *
     * @return
     */
    @GET("DeviceInfo/GetSensorExpireDate")
    Observable<Ret<String>> getSensorExpireDate(@Header("Authorization") String token, @Query("sensorFullCode") String sensorFullCode,
                                                @Query("sensorHandInputCode") String sensorHandInputCode);
}
