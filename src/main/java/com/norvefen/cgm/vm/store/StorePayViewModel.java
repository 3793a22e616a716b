/*
 * Backs a store payment screen. Each public method starts one repository request on the io
 * scheduler and, except addOrderTask, handles the result on the main thread by setting a LiveData
 * field that the screen observes. Alipay, WeChat, shopping-cash and order-detail calls post
 * SHOW_LOADING before the request and HIDE_LOADING when it ends, as StoreActionBean events on the
 * EventBus. A failed alipay or wechatPay result sends its message to noteMessage instead of the
 * method's own field. Every subscription is bound with AutoDispose to this view model, so it is
 * disposed when the view model's scope ends.
 */
package com.norvefen.cgm.vm.store;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.request.store.OnlyCouponPayRequest;
import com.norvefen.cgm.data.model.remote.request.store.OrderTaskAddReq;
import com.norvefen.cgm.data.model.remote.response.store.DurationDeductPreviewResponse;
import com.norvefen.cgm.data.model.remote.response.store.RespWechatPay;
import com.norvefen.cgm.data.source.local.repository.store.GoodsInfoRepository;
import com.norvefen.cgm.data.source.local.repository.store.PayRepository;
import com.norvefen.cgm.data.source.remote.PostSaleAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StorePayViewModel extends BaseViewModel {

    private final static String TAG = "StorePayViewModel";

    public final MutableLiveData<Ret<OrderDetailBean>> orderDetailLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> alipayRes = new MutableLiveData<>();

    public final MutableLiveData<RespWechatPay> wechatPayRes = new MutableLiveData<>();

    public final MutableLiveData<Ret<String>> shoppingCashPayRes = new MutableLiveData<>();

    public final MutableLiveData<Ret> onlyCouponPayRes = new MutableLiveData<>();

    /**
     * Set only by alipay and wechatPay, with ret.msg, when the returned Ret has success false.
     */
    public final MutableLiveData<String> noteMessage = new MutableLiveData<>();

    /**
     * Receives the server's coupon list for a product, or a failed Ret when the code is empty or
     * the request throws.
     */
    public final MutableLiveData<Ret<List<Coupon>>> coupon = new MutableLiveData<>();

    /**
     * Set only on success; a failed preview request leaves the previous value in place.
     */
    public final MutableLiveData<Ret<DurationDeductPreviewResponse>> durationPreview = new MutableLiveData<>();

    public final PayRepository payRepository = new PayRepository();

    public final GoodsInfoRepository goodsInfoRepository = new GoodsInfoRepository();

    public final PostSaleAPI postSaleApi = ServiceGenerator
            .createService(PostSaleAPI.class);

    public StorePayViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getAlipayRes() {
        return alipayRes;
    }

    public MutableLiveData<Ret<List<Coupon>>> getCoupon() {
        return coupon;
    }

    public MutableLiveData<Ret<DurationDeductPreviewResponse>> getDurationPreview() {
        return durationPreview;
    }

    public MutableLiveData<String> getNoteMutableLiveData() {
        return noteMessage;
    }

    public MutableLiveData<Ret> getOnlyCouponPay() {
        return onlyCouponPayRes;
    }

    public MutableLiveData<Ret<OrderDetailBean>> getOrderDetailLiveData() {
        return orderDetailLiveData;
    }

    public MutableLiveData<Ret<String>> getShoppingCashPayRes() {
        return shoppingCashPayRes;
    }

    public MutableLiveData<RespWechatPay> getWechatPayRes() {
        return wechatPayRes;
    }

    /**
     * A null or empty spuCode skips the network call entirely. The observer still gets a failed
     * Ret, so it always hears back.
     */
    public void getGoodsCoupon(String spuCode) {
        if (TextUtils.isEmpty(spuCode)) {
            Logger.i(TAG, "getGoodsCoupon empty spu code");
            // postValue is used here and in the callbacks below, so this method is safe to call
            // from any thread.
            coupon.postValue(Ret.newRet(false));
            return;
        }
        goodsInfoRepository.getGoodsCouponList(spuCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> coupon.postValue(ret),
                        e -> {
                            Logger.e(TAG, "getGoodsCouponList ", e);
                            // The failed Ret carries no message, so an observer cannot tell an
                            // empty code from a network error by msg.
                            coupon.postValue(Ret.newRet(false));
                        },
                        () -> {});
    }

    /**
     * Only a Ret that arrives on the main thread reaches onlyCouponPayRes. A thrown error is just
     * logged, so an observer waiting on that field gets no value.
     */
    public void onlyCouponPay(String orderCode, String couponCode) {
        payRepository.onlyCouponPay(new OnlyCouponPayRequest(orderCode, couponCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> onlyCouponPayRes.setValue(ret),
                        e -> Logger.e(TAG, "onlyCouponPay " + e, e));

    }

    public void alipay(String orderCode, String money, String id, String name, String phone) {
        Logger.i(TAG, "alipay ： "+orderCode+" money = "+money);

        // SHOW_LOADING is posted before the request. HIDE_LOADING is posted on both
        // the result path and the error path, so listeners on the event bus get a closing event
        // however the call ends.
        EventBus.getDefault().post(new StoreActionBean(StoreActionBean.SHOW_LOADING));
        payRepository.alipay(orderCode, money, id, name, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "res "+ret);
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    // On success, the Ret's data string goes to alipayRes. That data may be null,
                    // which the log line above records. On failure, only the server message
                    // reaches the screen, through noteMessage.
                    if (ret.success) {
                        Logger.i(TAG, "res hasData = "+(ret.data != null));
                        alipayRes.setValue(ret.data);
                    } else {
                        noteMessage.setValue(ret.msg);
                    }
                }, e -> {
                    // A thrown error sets neither alipayRes nor noteMessage; apart from the log,
                    // the only visible effect is HIDE_LOADING.
                    Logger.e(TAG, "alipay throwable:" + e, e);
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                });
    }

    /**
     * Unlike alipay and wechatPay, the whole Ret, failed or not, goes to shoppingCashPayRes, and
     * noteMessage is not touched. A thrown error only logs and posts HIDE_LOADING.
     */
    public void shoppingCashPay(String orderCode, String money, String id, String name, String phone) {
        Logger.i(TAG, "shoppingCashPay ： "+orderCode+" money = "+money);

        EventBus.getDefault().post(new StoreActionBean(StoreActionBean.SHOW_LOADING));
        payRepository.shoppingCashPay(orderCode, money, id, name, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "res "+ret);
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    shoppingCashPayRes.setValue(ret);
                }, e -> {
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    Logger.e(TAG, "alipay throwable:" + e, e);
                });
    }

    /**
     * Same shape as alipay: success data goes to wechatPayRes, a failed Ret's msg goes to
     * noteMessage, and a thrown error only hides the loading state.
     */
    public void wechatPay(String orderCode, String money, String id, String name, String phone) {
        Logger.i(TAG, "wechatPay ： "+orderCode+" money = "+money);
        EventBus.getDefault().post(new StoreActionBean(StoreActionBean.SHOW_LOADING));
        payRepository.wechatPay(orderCode, money, id, name, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "res "+ret);
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    if (ret.success) {
                        Logger.i(TAG, "res hasData = "+(ret.data != null));
                        wechatPayRes.setValue(ret.data);
                    } else {
                        noteMessage.setValue(ret.msg);
                    }
                }, e -> {
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    Logger.e(TAG, "alipay throwable:" + e, e);
                });
    }

    /**
     * Brackets the request with SHOW_LOADING and HIDE_LOADING, like the payment calls.
     */
    public void getOrderDetail(String orderCode) {
        Logger.i(TAG, "getOrderDetail");
        EventBus.getDefault().post(new StoreActionBean(StoreActionBean.SHOW_LOADING));
        payRepository.getOrderDetail(orderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "res "+ret);
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                    orderDetailLiveData.setValue(ret);
                }, e -> {
                    Logger.e(TAG, "getOrderDetail throwable:" + e, e);
                    // The error is turned into a failed Ret whose msg comes from
                    // GlobalError.getErrorMessage. Unlike the payment calls, the observer of
                    // orderDetailLiveData gets a value on both paths.
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(e);
                    orderDetailLiveData.setValue(ret);
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.HIDE_LOADING));
                });
    }

    /**
     * Posts no loading events and leaves noteMessage untouched; the caller sees only
     * durationPreview changes.
     */
    public void durationDeductPreview(String orderCode, String additionalServiceCode) {
        payRepository.durationDeductPreview(orderCode, additionalServiceCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "durationDeductPreview res " + ret);
                    durationPreview.setValue(ret);
                }, e -> {
                    Logger.e(TAG, "durationDeductPreview throwable:" + e, e);
                });
    }

    /**
     * Fire-and-forget: there is no observeOn, so both callbacks run on an io thread. The success
     * value is discarded and an error is only logged.
     */
    public void addOrderTask(String orderCode) {
        OrderTaskAddReq req = new OrderTaskAddReq();
        req.orderCode = orderCode;
        payRepository.addOrderTask(req)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {},
                        e -> Logger.e(TAG, "addOrderTask " + e, e));

    }
}
