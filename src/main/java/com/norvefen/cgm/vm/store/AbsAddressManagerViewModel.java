/*
 * Runs the store's address, order and coupon requests for a screen and hands their results to
 * observers through the public LiveData fields. Each action method except getUserAddress first
 * posts SHOW_LOADING on the EventBus. It then runs its repository or API call on the io scheduler
 * and handles the outcome on the main thread. There it posts HIDE_LOADING and publishes either the
 * result or the server's message. The getters return the same field instances, so a screen may
 * observe a field directly or through its getter. Transport errors show a check-network toast in
 * every method except getCouponUserInfo.
 */
package com.norvefen.cgm.vm.store;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.request.store.ReqAddUserAddress;
import com.norvefen.cgm.data.model.remote.request.store.ReqCreateOrder;
import com.norvefen.cgm.data.model.remote.request.store.ReqDeleteUserAddress;
import com.norvefen.cgm.data.model.remote.request.store.ReqUpdateUserAddress;
import com.norvefen.cgm.data.model.remote.response.postsale.CouponUserInfoResponse;
import com.norvefen.cgm.data.model.remote.response.store.RespCreateOrder;
import com.norvefen.cgm.data.source.local.repository.store.AddressInfoRepository;
import com.norvefen.cgm.data.source.remote.PostSaleAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.SingleLiveEvent;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The view model itself is the AutoDispose scope handed to every subscription below, so a request
 * still pending is disposed together with this scope instead of delivering into a dead screen.
 */
public abstract class AbsAddressManagerViewModel extends BaseViewModel {
    /**
     * Every result field here is a SingleLiveEvent except couponMutableLiveData. That one is a
     * plain MutableLiveData, so getCouponUserInfo can read and log its previous value before each
     * new request.
     */
    public final MutableLiveData<List<ShippingAddressInfoBean>> addressList = new SingleLiveEvent<>();
    public final MutableLiveData<Ret<Object>> addAddressRes = new SingleLiveEvent<>();
    public final MutableLiveData<RespCreateOrder> createOrderRes = new SingleLiveEvent<>();
    public final MutableLiveData<String> noteMutableLiveData = new SingleLiveEvent<>();
    public final MutableLiveData<Ret<Object>> updateAddressRes = new SingleLiveEvent<>();
    public final MutableLiveData<Ret<Object>> deleteAddressRes = new SingleLiveEvent<>();
    public final MutableLiveData<CouponUserInfoResponse> couponMutableLiveData = new MutableLiveData<>();
    public final AddressInfoRepository addressInfoRepository = new AddressInfoRepository();

    /**
     * Only getCouponUserInfo uses this client; the address and order calls all go through
     * addressInfoRepository.
     */
    public final PostSaleAPI postSaleApi = ServiceGenerator.createService(PostSaleAPI.class);

    public static String TAG = "AbsAddressManagerViewModel";

    public AbsAddressManagerViewModel(@NonNull Application application) {
        super(application);
    }

