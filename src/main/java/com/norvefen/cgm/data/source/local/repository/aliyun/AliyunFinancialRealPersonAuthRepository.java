/*
 * Forwards three real-person verification calls to one API client: starting a face verification,
 * querying one with a describe request, and fetching the user's result. Each method reads the
 * authorization at call time and returns the client's Observable unchanged. The repository keeps
 * no state beyond the client field, so callers decide the order of calls and handle errors.
 */
package com.norvefen.cgm.data.source.local.repository.aliyun;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.aliyun.AliyunFinancialRealPersonAuthReq;
import com.norvefen.cgm.data.model.remote.request.aliyun.FinancialAuthenticateDescribeFaceVerifyRequest;
import com.norvefen.cgm.data.model.remote.response.aliyun.AliyunFinancialRealPersonAuthResponse;
import com.norvefen.cgm.data.model.remote.response.aliyun.AuthResultResp;
import com.norvefen.cgm.data.model.remote.response.aliyun.FinancialAuthenticateDescribeFaceVerifyResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.AliyunFinancialRealPersonAuthAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

public class AliyunFinancialRealPersonAuthRepository {

    public AliyunFinancialRealPersonAuthAPI realPersonAuthApi = ServiceGenerator.createService(AliyunFinancialRealPersonAuthAPI.class);

    public Observable<Ret<AliyunFinancialRealPersonAuthResponse>> financialAuthenticateInitFaceVerify(AliyunFinancialRealPersonAuthReq request) {
        return realPersonAuthApi.financialAuthenticateInitFaceVerify(PreferenceSource.getAuthorization(), request);
    }

    public Observable<Ret<FinancialAuthenticateDescribeFaceVerifyResponse>> financialAuthenticateDescribeFaceVerifyRequest(FinancialAuthenticateDescribeFaceVerifyRequest request) {
        // The request object is forwarded as given; no fields are filled in here.
        return realPersonAuthApi.financialAuthenticateDescribeFaceVerifyRequest(PreferenceSource.getAuthorization(), request);
    }

    public Observable<Ret<AuthResultResp>> getUserRealAuthResult() {
        // Sends only the authorization, with no request object.
        return realPersonAuthApi.getUserRealAuthResult(PreferenceSource.getAuthorization());
    }

}
