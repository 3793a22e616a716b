/*
 * Exposes the hospital-to-outpatient transfer calls of a remote API as RxJava Observables. Each
 * method passes its arguments through to the matching API method and prepends the authorization
 * value read from PreferenceSource. The prepare, finish and rollback calls come in two variants,
 * TreatmentOut and MultiWear, and each pair shares the same request type. The API's Observable is
 * returned unchanged, so subscription and error handling belong to the caller.
 */
package com.norvefen.cgm.data.source.local.repository;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.hosToOut.AccreditOutpatientReq;
import com.norvefen.cgm.data.model.remote.request.hosToOut.FinishTreatmentOutReq;
import com.norvefen.cgm.data.model.remote.request.hosToOut.PrepareTreatmentOutReq;
import com.norvefen.cgm.data.model.remote.request.hosToOut.RollbackTreatmentOutReq;
import com.norvefen.cgm.data.model.remote.response.hosToOut.DoctorInfoResp;
import com.norvefen.cgm.data.model.remote.response.hosToOut.PrepareTreatmentOutResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.TransformHosToOutApi;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

/**
 * 院转出
 */
public class TransformHosToOutRepository {
    /**
     * Created once per repository instance and shared by every method below.
     */
    public final TransformHosToOutApi api = ServiceGenerator.createService(TransformHosToOutApi.class);

    /**
     * The authorization value is read again on every call, so a token stored in preferences later
     * is used by the next request.
     */
    public Observable<Ret<PrepareTreatmentOutResp>> prepareTreatmentOut(PrepareTreatmentOutReq req) {
        return api.prepareTreatmentOut(PreferenceSource.getAuthorization(), req);
    }

    /**
     * Takes the same request type and returns the same response type as prepareTreatmentOut, but
     * goes to the multi-wear endpoint.
     */
    public Observable<Ret<PrepareTreatmentOutResp>> prepareMultiWear(PrepareTreatmentOutReq req) {
        return api.prepareMultiWear(PreferenceSource.getAuthorization(), req);
    }

    /**
     * The finish calls return only a string payload inside Ret.
     */
    public Observable<Ret<String>> finishTreatmentOut(FinishTreatmentOutReq req) {
        return api.finishTreatmentOut(PreferenceSource.getAuthorization(), req);
    }

    public Observable<Ret<String>> finishMultiWear(FinishTreatmentOutReq req) {
        return api.finishMultiWear(PreferenceSource.getAuthorization(), req);
    }

    public Observable<Ret<String>> rollbackTreatmentOut(RollbackTreatmentOutReq req) {
        return api.rollbackTreatmentOut(PreferenceSource.getAuthorization(), req);
    }

    /**
     * This is the multi-wear counterpart of rollbackTreatmentOut and takes the same request type.
     */
    public Observable<Ret<String>> rollbackMultiWear(RollbackTreatmentOutReq req) {
        return api.rollbackMultiWear(PreferenceSource.getAuthorization(), req);
    }

    /**
     * Takes a bare patient id rather than a request object.
     */
    public Observable<Ret<Boolean>> checkHospitalTreatmentExist(String patientId) {
        return api.checkHospitalTreatmentExist(PreferenceSource.getAuthorization(), patientId);
    }

    /**
     * The API receives doctorId and manufacturerId positionally, so their order must match its
     * signature.
     */
    public Observable<Ret<DoctorInfoResp>> getDoctorUserInfo(String doctorId, String manufacturerId){
        return api.getDoctorUserInfo(PreferenceSource.getAuthorization(), doctorId, manufacturerId);
    }

    public Observable<Ret<String>> accreditOutpatient(AccreditOutpatientReq req) {
        return api.accreditOutpatient(PreferenceSource.getAuthorization(), req);
    }

    public Observable<Ret<String>> getHospitalPatientGlycuresisType(String tel) {
        return api.getHospitalPatientGlycuresisType(PreferenceSource.getAuthorization(), tel);
    }

}
