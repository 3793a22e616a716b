/*
 * Loads the logged-in user on a new background thread and publishes it as a Ret through the user
 * LiveData. Success and data are set only when a user is found, so observers should check success
 * before reading data.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ErrorTipViewModel extends BaseViewModel {
    public UserRepository userRepository;
    public MutableLiveData<Ret<User>> user;

    public ErrorTipViewModel(@NonNull Application application) {
        super(application);
        userRepository = new UserRepository();
        user = new MutableLiveData<>();
    }

    /**
     * Ret.newRet(false) is the default, so a missing login user yields a failed Ret whose data was
     * never assigned here. Only a found user flips success to true.
     */
    public void getCurrentUser() {
        Observable.create((ObservableOnSubscribe<Ret<User>>) e -> {
            // NOTICE: can be null
            User currentUser = userRepository.getLoginUser();
            Ret<User> res = Ret.newRet(false);
            if (currentUser != null) {
                res.data = currentUser;
                res.success = true;
            } else {
                Logger.i("UserNotificationViewModel", "can not find user");
            }
            e.onNext(res);
            e.onComplete();
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(userRet -> user.postValue(userRet), throwable -> {
                    Logger.e("UserNotificationViewModel", " getCurrentUser", throwable);
                    // A failure during the lookup is reported the same way as a missing user, as a
                    // fresh failed Ret.
                    user.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    public MutableLiveData<Ret<User>> getUser() {
        return user;
    }

}
