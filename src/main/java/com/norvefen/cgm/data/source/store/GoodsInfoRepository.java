/*
 * Loads the home product list and a single product's detail from StoreAPI. Each call passes the
 * authorization held by StoreUtils at the time of the call.
 */
package com.norvefen.cgm.data.source.store;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.bean.store.GoodsDetailBean;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.source.remote.StoreAPI;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.StoreUtils;

import io.reactivex.Observable;

import java.util.List;

public class GoodsInfoRepository {
    private static final String TAG = "GoodsListRepository";

    private StoreAPI storeAPI = null;

    public GoodsInfoRepository() {
        // Each repository instance gets its own StoreAPI from ServiceGenerator in the constructor.
        storeAPI = ServiceGenerator.createService(StoreAPI.class);
    }

    public Observable<Ret<List<GoodsItemBean>>> getHomeProductList() {
        return storeAPI.getHomeProductList(StoreUtils.getInstance().getAuthorization());
    }

    public Observable<Ret<GoodsDetailBean>> findProductDetail(String productId) {
        // productId is passed through as given, with no check for null or empty values.
        return storeAPI.findProductDetail(StoreUtils.getInstance().getAuthorization(), productId);
    }
}
