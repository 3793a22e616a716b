/*
 * Wraps the report API for treatment and health reports: each method fetches the authorization
 * from the StoreUtils singleton at call time, logs the request under the class tag (all but the
 * pending-report list), and returns the API's Observable untouched for the caller to subscribe to.
 */
package com.norvefen.cgm.data.source.report;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.bean.report.request.InputReportApplyForBean;
import com.norvefen.cgm.data.model.remote.request.report.ReqReportApplyFor;
import com.norvefen.cgm.data.model.remote.response.report.GetPlanRes;
import com.norvefen.cgm.data.model.remote.response.report.GetReportRes;
import com.norvefen.cgm.bean.report.response.ReportItem;
import com.norvefen.cgm.data.model.remote.response.report.ReportRes;
import com.norvefen.cgm.data.source.remote.ReportAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.StoreUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * 报告接口调用
 */

public class ReportRepository {
    private static final String TAG = "ReportRepository";
    /**
     * Created once in the constructor and reused for every request.
     */
    private ReportAPI reportAPI = null;

    public ReportRepository() {
        reportAPI = ServiceGenerator.createService(ReportAPI.class);
    }

    /**
     * 获取待出报告记录
     */

    public Observable<Ret<List<ReportItem>>> getTreatmentsToReport() {
        // The only request sent without a log line; it takes no argument besides the
        // authorization.
        return reportAPI.getTreatmentsToReport(StoreUtils.getInstance().getAuthorization());
    }

    /**
     * 查询报告状态
     */

    public Observable<Ret<ReportRes>> getStatus(String treatmentId) {
        Logger.i(TAG, "getStatus : " + treatmentId);
        return reportAPI.getStatus(StoreUtils.getInstance().getAuthorization(), treatmentId);
    }

    /**
     * 申请报告
     */
    public Observable<Ret<String>> applyFor(String treatmentId) {
        Logger.i(TAG, "applyFor : " + treatmentId);
        // The treatment id is wrapped in a request body here, whereas getStatus and getReport pass
        // it as a separate argument.
        ReqReportApplyFor rraf = new ReqReportApplyFor(treatmentId);
        return reportAPI.applyFor(StoreUtils.getInstance().getAuthorization(), rraf);
    }

    /**
     * 获取报告
     */
    public Observable<Ret<GetReportRes>> getReport(String treatmentId) {
        Logger.i(TAG, "getReport : " + treatmentId);
        return reportAPI.getReport(StoreUtils.getInstance().getAuthorization(), treatmentId);
    }

    /**
     * 申请健康报告
     */
    public Observable<Ret<String>> healthReportApplyFor(InputReportApplyForBean data) {
        Logger.i(TAG, "healthReportApplyFor : " + data);
        // The input bean is logged through its string form and then passed on unchanged.
        return reportAPI.healthReportApplyFor(StoreUtils.getInstance().getAuthorization(), data);
    }

    /**
     * 获取健康报告状态
     */
    public Observable<Ret<ReportRes>> getHealthReportStatus() {
        Logger.i(TAG, "getHealthReportStatus");
        return reportAPI.getHealthReportStatus(StoreUtils.getInstance().getAuthorization());
    }

    /**
     * 获取健康报告
     */
    public Observable<Ret<GetPlanRes>> getHealthReport() {
        Logger.i(TAG, "getHealthReport");
        return reportAPI.getHealthReport(StoreUtils.getInstance().getAuthorization());
    }

}
