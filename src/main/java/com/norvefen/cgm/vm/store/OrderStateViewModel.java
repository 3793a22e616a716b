/*
 * Backs an order state screen: it loads an order's detail and shipment tracking, requests a refund
 * or cancellation, and checks whether after-sale service is allowed. Requests run on the io
 * scheduler through OrderStateRepository or PostSaleRepository, and the results are written to
 * LiveData fields that the screen observes. Refund and cancel share cancelResLiveData, so an
 * observer receives the same signal for either action. Apart from the after-sale check, each
 * request first posts a show-loading action on the default EventBus and then a hide action when it
 * ends.
 */
package com.norvefen.cgm.vm.store;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.local.store.TrackInfo;
import com.norvefen.cgm.data.model.remote.request.store.CancelOrderRequest;
import com.norvefen.cgm.data.source.local.repository.postSale.PostSaleRepository;
import com.norvefen.cgm.data.source.local.repository.store.OrderStateRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class OrderStateViewModel extends BaseViewModel {

    private static final String TAG = "GoodsStateViewModel";
    private static final int TO_SHOW_DIALOG = StoreActionBean.SHOW_LOADING;
    private static final int TO_HIDE_DIALOG = StoreActionBean.HIDE_LOADING;

    public final MutableLiveData<OrderDetailBean> orderDetailBeanLiveData = new MutableLiveData<>();
    /**
     * Typed as Object because it carries whatever data the refund or cancel response holds; a
     * value is set only when the Ret reports success.
     */
    public final MutableLiveData<Object> cancelResLiveData = new MutableLiveData<>();
    public final MutableLiveData<TrackInfo> trackInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> noteLiveData = new MutableLiveData<>();
    /**
     * This field and postSaleRepository are not final, so they can be reassigned from outside; an
     * observer attached to an earlier LiveData instance would not see later results.
     */
    public MutableLiveData<Ret<Boolean>> allowAfterSaleLiveData = new MutableLiveData<>();
    public final OrderStateRepository orderStateRepository = new OrderStateRepository();
    public PostSaleRepository postSaleRepository = new PostSaleRepository();

    public OrderStateViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Requests a refund for orderCode, and the hide action is posted on every outcome. On success
     * the response data goes to cancelResLiveData and a failed Ret goes to noteLiveData, while a
     * stream error shows the check-network toast.
     */
    public void applyRefund(String orderCode) {
        final String methodTag = "cancelOrder";
        Logger.d(TAG, methodTag + " " + orderCode);

        EventBus.getDefault().post(new StoreActionBean(TO_SHOW_DIALOG));
        orderStateRepository.applyRefund(orderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                    Logger.d(TAG, "res " + res);
                    if (res.success) {
                        cancelResLiveData.setValue(res.data);
                    } else {
                        noteLiveData.setValue(res.msg);
                    }
                }, throwable -> {
                    Logger.e(TAG, "getOrderDetail throwable:" + throwable, throwable);
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                });
    }

    /**
     * Follows the same flow as applyRefund but sends a CancelOrderRequest holding the order code
     * and reason; both methods publish to cancelResLiveData.
     */
    public void cancelOrder(String orderCode, String reason) {
        final String methodTag = "cancelOrder";
        Logger.d(TAG, methodTag + " " + orderCode);

        EventBus.getDefault().post(new StoreActionBean(TO_SHOW_DIALOG));
        CancelOrderRequest cancelOrderRequest = new CancelOrderRequest();
        cancelOrderRequest.orderCode = orderCode;
        cancelOrderRequest.reason = reason;

        orderStateRepository.cancelOrder(cancelOrderRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.d(TAG, "res " + res);
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                    if (res.success) {
                        cancelResLiveData.setValue(res.data);
                    } else {
                        noteLiveData.setValue(res.msg);
                    }
                }, throwable -> {
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    Logger.e(TAG, "getOrderDetail throwable:" + throwable, throwable);
                });
    }

    /**
     * Skips the request when orderCode is null or empty, which leaves allowAfterSaleLiveData
     * untouched. There is no observeOn, so the result arrives on an io thread; postValue hands the
     * value to the main thread, whereas setValue would throw there. The whole Ret is forwarded,
     * including a false result, and the screen decides what to do with it.
     */
    public void checkAllowAfterSale(String orderCode) {
        final String methodTag = "checkAllowAfterSale";
        if(!TextUtils.isEmpty(orderCode)) {
            postSaleRepository.checkAllowAfterSale(orderCode)
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(res -> {
                        allowAfterSaleLiveData.postValue(res);
                    }, throwable -> {
                        Logger.e(TAG, methodTag, throwable);
                    }, () -> {

                    });
        }
    }

    public MutableLiveData<Ret<Boolean>> getAllowAfterSale() {
        return allowAfterSaleLiveData;
    }

    public MutableLiveData<Object> getCancelResMutableLiveData() {
        return cancelResLiveData;
    }

    public MutableLiveData<String> getNoteMutableLiveData() {
        return noteLiveData;
    }

    /**
     * Both a failed Ret and a stream error clear the detail with null. Only a failed Ret also sets
     * a note message, and no toast is shown on error in this method.
     */
    public void getOrderDetail(String orderCode) {
        final String methodTag = "getOrderDetail";
        Logger.d(TAG, methodTag + " " + orderCode);

        EventBus.getDefault().post(new StoreActionBean(TO_SHOW_DIALOG));
        orderStateRepository.getOrderDetail(orderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.d(TAG, "res " + res);
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                    if (res.success) {
                        orderDetailBeanLiveData.setValue(res.data);
                    } else {
                        orderDetailBeanLiveData.setValue(null);
                        noteLiveData.setValue(res.msg);
                    }
                }, throwable -> {
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                    orderDetailBeanLiveData.setValue(null);
                    Logger.e(TAG, "getOrderDetail throwable:" + throwable, throwable);
                });
    }

    public MutableLiveData<OrderDetailBean> getOrderDetailBeanMutableLiveData() {
        return orderDetailBeanLiveData;
    }

    /**
     * Fetches tracking through getQueryTrackResp. A failed Ret sets null and a note, while a
     * stream error shows the network toast and keeps the previous tracking value.
     */
    public void getTrackInfo(String orderCode) {
        final String methodTag = "getTrackInfo";
        Logger.d(TAG, methodTag + " " + orderCode);
        EventBus.getDefault().post(new StoreActionBean(TO_SHOW_DIALOG));
        orderStateRepository.getQueryTrackResp(orderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.d(TAG, "res " + res);
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                    if (res.success) {
                        trackInfoLiveData.setValue(res.data);
                    } else {
                        trackInfoLiveData.setValue(null);
                        noteLiveData.setValue(res.msg);
                    }
                }, throwable -> {
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    Logger.e(TAG, "getOrderDetail throwable:" + throwable, throwable);
                });
    }

    public MutableLiveData<TrackInfo> getTrackInfoMutableLiveData() {
        return trackInfoLiveData;
    }
}
