/*
 * Reloads the current user's profile through UserRepository on an io thread and posts it to
 * userInfoLiveData for observers of getUserInfo. Failures are only logged, so observers keep the
 * previously posted User or none.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

public class BloodAnalysisViewModel extends BaseViewModel {
    public UserRepository userRepository = new UserRepository();

    public MutableLiveData<User> userInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<User> getUserInfo() {
        return userInfoLiveData;
    }

    public BloodAnalysisViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The true argument is passed through to getUserInfo unchanged. Each User the returned stream
     * emits is posted, and postValue hands it to the main thread.
     */
    public void refreshUser() {
        userRepository.getUserInfo(true)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(user -> userInfoLiveData.postValue(user),
                        e -> {
                            Logger.e("BloodAnalysisViewModel", "refreshUser: ", e);
                        });
    }
}
