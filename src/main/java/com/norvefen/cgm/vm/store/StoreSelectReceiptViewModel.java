/*
 * Loads combo information for a list of order codes and creates a delivery plan, adding both to
 * the address handling inherited from AbsAddressManagerViewModel. Each request runs on the io
 * scheduler and sets its SingleLiveEvent result field on the main thread. A thrown error becomes a
 * failed Ret carrying the delivery_plan_network_error string, so observers receive a value whether
 * the call succeeds or fails.
 */
package com.norvefen.cgm.vm.store;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.request.delivery.DeliveryPlan;
import com.norvefen.cgm.data.model.remote.response.combo.ComboInfo;
import com.norvefen.cgm.data.source.local.repository.combo.ComboRepository;
import com.norvefen.cgm.data.source.local.repository.delivery.DeliveryRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StoreSelectReceiptViewModel extends AbsAddressManagerViewModel {

    public final ComboRepository comboRepository = new ComboRepository();

    public final DeliveryRepository deliveryRepository = new DeliveryRepository();

    /**
     * Holds the server's Ret as-is, whether success is true or false; only thrown errors are
     * replaced by the local message.
     */
    public final MutableLiveData<Ret<List<ComboInfo>>> comboInfoRes = new SingleLiveEvent<>();

    public final MutableLiveData<Ret> createDeliveryPlanRes = new SingleLiveEvent<>();

    public StoreSelectReceiptViewModel(@NonNull Application application) {
        super(application);
        // TAG is a superclass field overwritten after super() returns, so log lines written
        // through it from then on carry this class's name.
        TAG = "StoreSelectReceiptViewModel";
    }

    public MutableLiveData<Ret<List<ComboInfo>>> getComboInfoRes() {
        return comboInfoRes;
    }

    public MutableLiveData<Ret> getCreateDeliveryPlanRes() {
        return createDeliveryPlanRes;
    }

    public void getComboInfo(List<String> orderCodes) {
        Logger.i(TAG, "getComboInfo");
        comboRepository.getComboInfo(orderCodes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "res "+ret);
                    comboInfoRes.setValue(ret);
                }, e -> {
                    Logger.e(TAG, "getComboInfo throwable:" + e, e);
                    // Uses the same network-error message as createDeliveryPlan, so the screen
                    // shows one wording for either failure.
                    Ret ret = Ret.newRet(false);
                    ret.msg = getApplication().getString(R.string.delivery_plan_network_error);
                    comboInfoRes.setValue(ret);
                });
    }

    public void createDeliveryPlan(DeliveryPlan plan) {
        Logger.i(TAG, "createDeliveryPlan");
        deliveryRepository.createDeliveryPlan(plan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "res "+ret);
                    createDeliveryPlanRes.setValue(ret);
                }, e -> {
                    Logger.e(TAG, "createDeliveryPlan throwable:" + e, e);
                    // The thrown error is logged but its own message is dropped; observers only
                    // see the fixed delivery_plan_network_error text.
                    Ret ret = Ret.newRet(false);
                    ret.msg = getApplication().getString(R.string.delivery_plan_network_error);
                    createDeliveryPlanRes.setValue(ret);
                });
    }

}
