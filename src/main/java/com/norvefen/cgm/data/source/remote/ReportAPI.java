/*
 * Declares the Retrofit endpoints for data reports. They cover applying for a report, reading its
 * status and details by transId, and fetching the AGP, guide and profession views of a treatment
 * report, also by transId. They also list past reports and provide the parallel apply, status and
 * fetch calls for the health warning report. The health report calls take no transId and are keyed
 * by the token alone. Paths mix a report/ prefix and a bare TreatmentReport/ prefix, and both
 * resolve against the same base URL.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.report.InputReportApplyForBean;
import com.norvefen.cgm.data.model.remote.request.report.ReqReportApplyFor;
import com.norvefen.cgm.data.model.remote.response.report.AGPReportResp;
import com.norvefen.cgm.data.model.remote.response.report.GetPlanRes;
import com.norvefen.cgm.data.model.remote.response.report.GetReportRes;
import com.norvefen.cgm.data.model.remote.response.report.GuideReportResp;
import com.norvefen.cgm.data.model.remote.response.report.ProfessionReportResp;
import com.norvefen.cgm.data.model.remote.response.report.ReportItem;
import com.norvefen.cgm.data.model.remote.response.report.ReportRes;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every method sends the token through the Authorization header named by the constant below.
 */
public interface ReportAPI {
    String Authorization_TAG = "Authorization";

    // 一份报告申请
    @POST("report/DataReport/ApplyFor")
    Observable<Ret<String>> applyFor(@Header(Authorization_TAG) String Token, @Body ReqReportApplyFor doctor);

    // 一份报告详情
    @GET("report/DataReport/GetReport")
    Observable<Ret<GetReportRes>> getReport(@Header(Authorization_TAG) String Token, @Query("transId") String transId);

    // 一份报告状态
    @GET("report/DataReport/Status")
    Observable<Ret<ReportRes>> getStatus(@Header(Authorization_TAG) String Token, @Query("transId") String transId);

    // AGP报告
    @GET("TreatmentReport/GetAGPReport")
    Observable<Ret<AGPReportResp>> getAGPReport(@Header(Authorization_TAG) String Token, @Query("transId") String transId);

    // 血糖指南报告
    @GET("TreatmentReport/GetGuideReport")
    Observable<Ret<GuideReportResp>> getGuideReport(@Header(Authorization_TAG) String Token, @Query("transId") String transId);

    // 专业报告评估
    @GET("TreatmentReport/GetProfessionReport")
    Observable<Ret<ProfessionReportResp>> getProfessionReport(@Header(Authorization_TAG) String Token, @Query("transId") String transId);

    // 历史报告
    @GET("report/DataReport/TreatmentsToReport")
    Observable<Ret<List<ReportItem>>> getTreatmentsToReport(@Header(Authorization_TAG) String Token);

    // 健康预警报告申请
    @POST("report/HealthReport/ApplyFor")
    Observable<Ret<String>> healthReportApplyFor(@Header(Authorization_TAG) String Token, @Body InputReportApplyForBean bean);

    // 一份健康预警报告
    @GET("report/HealthReport/GetReport")
    Observable<Ret<GetPlanRes>> getHealthReport(@Header(Authorization_TAG) String Token);

    // 健康预警报告状态
    @GET("report/HealthReport/Status")
    Observable<Ret<ReportRes>> getHealthReportStatus(@Header(Authorization_TAG) String Token);
}
