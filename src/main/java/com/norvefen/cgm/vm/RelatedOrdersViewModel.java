/*
 * Loads two kinds of order data and publishes them through LiveData. getOrderDetail fetches an
 * order's detail and delivers it, or null, on the main thread. Around that request it posts
 * StoreActionBean events with codes 33 and 34. getRelatedOrderInfo fetches a distribution order by
 * id and posts either the repository's Ret or a failed Ret with an error message, from the io
 * thread. Both requests are scoped to this view model through AutoDispose.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.response.wallet.RelatedOrderDetailInfoResponse;
import com.norvefen.cgm.data.source.local.repository.distribution.DistributionRepository;
import com.norvefen.cgm.data.source.local.repository.store.OrderStateRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class RelatedOrdersViewModel extends BaseViewModel {

    public final MutableLiveData<Ret<RelatedOrderDetailInfoResponse>> relatedOrderDetailResult;
    public final MutableLiveData<OrderDetailBean> orderDetailBeanResult;

    public final DistributionRepository distributionRepository;
    public final OrderStateRepository orderStateRepository;

    public RelatedOrdersViewModel(@NonNull Application application) {
        super(application);
        relatedOrderDetailResult = new MutableLiveData<>();
        orderDetailBeanResult = new MutableLiveData<>();

        distributionRepository = new DistributionRepository();
        orderStateRepository = new OrderStateRepository();
    }

    public void getOrderDetail(String orderNum) {
        Logger.d("WithdrawalDetailViewModel", "getOrderDetail " + orderNum);
        // Code 33 goes out before the request starts; code 34 follows only when a response
        // arrives, not on an error.
        EventBus.getDefault().post(new StoreActionBean(33));
        orderStateRepository.getOrderDetail(orderNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.d("WithdrawalDetailViewModel", "res " + res);
                    EventBus.getDefault().post(new StoreActionBean(34));
                    // A response with success false is passed on as null, the same value observers
                    // get after a network error.
                    if (res.success) {
                        orderDetailBeanResult.setValue(res.data);
                    } else {
                        orderDetailBeanResult.setValue(null);
                    }
                }, throwable -> {
                    // On an error, the check-network toast is shown through the application
                    // context before the detail is cleared.
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    orderDetailBeanResult.setValue(null);
                    Logger.e("WithdrawalDetailViewModel", "getOrderDetail throwable:" + throwable, throwable);
                });
    }

    public MutableLiveData<OrderDetailBean> getOrderDetailBeanMutableLiveData() {
        return orderDetailBeanResult;
    }

    public MutableLiveData<Ret<RelatedOrderDetailInfoResponse>> getRelatedOrderDetailInfo() {
        return relatedOrderDetailResult;
    }

    public void getRelatedOrderInfo(String orderId) {
        // A null or empty id is answered at once with a failed Ret, and no request is made.
        if (TextUtils.isEmpty(orderId)) {
            relatedOrderDetailResult.postValue(Ret.newRet(false));
            return;
        }
        // With no observeOn, the callbacks run on the io thread, which is why results go out
        // through postValue.
        distributionRepository.getDistributionOrder(orderId)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    relatedOrderDetailResult.postValue(ret);
                }, throwable -> {
                    Logger.e("WithdrawalDetailViewModel", "getDistributionOrder", throwable);
                    Ret<RelatedOrderDetailInfoResponse> ret = Ret.newRet(false);
                    // The failed Ret carries a message that GlobalError derives from the
                    // throwable.
                    ret.msg = GlobalError.getErrorMessage(throwable);
                    relatedOrderDetailResult.postValue(ret);
                }, () -> {
                });
    }


}
