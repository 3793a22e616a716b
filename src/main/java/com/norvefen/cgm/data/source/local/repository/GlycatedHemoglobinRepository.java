/*
 * Remote wrapper for glycated hemoglobin records, covering add, update, delete and list calls.
 * Each call passes the authorization read from PreferenceSource at call time, plus the request
 * body where there is one, and returns the API's Observable unchanged.
 */
package com.norvefen.cgm.data.source.local.repository;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.glycatedhemoglobin.GlycatedHemoglobinDeleteReq;
import com.norvefen.cgm.data.model.remote.request.glycatedhemoglobin.GlycatedHemoglobinReq;
import com.norvefen.cgm.data.model.remote.response.glycatedhemoglobin.GlycatedHemoglobinResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.GlycatedHemoglobinAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

public class GlycatedHemoglobinRepository {

    public GlycatedHemoglobinAPI glycatedHemoglobinApi;

    public GlycatedHemoglobinRepository() {
        // Unlike GlucoseRepository and PromotionRepository, this client is created with an
        // explicit base URL rather than ServiceGenerator's default.
        glycatedHemoglobinApi = ServiceGenerator.createService("https://api.example/gateway/deviceapi/", GlycatedHemoglobinAPI.class);
    }

    public Observable<Ret<GlycatedHemoglobinResp>> glycatedHemoglobinAdd(GlycatedHemoglobinReq data) {
        return glycatedHemoglobinApi.glycatedHemoglobinAdd(PreferenceSource.getAuthorization(),data);
    }

    public Observable<Ret<Boolean>> glycatedHemoglobinDelete(GlycatedHemoglobinDeleteReq data) {
        return glycatedHemoglobinApi.glycatedHemoglobinDelete(PreferenceSource.getAuthorization(),data);
    }

    public Observable<Ret<List<GlycatedHemoglobinResp>>> glycatedHemoglobinList() {
        // The list call sends only the authorization; no filter or paging parameters are passed.
        return glycatedHemoglobinApi.glycatedHemoglobinList(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<GlycatedHemoglobinResp>> glycatedHemoglobinUpdate(GlycatedHemoglobinReq data) {
        return glycatedHemoglobinApi.glycatedHemoglobinUpdate(PreferenceSource.getAuthorization(),data);
    }


}
