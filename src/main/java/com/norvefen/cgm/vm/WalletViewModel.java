/*
 * Backs a wallet screen. It loads the shopping-money balance, pages through the shopping-money
 * detail list twenty entries at a time, fetches the user's real-name authentication result and
 * decides whether the shop entry is shown. Each remote load subscribes on the io scheduler, is
 * disposed with the view model through AutoDispose, and hands its result to observers by posting a
 * Ret into one of the LiveData fields. Paging state lives in currentPage and totalPages: loadMore
 * advances currentPage before fetching, and a failed later page rolls it back. Thrown errors from
 * the three remote loads all land in noNetwork, not in their own LiveData.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.remote.response.aliyun.AuthResultResp;
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyBalanceResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyDetailData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.aliyun.AliyunFinancialRealPersonAuthRepository;
import com.norvefen.cgm.data.source.local.repository.wallet.WalletRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WalletViewModel extends BaseViewModel {

    public WalletRepository walletRepository;
    public TransmitterRepository transmitterRepository;
    public AliyunFinancialRealPersonAuthRepository aliyunAuthRepository;

    /**
     * Each post carries only the entries of one requested page, not the pages loaded so far.
     */
    public MutableLiveData<Ret<List<ShoppingMoneyDetailData>>> data = new MutableLiveData<>();
    public MutableLiveData<Ret<AuthResultResp>> userAuthResult = new MutableLiveData<>();
    public MutableLiveData<Ret<ShoppingMoneyBalanceResponse>> money = new MutableLiveData<>();
    /**
     * Shared failure channel for thrown errors from the detail, balance and auth loads; the posted
     * Ret carries GlobalError's message for the exception.
     */
    public MutableLiveData<Ret<Boolean>> noNetwork = new MutableLiveData<>();
    public MutableLiveData<Ret> isShowShop = new MutableLiveData<>();

    /**
     * Last page requested; starts at 1 and is moved only by loadMore and by the rollback in
     * getShoppingDetail's failure paths. totalPages is replaced from each successful response, so
     * canLoadMore stays false until a first page succeeds with a page count above one.
     */
    public int currentPage = 1;
    public int totalPages = 1;

    public WalletViewModel(@NonNull Application application) {
        super(application);
        walletRepository = new WalletRepository();
        transmitterRepository = new TransmitterRepository();
        aliyunAuthRepository = new AliyunFinancialRealPersonAuthRepository();
    }

    public boolean canLoadMore() {
        return currentPage < totalPages;
    }

    public MutableLiveData<Ret<List<ShoppingMoneyDetailData>>> getData() {
        return data;
    }

    public MutableLiveData<Ret> getIsShowShop() {
        return isShowShop;
    }

    public MutableLiveData<Ret<ShoppingMoneyBalanceResponse>> getMoney() {
        return money;
    }

    public MutableLiveData<Ret<Boolean>> getNoNetwork() {
        return noNetwork;
    }

    public void getShoppingDetail(int page) {
        walletRepository.getShoppingMoneyDetail(page, 20)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // Repackages the response so observers get just the list rather than the whole
                    // page object.
                    Ret newRet = Ret.newRet(false);
                    if (ret.success) {
                        newRet.data = ret.data.list;
                        newRet.success = true;
                        // Keeps the server's page count for canLoadMore to compare against; a
                        // failure leaves the previous count in place.
                        totalPages = ret.data.page.totalPageCount;
                    } else {
                        newRet.msg = ret.msg;
                        newRet.success = false;
                        // Undo loadMore's increment so the same page is requested again: with
                        // currentPage 2 and totalPages 3, loadMore sets 3, a failure here puts it
                        // back to 2 and the next loadMore retries page 3. The currentPage check
                        // skips the rollback if another request already moved the counter, and
                        // page 1 is never rolled back.
                        if (page > 1 && currentPage == page) currentPage = page - 1;
                        Logger.i("WalletViewModel", "getShoppingMoney fail");
                    }
                    data.postValue(newRet);
                }, e -> {
                    Logger.e("WalletViewModel", "getShoppingMoney", e);
                    // Same rollback as a failed response, but here the error goes to noNetwork and
                    // nothing is posted to data.
                    if (page > 1 && currentPage == page) currentPage = page - 1;
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(e);
                    noNetwork.postValue(ret);
                }, () -> {});
    }

    public void getShoppingMoney() {
        walletRepository.getShoppingMoneyBalance()
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // The balance Ret is forwarded unchanged, whether or not it reports success.
                    money.postValue(ret);
                }, e -> {
                    Logger.e("WalletViewModel", "getShoppingMoney", e);
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(e);
                    noNetwork.postValue(ret);
                }, () -> {});
    }

    public MutableLiveData<Ret<AuthResultResp>> getUserAuthResult() {
        return userAuthResult;
    }

    public void getUserRealAuthResult() {
        aliyunAuthRepository.getUserRealAuthResult()
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("WalletViewModel", ret.toString());
                    userAuthResult.postValue(ret);
                }, e -> {
                    Logger.e("WalletViewModel", "getUserRealAuthResult", e);
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(e);
                    noNetwork.postValue(ret);
                });
    }

    public void isShowShop() {
        // No subscribeOn is applied, so this body runs on whichever thread subscribes, and the
        // device lookup happens on the caller's thread.
        Observable<Ret> observable = Observable.create(emitter -> {
            Transmitter transmitter = transmitterRepository.getLatestDevice();
            if (transmitter == null) {
                // With no device on record the shop is shown.
                emitter.onNext(Ret.newRet(true));
            } else {
                // Shown only for devices whose final source is "1" and when the BC flag is not set
                String finalSource = transmitter.getFinalSource();
                emitter.onNext(Ret.newRet("1".equals(finalSource) && !PreferenceSource.getNeedShowBC()));
            }
            emitter.onComplete();
        });
        observable.as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    isShowShop.postValue(ret);
                }, e -> {
                    Logger.e("WalletViewModel", "isShowShop ", e);
                    // Any error during the lookup hides the shop.
                    isShowShop.postValue(Ret.newRet(false));
                }, () -> {});
    }

    /**
     * Pre-increments currentPage so the new page number is both stored and requested;
     * getShoppingDetail rolls it back if that page fails.
     */
    public void loadMore() {
        if (canLoadMore()) {
            getShoppingDetail(++ currentPage);
        }
    }
}
