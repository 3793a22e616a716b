/*
 * Requests verification codes for a phone number and country code through UserRepository in two
 * variants that feed separate LiveData. sendAuthCode posts a Ret<VerifyResponse> and
 * sendAuthCodeNoSingleSignON posts a Ret<String>. Both run on an io thread under AutoDispose. Any
 * failure becomes a failed Ret whose msg comes from GlobalError, so the observing screen gets an
 * outcome for failed requests too.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.verify.VerifyResponse;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

public class BindWeChatViewModel extends BaseViewModel {
    public UserRepository userRepository = new UserRepository();
    public MutableLiveData<Ret<VerifyResponse>> authCodeResultLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<String>> authCodeNoSingleSignOnResultLiveData = new MutableLiveData<>();

    public BindWeChatViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Ret<String>> getAuthCodeNoSingleSignONResult() {
        return authCodeNoSingleSignOnResultLiveData;
    }

    public MutableLiveData<Ret<VerifyResponse>> getAuthCodeResult() {
        return authCodeResultLiveData;
    }

    /**
     * phone and countryCode are handed to the repository unchanged, and the repository's Ret is
     * posted as received.
     */
    public void sendAuthCode(String phone, String countryCode) {
        userRepository.sendVerifyCode(phone, countryCode)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> authCodeResultLiveData.postValue(ret),
                        e -> {
                            Logger.e("BindWeChatViewModel", "getAuthCode", e);
                            // The error is turned into a Ret marked failed with msg taken from the
                            // throwable, so observers can show a message instead of waiting with
                            // no result.
                            Ret ret = Ret.newRet(false);
                            ret.msg = GlobalError.getErrorMessage(e);
                            authCodeResultLiveData.postValue(ret);

                        },
                        () -> {
                        });
    }

    /**
     * Same flow as sendAuthCode, but it calls the NoSingleSignON repository method and posts to
     * its own LiveData, so results of the two requests never share an observer.
     */
    public void sendAuthCodeNoSingleSignON(String phone, String countryCode) {
        userRepository.sendVerifyCodeNoSingleSignON(phone, countryCode)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> authCodeNoSingleSignOnResultLiveData.postValue(ret),
                        e -> {
                            Logger.e("BindWeChatViewModel", "getAuthCodeNoSingleSignON", e);
                            Ret ret = Ret.newRet(false);
                            ret.msg = GlobalError.getErrorMessage(e);
                            authCodeNoSingleSignOnResultLiveData.postValue(ret);

                        },
                        () -> {
                        });
    }
}
