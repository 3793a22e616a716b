package com.norvefen.cgm.data.source.remote;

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

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 钱包相关接口
 */
public interface WalletAPI {

    /**
     * 绑定支付宝账户
     */
    @POST("store/UserEWallet/BindingAlipayAccount")
    Observable<Ret> bindAlipayAccount(@Header("Authorization") String session,
                                      @Body BindAlipayAccountRequest request);

    /**
     * 绑定微信账户
     */
    @POST("store/UserEWallet/BindingWxAccount")
    Observable<Ret> bindWeChatAccount(@Header("Authorization") String session,
                                      @Body BindWeChatAccountRequest request);

    /**
     * 获取已绑定的账户
     */
    @GET("store/UserEWallet/GetAccount")
    Observable<Ret<BoundAccountResponse>> getBoundAccount(@Header("Authorization") String session);

    /**
     * 获取余额信息
     */
    @GET("store/UserEWallet/GetUserShoppingCashBalance")
    Observable<Ret<ShoppingMoneyBalanceResponse>> getShoppingMoneyBalance(@Header("Authorization") String session);

    /**
     * 购物金收支明细
     */
    @GET("store/UserEWallet/GetUserShoppingCashTransactionRecord")
    Observable<Ret<ShoppingMoneyDetailResponse>> getShoppingMoneyDetail(@Header("Authorization") String session);

    /**
     * 购物金收支明细（分页）
     */
    @GET("store/UserEWallet/GetUserWalletTransaction")
    Observable<Ret<ShoppingMoneyDetailResponse>> getShoppingMoneyDetailNew(@Header("Authorization") String session,
                                                                           @Query("pageIndex") int pageIndex,
                                                                           @Query("pageSize") int pageSize);

    /**
     * 提现至支付宝
     */
    @POST("store/UserEWallet/ApplyCashTaking")
    Observable<Ret> withdrawalAlipay(@Header("Authorization") String session,
                                     @Body WithdrawalRequest request);

    /**
     * 提现至微信
     */
    @POST("store/UserEWallet/ApplyCashWxPayTaking")
    Observable<Ret<WithdrawalWeChatResponse>> withdrawalWeChat(@Header("Authorization") String session,
                                                               @Body WithdrawalRequest request);

    /**
     * 查询微信V3转账订单信息
     */
    @GET("store/UserEWallet/QueryWxV3TransferBillInfo")
    Observable<Ret<WxChatTransferBillInfoResponse>> getWxChatTransferBillInfo(@Header("Authorization") String session,
                                                                              @Query("outBillNo") String outBillNo);

    /**
     * 根据提现订单ID获取提现详情
     */
    @GET("store/UserEWallet/GetShoppingCashTakingRecordById")
    Observable<Ret<ShoppingMoneyDetailInfoResponse>> getShoppingMoneyDetailInfo(@Header("Authorization") String session,
                                                                                @Query("shoppingCashTakingRecordId") String recordId);

    /**
     * 根据购物金申请钱包记录ID获取状态
     */
    @GET("store/UserEWallet/GetLastCashAuditByInfoId")
    Observable<Ret<ShoppingMoneyApplyDetailInfoResponse>> getShoppingMoneyApplyDetailInfo(@Header("Authorization") String session,
                                                                                          @Query("shoppingCashInfoId") String applyInfoId);

    /**
     * 购物金申请
     */
    @POST("store/UserEWallet/ApplyShoppingCashAudit")
    Observable<Ret<ApplyShoppingMoneyRsponse>> applyShoppingMoney(@Header("Authorization") String session,
                                                                  @Body ApplyShoppingMoneyRequest request);
}
