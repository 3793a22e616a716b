/*
 * Reads the logged-in user and saves a new real name for them, doing repository work on the IO
 * scheduler and posting results to LiveData. Both methods start from the same lookup. That lookup
 * completes without emitting when nobody is logged in, so in that case neither user nor
 * userSaveResult receives a value.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class ConfirmNameViewModel  extends BaseViewModel {

    public UserRepository userRepository = new UserRepository();
    public MutableLiveData<User> user = new MutableLiveData<>();
    /**
     * Receives the repository's Ret after a save. If the chain throws, it receives a failed Ret
     * carrying the error message instead.
     */
    public MutableLiveData<Ret<String>> userSaveResult = new MutableLiveData<>();

    public ConfirmNameViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<User> getUser(){
        return user;
    }

    public MutableLiveData<Ret<String>> getUserSaveResult(){
        return userSaveResult;
    }

    /**
     * 获取当前登录用户
     */
    public void getCurrentUser(){
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
            User loginUser = userRepository.getLoginUser();
            if(loginUser != null){
                emitter.onNext(loginUser);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(u -> {
            // postValue is required because the subscription stays on the IO thread, with no
            // switch back to the main thread.
            user.postValue(u);
        }, throwable -> {
            Logger.e("ConfirmNameViewModel", "getCurrentUser ", throwable);
        }, () -> {
        });
    }


    /**
     * 保存用户名
     * @param name 用户输入的用户名
     */
    public void saveUserName(String name) {
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
            User loginUser = userRepository.getLoginUser();
            if(loginUser != null){
                emitter.onNext(loginUser);
            }
            emitter.onComplete();
        }).concatMap(user -> {
            // Mutates the loaded User in place before handing it to saveUser. concatMap runs that
            // save once for the single emitted user.
            user.RealName = name;
            return userRepository.saveUser(user);
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("ConfirmNameViewModel", "saveUserName: " + ret.toString());
                    userSaveResult.postValue(ret);
                }, throwable -> {
                    Logger.e("ConfirmNameViewModel", "saveUserName: ", throwable);
                    // Converts the throwable into a failed Ret, with the message from GlobalError.
                    // Observers then see save errors through the same field as successful saves.
                    Ret<String> ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(throwable);
                    userSaveResult.postValue(ret);
                });
    }

}
