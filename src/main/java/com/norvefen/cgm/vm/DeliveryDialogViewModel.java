/*
 * Runs four delivery requests, each on the IO scheduler with its result handled on the main thread
 * and the subscription bound to this view model through AutoDispose. Each request has its own
 * success LiveData, but all four share failMessage for an unsuccessful response and errorEvent for
 * a thrown error. An observer that needs to know which request failed therefore has to track which
 * call it made last. The public fields and the read-only getters point to the same LiveData
 * objects.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.request.delivery.ApplyDeliveryRequest;
import com.norvefen.cgm.data.model.remote.request.delivery.DeliveryPlan;
import com.norvefen.cgm.data.model.remote.request.delivery.UpdateDeliveryPlanRequest;
import com.norvefen.cgm.data.model.remote.response.delivery.OrderDeliveryInfo;
import com.norvefen.cgm.data.source.local.repository.delivery.DeliveryRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Success flags are only ever set to true; LiveData notifies observers on every setValue, so each
 * success is delivered even if the value was already true.
 */
public class DeliveryDialogViewModel extends BaseViewModel {

    public final DeliveryRepository deliveryRepository;
    public final MutableLiveData<OrderDeliveryInfo> infoResult;
    public final MutableLiveData<Boolean> applySuccess;
    public final MutableLiveData<Boolean> createSuccess;
    public final MutableLiveData<Boolean> updateSuccess;
    public final MutableLiveData<String> failMessage;
    public final MutableLiveData<Boolean> errorEvent;

    public DeliveryDialogViewModel(@NonNull Application application) {
        super(application);
        deliveryRepository = new DeliveryRepository();
        infoResult = new MutableLiveData<>();
        applySuccess = new MutableLiveData<>();
        createSuccess = new MutableLiveData<>();
        updateSuccess = new MutableLiveData<>();
        failMessage = new MutableLiveData<>();
        errorEvent = new MutableLiveData<>();
    }

    /**
     * Submits an apply request; success sets applySuccess, and a response with success false
     * passes its msg to failMessage.
     */
    public void applyDelivery(ApplyDeliveryRequest request) {
        Logger.d("DeliveryDialogVM", "applyDelivery " + request);
        deliveryRepository.applyDelivery(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((ret) -> {
                    // Only the success flag of the response is checked here; any data it carries
                    // is not used.
                    if (ret.success) {
                        applySuccess.setValue(true);
                    } else {
                        failMessage.setValue(ret.msg);
                    }
                }, throwable -> {
                    // Network or mapping errors land here rather than in failMessage, and
                    // errorEvent is set to true after logging.
                    Logger.e("DeliveryDialogVM", "applyDelivery throwable:", throwable);
                    errorEvent.setValue(true);
                });
    }

    /**
     * Creates a delivery plan and reports through createSuccess, failMessage or errorEvent in the
     * same way as applyDelivery.
     */
    public void createDeliveryPlan(DeliveryPlan plan) {
        Logger.d("DeliveryDialogVM", "createDeliveryPlan " + plan);
        deliveryRepository.createDeliveryPlan(plan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((ret) -> {
                    if (ret.success) {
                        createSuccess.setValue(true);
                    } else {
                        failMessage.setValue(ret.msg);
                    }
                }, throwable -> {
                    Logger.e("DeliveryDialogVM", "createDeliveryPlan throwable:", throwable);
                    errorEvent.setValue(true);
                });
    }

    public LiveData<Boolean> getApplySuccess() {
        return applySuccess;
    }

    public LiveData<Boolean> getCreateSuccess() {
        return createSuccess;
    }

    public LiveData<Boolean> getErrorEvent() {
        return errorEvent;
    }

    public LiveData<String> getFailMessage() {
        return failMessage;
    }

    public LiveData<OrderDeliveryInfo> getInfoResult() {
        return infoResult;
    }

    public LiveData<Boolean> getUpdateSuccess() {
        return updateSuccess;
    }

    /**
     * Looks up delivery info by order code; unlike the other three requests, a success stores the
     * response data in infoResult rather than setting a boolean.
     */
    public void queryDeliveryInfo(String orderCode) {
        Logger.d("DeliveryDialogVM", "queryDeliveryInfo " + orderCode);
        deliveryRepository.getOrderDeliveryInfo(orderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((ret) -> {
                    if (ret.success) {
                        // setValue is valid here because observeOn moves result handling to the
                        // main thread.
                        infoResult.setValue(ret.data);
                    } else {
                        failMessage.setValue(ret.msg);
                    }
                }, throwable -> {
                    Logger.e("DeliveryDialogVM", "queryDeliveryInfo throwable:", throwable);
                    errorEvent.setValue(true);
                });
    }

    /**
     * Sends a plan update and reports through updateSuccess, failMessage or errorEvent, following
     * the same pattern as the other requests.
     */
    public void updateDeliveryPlan(UpdateDeliveryPlanRequest request) {
        Logger.d("DeliveryDialogVM", "updateDeliveryPlan " + request);
        deliveryRepository.updateDeliveryPlan(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((ret) -> {
                    if (ret.success) {
                        updateSuccess.setValue(true);
                    } else {
                        failMessage.setValue(ret.msg);
                    }
                }, throwable -> {
                    Logger.e("DeliveryDialogVM", "updateDeliveryPlan throwable:", throwable);
                    errorEvent.setValue(true);
                });
    }
}
