/*
 * Fetches delivery detail for one record id and publishes it to three LiveData fields: the detail
 * when the response reports success, the response message when it does not, and an error flag when
 * the call throws. Callers read these through the getters, which expose them as read-only
 * LiveData.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.delivery.OrderDeliveryInfo;
import com.norvefen.cgm.data.source.local.repository.delivery.DeliveryRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeliveryDetailViewModel extends BaseViewModel {

    public final DeliveryRepository deliveryRepository;
    public final MutableLiveData<OrderDeliveryInfo> detailResult;
    public final MutableLiveData<String> failMessage;
    public final MutableLiveData<Boolean> errorEvent;

    public DeliveryDetailViewModel(@NonNull Application application) {
        super(application);
        deliveryRepository = new DeliveryRepository();
        detailResult = new MutableLiveData<>();
        failMessage = new MutableLiveData<>();
        errorEvent = new MutableLiveData<>();
    }

    public LiveData<OrderDeliveryInfo> getDetailResult() {
        return detailResult;
    }

    public LiveData<Boolean> getErrorEvent() {
        return errorEvent;
    }

    public LiveData<String> getFailMessage() {
        return failMessage;
    }

    public void getOrderDeliveryInfo(String recoredId) {
        Logger.d("DeliveryDetailViewModel", "getOrderDeliveryInfo " + recoredId);
        // The request runs on the IO scheduler and its result is handled on the main thread, which
        // is why setValue can be used below; AutoDispose ties the subscription to this view model.
        deliveryRepository.getOrderDeliveryDetail(recoredId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((ret) -> {
                    Logger.d("DeliveryDetailViewModel", "res " + ret);
                    // A response that arrives but is not successful goes to failMessage and leaves
                    // detailResult unchanged.
                    if (ret.success) {
                        detailResult.setValue(ret.data);
                    } else {
                        failMessage.setValue(ret.msg);
                    }
                }, throwable -> {
                    Logger.e("DeliveryDetailViewModel", "getOrderDeliveryInfo throwable:", throwable);
                    // The flag is always set to true; LiveData still notifies observers on each
                    // setValue, so repeated failures each reach them.
                    errorEvent.setValue(true);
                });
    }
}
