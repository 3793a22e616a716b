/*
 * Holds the logged-in user's profile as an in-memory User, lets the UI edit it field by field, and
 * pushes it to local storage and the server. Every update method changes the shared user field and
 * then calls notifyUserChanged, which posts that same object to userLiveData. Nothing is saved
 * until saveUser or updateRemoteUser is subscribed. refreshUser replaces the field from local and
 * then remote data, so edits made before it finishes can be overwritten. Separate LiveData carry
 * the diabetes type list and the WeChat unbind result.
 */
package com.norvefen.cgm.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.account.UnbindWechatAccountRequest;
import com.norvefen.cgm.data.model.remote.response.account.UnbindWechatResponse;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.model.remote.response.user.UploadResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.DiseaseRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.wechat.WeChatRepository;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 关于用户所有相关的
 */
public class UserViewModel extends BaseViewModel {

    public UserRepository userRepository = new UserRepository();
    public SyncRepository syncRepository = new SyncRepository();
    public DiseaseRepository diseaseRepository = new DiseaseRepository();
    public WeChatRepository weChatRepository = new WeChatRepository();

    // 当前用户
    public MutableLiveData<User> userLiveData = new MutableLiveData<>();
    // 病情
    public MutableLiveData<List<DiabetesTypeResponse>> diabetesTypeList = new MutableLiveData<>();
    // 解绑微信返回结果
    public MutableLiveData<Ret> unbindWeChatResult = new MutableLiveData<>();

    /**
     * Starts as an empty User so the update methods can run before refreshUser fills it;
     * refreshUser swaps this reference for a new object.
     */
    public User user = new User();

    public UserViewModel(@NonNull Application application) {
        super(application);
    }

    //--["Disease" API]------------------------------
    public void getDiabetesType() {
        diseaseRepository.getDiabetesType().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this)).
                subscribe(diabetesTypeResponseRet -> diabetesTypeList.postValue(diabetesTypeResponseRet.data)
                        , throwable -> {
                            Logger.e("UserViewModel","getDiabetesType ",throwable);
                            // On any error the list falls back to locally created diabetes types,
                            // so observers still receive a list rather than no value.
                            diabetesTypeList.postValue(DiabetesTypeUtil.getInstance().createLocaleDiabetes());
                        }
                );
    }

    public MutableLiveData<List<DiabetesTypeResponse>> getDiabetesTypeList() {
        return diabetesTypeList;
    }
    
    //--["District" API]------------------------------

    public Observable<Map<String, String[]>> getObservableDistrict() {
        return userRepository.getObservableDistrict(getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //--["Unbind WeChat Account" API]----------------------------------------

    public MutableLiveData<Ret> getUnbindWeChatResult() {
        return unbindWeChatResult;
    }

    public User getUser() {
        return user;
    }

    public MutableLiveData<User> getUserLiveData() {
        return userLiveData;
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    public void refreshUser() {
        // The local lookup is wrapped in a Ret so a missing user passes through the stream as
        // success false instead of a null item, which RxJava 2 does not allow in onNext.
        Observable.<Ret>create(emitter -> {
            User user = userRepository.getLoginUser();
            Ret ret = Ret.newRet(user != null);
            ret.data = user;
            emitter.onNext(ret);
            emitter.onComplete();
        }).concatMap(ret -> {
            // A locally stored user replaces the field at once; if none is found the current
            // object is kept, and the remote fetch runs in either case.
            UserViewModel.this.user = ret.success ? (User) ret.data : UserViewModel.this.user;
            return userRepository.getUserInfo(true);
        }).subscribeOn(Schedulers.io())
                .subscribe(
                        user -> {
                            // Only the remote result triggers notifyUserChanged, so this method
                            // never posts the local copy on its own; if the remote call fails the
                            // error is only logged and observers get no update.
                            UserViewModel.this.user = user;
                            notifyUserChanged();
                        },
                        throwable -> Logger.e("UserViewModel", "refreshUser: ", throwable)
                );
    }

    public final void notifyUserChanged() {
        // postValue makes this callable from any thread, and it posts the same User instance, so
        // observers holding it also see later in-place edits.
        userLiveData.postValue(this.user);
    }

    public Observable<Ret<String>> saveUser() {
        return userRepository.saveUser(user)
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void unbindWechat() {
        UnbindWechatAccountRequest request = new UnbindWechatAccountRequest();
        request.UserId = PreferenceSource.getLoginId();
        weChatRepository.unbindWechatAccount(request)
                .map(ret -> {
                            Ret result = Ret.newRet(ret.success);
                            if (ret.success) {
                                UnbindWechatResponse data = ret.data;
                                if (data.IsSuccess)
                                    result.success = true;
                                else {
                                    result.success = false;
                                    result.msg = data.ErrorMsg;
                                }
                            }
                            return result;
                        }
                )
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                            unbindWeChatResult.postValue(ret);
                        }
                        , throwable -> {
                            Logger.e("UserViewModel", "unbindWechat ", throwable);
                            unbindWeChatResult.postValue(Ret.newRet(false));
                        }
                        , () -> {
                        }
                );
    }

    public void updateBirthday(Date birthday) {
        user.birthday = birthday;
        notifyUserChanged();
    }

    public void updateBloodSugarTarget(String bloodSugarTarget) {
        user.listBloodglucoseManageObjectives = bloodSugarTarget;
        notifyUserChanged();
    }

    public void updateBloodglucoseManageMode(String mode) {
        user.listBloodglucoseManageMode = mode;
        notifyUserChanged();
    }

    public void updateDiabetesType(String diabetesType, boolean post) {
        // An empty or null type leaves the previous value in place, and post set to false changes
        // the field without notifying observers.
        if(!TextUtils.isEmpty(diabetesType)) {
            user.DiabetesType = diabetesType;
        }

        if(post) {
            notifyUserChanged();
        }
    }

    public void updateDistrict(String province, String city) {
        // Province and city are joined by one space, so "P" and "C" become "P C", and a null part
        // appears as the text null.
        user.cityArea = province + " " + city;
        notifyUserChanged();
    }

    public void updateGender(int gender) {
        user.gender = gender;
        notifyUserChanged();
    }

    public void updateHeight(int height) {
        user.height = height;
        notifyUserChanged();
    }

    public void updateName(String name, String realName) {
        user.name = name;
        user.RealName = realName;
        notifyUserChanged();
    }

    public void updateOtherHealthStatus(String otherHealthStatus) {
        user.listOtherHealthStatus = otherHealthStatus;
        notifyUserChanged();
    }

    public Observable<Boolean> updateRemoteUser(){
        // An unset or unavailable user short-circuits to a false result instead of calling the
        // server.
        if(user == null || !user.isAvailable()) {
            Logger.i("UserViewModel","User is " + (user == null ? "empty":"unavailable"));
            return Observable.just(false);
        }
        return userRepository.updateRemoteUser(user)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(ret -> {
                    if(ret.success) {
                        return userRepository.updateUser(user);
                    }
                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public void updateWeight(int weight) {
        user.weight = weight;
        notifyUserChanged();
    }

    //--["Upload Avatar" API]----------------------------------------

    public Observable<Ret<UploadResp>> uploadAvatar(String filePath) {
        return userRepository.uploadAvatar(filePath)
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ret -> {
                    if(ret.success) {
                        // This map follows observeOn, so it runs on the main thread and only once
                        // the caller subscribes. A successful upload stores the returned URL in
                        // the user and notifies observers; a failure leaves the avatar unchanged.
                        user.avatarUrl = ret.data.urlPath;
                        notifyUserChanged();
                    }
                    return ret;
                });
    }


}
