/*
 * Serves the AI report features by passing the stored authorization from PreferenceSource, read
 * fresh on every call, to one of two AiAPI services or to SseSource. Report creation, detail
 * lookups, feedback and file uploads go through the default service. Prompts and GluUa reports go
 * through the service built for the gateway base path. The three overview methods post their body
 * through SseSource together with nanFilter and return a plain Observable of String instead of a
 * Ret. The repository holds no state besides the two services made in the constructor, so its
 * methods can be called in any order.
 */
package com.norvefen.cgm.data.source.local.repository;

import android.webkit.MimeTypeMap;

import com.alibaba.fastjson.serializer.PropertyFilter;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.overview.DoctorSummaryRequest;
import com.norvefen.cgm.data.model.remote.request.overview.TirCalendarRequest;
import com.norvefen.cgm.data.model.remote.request.overview.WeightGlucoseTrendRequest;
import com.norvefen.cgm.data.model.remote.request.report.CreateAiReportRequest;
import com.norvefen.cgm.data.model.remote.request.report.CreateGluUaAiReportRequest;
import com.norvefen.cgm.data.model.remote.request.report.FeedBackRequest;
import com.norvefen.cgm.data.model.remote.request.yidun.ReportStatistics;
import com.norvefen.cgm.data.model.remote.response.AiReportResponse;
import com.norvefen.cgm.data.model.remote.response.report.AiReportDetailResponse;
import com.norvefen.cgm.data.model.remote.response.report.GluUaAiReportResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.AiAPI;
import com.norvefen.cgm.data.source.remote.SseSource;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AiRepository {

    /**
     * A fastjson PropertyFilter keeps a property when it returns true, so a Float field holding
     * NaN is dropped from the serialised body and every other value is kept; only values boxed as
     * Float are tested, so a Double NaN passes through.
     */
    public static final PropertyFilter nanFilter = (object, name, value) -> {
        if (value instanceof Float) {
            return ((Float) value).isNaN() == false; // 移除float类型的NaN值
        }
        return true;
    };

    public AiAPI aiApi;
    public AiAPI gatewayAiApi;

    public AiRepository() {
        // Default service, used for report creation, detail lookups, feedback and uploads.
        aiApi = ServiceGenerator.createService(AiAPI.class);
        // Second service, built against the gateway base path, so its relative endpoints resolve
        // under that gateway.
        gatewayAiApi = ServiceGenerator.createService("https://cgm.example/gateway/daApi/", AiAPI.class);
    }

    public Observable<Ret<String>> createAiReport(String transId, String filePath) {
        return aiApi.createAiReport(PreferenceSource.getAuthorization(), new CreateAiReportRequest(transId, filePath));
    }
    public Observable<Ret<String>> createGluUaReport(CreateGluUaAiReportRequest body) {
        return gatewayAiApi.createGluUaReport(PreferenceSource.getAuthorization(), body);}

    public Observable<Ret<AiReportDetailResponse>> getAiReportDetail(String id){
        return aiApi.getAiReportDetail(PreferenceSource.getAuthorization(), id);
    }

    public Observable<Ret<List<String>>> getPrompts(){
        return gatewayAiApi.getPrompts(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<AiReportResponse>> getReportDetail(String id){
        return aiApi.getReportDetail(PreferenceSource.getAuthorization(), id);
    }

    public Observable<Ret<GluUaAiReportResponse>> getGluUaReport(String reportId) {
        // Unlike the other lookups, this one also sends the login id from PreferenceSource along
        // with the report id.
        return gatewayAiApi.getGluUaReport(PreferenceSource.getAuthorization(), PreferenceSource.getLoginId(), reportId);
    }

    /**
     * The media type is "application/" plus the extension that MimeTypeMap reads from the path, so
     * "/files/report.pdf" is sent as "application/pdf".
     */
    public Observable<Ret<String>> uploadPdf(File file){
        //构建body
        RequestBody body = RequestBody.create(MediaType.parse("application/" +
                MimeTypeMap.getFileExtensionFromUrl(file.getPath())), file);

        // Sent as the multipart form field "file", with File.getName() (the last path segment) as
        // the file name.
        MultipartBody.Part dataPart = MultipartBody.Part.createFormData("file", file.getName(), body);
        return aiApi.uploadPdf(PreferenceSource.getAuthorization(),dataPart);
    }

    /**
     * Builds the media type the same way with an "image/" prefix, so "photo.png" becomes
     * "image/png". reportStatistics must not be null, because its toString() is sent as a separate
     * string parameter.
     */
    public Observable<Ret<String>> uploadImage(File file, ReportStatistics reportStatistics){
        //构建body
        RequestBody body = RequestBody.create(MediaType.parse("image/" +
                MimeTypeMap.getFileExtensionFromUrl(file.getPath())), file);

        MultipartBody.Part dataPart = MultipartBody.Part.createFormData("file", file.getName(), body);
        return aiApi.uploadImage(PreferenceSource.getAuthorization(), reportStatistics.toString(),dataPart);
    }

    /**
     * Returns the raw Observable from SseSource.post, so callers get strings and no Ret wrapper.
     */
    public Observable<String> getDoctorSummary(DoctorSummaryRequest body) {
        return SseSource.post("https://cgm.example/gateway/daApi/api/cgmAiOverview/doctorSummary", PreferenceSource.getAuthorization(), body, nanFilter);
    }

    public Observable<Ret<String>> setFeedBack(FeedBackRequest request) {
        return aiApi.setFeedBack(PreferenceSource.getAuthorization(), request);
    }

    public Observable<String> getWeightGlucoseTrend(WeightGlucoseTrendRequest body) {
        return SseSource.post("https://cgm.example/gateway/daApi/api/cgmAiOverview/weightGlucoseTrend", PreferenceSource.getAuthorization(), body, nanFilter);
    }

    public Observable<String> getTirCalendar(TirCalendarRequest body){
        return SseSource.post("https://cgm.example/gateway/daApi/api/cgmAiOverview/tirCalendar", PreferenceSource.getAuthorization(), body, nanFilter);
    }
}
