/*
 * Fetches the delivery tracking for one order from DeliveryRepository and exposes the outcome
 * through three LiveData streams: the track data, a server failure message, or an error flag. The
 * request runs on an IO thread, and its result is delivered on the main thread. The subscription
 * is bound to this view model's AutoDispose scope, so a result that arrives after the scope ends
 * is dropped.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.store.TrackInfo;
import com.norvefen.cgm.data.source.local.repository.delivery.DeliveryRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeliveryTrackViewModel extends BaseViewModel {
    public final DeliveryRepository deliveryRepository = new DeliveryRepository();
    public final MutableLiveData<TrackInfo> trackResult = new MutableLiveData<>();

    public final MutableLiveData<String> failMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorEvent = new MutableLiveData<>();

    public DeliveryTrackViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<TrackInfo> getTrackResult() {
        return trackResult;
    }

    public LiveData<String> getFailMessage() {
        return failMessage;
    }

    public LiveData<Boolean> getErrorEvent() {
        return errorEvent;
    }


    /**
     * Each call starts a new request, and exactly one of the three LiveData fields is updated for
     * it. A response with success true sets trackResult, a response with success false sets
     * failMessage with the server's msg, and a thrown error sets errorEvent to true.
     */
    public void getOrderDeliveryTrack(String orderCode) {
        Logger.d("DeliveryTrackViewModel", "getOrderDeliveryTrack " + orderCode);
        deliveryRepository.getOrderDeliveryTrack(orderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.d("DeliveryTrackViewModel", "res " + res);
                    // setValue is allowed here because observeOn moved delivery to the main
                    // thread.
                    if (res.success) {
                        trackResult.setValue(res.data);
                    } else {
                        failMessage.setValue(res.msg);
                    }
                }, throwable -> {
                    Logger.e("DeliveryTrackViewModel", "getOrderDeliveryTrack throwable:", throwable);
                    errorEvent.setValue(true);
                });
    }

}
