/*
 * Drives wallet withdrawal screens. It loads the bound account, the shopping-money balance and
 * transfer bill info from WalletRepository, binds a WeChat account, and submits withdrawals to
 * WeChat or Alipay. Each request runs on the io scheduler, is disposed through AutoDispose with
 * this view model's scope, and ends by posting a Ret into one MutableLiveData per operation, which
 * the screen observes. Failures never throw to the caller: they become a Ret built with
 * newRet(false), whose msg holds the GlobalError text or a fixed client-side message.
 * WeChat-specific calls go through the shared WeChatManager.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.request.wallet.BindWeChatAccountRequest;
import com.norvefen.cgm.data.model.remote.request.wallet.WithdrawalRequest;
import com.norvefen.cgm.data.model.remote.response.wallet.BoundAccountResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyBalanceResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.WithdrawalWeChatResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.WxChatTransferBillInfoResponse;
import com.norvefen.cgm.data.source.local.repository.wallet.WalletRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.WeChatManager;

import io.reactivex.schedulers.Schedulers;

public class WithdrawalViewModel extends BaseViewModel {

    private static final String TAG = "WithdrawalViewModel";

    /**
     * One repository per view model instance, and every network call in this class goes through
     * it.
     */
    public WalletRepository walletRepository = new WalletRepository();
    /**
     * Each result field is written only with postValue, so several posts made before the main
     * thread runs leave observers seeing only the latest one.
     */
    public MutableLiveData<Ret<BoundAccountResponse>> boundAccountResult = new MutableLiveData<>();
    public MutableLiveData<Ret<ShoppingMoneyBalanceResponse>> shoppingMoneyResult = new MutableLiveData<>();
    public MutableLiveData<Ret<WxChatTransferBillInfoResponse>> wxChatTransferBillInfoResult = new MutableLiveData<>();
    /**
     * This uses the raw Ret type. It is fed both by the install check in the no-argument
     * bindWeChat and by the server binding call, so observers must handle values from either
     * source.
     */
    public MutableLiveData<Ret> bindWeChatResult = new MutableLiveData<>();
    public MutableLiveData<Ret> withdrawAlipayResult = new MutableLiveData<>();
    public MutableLiveData<Ret<WithdrawalWeChatResponse>> withdrawWeChatResult = new MutableLiveData<>();

    public WeChatManager weChatManager;

    public WithdrawalViewModel(@NonNull Application application) {
        super(application);
        // The manager is obtained with the Application rather than a screen context.
        weChatManager = WeChatManager.getInstance(application);
    }

    /**
     * Only the failure case posts a value here. On success WeChat is launched and nothing is
     * posted, so bindWeChatResult gets a server result only from bindWeChat(request).
     */
    public void bindWeChat() {
        if (!weChatManager.isWeChatInstalled()) {
            Ret ret = Ret.newRet(false);
            ret.msg = "未安装微信";
            bindWeChatResult.postValue(ret);
            return;
        }

        // The "withdrawal" argument is passed to WeChatManager unchanged.
        weChatManager.startWeChat("withdrawal");
    }

    /**
     * No install check is made here, unlike bindWeChat and the WeChat withdrawal path. The bill
     * number and package go straight to openBusinessView.
     */
    public void startWeChatTransfer(String transferBillNo, String packageInfo) {
        weChatManager.openBusinessView(transferBillNo, packageInfo);
    }

    public MutableLiveData<Ret> getBindWeChatResult() {
        return bindWeChatResult;
    }

    public MutableLiveData<Ret<BoundAccountResponse>> getBoundAccount() {
        return boundAccountResult;
    }

    /**
     * On success the repository's Ret is posted as is. On error the throwable is logged and a
     * failed Ret carrying the GlobalError message is posted, so observers get a value for failures
     * too.
     */
    public void getBoundAccountInfo() {
        walletRepository.getBoundAccount()
            .subscribeOn(Schedulers.io())
            .as(AutoDispose.autoDisposable(this)).subscribe(
                ret -> boundAccountResult.postValue(ret),
                err -> {
                    Logger.e(TAG, "getBoundAccountInfo", err);
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(err);
                    boundAccountResult.postValue(ret);
                },
                () -> {}
            );
    }

    public MutableLiveData<Ret<ShoppingMoneyBalanceResponse>> getMoney() {
        return shoppingMoneyResult;
    }

    public void getShoppingMoney() {
        walletRepository.getShoppingMoneyBalance()
            .subscribeOn(Schedulers.io())
            .as(AutoDispose.autoDisposable(this)).subscribe(
                ret -> shoppingMoneyResult.postValue(ret),
                err -> {
                    Logger.e(TAG, "getShoppingMoney", err);
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(err);
                    shoppingMoneyResult.postValue(ret);
                },
                () -> {}
            );
    }

    public MutableLiveData<Ret> getWithdrawAlipayResult() {
        return withdrawAlipayResult;
    }

    public MutableLiveData<Ret<WithdrawalWeChatResponse>> getWithdrawWeChatResult() {
        return withdrawWeChatResult;
    }

    /**
     * This overload starts the request, and the no-argument overload below returns the LiveData it
     * fills.
     */
    public void getWxChatTransferBillInfo(String packtageInfo) {
        walletRepository.getWxChatTransferBillInfo(packtageInfo)
            .subscribeOn(Schedulers.io())
            .as(AutoDispose.autoDisposable(this)).subscribe(
                ret -> wxChatTransferBillInfoResult.postValue(ret),
                err -> {
                    Logger.e(TAG, "getWxChatTransferBillInfo", err);
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(err);
                    wxChatTransferBillInfoResult.postValue(ret);
                },
                () -> {}
            );
    }

    public MutableLiveData<Ret<WxChatTransferBillInfoResponse>> getWxChatTransferBillInfo() {
        return wxChatTransferBillInfoResult;
    }

    /**
     * Server-side binding, posted to the same bindWeChatResult as the install check in
     * bindWeChat().
     */
    public void bindWeChat(BindWeChatAccountRequest request) {
        walletRepository.bindWeChatAccount(request)
        .subscribeOn(Schedulers.io())
        .as(AutoDispose.autoDisposable(this)).subscribe(
            ret -> bindWeChatResult.postValue(ret),
            err -> {
                Logger.e(TAG, "bindWeChat", err);
                Ret ret = Ret.newRet(false);
                ret.msg = GlobalError.getErrorMessage(err);
                bindWeChatResult.postValue(ret);
            },
            () -> {}
        );
}

    /**
     * The request is built once before branching, so both routes send the same amount and type.
     * For example, a type equal to ACCOUNT_TYPE_WECHAT with WeChat installed but isSupportWXPay
     * false posts the version message to withdrawWeChatResult and makes no network call. Any other
     * type value, including unknown ones, goes to withdrawalAilpay.
     */
    public void withdrawal(float amount, int type) {
        WithdrawalRequest request = new WithdrawalRequest(amount, type);

        // ACCOUNT_TYPE_WECHAT goes to WeChat, everything else goes to Alipay
        if (type == WithdrawalRequest.ACCOUNT_TYPE_WECHAT) {
            // The checks run in order, install first and then pay support, and each failure
            // returns before any request is sent.
            if (!weChatManager.isWeChatInstalled()) {
                Ret ret = Ret.newRet(false);
                ret.msg = "未安装微信";
                withdrawWeChatResult.postValue(ret);
                return;
            }
    
            if (!weChatManager.isSupportWXPay()) {
                Ret ret = Ret.newRet(false);
                ret.msg = "微信版本过低，请升级至最新版";
                withdrawWeChatResult.postValue(ret);
                return;
            }

            walletRepository.withdrawalWeChat(request)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this)).subscribe(
                    ret -> withdrawWeChatResult.postValue(ret),
                    err -> {
                        Logger.e(TAG, "withdrawal", err);
                        Ret ret = Ret.newRet(false);
                        ret.msg = GlobalError.getErrorMessage(err);
                        withdrawWeChatResult.postValue(ret);
                    },
                    () -> {}
                );
        } else {
            // The Alipay path has no client-side checks and reports through withdrawAlipayResult,
            // a raw Ret, rather than the typed WeChat result.
            walletRepository.withdrawalAilpay(request)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this)).subscribe(
                    ret -> withdrawAlipayResult.postValue(ret),
                    err -> {
                        Logger.e(TAG, "withdrawal", err);
                        Ret ret = Ret.newRet(false);
                        ret.msg = GlobalError.getErrorMessage(err);
                        withdrawAlipayResult.postValue(ret);
                    },
                    () -> {}
                );
        }
    }
}
