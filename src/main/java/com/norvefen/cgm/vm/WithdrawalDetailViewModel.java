/*
 * Fetches the detail of one shopping-money record by its code and posts the resulting Ret to
 * LiveData for the screen to observe.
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
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyDetailInfoResponse;
import com.norvefen.cgm.data.source.local.repository.wallet.WalletRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

public class WithdrawalDetailViewModel extends BaseViewModel {

    public WalletRepository walletRepository = new WalletRepository();
    public MutableLiveData<Ret<ShoppingMoneyDetailInfoResponse>> shoppingMoneyDetailLiveData = new MutableLiveData<>();

    public WithdrawalDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * An empty code posts a failed Ret without making a request. A request error is logged and
     * turned into a failed Ret carrying GlobalError's message, so observers receive a Ret in both
     * cases. postValue hands the result to the main thread, which is why no observeOn is needed.
     */
    public void getShoppingMoneyDetailInfo(String shoppingCode){
        if(TextUtils.isEmpty(shoppingCode)){
            shoppingMoneyDetailLiveData.postValue(Ret.newRet(false));
        } else {
            walletRepository.getShoppingMoneyDetailInfo(shoppingCode)
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        shoppingMoneyDetailLiveData.postValue(ret);
                    }, throwable -> {
                        Logger.e("WithdrawalDetailViewModel", "getShoppingMoneyDetailInfo", throwable);
                        Ret<ShoppingMoneyDetailInfoResponse> ret =  Ret.newRet(false);
                        ret.msg = GlobalError.getErrorMessage(throwable);
                        shoppingMoneyDetailLiveData.postValue(ret);
                    }, () -> {});
        }
    }

    /**
     * Returns the same LiveData that the loading overload posts to.
     */
    public MutableLiveData<Ret<ShoppingMoneyDetailInfoResponse>> getShoppingMoneyDetailInfo(){
        return shoppingMoneyDetailLiveData;
    }
}
