/*
 * Declares two Retrofit calls, both with the token in the Authorization header: a multipart POST
 * that uploads one log file part, and a GET on the AliyunOss path that returns an STS token.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.StsTokenResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadAPI {

    /**
     * 上传日志文件
     */
    @Multipart
    @POST("logger/upload")
    Observable<Ret<String>> uploadLog(@Header("Authorization") String authorization, @Part MultipartBody.Part file);

    /**
     * 获取 sts token
     */
    @GET("AliyunOss/GetStsToken")
    Observable<Ret<StsTokenResponse>> getStsToken(@Header("Authorization") String authorization);
}
