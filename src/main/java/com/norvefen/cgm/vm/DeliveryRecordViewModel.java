/*
 * Fetches the delivery records for one transmitter serial number and publishes the outcome to one
 * of three LiveData fields: the list on success, the response message when the response reports
 * failure, and a true error flag when the call throws. The request runs on the IO scheduler,
 * results are handled on the main thread, and AutoDispose binds the subscription to this view
 * model.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.delivery.DeliveryRecord;
import com.norvefen.cgm.data.source.local.repository.delivery.DeliveryRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DeliveryRecordViewModel extends BaseViewModel {

    public final DeliveryRepository deliveryRepository;
    public final MutableLiveData<List<DeliveryRecord>> recordResult;
    public final MutableLiveData<String> failMessage;
    public final MutableLiveData<Boolean> errorEvent;


    public DeliveryRecordViewModel(@NonNull Application application) {
        super(application);
        deliveryRepository = new DeliveryRepository();
        recordResult = new MutableLiveData<>();
        failMessage = new MutableLiveData<>();
        errorEvent = new MutableLiveData<>();
    }

    /**
     * Each call starts a new request; a later response overwrites whatever an earlier one put in
     * recordResult.
     */
    public void getDeliveryRecordList(String transmitterSn) {
        Logger.d("DeliveryRecordViewModel", "getDeliveryRecordList " + transmitterSn);
        deliveryRepository.getDeliveryRecordList(transmitterSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((ret) -> {
                    Logger.d("DeliveryRecordViewModel", "res " + ret);
                    // ret.data is stored as given, so observers of recordResult must handle
                    // whatever list, empty or null, the response holds.
                    if (ret.success) {
                        recordResult.setValue(ret.data);
                    } else {
                        failMessage.setValue(ret.msg);
                    }
                }, throwable -> {
                    Logger.e("DeliveryRecordViewModel", "getDeliveryRecordList throwable:", throwable);
                    // errorEvent only ever carries true, and LiveData notifies observers on every
                    // setValue, so each failure is delivered.
                    errorEvent.setValue(true);
                });
    }

    public LiveData<Boolean> getErrorEvent() {
        return errorEvent;
    }

    public LiveData<String> getFailMessage() {
        return failMessage;
    }

    public LiveData<List<DeliveryRecord>> getRecordResult() {
        return recordResult;
    }

}
