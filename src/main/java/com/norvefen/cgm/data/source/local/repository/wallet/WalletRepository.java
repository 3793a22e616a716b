/*
 * One entry point to WalletAPI for balance and detail queries, binding withdrawal accounts, and
 * withdrawals. Each method passes the authorization value read from PreferenceSource at that
 * moment plus its own arguments unchanged, and returns the Observable without subscribing. No
 * state is kept apart from the API instance built in the constructor.
 */
package com.norvefen.cgm.data.source.local.repository.wallet;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.wallet.ApplyShoppingMoneyRequest;
import com.norvefen.cgm.data.model.remote.request.wallet.BindAlipayAccountRequest;
import com.norvefen.cgm.data.model.remote.request.wallet.BindWeChatAccountRequest;
import com.norvefen.cgm.data.model.remote.request.wallet.WithdrawalRequest;
import com.norvefen.cgm.data.model.remote.response.wallet.ApplyShoppingMoneyRsponse;
import com.norvefen.cgm.data.model.remote.response.wallet.BoundAccountResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyApplyDetailInfoResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyBalanceResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyDetailInfoResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyDetailResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.WithdrawalWeChatResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.WxChatTransferBillInfoResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.WalletAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

public class WalletRepository {

    public WalletAPI walletApi;

    public WalletRepository() {
        walletApi = ServiceGenerator.createService(WalletAPI.class);
    }

    /** 申请商城购现金 */
    public Observable<Ret<ApplyShoppingMoneyRsponse>> applyShoppingMoney(ApplyShoppingMoneyRequest req) {
        return walletApi.applyShoppingMoney(PreferenceSource.getAuthorization(), req);
    }

    /** 绑定提现账户：添加支付宝账户信息 */
    public Observable<Ret> bindAlipayAccount(BindAlipayAccountRequest req) {
        // Returns a raw Ret with no payload type, as do bindWeChatAccount and withdrawalAilpay, so
        // callers can read only the generic response fields.
        return walletApi.bindAlipayAccount(PreferenceSource.getAuthorization(), req);
    }

    /** 绑定提现账户：添加微信账户信息 */
    public Observable<Ret> bindWeChatAccount(BindWeChatAccountRequest req) {
        return walletApi.bindWeChatAccount(PreferenceSource.getAuthorization(), req);
    }

    /** 绑定提现账户：获取已绑定账户信息 */
    public Observable<Ret<BoundAccountResponse>> getBoundAccount() {
        return walletApi.getBoundAccount(PreferenceSource.getAuthorization());
    }

    /** 钱包提现详细信息接口 */
    public Observable<Ret<ShoppingMoneyApplyDetailInfoResponse>> getShoppingMoneyApplyDetailInfo(String id) {
        // The id is forwarded unchanged with no empty or null check, as are the ids of the other
        // detail queries.
        return walletApi.getShoppingMoneyApplyDetailInfo(PreferenceSource.getAuthorization(), id);
    }

    /** 商城购现金余额查询接口 */
    public Observable<Ret<ShoppingMoneyBalanceResponse>> getShoppingMoneyBalance() {
        return walletApi.getShoppingMoneyBalance(PreferenceSource.getAuthorization());
    }

    /** 查询商城購現金新接口 */
    public Observable<Ret<ShoppingMoneyDetailResponse>> getShoppingMoneyDetail(int pageNumber, int pageSize) {
        // Delegates to the getShoppingMoneyDetailNew endpoint; pageNumber and pageSize pass
        // through unchanged, so the caller owns the page numbering base and the size limits.
        return walletApi.getShoppingMoneyDetailNew(PreferenceSource.getAuthorization(), pageNumber, pageSize);
    }

    /** 钱包微信转账详细信息 */
    public Observable<Ret<ShoppingMoneyDetailInfoResponse>> getShoppingMoneyDetailInfo(String id) {
        return walletApi.getShoppingMoneyDetailInfo(PreferenceSource.getAuthorization(), id);
    }

    /** 微信端提现详情接口-已完成 */
    public Observable<Ret<WxChatTransferBillInfoResponse>> getWxChatTransferBillInfo(String id) {
        return walletApi.getWxChatTransferBillInfo(PreferenceSource.getAuthorization(), id);
    }

    /** 支付宝账户提现 */
    public Observable<Ret> withdrawalAilpay(WithdrawalRequest req) {
        // This method's public name is spelled differently from the API method it calls, so search
        // for both spellings when tracing Alipay withdrawals.
        return walletApi.withdrawalAlipay(PreferenceSource.getAuthorization(), req);
    }

    /** 微信端提现  */
    public Observable<Ret<WithdrawalWeChatResponse>> withdrawalWeChat(WithdrawalRequest req) {
        // Both withdrawal methods take the same WithdrawalRequest type, but only this one returns
        // a typed payload.
        return walletApi.withdrawalWeChat(PreferenceSource.getAuthorization(), req);
    }
}
