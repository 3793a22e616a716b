/*
 * Forwards the shipping-address, area-list and order-creation calls to one StoreAPI service. Each
 * method logs its call, reads the current authorization from the StoreUtils singleton and passes
 * it as the first argument. The only state is the StoreAPI built with the repository, so the
 * methods can be called in any order.
 */
package com.norvefen.cgm.data.source.store;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.local.store.StoreProvinceDTOBean;
import com.norvefen.cgm.data.model.remote.request.store.ReqAddUserAddress;
import com.norvefen.cgm.bean.store.request.ReqCreateOrder;
import com.norvefen.cgm.data.model.remote.request.store.ReqDeleteUserAddress;
import com.norvefen.cgm.data.model.remote.request.store.ReqUpdateUserAddress;
import com.norvefen.cgm.data.model.remote.response.store.RespCreateOrder;
import com.norvefen.cgm.data.source.remote.StoreAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.StoreUtils;

import io.reactivex.Observable;

import java.util.List;

public class AddressInfoRepository {
    private static final String TAG = "AddressInfoRepository";
    /**
     * Created once per repository through ServiceGenerator and shared by every method of this
     * object.
     */
    private final StoreAPI addressAPI = ServiceGenerator.createService(StoreAPI.class);

    /**
     * 获取用户所有的地址信息
     */
    public Observable<Ret<List<ShippingAddressInfoBean>>> getUserAddress() {
        // The authorization is read from StoreUtils on each call, not stored, so a value changed
        // there is used by the next request.
        Logger.i(TAG, "getUserAddress");
        return addressAPI.getUserAddress(StoreUtils.getInstance().getAuthorization());
    }

    /**
     * 获取所有的区域列表
     */
    public Observable<Ret<List<StoreProvinceDTOBean>>> getAreaList() {
        Logger.i(TAG, "getAreaList");
        return addressAPI.getAreaList(StoreUtils.getInstance().getAuthorization());
    }

    /**
     * 添加用户地址信息
     */
    public Observable<Ret<Object>> addUserAddress(ReqAddUserAddress req) {
        // String concatenation logs the request's toString output, and a null request logs as
        // "null" before it is passed on unchanged.
        Logger.i(TAG, "addUserAddress : " + req);
        return addressAPI.addUserAddress(StoreUtils.getInstance().getAuthorization(), req);
    }

    /**
     * 修改用户地址
     */
    public Observable<Ret<Object>> updateUserAddress(ReqUpdateUserAddress req) {
        Logger.i(TAG, "updateUserAddress : " + req);
        return addressAPI.updateUserAddress(StoreUtils.getInstance().getAuthorization(), req);
    }

    /**
     * 删除用户地址
     */
    public Observable<Ret<Object>> deleteUserAddress(ReqDeleteUserAddress req) {
        Logger.i(TAG, "deleteUserAddress : " + req);
        return addressAPI.deleteUserAddress(StoreUtils.getInstance().getAuthorization(), req);
    }

    // 创建订单
    public Observable<Ret<RespCreateOrder>> createOrder(ReqCreateOrder req) {
        Logger.i(TAG, "createOrder ： " + req);
        // Order creation uses the same StoreAPI and authorization as the address calls, but its
        // result is typed as RespCreateOrder instead of Object.
        return addressAPI.createOrder(StoreUtils.getInstance().getAuthorization(), req);
    }
}
