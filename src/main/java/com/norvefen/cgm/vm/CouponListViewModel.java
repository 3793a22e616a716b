/*
 * Loads the user's coupons, and the products tied to one coupon, from CouponRepository on an IO
 * thread and publishes each outcome as a Ret in LiveData. Each load method subscribes once and
 * posts the repository's Ret on success. On error it posts a failed Ret whose msg comes from
 * GlobalError, so observers get both outcomes on the same stream. AutoDispose binds the
 * subscriptions to this view model's scope.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.remote.response.store.UserCouponsResponse;
import com.norvefen.cgm.data.source.local.repository.store.CouponRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CouponListViewModel extends BaseViewModel {
    public CouponRepository couponRepository;
    /**
     * Holds the latest coupon-list result and stays null until getUserCoupons first posts.
     */
    public MutableLiveData<Ret<List<UserCouponsResponse>>> coupons;
    public MutableLiveData<Ret<List<GoodsItemBean>>> products;

    public MutableLiveData<Ret<List<UserCouponsResponse>>> getCoupons() {
        return coupons;
    }

    public MutableLiveData<Ret<List<GoodsItemBean>>> getProducts() {
        return products;
    }

    public CouponListViewModel(@NonNull Application application) {
        super(application);
        couponRepository = new CouponRepository();
        coupons = new MutableLiveData<>();
        products = new MutableLiveData<>();
    }

    public void getUserCoupons() {
        // The call subscribes on the IO scheduler, and postValue hands the result to the main
        // thread. If two calls post before that runs, observers only receive the later value.
        couponRepository.getUserCoupons()
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> {
                            coupons.postValue(ret);
                        },
                        e -> {
                            Logger.e("CouponListViewModel", "getUserCoupons " + e, e);
                            // A failure is reported as a value rather than an exception, with the
                            // success flag false and msg filled in.
                            Ret ret = Ret.newRet(false);
                            ret.msg = GlobalError.getErrorMessage(e);
                            coupons.postValue(ret);
                        },
                        () -> {
                        }
                );
    }

    public void getProductListByCouponId(String couponId) {
        // couponId goes straight to the repository, with no empty or null check here.
        couponRepository.getProductListByCouponId(couponId)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> {
                            products.postValue(ret);
                        },
                        e -> {
                            Logger.e("CouponListViewModel", "getProductListByCouponId " + e, e);
                            Ret ret = Ret.newRet(false);
                            ret.msg = GlobalError.getErrorMessage(e);
                            products.postValue(ret);
                        },
                        () -> {
                        }
                );
    }
}
