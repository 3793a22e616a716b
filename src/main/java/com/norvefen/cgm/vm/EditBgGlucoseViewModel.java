/*
 * Saves one BgGlucose entry on an IO thread and reports the outcome through saveResult. A
 * successful save is also announced to other components with a SAVE_DATA BgGlucoseState message
 * sent through MessageSender.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.source.local.repository.BgGlucoseRepository;
import com.norvefen.cgm.utils.MessageSender;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EditBgGlucoseViewModel extends BaseViewModel {

    public BgGlucoseRepository bgGlucoseRepository;
    public MutableLiveData<Boolean> saveResult;

    public EditBgGlucoseViewModel(@NonNull Application application) {
        super(application);
        bgGlucoseRepository = new BgGlucoseRepository();
        saveResult = new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getSaveResult() {
        return saveResult;
    }

    /**
     * The repository write runs inside Observable.create, so an exception it throws becomes
     * onError. In that case saveResult receives false and no SAVE_DATA message is sent. On success
     * saveResult receives true. The subscription is tied to this view model's AutoDispose scope.
     */
    public void save(BgGlucose bgGlucose) {
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            bgGlucoseRepository.saveBgGlucose(bgGlucose);
            e.onNext(Boolean.TRUE);
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(aBoolean -> {
                    saveResult.postValue(aBoolean);
                    // The SAVE_DATA broadcast is sent only after a successful save, on the main
                    // thread.
                    MessageSender.getInstance().sendBgGlucoseState(BgGlucoseState.newState(BgGlucoseState.SAVE_DATA));
                }, throwable -> saveResult.postValue(Boolean.FALSE));
    }
}
