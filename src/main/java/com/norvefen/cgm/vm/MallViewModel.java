/*
 * Backs the mall screens: it records product page views, checks whether the user has an unread
 * coupon, and marks coupons read. Each call subscribes to a repository Observable on the io
 * scheduler, bound to this view model through AutoDispose. The coupon calls post their outcome to
 * unread or read, while the page count only logs.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.applet.AppletRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MallViewModel extends BaseViewModel {
    public UserRepository userRepository;
    public AppletRepository appletRepository;
    public TransmitterRepository transmitterRepository;

    public MutableLiveData<Ret<Boolean>> unread;
    /**
     * Holds the raw Ret of the mark-read request; a failure posts Ret.newRet(false).
     */
    public MutableLiveData<Ret> read;

    public MutableLiveData<Ret<Boolean>> getUnread() {
        return unread;
    }

    public MutableLiveData<Ret> getRead() {
        return read;
    }

    public MallViewModel(@NonNull Application application) {
        super(application);
        userRepository = new UserRepository();
        transmitterRepository = new TransmitterRepository();
        appletRepository = new AppletRepository();

        unread = new MutableLiveData<>();
        read = new MutableLiveData<>();
    }

    /**
     * 记录product商品页面
     * @param strSpu 商品ID
     */
    public void countProductPage(String strSpu) {
        // The server reply is ignored and only logged together with the product id.
        appletRepository.countProductPage(strSpu)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(o -> Logger.i(MallViewModel.class.getSimpleName(), "countProductPage " +
                                "strSpu:" + strSpu),
                        e -> Logger.e(MallViewModel.class.getSimpleName(), "countProductPage " + e, e), () -> {

                        });
    }


    public void getCouponUnread() {

        // Emits one Ret whose success flag is whether the latest device exists and comes from an
        // online source, then completes.
        Observable<Ret> sign = Observable.create(e -> {
            Transmitter transmitter = transmitterRepository.getLatestDevice();
            e.onNext(Ret.newRet(transmitter != null && transmitter.isOnLineSource()));
            e.onComplete();
        });

        //判断发射器是否为在线来源
        sign.concatMap((Function<Ret, ObservableSource<Ret<Boolean>>>) ret -> {
            // For online source devices the server is asked about unread coupons. Otherwise no
            // request is sent, and a local Ret with data false is returned.
            if (ret.success) {
                return userRepository.getUserHaveUnReadCoupon();
            } else {
                Ret<Boolean> data = new Ret<>();
                data.data = false;
                return Observable.just(data);
            }
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(booleanRet -> unread.postValue(booleanRet),
                        e -> Logger.e(MallViewModel.class.getSimpleName(), "getCouponUnread " + e, e), () -> {

                        });
    }


    public void setUserCouponReadState() {
        userRepository.setUserCouponReadState()
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> read.postValue(ret), e -> {
                    Logger.e(MallViewModel.class.getSimpleName(), "setUserCouponReadState ", e);
                    // Errors are mapped to an unsuccessful Ret, so the read observer still gets an
                    // answer.
                    read.postValue(Ret.newRet(false));
                }, () -> {

                });
    }

}
