/*
 * Lets the user view and change which uric-acid target group applies to them. loadCurrentGroupCode
 * reads the logged-in user's group code, with "1" as the default, and then loads the matching
 * target into currentTarget. saveGroupCode writes a new code to the local user, uploads the user,
 * refreshes currentGroupCode and currentTarget, and reports the outcome in saveResult. Work runs
 * on the io scheduler and is bound to this ViewModel through AutoDispose.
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
import com.norvefen.cgm.data.model.remote.response.ua.UaTarget;
import com.norvefen.cgm.data.source.local.repository.UricacidMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


public class UaTargetSettingViewModel extends BaseViewModel {
    public UserRepository userRepository = new UserRepository();
    public UricacidMeasureRepository uricacidMeasureRepository = new UricacidMeasureRepository();

    public MutableLiveData<String> currentGroupCode = new MutableLiveData<>();
    public MutableLiveData<UaTarget> currentTarget = new MutableLiveData<>();
    public MutableLiveData<Boolean> saveResult = new MutableLiveData<>();

    public UaTargetSettingViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getCurrentGroupCode() { return currentGroupCode; }
    public MutableLiveData<UaTarget> getCurrentTarget() { return currentTarget; }
    public MutableLiveData<Boolean> getSaveResult() { return saveResult; }

    /**
     * When the lookup fails, "1" is still posted but no target is loaded for it.
     */
    public void loadCurrentGroupCode() {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            User user = userRepository.getLoginUser();
            String groupCode = (user == null || TextUtils.isEmpty(user.uricacidGroupCode))
                    ? "1" : user.uricacidGroupCode;
            emitter.onNext(groupCode);
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(code -> {
            currentGroupCode.postValue(code);
            loadTargetByGroupCode(code);
        }, throwable -> {
            Logger.e("UaTargetSettingVM", "loadCurrentGroupCode", throwable);
            currentGroupCode.postValue("1");
        });
    }

    /**
     * A missing logged-in user becomes an error, so saveResult receives false and no upload or
     * refresh happens.
     */
    public void saveGroupCode(String groupCode) {
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
            User user = userRepository.getLoginUser();
            if (user != null) {
                user.uricacidGroupCode = groupCode;
                emitter.onNext(user);
                emitter.onComplete();
            } else {
                emitter.onError(new RuntimeException("User is null"));
            }
        })
        .flatMap(user -> userRepository.saveUser(user))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(ret -> {
            // 同步上传最新用户信息
            uploadLoginUser();
            currentGroupCode.postValue(groupCode);
            loadTargetByGroupCode(groupCode);
            // Posted last, after the group code and target reload have been started.
            saveResult.postValue(ret.success);
        }, throwable -> {
            Logger.e("UaTargetSettingVM", "saveGroupCode", throwable);
            saveResult.postValue(false);
        });
    }

    /**
     * Posts each matching target. If none match, currentTarget is left unchanged, and errors are
     * only logged.
     */
    public final void loadTargetByGroupCode(String groupCode) {
        uricacidMeasureRepository.getTargetConfigList()
            .map(ret -> ret.data)
            .concatMap(Observable::fromIterable)
            .filter(target -> TextUtils.equals(target.GroupCode, groupCode))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(this))
            .subscribe(target -> {
                currentTarget.postValue(target);
            }, throwable -> {
                Logger.e("UaTargetSettingVM", "loadTargetByGroupCode", throwable);
            });
    }

    /**
     * Fire-and-forget: it reads the logged-in user again from the repository, ignores the remote
     * result and only logs failures. With no user it completes without a request.
     */
    public final void uploadLoginUser() {
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
            User user = userRepository.getLoginUser();
            if (user != null) {
                emitter.onNext(user);
            }
            emitter.onComplete();
        })
        .concatMap(user -> userRepository.updateRemoteUser(user))
        .subscribeOn(Schedulers.io())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(ret -> {}, throwable -> {
            Logger.e("UaTargetSettingVM", "upload ", throwable);
        });
    }
}
