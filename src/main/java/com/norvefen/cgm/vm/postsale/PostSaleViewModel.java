/*
 * Exposes post-sale (return and refund) requests as RxJava streams for the UI. Each method passes
 * its argument to the same-named call on one shared repository. All methods except the image
 * upload subscribe on the IO scheduler and deliver on the Android main thread, so subscribers can
 * update views directly. Nothing is subscribed here; a request runs only when the caller
 * subscribes to the returned stream.
 */
package com.norvefen.cgm.vm.postsale;

import android.app.Application;

import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.request.postsale.ApplyRefundAndGoodData;
import com.norvefen.cgm.data.model.remote.request.postsale.CancelReturnOrderData;
import com.norvefen.cgm.data.model.remote.request.postsale.SendReturnOrderExpressData;
import com.norvefen.cgm.data.model.remote.response.postsale.CouponUserInfoResponse;
import com.norvefen.cgm.data.model.remote.response.postsale.ReturnOrderStatusLogList;
import com.norvefen.cgm.data.model.remote.response.postsale.ReturnReason;
import com.norvefen.cgm.data.model.remote.response.user.UploadResp;
import com.norvefen.cgm.data.source.local.repository.postSale.PostSaleRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 售后业务逻辑实现
 *
 */

public class PostSaleViewModel extends BaseViewModel {
    /**
     * One repository instance serves every call in this view model; it is public, so callers can
     * also reach it directly.
     */
    public PostSaleRepository postSaleRepository = new PostSaleRepository();

    public PostSaleViewModel(Application application) {
        super(application);
    }

    /**
     * 上传图片
     */
    public Observable<Ret<List<UploadResp>>> uploadImage(String file) {
        // Returned without subscribeOn or observeOn, so the threads this upload runs and delivers
        // on depend on the repository and the subscriber.
        return postSaleRepository.uploadImage(file);
    }

    /**
     * 1.申请售后或让货入口信息查询
     */
    public Observable<Ret<String>> applyRefundAndGood(ApplyRefundAndGoodData applyReturnData) {
        // subscribeOn keeps the request off the main thread, and observeOn delivers the Ret back
        // on it; the methods below use the same pair.
        return postSaleRepository.applyRefundAndGood(applyReturnData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 2.查询售后/让货原因
     */
    public Observable<Ret<ReturnReason>> getReturnReason() {
        return postSaleRepository.getReturnReason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 3.寄出快递
     */
    public Observable<Ret<String>> sendReturnOrderExpress(SendReturnOrderExpressData sendReturnOrderExpressData) {
        return postSaleRepository.sendReturnOrderExpress(sendReturnOrderExpressData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 4.取消售后
     */
    public Observable<Ret<String>> cancelReturnOrder(CancelReturnOrderData cancelReturnOrderData) {
        return postSaleRepository.cancelReturnOrder(cancelReturnOrderData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 5.获取售后进度
     */
    public Observable<Ret<List<ReturnOrderStatusLogList>>> getReturnOrderStatusLogList(String orderId) {
        // orderId is passed through unchanged, and the repository's list is delivered on the main
        // thread.
        return postSaleRepository.getReturnOrderStatusLogList(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 6.优惠券信息 中奖信息
     */
    public Observable<Ret<CouponUserInfoResponse>> getCouponUserInfo() {
        // Takes no arguments, so the repository decides which user's coupon and prize data is
        // fetched.
        return postSaleRepository.getCouponUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
