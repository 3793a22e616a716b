/*
 * Declares the Retrofit calls that move a patient from in-hospital wear to outpatient or
 * multi-source wear. It checks an existing binding, prepares, finishes or rolls back each move,
 * reads the monitoring type by phone number, records a doctor's authorisation and looks up a
 * recommended doctor. Both flows use the same PrepareTreatmentOutReq, FinishTreatmentOutReq and
 * RollbackTreatmentOutReq types, and both prepare calls return PrepareTreatmentOutResp, so only
 * the endpoint path tells the flows apart. Every call carries the token in the Authorization
 * header.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.hosToOut.AccreditOutpatientReq;
import com.norvefen.cgm.data.model.remote.request.hosToOut.FinishTreatmentOutReq;
import com.norvefen.cgm.data.model.remote.request.hosToOut.PrepareTreatmentOutReq;
import com.norvefen.cgm.data.model.remote.request.hosToOut.RollbackTreatmentOutReq;
import com.norvefen.cgm.data.model.remote.response.hosToOut.DoctorInfoResp;
import com.norvefen.cgm.data.model.remote.response.hosToOut.PrepareTreatmentOutResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Method names do not always match their paths: rollbackMultiWear posts to
 * rolloutSetMultiDataSource and prepareMultiWear to prepareSetMultiDataSource. The annotation, not
 * the name, decides which endpoint is hit. getDoctorUserInfo sends both doctorId and
 * manufacturerId as query parameters.
 */
public interface TransformHosToOutApi {

    /**
     * 医院转院外就诊查询绑定关系
     */
    @GET("TransformHosToOut/checkHospitalTreatmentExist")
    Observable<Ret<Boolean>> checkHospitalTreatmentExist(@Header("Authorization") String authorization, @Query("transId") String transId);

    /**
     * 创建一次医院转院外就诊
     */
    @POST("TransformHosToOut/prepareTreatmentOut")
    Observable<Ret<PrepareTreatmentOutResp>> prepareTreatmentOut(@Header("Authorization") String authorization, @Body PrepareTreatmentOutReq req);

    /**
     * 回滚一次医院转院外就诊
     */
    @POST("TransformHosToOut/rollbackTreatmentOut")
    Observable<Ret<String>> rollbackTreatmentOut(@Header("Authorization") String authorization, @Body RollbackTreatmentOutReq req);


    /**
     * 完成一次医院转院外就诊
     */
    @POST("TransformHosToOut/finishTreatmentOut")
    Observable<Ret<String>> finishTreatmentOut(@Header("Authorization") String authorization, @Body FinishTreatmentOutReq req);

    /**
     * 根据手机号查询 移动端登录后判断该账户的住院血糖监测还是安康体模式
     */
    @GET("TransformHosToOut/getHospitalPatientGlycuresisType")
    Observable<Ret<String>> getHospitalPatientGlycuresisType(@Header("Authorization") String authorization, @Query("tel") String tel);

    /**
     * 准备并发送短信，将院内佩戴转多源佩戴
     */
    @POST("TransformHosToOut/prepareSetMultiDataSource")
    Observable<Ret<PrepareTreatmentOutResp>> prepareMultiWear(@Header("Authorization") String authorization, @Body PrepareTreatmentOutReq req);

    /**
     * 多源佩戴，结束就诊
     */
    @POST("TransformHosToOut/finishSetMultiDataSource")
    Observable<Ret<String>> finishMultiWear(@Header("Authorization") String authorization, @Body FinishTreatmentOutReq req);

    /**
     * 取消多源佩戴
     */
    @POST("TransformHosToOut/rolloutSetMultiDataSource")
    Observable<Ret<String>> rollbackMultiWear(@Header("Authorization") String authorization, @Body RollbackTreatmentOutReq req);

    /**
     * 医生授权患者就诊权限
     */
    @POST("TransformHosToOut/AccreditOutpatient")
    Observable<Ret<String>> accreditOutpatient(@Header("Authorization") String authorization, @Body AccreditOutpatientReq req);

    /**
     * 查询推荐医生信息
     */
    @GET("TransformHosToOut/GetDoctorUserInfo")
    Observable<Ret<DoctorInfoResp>> getDoctorUserInfo(@Header("Authorization") String authorization,
                                                      @Query("doctorId") String doctorId, @Query("manufacturerId") String manufacturerId);
}
