/*
 * Fronts the report endpoints: per-service-number reports, health tracking reports, the
 * professional, guide and AGP reports for a guide ID, and the list of treatment packages that can
 * produce a report. Each method passes an authorization token and its argument to ReportAPI and
 * returns the Observable as is. The six service-number and health methods log each call and read
 * the token from the StoreUtils singleton, as does getTreatmentsToReport. The three guide-based
 * reports read it from PreferenceSource.
 */
package com.norvefen.cgm.data.source.local.repository.report;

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
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.ReportAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.StoreUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * 报告数据源--仓库
 */
public class ReportRepository {

    /**
     * Starts as null and is assigned in the constructor, so it is set before any method can run.
     */
    public ReportAPI reportApi = null;

    public ReportRepository() {
        reportApi = ServiceGenerator.createService(ReportAPI.class);
    }


    /**
     * 申请报告
     *
     * @param serviceId 服务号
     */
    public Observable<Ret<String>> applyFor(String serviceId) {
        Logger.i("ReportRepository", "applyFor : " + serviceId);
        // Here the service number is wrapped in a request object sent as the body, while getReport
        // and getStatus pass it directly.
        ReqReportApplyFor rraf = new ReqReportApplyFor(serviceId);
        return reportApi.applyFor(StoreUtils.getInstance().getAuthorization(), rraf);
    }

    /**
     * 获取报告内容
     *
     * @param serviceId 服务号
     */
    public Observable<Ret<GetReportRes>> getReport(String serviceId) {
        Logger.i("ReportRepository", "getReport : " + serviceId);
        return reportApi.getReport(StoreUtils.getInstance().getAuthorization(), serviceId);
    }

    /**
     * 查看该服务号的报告状态
     * @param serviceId 服务号
     */
    public Observable<Ret<ReportRes>> getStatus(String serviceId) {
        Logger.i("ReportRepository", "getStatus : " + serviceId);
        return reportApi.getStatus(StoreUtils.getInstance().getAuthorization(), serviceId);
    }

    /**
     *  申请健康跟踪报告
     * @param inputReportApplyForBean 数据
     */
    public Observable<Ret<String>> healthReportApplyFor(InputReportApplyForBean inputReportApplyForBean) {
        // The bean is concatenated into the message, so its toString output is what gets logged.
        Logger.i("ReportRepository", "healthReportApplyFor : " + inputReportApplyForBean);
        return reportApi.healthReportApplyFor(StoreUtils.getInstance().getAuthorization(), inputReportApplyForBean);
    }


    /**
     * 获取健康跟踪报告内容
     */
    public Observable<Ret<GetPlanRes>> getHealthReport() {
        Logger.i("ReportRepository", "getHealthReport");
        return reportApi.getHealthReport(StoreUtils.getInstance().getAuthorization());
    }


    /**
     * 查看健康跟踪报告状态
     */
    public Observable<Ret<ReportRes>> getHealthReportStatus() {
        Logger.i("ReportRepository", "getHealthReportStatus");
        return reportApi.getHealthReportStatus(StoreUtils.getInstance().getAuthorization());
    }



    /**
     * 获取专业版报告
     */
    public Observable<Ret<ProfessionReportResp>> getProfessionReport(String guideId) {
        // The token comes from PreferenceSource, which is read separately from the StoreUtils
        // store used by the service-number calls.
        return reportApi.getProfessionReport(PreferenceSource.getAuthorization(), guideId);
    }

    /**
     * 获取指导报告
     */
    public Observable<Ret<GuideReportResp>> getGuideReport(String guideId) {
        return reportApi.getGuideReport(PreferenceSource.getAuthorization(), guideId);
    }

    /**
     * 获取AGP报告
     */
    public Observable<Ret<AGPReportResp>> getAGPReport(String guideId) {
        return reportApi.getAGPReport(PreferenceSource.getAuthorization(), guideId);
    }

    /**
     * 查询所有可生成报告的治疗包
     */
    public Observable<Ret<List<ReportItem>>> getTreatmentsToReport() {
        // The list is not filtered on the client; it is returned as received.
        return reportApi.getTreatmentsToReport(StoreUtils.getInstance().getAuthorization());
    }
}
