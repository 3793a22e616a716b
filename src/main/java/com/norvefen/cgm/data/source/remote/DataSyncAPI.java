/*
 * Declares the Retrofit calls for two-way sync between the phone and the cloud. uploadData posts
 * local data and returns an UploadDataResp, and downloadData posts a DownloadData request and
 * returns the fetched data. Both send the token as the Authorization header. Neither request goes
 * out until its Observable is subscribed, and each new subscription sends it again.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.sync.DownloadData;
import com.norvefen.cgm.data.model.remote.request.sync.UploadData;
import com.norvefen.cgm.data.model.remote.response.sync.DownloadDataResp;
import com.norvefen.cgm.data.model.remote.response.sync.UploadDataResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DataSyncAPI {
    /**
     *
     * 手机端上传数据到云端
     */
    @POST("DataSync/UploadData")
    Observable<Ret<UploadDataResp>> uploadData(@Header("Authorization") String token,
                                               @Body UploadData body);



    /**
     *
     * 手机端从云端下载数据
     */
    @POST("DataSync/DownloadData")
    Observable<Ret<DownloadDataResp>> downloadData(@Header("Authorization") String token,
                                                   @Body DownloadData body);
}
