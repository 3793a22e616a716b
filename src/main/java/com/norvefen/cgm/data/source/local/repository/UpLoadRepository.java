/*
 * Uploads local files to object storage under per-user keys and emits a Ret holding the file's
 * URL. Each upload method builds a key, mostly from a fixed prefix, the login id, sometimes
 * today's date, and the file name, then hands it to uploadOss(File, String). That method first
 * fetches a temporary STS token from the server, then builds a new OSS client from it and runs a
 * blocking put inside concatMap. The multipart overload skips storage and posts a log part
 * straight to the server API.
 */
package com.norvefen.cgm.data.source.local.repository;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.data.model.remote.response.StsTokenResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.UploadAPI;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Date;

import okhttp3.MultipartBody;

public class UpLoadRepository {
    /**
     * Service proxy built once per repository and used for both the token request and the
     * multipart log upload.
     */
    public final UploadAPI uploadApi = ServiceGenerator.createService(UploadAPI.class);

    public final Observable<Ret<StsTokenResponse>> getStsToken() {
        return uploadApi.getStsToken(PreferenceSource.getAuthorization());
    }

    /**
     * 上传食品分析图片
     */

    public Observable<Ret<String>> uploadFoodAnalysisPicture(File file) {
        return uploadOss(file, "images/userupload/boheUserOcrImages/" + PreferenceSource.getLoginId() + "/" + DateUtil.formatYMD(new Date()) + "/" + file.getName());
    }

    /**
     * 上传食品图片
     *
     * @param newFileName 不传使用默认
     */
    public Observable<Ret<String>> uploadFoodImage(File file, String newFileName) {
        // A null or missing file never reaches storage; instead a Ret marked successful, with
        // empty data and message "file not exist", is emitted, so callers must check data or msg
        // and not only success.
        if (file != null && file.exists()) {
            // An empty or null newFileName falls back to the file's own name as the last key
            // segment.
            return uploadOss(file, "images/userupload/boheUserOcrImages/" + PreferenceSource.getLoginId() + "/" + DateUtil.formatYMD(new Date()) + "/" + (TextUtils.isEmpty(newFileName) ? file.getName() : newFileName));
        }
        Ret<String> ret = Ret.newRet(true);
        ret.data = "";
        ret.msg = "file not exist";
        return Observable.just(ret);
    }

    /**
     * 上传日志
     */
    public Observable<Ret<String>> uploadOss(MultipartBody.Part part) {
        // No object storage here: the part goes to the server's log endpoint together with the
        // stored authorization.
        return uploadApi.uploadLog(PreferenceSource.getAuthorization(), part);
    }

    public Observable<Ret<String>> uploadPermissionLog(File file) {
        // Permission logs go under a Permission subfolder, while uploadOss(File) below puts other
        // logs directly under the user's folder.
        return uploadOss(file, "AppLogger/" + PreferenceSource.getLoginId() + "/Permission/" + file.getName());
    }

    public Observable<Ret<String>> uploadOss(File file) {
        return uploadOss(file, "AppLogger/" + PreferenceSource.getLoginId() + "/" + file.getName());
    }

    /**
     * 上传AI报告数据
     */
    public Observable<Ret<String>> uploadAiReportData(File file) {
        return uploadOss(file, "file/tempfile/llmReportDataCal/" + PreferenceSource.getLoginId() + "/" + DateUtil.formatYMD(new Date()) + "/" + file.getName());
    }

    /**
     * A new token and client are created on each call, so credentials are not reused across
     * uploads.
     */
    public Observable<Ret<String>> uploadOss(File file, String realPath) {
        return getStsToken()
                .concatMap(new Function<Ret<StsTokenResponse>, ObservableSource<Ret<String>>>() {
                    @Override
                    public ObservableSource<Ret<String>> apply(Ret<StsTokenResponse> tokenRet) throws Exception {
                        if (tokenRet.success) {
                            StsTokenResponse tokenResponse = tokenRet.data;
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(tokenResponse.AccessKeyId, tokenResponse.AccessKeySecret, tokenResponse.SecurityToken);
                            OSS oss = new OSSClient(CGMApplication.getInstance(), ServiceGenerator.toServer("https://" + tokenResponse.Endpoint), credentialProvider, new ClientConfiguration());
                            PutObjectRequest objectRequest = new PutObjectRequest(tokenResponse.Bucket, realPath, file.getAbsolutePath());
                            // Without a login id nothing is uploaded and a failed Ret with message
                            // "empty user id" is emitted.
                            if (!TextUtils.isEmpty(PreferenceSource.getLoginId())) {
                                // putObject blocks until the transfer ends; an exception thrown
                                // here reaches the subscriber as an error rather than as a failed
                                // Ret.
                                OSSResult ossResult = oss.putObject(objectRequest);
                                // Only status 200 counts as success; msg carries the code as text,
                                // e.g. "403".
                                Ret<String> ret = Ret.newRet(ossResult.getStatusCode() == 200);
                                ret.msg = String.valueOf(ossResult.getStatusCode());
                                ret.data = ServiceGenerator.toServer("https://" + tokenResponse.Bucket + "." + tokenResponse.Endpoint + "/" + realPath);
                                return Observable.just(ret);
                            } else {
                                Ret<String> ret = Ret.newRet(false);
                                ret.msg = "empty user id";
                                return Observable.just(ret);
                            }
                        } else {
                            // A failed token request is passed on with the server's message, and
                            // no upload is attempted.
                            Ret<String> ret = Ret.newRet(false);
                            ret.msg = tokenRet.msg;
                            return Observable.just(ret);
                        }
                    }
                });
    }

}
