/*
 * Forwards card and duration queries to CardAPI, whose client is created with an explicit base URL
 * rather than the default one. Each method reads the authorization at call time and returns the
 * API's Observable unchanged, leaving the wrapped result to callers.
 */
package com.norvefen.cgm.data.source.local.repository.card;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.card.CardResponse;
import com.norvefen.cgm.data.model.remote.response.card.DurationAccountResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.CardAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

public class CardRepository {

    public CardAPI cardApi = ServiceGenerator.createService("https://api.service.example/", CardAPI.class);

    public Observable<Ret<DurationAccountResp>> getAccountDuration() {
        return cardApi.getAccountDuration(PreferenceSource.getAuthorization());
    }

    /**
     * 获取用户卡片信息
     */
    public Observable<Ret<CardResponse>> getUserCard() {
        // Served by getUserStoreCardEntranceInfo on the API, a different name from this method.
        return cardApi.getUserStoreCardEntranceInfo(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<Boolean>> isCardAvailable(String cardNumber) {
        return cardApi.isCardAvailable(PreferenceSource.getAuthorization(), cardNumber);
    }

    public Observable<Ret<Boolean>> isCardExist(){
        return cardApi.isCardExist(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<Boolean>> isSensorBelongStoreCard(String sensorCode){
        // The sensor code is sent as given, with no trimming or validation.
        return cardApi.isSensorBelongStoreCard(PreferenceSource.getAuthorization(), sensorCode);
    }
}
