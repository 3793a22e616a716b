/*
 * Fetches combo data from a ComboAPI client built with an explicit base URL, passing the
 * authorization read at call time and returning the API's Observable unchanged.
 */
package com.norvefen.cgm.data.source.local.repository.combo;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.combo.ComboInfoRequest;
import com.norvefen.cgm.data.model.remote.response.combo.ComboDetail;
import com.norvefen.cgm.data.model.remote.response.combo.ComboInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.ComboAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

public class ComboRepository {

    public ComboAPI comboApi = ServiceGenerator.createService("https://api.service.example/gateway/promotionApi/", ComboAPI.class);

    public Observable<Ret<ComboDetail>> getComboList() {
        return comboApi.getComboList(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<List<ComboInfo>>> getComboInfo(List<String> spuCodeList) {
        ComboInfoRequest request = new ComboInfoRequest();
        // The caller's list is stored in the request by reference, not copied, and a null list is
        // stored as null.
        request.spuCodeList = spuCodeList;
        return comboApi.getComboInfo(PreferenceSource.getAuthorization(), request);
    }
}
