/*
 * Sends push-notification callback counts to the promotion API with the current authorization
 * token and returns the API's Observable unchanged. The client is built once per repository on
 * ServiceGenerator's default base URL.
 */
package com.norvefen.cgm.data.source.local.repository;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.AppPushCallbackReq;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.PromotionAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

public class PromotionRepository {

    public PromotionAPI promotionApi;

    public PromotionRepository() {
        promotionApi = ServiceGenerator.createService(PromotionAPI.class);
    }

    public Observable<Ret<String>> pushCallbackCount(AppPushCallbackReq data) {
        return promotionApi.pushCallbackCount(PreferenceSource.getAuthorization(),data);
    }

}
