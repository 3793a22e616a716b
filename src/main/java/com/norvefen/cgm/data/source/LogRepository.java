/*
 * Sends a log file part to the upload API, reading the authorization value from PreferenceSource
 * at each call and returning the API's Observable of the server reply.
 */
package com.norvefen.cgm.data.source;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.UploadAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class LogRepository {

    private final UploadAPI uploadAPI = ServiceGenerator.createService(UploadAPI.class);

    public Observable<Ret<String>> uploadLog(MultipartBody.Part part) {
        return uploadAPI.uploadLog(PreferenceSource.getAuthorization(), part);
    }

}
