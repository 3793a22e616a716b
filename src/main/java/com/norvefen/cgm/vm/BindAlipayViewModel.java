/*
 * Sends a real name and account for an Alipay binding through WalletRepository on an io thread and
 * reports the outcome as a Ret through bindResultLiveData, which observers reach via
 * getBindResult.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.request.wallet.BindAlipayAccountRequest;
import com.norvefen.cgm.data.source.local.repository.wallet.WalletRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BindAlipayViewModel extends BaseViewModel {
    public WalletRepository walletRepository = new WalletRepository();

    public BindAlipayViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Ret> bindResultLiveData = new MutableLiveData<>();

    /**
     * Success posts the repository's Ret. Failure is logged and then posts Ret.newRet(false), so
     * the observing screen hears about failed attempts as well.
     */
    public void bindAlipay(String realName, String account) {
        // realName and account go into the request exactly as passed, null or empty included;
        // nothing here checks them.
        BindAlipayAccountRequest request = new BindAlipayAccountRequest(realName, account);
        walletRepository.bindAlipayAccount(request)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new Consumer<Ret>() {
                               @Override
                               public void accept(Ret ret) throws Exception {
                                   bindResultLiveData.postValue(ret);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Logger.e("BindAlipayViewModel", "bindAlipay", throwable);
                                // Posting a failed Ret here, not just logging, lets observers end
                                // a pending state after a network or server error.
                                bindResultLiveData.postValue(Ret.newRet(false));
                            }
                        },
                        () -> {
                        });
    }

    public MutableLiveData<Ret> getBindResult() {
        return bindResultLiveData;
    }
}
