/*
 * Wraps the store API calls for area lookup, shipping address management and order creation behind
 * one object. The constructor builds a StoreAPI instance once through ServiceGenerator. Every
 * method then reads the current authorization from the StoreUtils singleton at call time, logs the
 * call and returns the Observable the API gives back without transforming it. No state is held
 * besides the API handle, so callers subscribe to and handle the returned streams themselves.
 */
package com.norvefen.cgm.data.source.local.repository.store;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.local.store.StoreProvinceDTOBean;
import com.norvefen.cgm.data.model.remote.request.store.ReqAddUserAddress;
import com.norvefen.cgm.data.model.remote.request.store.ReqCreateOrder;
import com.norvefen.cgm.data.model.remote.request.store.ReqDeleteUserAddress;
import com.norvefen.cgm.data.model.remote.request.store.ReqUpdateUserAddress;
import com.norvefen.cgm.data.model.remote.response.store.RespCreateOrder;
import com.norvefen.cgm.data.source.remote.StoreAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.StoreUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * 关于地址
 */
public class AddressInfoRepository {

    /**
     * Created once per repository; it is public and final, so callers can reach the raw API but
     * cannot replace it.
     */
    public final StoreAPI storeApi;

    public AddressInfoRepository( ) {
        storeApi = ServiceGenerator.createService(StoreAPI.class);
    }

    /**
     * 获取省份、城市
     */
    public Observable<Ret<List<StoreProvinceDTOBean>>> getAreaList() {
        Logger.i("AddressInfoRepository", "getAreaList");
        // The authorization value is read anew on each call and is not stored in this class, so
        // whatever StoreUtils returns at that moment is what gets sent.
        return storeApi.getAreaList(StoreUtils.getInstance().getAuthorization());
    }

    /**
     * 获取用户所有收货地址
     */
    public Observable<Ret<List<ShippingAddressInfoBean>>> getUserAddress() {
        Logger.i("AddressInfoRepository", "getUserAddress");
        return storeApi.getUserAddress(StoreUtils.getInstance().getAuthorization());
    }

    /**
     * 更新用户收货地址
     */
    public Observable<Ret<Object>> updateUserAddress(ReqUpdateUserAddress reqBean) {
        // The request bean is concatenated into the log line, so what gets logged depends on its
        // toString.
        Logger.i("AddressInfoRepository", "updateUserAddress : " + reqBean);
        return storeApi.updateUserAddress(StoreUtils.getInstance().getAuthorization(), reqBean);
    }
    /**
     * 新增用户地址
     */
    public Observable<Ret<Object>> addUserAddress(ReqAddUserAddress reqBean) {
        Logger.i("AddressInfoRepository", "addUserAddress : " + reqBean);
        return storeApi.addUserAddress(StoreUtils.getInstance().getAuthorization(), reqBean);
    }
    /**
     * 删除用户收货地址
     */
    public Observable<Ret<Object>> deleteUserAddress(ReqDeleteUserAddress reqBean) {
        Logger.i("AddressInfoRepository", "deleteUserAddress : " + reqBean);
        return storeApi.deleteUserAddress(StoreUtils.getInstance().getAuthorization(), reqBean);
    }
    /**
     * 支付下单
     */
    public Observable<Ret<RespCreateOrder>> createOrder(ReqCreateOrder reqBean) {
        Logger.i("AddressInfoRepository", "createOrder ： " + reqBean);
        return storeApi.createOrder(StoreUtils.getInstance().getAuthorization(), reqBean);
    }
}
