/*
 * Loads pages of package orders and cancels an order through two repositories, publishing each
 * outcome to LiveData for the UI. Both calls run the request on the IO scheduler and deliver on
 * the main thread, which makes setValue legal. Each subscription is disposed through this view
 * model's AutoDispose scope. Outcomes go to separate fields: a page or null in listResult, a load
 * failure in errorEvent, a cancelled order in cancelResult, and a server message in note.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.request.order.PackageOrderInfoRequest;
import com.norvefen.cgm.data.model.remote.request.store.CancelOrderRequest;
import com.norvefen.cgm.data.model.remote.response.order.PackageOrderInfo;
import com.norvefen.cgm.data.source.local.repository.order.OrderRepository;
import com.norvefen.cgm.data.source.local.repository.store.OrderStateRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ComboOrderViewModel extends BaseViewModel {

    public final OrderRepository orderRepository = new OrderRepository();
    public final OrderStateRepository orderStateRepository = new OrderStateRepository();
    /**
     * Holds the latest page. Null means the server answered without success, so observers must
     * handle null.
     */
    public final MutableLiveData<PackageOrderInfo> listResult = new MutableLiveData<>();
    /**
     * Set to true only when the load request itself errors, not when the server returns an
     * unsuccessful result. Nothing here resets it.
     */
    public final MutableLiveData<Boolean> errorEvent = new MutableLiveData<>();

    public final MutableLiveData<PackageOrderInfo.MyPackageOrder> cancelResult = new MutableLiveData<>();
    public final MutableLiveData<String> note = new MutableLiveData<>();

    public MutableLiveData<PackageOrderInfo.MyPackageOrder> getCancelResMutableLiveData(){
        return cancelResult;
    }

    public MutableLiveData<String> getNoteMutableLiveData(){
        return note;
    }

    public ComboOrderViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> getErrorEvent() {
        return errorEvent;
    }

    public LiveData<PackageOrderInfo> getListResult() {
        return listResult;
    }

    public void loadPackageOrders(int pageNum, int pageSize) {
        Logger.d("ComboOrderViewModel", "loadPackageOrders " + pageNum + " , " + pageSize);
        PackageOrderInfoRequest request = new PackageOrderInfoRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        request.orderCode = "";
        orderRepository.getPackageOrderInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.d("ComboOrderViewModel", "res " + ret);
                    if (ret.success) {
                       listResult.setValue(ret.data);
                    } else {
                        listResult.setValue(null);
                    }
                }, e -> {
                    Logger.e("ComboOrderViewModel", "loadPackageOrders throwable:", e);
                    errorEvent.setValue(true);
                });
    }

    /**
     * order must be non-null, because its orderCode is read for the log line before the request is
     * built.
     */
    public void cancelOrder(PackageOrderInfo.MyPackageOrder order,String reason){
        Logger.d("ComboOrderViewModel", "cancelOrder " + order.orderCode);

        CancelOrderRequest request = new CancelOrderRequest();
        request.orderCode = order.orderCode;
        request.reason = reason;
        orderStateRepository.cancelOrder(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.d("ComboOrderViewModel", "res " + res);
                    if (res.success) {
                        // On success the caller's own order object is posted back, not data taken
                        // from the response.
                        cancelResult.setValue(order);
                    } else {
                        // A server-side refusal posts the response message to note and leaves
                        // cancelResult unchanged.
                        note.setValue(res.msg);

                    }
                }, t -> {
                    Logger.e("ComboOrderViewModel","getOrderDetail throwable:" + t,t);
                    // A transport error only shows a toast built from the application's base
                    // context. No LiveData is updated, so observers get no signal.
                    ToastUtil toastUtil = new ToastUtil(CGMApplication.getInstance().getBaseContext());
                    toastUtil.showToast(R.string.check_network);
                });

    }

}
