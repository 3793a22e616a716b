/*
 * Drives an order list screen: it pages through orders, loads one order's detail and cancels an
 * order with a reason. Each call subscribes to OrderRepository or OrderStateRepository on the io
 * scheduler and delivers on the main thread. It then writes into a LiveData that the screen
 * observes. The page and detail loads bracket their requests with show and hide loading actions on
 * the default EventBus, while cancelling posts neither.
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
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.local.store.OrderListBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.request.store.CancelOrderRequest;
import com.norvefen.cgm.data.source.local.repository.store.OrderRepository;
import com.norvefen.cgm.data.source.local.repository.store.OrderStateRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class OrderListViewModel extends BaseViewModel {

    private static final String TAG = "OrderListViewModel";
    private static final int TO_SHOW_DIALOG = StoreActionBean.SHOW_LOADING;
    private static final int TO_HIDE_DIALOG = StoreActionBean.HIDE_LOADING;

    public final MutableLiveData<OrderListBean> orderListResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<OrderDetailBean> orderDetailBeanLiveData = new MutableLiveData<>();
    public final MutableLiveData<OrderListBean.ListDTO> cancelResLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> noteLiveData = new MutableLiveData<>();
    public final OrderRepository orderRepository = new OrderRepository();
    public final OrderStateRepository orderStateRepository = new OrderStateRepository();

    public OrderListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the cancel request from the item's order code and the given reason. On success the
     * same ListDTO that was passed in is emitted through cancelResLiveData, so the screen can find
     * and update that row without fetching the list again. A failed Ret sends its msg to
     * noteLiveData, and a stream error shows the check-network toast.
     */
    public void cancelOrder(OrderListBean.ListDTO listDTO, String reason) {
        Logger.d(TAG, "cancelOrder " + listDTO);

        CancelOrderRequest cancelOrderRequest = new CancelOrderRequest();
        cancelOrderRequest.orderCode = listDTO.getOrderCode();
        cancelOrderRequest.reason = reason;

        orderStateRepository.cancelOrder(cancelOrderRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.d(TAG, "res " + res);
                    if (res.success) {
                        cancelResLiveData.setValue(listDTO);
                    } else {
                        noteLiveData.setValue(res.msg);
                    }
                }, throwable -> {
                    Logger.e(TAG, "getOrderDetail throwable:" + throwable, throwable);
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                });
    }

    public MutableLiveData<OrderListBean.ListDTO> getCancelResMutableLiveData() {
        return cancelResLiveData;
    }

    public MutableLiveData<String> getNoteMutableLiveData() {
        return noteLiveData;
    }

    /**
     * Shows loading, then publishes the order detail. Both a failed Ret and a stream error set
     * null in orderDetailBeanLiveData, so observers receive a null and can clear any stale detail.
     * Only a failed Ret also fills noteLiveData, while a stream error shows the network toast
     * instead.
     */
    public void getOrderDetail(String orderCode) {
        Logger.d(TAG, "getOrderDetail " + orderCode);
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
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                    orderDetailBeanLiveData.setValue(null);
                    Logger.e(TAG, "getOrderDetail throwable:" + throwable, throwable);
                });
    }

    public MutableLiveData<OrderDetailBean> getOrderDetailBeanMutableLiveData() {
        return orderDetailBeanLiveData;
    }

    /**
     * pageIndex and pageSize go to the repository unchanged, and this method keeps no paging
     * state, so the caller must track which page it asked for. Every outcome hides the loading
     * indicator, and on any failure null is set to signal that there is no page data.
     */
    public void getOrderList(int pageIndex, int pageSize) {
        Logger.d(TAG, "getOrderList " + pageIndex + " , " + pageSize);

        EventBus.getDefault().post(new StoreActionBean(TO_SHOW_DIALOG));
        orderRepository.getOrderList(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                    Logger.d(TAG, "res " + res);
                    if (res.success) {
                        orderListResultLiveData.setValue(res.data);
                    } else {
                        orderListResultLiveData.setValue(null);
                        // Unlike the other methods, a failed Ret here is shown directly as a toast
                        // built from the Application instead of going through noteLiveData.
                        new ToastUtil(getApplication()).showToast(res.msg);
                    }
                }, throwable -> {
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                    orderListResultLiveData.setValue(null);
                    Logger.e(TAG, "getOrderList throwable: ", throwable);
                });
    }

    public MutableLiveData<OrderListBean> getOrderListResult() {
        return orderListResultLiveData;
    }


}
