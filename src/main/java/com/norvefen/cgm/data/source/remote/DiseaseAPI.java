/*
 * Fetches the list of diabetes types, sending no Authorization header and taking no parameters.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

/**
 * 糖尿病类型
 */
public interface DiseaseAPI {

    @GET("DiabetesInfo/GetDiabetesType")
    Observable<Ret<List<DiabetesTypeResponse>>> getDiabetesType();
}
