/*
 * Supplies the list of diabetes types. A non-empty DiabetesTypeUtil cache is returned at once;
 * otherwise the list is fetched through DiseaseAPI. handleDiabetesTypeResponse then marks every
 * network response as successful. It replaces null or empty data with a locally built list and
 * caches non-empty data for later calls.
 */
package com.norvefen.cgm.data.source.local.repository;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.remote.DiseaseAPI;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

public class DiseaseRepository {

    public DiseaseAPI diseaseApi;
    public DiabetesTypeUtil diabetesTypeUtil;

    public DiseaseRepository() {
        diseaseApi = ServiceGenerator.createService(DiseaseAPI.class);
        diabetesTypeUtil = DiabetesTypeUtil.getInstance();
    }

    public Observable<Ret<List<DiabetesTypeResponse>>> getDiabetesType() {
        // On a cache hit, no request is made: a new success Ret holding the cached list is emitted
        // once.
        List<DiabetesTypeResponse> cache = diabetesTypeUtil.getCache();
        if (cache != null && !cache.isEmpty()) {
            Ret<List<DiabetesTypeResponse>> ret = Ret.newRet(true);
            ret.data = cache;
            return Observable.just(ret);
        }
        return diseaseApi.getDiabetesType().map(this::handleDiabetesTypeResponse);
    }

    /**
     * Forces success to true whatever the server sent, and changes the response object in place.
     * Server data is cached only when non-empty, so a fallback list is built again on each call
     * until the server returns types.
     */
    public final Ret<List<DiabetesTypeResponse>> handleDiabetesTypeResponse(Ret<List<DiabetesTypeResponse>> response) {
        response.success = true;
        if (response.data == null || response.data.isEmpty()) {
            response.data = diabetesTypeUtil.createLocaleDiabetes();
        } else {
            diabetesTypeUtil.setNetDiabetesCache(response.data);
        }
        return response;
    }
}
