/*
 * Loads the details of one shopping-money application by id through WalletRepository and posts
 * them to data. An empty id posts a failure at once without calling the repository. Errors become
 * a failed Ret whose msg comes from GlobalError.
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
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyApplyDetailInfoResponse;
import com.norvefen.cgm.data.source.local.repository.wallet.WalletRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

public class CheckProgressViewModel extends BaseViewModel {
    /**
     * 钱包仓库类
     */
    public WalletRepository walletRepository = new WalletRepository();

    public MutableLiveData<Ret<ShoppingMoneyApplyDetailInfoResponse>> data = new MutableLiveData<>();

    public CheckProgressViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Ret<ShoppingMoneyApplyDetailInfoResponse>> getData() {
        return data;
    }

    public void getShoppingApplyDetailInfo(String id) {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(id)) {
            // This failure carries no message.
            data.postValue(Ret.newRet(false));
        } else {
            walletRepository.getShoppingMoneyApplyDetailInfo(id)
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(infoRet -> {
                        // The repository's Ret is posted unchanged, whether or not it reports
                        // success.
                        data.postValue(infoRet);
                    }, throwable -> {
                        Logger.e("CheckProgressViewModel", "getShoppingApplyDetailInfo", throwable);
                        Ret<ShoppingMoneyApplyDetailInfoResponse> result = Ret.newRet(false);
                        // Turns the exception into a message for the screen to display.
                        result.msg = GlobalError.getErrorMessage(throwable);
                        data.postValue(result);
                    }, () -> {
                    });
        }
    }


}