    public void getUserAddress() {
        Logger.i(TAG, "getUserAddress");
        // The request runs on the io scheduler so the network call stays off the main thread.
        // Results are observed on the main thread because LiveData.setValue may only be called
        // there.
        addressInfoRepository.getUserAddress().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "res " + res);
                    // HIDE_LOADING goes out whether or not the server reports success; the
                    // error handler below does not post it.
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    if (res.success) {
                        // The list is cached in the StoreUtils singleton before it is published.
                        // Any code reading StoreUtils afterwards sees the same addresses that
                        // addressList observers receive.
                        StoreUtils.getInstance().setUserAddress(res.data);
                        addressList.setValue(res.data);
                    } else {
                        // A server-side failure leaves addressList untouched and sends only the
                        // message, so the screen keeps whatever list it showed before.
                        noteMutableLiveData.setValue(res.msg);
                    }
                }, throwable -> {
                    Logger.e(TAG, "getUserAddress throwable:" + throwable);
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                });
    }

    public void addUserAddress(ReqAddUserAddress request) {
        Logger.i(TAG, "addUserAddress");
        // SHOW_LOADING is posted before a request, HIDE_LOADING once it has finished
        EventBus.getDefault().post(new StoreActionBean(StoreActionBean.SHOW_LOADING));
        addressInfoRepository.addUserAddress(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    Logger.i(TAG, "res " + res);
                    // The whole Ret is published whether success is true or false, so the observer
                    // has to check success and msg itself.
                    addAddressRes.setValue(res);
                }, throwable -> {
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    // A null value marks a transport error, as distinct from a Ret that arrives
                    // with success false.
                    addAddressRes.setValue(null);
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    Logger.e(TAG, "addUserAddress throwable:" + throwable);
                });
    }

    public void createOrder(ReqCreateOrder request) {
        Logger.i(TAG, "createOrder");
        EventBus.getDefault().post(new StoreActionBean(StoreActionBean.SHOW_LOADING));
        addressInfoRepository.createOrder(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "res " + res);
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    // On success only the order data is published, not the wrapping Ret.
                    if (res.success) {
                        createOrderRes.setValue(res.data);
                    } else {
                        // A server failure also publishes null, so a null createOrderRes stands
                        // for both error paths. Only this branch also sends the server's message
                        // to noteMutableLiveData.
                        createOrderRes.setValue(null);
                        noteMutableLiveData.setValue(res.msg);
                    }
                }, throwable -> {
                    createOrderRes.setValue(null);
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    // Unlike the address calls, this one passes the throwable to the logger as
                    // well, so its stack trace is kept.
                    Logger.e(TAG, "createOrder throwable:" + throwable, throwable);
                });
    }

    public void deleteUserAddress(ReqDeleteUserAddress request) {
        Logger.i(TAG, "deleteUserAddress");
        EventBus.getDefault().post(new StoreActionBean(StoreActionBean.SHOW_LOADING));
        addressInfoRepository.deleteUserAddress(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "res " + res);
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    // As in addUserAddress, the raw Ret goes out and the observer must inspect
                    // success.
                    deleteAddressRes.setValue(res);
                }, throwable -> {
                    // On error deleteAddressRes is not set at all, so its observers get nothing
                    // for this request; only the toast and HIDE_LOADING follow.
                    Logger.e(TAG, "deleteUserAddress throwable:" + throwable);
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                });
    }

    public void updateUserAddress(ReqUpdateUserAddress request) {
        Logger.i(TAG, "updateUserAddress");
        EventBus.getDefault().post(new StoreActionBean(StoreActionBean.SHOW_LOADING));
        addressInfoRepository.updateUserAddress(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "res " + res);
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    // Published unfiltered, like the add and delete results; as in
                    // deleteUserAddress, the error path below leaves updateAddressRes unset.
                    updateAddressRes.setValue(res);
                }, throwable -> {
                    Logger.e(TAG, "updateUserAddress throwable:" + throwable);
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                });
    }

    public MutableLiveData<List<ShippingAddressInfoBean>> getAddress() {
        return addressList;
    }

    public MutableLiveData<Ret<Object>> getAddAddressRes() {
        return addAddressRes;
    }

    public MutableLiveData<RespCreateOrder> getCreateOrderRes() {
        return createOrderRes;
    }

    public MutableLiveData<String> getNoteMutableLiveData() {
        return noteMutableLiveData;
    }

    public MutableLiveData<Ret<Object>> getUpdateAddressRes() {
        return updateAddressRes;
    }

    public MutableLiveData<Ret<Object>> getDeleteAddressRes() {
        return deleteAddressRes;
    }

    public MutableLiveData<CouponUserInfoResponse> getCouponMutableLiveData() {
        return couponMutableLiveData;
    }

    public void getCouponUserInfo() {
        Logger.i(TAG, "getCouponUserInfo , curr : " + couponMutableLiveData.getValue());
        EventBus.getDefault().post(new StoreActionBean(StoreActionBean.SHOW_LOADING));
        // The authorization value is read from StoreUtils at call time, so it reflects whatever
        // StoreUtils holds when the request starts.
        postSaleApi.getCouponUserInfo(StoreUtils.getInstance().getAuthorization()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "res " + res);
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    if (res.success) {
                        // A response with success true may still carry null data. It is then
                        // published as null, and this log line shows which case occurred.
                        Logger.i(TAG, "res hasData = " + (res.data != null));
                        couponMutableLiveData.setValue(res.data);
                    } else {
                        noteMutableLiveData.setValue(res.msg);
                    }
                }, throwable -> {
                    // On error no toast is shown and couponMutableLiveData keeps its previous
                    // value; only the loading indicator is dismissed.
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    Logger.e(TAG, "alipay throwable:" + throwable, throwable);
                });
    }
}
