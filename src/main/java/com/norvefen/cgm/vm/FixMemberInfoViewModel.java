/*
 * Saves a scale member's profile by one of two paths. When the member's uid matches the stored
 * login id, the member's gender, birthday and height are copied onto the locally stored login user
 * and saved. concatMap then passes that user to updateRemoteUser. Any other member goes straight
 * to the scale repository's updateMember. Both paths end in a Ret whose success flag is posted to
 * updateResult, with false on any error.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleMember;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.scale.ScaleRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FixMemberInfoViewModel extends BaseViewModel {

    public UserRepository userRepository = new UserRepository();
    public ScaleRepository scaleRepository = new ScaleRepository();
    public MutableLiveData<Boolean> updateResult = new MutableLiveData<>();

    public FixMemberInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getUpdateResult() {
        return updateResult;
    }

    public void update(ScaleMember member) {
        if (member != null) {
            Observable<? extends Ret<?>> observable;
            // TextUtils.equals treats two nulls as equal, so a member with a null uid matches when
            // no login id is stored.
            if (TextUtils.equals(member.uid, PreferenceSource.getLoginId())) {
                // the member is the logged-in user: update the local user, then sync it remotely
                observable = Observable.create((ObservableOnSubscribe<User>) emitter -> {
                    User model = userRepository.getLoginUser();
                    // If no login user is stored, nothing is emitted and the stream just
                    // completes. In that case updateRemoteUser never runs and updateResult
                    // receives no value.
                    if (model != null) {
                        model.gender = member.gender;
                        model.birthday = member.getBirthdayDate();
                        model.height = member.height;
                        userRepository.saveUser(model);
                        emitter.onNext(model);
                    }
                    emitter.onComplete();
                }).concatMap(user -> userRepository.updateRemoteUser(user));
            } else {
                observable = scaleRepository.updateMember(member);
            }
            // No observeOn is applied, so the consumers run on an io thread, and postValue hands
            // the result to the main thread for observers.
            observable.subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(new Consumer<Ret<?>>() {
                        @Override
                        public void accept(Ret<?> ret) throws Exception {
                            updateResult.postValue(ret.success);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger.e("FixMemberInfoViewModel", "update", throwable);
                            updateResult.postValue(false);
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {

                        }
                    });
        }
    }
}
