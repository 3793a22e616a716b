/*
 * Checks whether the server's single-device ID for the logged-in user differs from the one stored
 * locally and posts the outcome to lastSingleDeviceIdResult. A local user lookup feeds a remote
 * request keyed by the user's phone. The response is reduced to a Ret<String> carrying the notice
 * text. The chain runs on an IO thread, so results arrive through postValue.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.account.GetSingleDeviceIdResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class StartupViewModel extends BaseViewModel {

    public final UserRepository userRepository = new UserRepository();

    public MutableLiveData<Ret<String>> lastSingleDeviceIdResult = new MutableLiveData<>();

    public StartupViewModel(@NonNull Application application) {
        super(application);
    }

    public void getLastSingleDeviceID() {
        // Wrapping the user in a Ret lets a missing login user travel down the chain as a failure
        // instead of a null.
        Observable.create((ObservableOnSubscribe<Ret<User>>) emitter -> {
                    User user = getLoginUser();
                    Ret<User> ret = Ret.newRet(user != null);
                    ret.data = user;
                    emitter.onNext(ret);
                    emitter.onComplete();
                })
                .concatMap(user -> {
                    if (user.success) {
                        return userRepository.getLastSingleDeviceID(user.data.phone);
                    } else {
                        // With no user, a failed response is emitted directly, so the map step
                        // still yields a result without a server call.
                        return Observable.just(Ret.<GetSingleDeviceIdResp>newRet(false));
                    }
                })
                .map(ret -> {
                    // 服务端的 singleDeviceId 与本地不一致时视为成功
                    Ret<String> ret2 = Ret.newRet(ret.success && !ret.data.singleDeviceId.equals(PreferenceSource.getSingleDeviceId()));
                    // With differing IDs the result is success true with the notice text. With
                    // equal IDs it is success false but still keeps noticeData. A failed response
                    // gives success false with an empty string.
                    ret2.data = ret.success ? ret.data.noticeData : "";
                    return ret2;
                }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> lastSingleDeviceIdResult.postValue(ret),
                        t -> {
                            Logger.e("StartupViewModel", "getLastSingleDeviceID ", t);
                            // An error posts a failure with no message.
                            Ret<String> ret = Ret.newRet(false);
                            lastSingleDeviceIdResult.postValue(ret);
                        }, () -> {
                });
    }

    public MutableLiveData<Ret<String>> getLastSingleDeviceIDResult() {
        return lastSingleDeviceIdResult;
    }

    public User getLoginUser() {
        return userRepository.getLoginUser();
    }
}
