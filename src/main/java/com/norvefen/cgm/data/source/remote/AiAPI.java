/*
 * Declares the report endpoints as Retrofit methods that return RxJava observables, each sending
 * an authorization header. The two creation calls return only a String inside Ret. The detail
 * calls take an id instead: getAiReportDetail uses aiReportId, and getGluUaReport uses a user id
 * plus a taskId query value. Two endpoints upload one multipart file part each, and uploadImage
 * also sends a GlucoseSummary header.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.report.CreateAiReportRequest;
import com.norvefen.cgm.data.model.remote.request.report.CreateGluUaAiReportRequest;
import com.norvefen.cgm.data.model.remote.request.report.FeedBackRequest;
import com.norvefen.cgm.data.model.remote.response.AiReportResponse;
import com.norvefen.cgm.data.model.remote.response.report.AiReportDetailResponse;
import com.norvefen.cgm.data.model.remote.response.report.GluUaAiReportResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Ai报告相关API
 */
public interface AiAPI {
    /**
     * 生成Ai报告
     */
    @POST("AiReport/CreateReport")
    Observable<Ret<String>> createAiReport(@Header("Authorization") String authorization, @Body CreateAiReportRequest request);
    /**
     * A GET with no body; the report is chosen only by the aiReportId query parameter.
     */
    @GET("AiReport/GetReportDetail")
    Observable<Ret<AiReportDetailResponse>> getAiReportDetail(@Header("Authorization") String authorization, @Query("aiReportId") String aiReportId);
    /**
     * Posts a FeedBackRequest and gets back only a string result.
     */
    @POST("AiReport/SetFeedback")
    Observable<Ret<String>> setFeedBack(@Header("Authorization") String authorization, @Body FeedBackRequest request);

    /**
     * 生成AI尿酸报告
     */
    @POST("api/bgmReport/create")
    Observable<Ret<String>> createGluUaReport(@Header("Authorization") String authorization, @Body CreateGluUaAiReportRequest request);

    /**
     * 获取尿酸报告文本
     * @param authorization accessToken
     * @param userId 用户id
     * @param transid 报告任务id
     * @return res
     */
    @GET("api/bgmReport/detail")
    Observable<Ret<GluUaAiReportResponse>> getGluUaReport(@Header("Authorization") String authorization
            , @Query("userId") String userId
            , @Query("taskId") String transid);

    /**
     * 语音打卡提示语
     * @param token token
     */
    @GET("api/voiceCheckin/prompts")
    Observable<Ret<List<String>>> getPrompts(@Header("Authorization") String token);

    /**
     * 获取报告详情
     */
    @GET("YiDunHealthy/GetReportDetail")
    Observable<Ret<AiReportResponse>> getReportDetail(@Header("Authorization") String authorization, @Query("reportId") String reportId);

    /**
     * 上传报告图片
     */
    @Multipart
    @POST("YiDunHealthy/UploadReportImage")
    Observable<Ret<String>> uploadImage(@Header("Authorization") String authorization, @Header("GlucoseSummary") String updata, @Part MultipartBody.Part file);
    /**
     * 上传pdf
     */
    @Multipart
    @POST("Test/UploadPdf")
    Observable<Ret<String>> uploadPdf(@Header("Authorization") String authorization, @Part MultipartBody.Part file);

}
