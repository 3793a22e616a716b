/*
 * Asks BpRepository to unbind the device with the given serial number and posts the outcome to
 * unbindResult. The request runs on the io scheduler and is disposed with the view model.
 */
package com.norvefen.cgm.vm.bp;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.bp.UnbindBpResultResponse;
import com.norvefen.cgm.data.source.local.repository.bp.BpRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UnbindBpViewModel extends BaseViewModel {
    private static final String TAG = "UnbindBpViewModel";

    public BpRepository bpRepository;
    public MutableLiveData<Ret> unbindResult = new MutableLiveData<>();

    public UnbindBpViewModel(@NonNull Application application) {
        super(application);
        bpRepository = new BpRepository();
    }

    public MutableLiveData<Ret> getUnbindResult() {
        return unbindResult;
    }

    public void unbind(String deviceSn) {
        bpRepository.unbindBp(deviceSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    UnbindBpResultResponse data = ret.data;
                    // A successful reply is narrowed by its body: success becomes IsUnBindSuccess
                    // and msg becomes the server Message. For example, a reply with success true
                    // and IsUnBindSuccess false posts a failure carrying that message. A failed
                    // reply, or one with a null body, is posted unchanged.
                    if (ret.success && data != null) {
                        ret.success = data.IsUnBindSuccess;
                        ret.msg = data.Message;
                    }
                    unbindResult.postValue(ret);
                }, e -> {
                    e.printStackTrace();
                    Logger.e(TAG, "unbind ", e);
                    // An error posts a new failure Ret, so observers of unbindResult get an answer
                    // for each unbind call.
                    unbindResult.postValue(Ret.newRet(false));
                }, () -> {
                });
    }
}
