/*
 * Wraps the account-cancellation endpoints, sending the stored authorization header with each call
 * and returning the service's Ret responses as Observables.
 */
package com.norvefen.cgm.data.source;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.UnregExecuteCancelReq;
import com.norvefen.cgm.data.model.remote.response.UnregGetStatusResp;
import com.norvefen.cgm.data.source.remote.UnregAPI;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.StoreUtils;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

public class UnregRepository {
    private static final String TAG = UnregRepository.class.getSimpleName();

    private UnregAPI api = null;

    public UnregRepository() {
        // The service is built against its own base address instead of the default used by
        // ServiceGenerator.createService(Class) in SyncRepository.
        this.api = ServiceGenerator.createService("https://server.example/cgmapi/", UnregAPI.class);
    }

    @GET("CancelAccount/ConfirmAccountStatus")
    public Observable<Ret<UnregGetStatusResp>> confirmAccountStatus() {
        return api.confirmAccountStatus(StoreUtils.getInstance().getAuthorization());
    }

    @POST("CancelAccount/ExecuteCancel")
    public Observable<Ret<String>> executeCancel(String reason, String memo) {
        // The reason and memo are sent together in one request body.
        UnregExecuteCancelReq req = new UnregExecuteCancelReq(reason, memo);
        return api.executeCancel(StoreUtils.getInstance().getAuthorization(), req);
    }
}
