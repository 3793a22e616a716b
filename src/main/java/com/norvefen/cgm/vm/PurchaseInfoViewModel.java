/*
 * Submits a shopping-money application for one order on a given platform through WalletRepository
 * and posts the outcome to mApplyResult. Both the server reply and a stream error end up as a Ret,
 * so each call delivers one value to observers.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.request.wallet.ApplyShoppingMoneyRequest;
import com.norvefen.cgm.data.model.remote.response.wallet.ApplyShoppingMoneyRsponse;
import com.norvefen.cgm.data.source.local.repository.wallet.WalletRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

public class PurchaseInfoViewModel extends BaseViewModel {
    public WalletRepository walletRepository = new WalletRepository();

    public MutableLiveData<Ret<ApplyShoppingMoneyRsponse>> mApplyResult = new MutableLiveData<>();

    public MutableLiveData<Ret<ApplyShoppingMoneyRsponse>> getApplyResult() {
        return mApplyResult;
    }

    public PurchaseInfoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Copies the three arguments into the request as given and runs it on an I/O thread. Results
     * are therefore set with postValue.
     */
    public void apply(String shoppingCashInfoId, int platformId, String platformOrderId) {
        ApplyShoppingMoneyRequest request = new ApplyShoppingMoneyRequest();
        request.ShoppingCashInfoId = shoppingCashInfoId;
        request.PlatformId = platformId;
        request.PlatformOrderId = platformOrderId;
        walletRepository.applyShoppingMoney(request)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    mApplyResult.postValue(ret);
                }, e -> {
                    Logger.e("PurchaseInfoViewModel", "apply", e);
                    // A network or parsing error becomes a failed Ret whose msg comes from
                    // GlobalError, so the observer can show a reason.
                    Ret<ApplyShoppingMoneyRsponse> ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(e);
                    mApplyResult.postValue(ret);
                }, () -> {

                });
    }
}
