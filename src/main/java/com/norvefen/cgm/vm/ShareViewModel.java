/*
 * Runs the share-together network calls through ShareRepository, with UserRepository supplying the
 * logged-in user and ServiceRepository supplying the share guide. Most methods subscribe on IO,
 * observe on the main thread and post the reply into a matching LiveData; on error they post
 * Ret.newRet(false), sometimes with a message or code. strategyResponse caches the share guide:
 * preloadUrl fills it without posting, and getShareStrategyUrl serves the cached value or fetches
 * it. registerShare and setRecordEventPermission post nothing and only log their outcome. Every
 * subscription is bound to this ViewModel through AutoDispose.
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
import com.norvefen.cgm.data.model.remote.request.share.RecordEventPermissionRequest;
import com.norvefen.cgm.data.model.remote.request.share.RegisterShareRequest;
import com.norvefen.cgm.data.model.remote.request.share.SetShareFriendNickNameRequest;
import com.norvefen.cgm.data.model.remote.request.share.ShareCancelRequest;
import com.norvefen.cgm.data.model.remote.request.share.ShareProcessRequest;
import com.norvefen.cgm.data.model.remote.request.share.ShareReadApplicationRequest;
import com.norvefen.cgm.data.model.remote.request.share.ShareRequest;
import com.norvefen.cgm.data.model.remote.response.service.StrategyResponse;
import com.norvefen.cgm.data.model.remote.response.share.ShareFriendsResponse;
import com.norvefen.cgm.data.model.remote.response.share.ShareResponse;
import com.norvefen.cgm.data.model.remote.response.share.ShareWxApplicationResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.service.ServiceRepository;
import com.norvefen.cgm.data.source.local.repository.share.ShareRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShareViewModel extends BaseViewModel {

    public ShareRepository shareRepository;
    public UserRepository userRepository;
    public ServiceRepository serviceRepository;
    /**
     * Each LiveData below is created once in the constructor and exposed through a getter; the raw
     * Ret ones carry replies whose data type is not fixed here.
     */
    public MutableLiveData<Ret<ShareResponse>> shareLiveData;
    public MutableLiveData<Ret<Integer>> unReadNumLiveData;
    public MutableLiveData<Ret<List<ShareWxApplicationResponse>>> wxApplicationLiveData;
    public MutableLiveData<Ret<ShareFriendsResponse>> shareFriendsLiveData;
    public MutableLiveData<Ret> setFriendNickNameLiveData;
    public MutableLiveData<Ret> cancelShareLiveData;
    public MutableLiveData<Ret> processResultLiveData;
    public MutableLiveData<Ret> readApplicationLiveData;
    public MutableLiveData<Ret<StrategyResponse>> urlLiveData;
    /**
     * Cached share guide: null until a guide request succeeds, then reused by getShareStrategyUrl
     * instead of another request.
     */
    public StrategyResponse strategyResponse;

    public ShareViewModel(@NonNull Application application) {
        super(application);
        shareRepository = new ShareRepository();
        userRepository = new UserRepository();
        serviceRepository = new ServiceRepository();
        shareLiveData = new MutableLiveData<>();
        unReadNumLiveData = new MutableLiveData<>();
        wxApplicationLiveData = new MutableLiveData<>();
        shareFriendsLiveData = new MutableLiveData<>();
        setFriendNickNameLiveData=new MutableLiveData<>();
        cancelShareLiveData = new MutableLiveData<>();
        processResultLiveData = new MutableLiveData<>();
        readApplicationLiveData = new MutableLiveData<>();
        urlLiveData = new MutableLiveData<>();
    }

    /**
     * Only subscribeOn is applied, so subscribers receive on an IO thread; the two callers here
     * use postValue for that reason.
     */
    public final Observable<Ret<StrategyResponse>> getShareGuide() {
        return serviceRepository.getShareTogetherGuide()
                .subscribeOn(Schedulers.io());
    }

    public void cancelShare(ShareCancelRequest request) {
        shareRepository.cancelShare(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    cancelShareLiveData.postValue(ret);
                }, throwable -> {
                    Logger.e("ShareViewModel", "cancelShare ", throwable);
                    // The failure Ret carries no message, so observers see only the failed state.
                    cancelShareLiveData.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    public void getApplicationList(ShareReadApplicationRequest request) {
        shareRepository.getApplicationList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    wxApplicationLiveData.postValue(ret);
                }, throwable -> {
                    Logger.e("ShareViewModel", "getApplicationList ", throwable);
                    // The error handlers in this class that post follow this pattern;
                    // getShareFriends and getShareStrategyUrl add a code or message.
                    wxApplicationLiveData.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    public MutableLiveData<Ret> getCancelShareLiveData() {
        return cancelShareLiveData;
    }

    public MutableLiveData<Ret> getProcessResultLiveData() {
        return processResultLiveData;
    }

    public MutableLiveData<Ret> getReadApplicationLiveData() {
        return readApplicationLiveData;
    }

    public MutableLiveData<Ret> getSetFriendNickNameLiveData() {
        return setFriendNickNameLiveData;
    }

    public void getShareFriends(String uid){
        shareRepository.getShareFriends(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    shareFriendsLiveData.postValue(ret);
                }, throwable -> {
                    Logger.e("ShareViewModel", "getShareFriends ", throwable);
                    Ret<ShareFriendsResponse> ret=Ret.newRet(false);
                    // Unlike the other error handlers here, this one also sets code to "404", so
                    // observers can branch on the code as well as on the failure flag.
                    ret.code= "404";
                    shareFriendsLiveData.postValue(ret);
                }, () -> {
                });
    }
    public MutableLiveData<Ret<ShareFriendsResponse>> getShareFriendsResponseMutableLiveData(){
        return shareFriendsLiveData;
    }

    public MutableLiveData<Ret<ShareResponse>> getShareLiveData() {
        return shareLiveData;
    }

    public void getShareStrategyUrl() {
        // Once a guide has been cached, no request is made and a fresh success Ret wrapping the
        // cached value is posted.
        if(strategyResponse==null) {
            getShareGuide()
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        Logger.i("ShareViewModel", "getShareStrategyUrl:" + ret);
                        // A reply that is not a success is still posted but is not cached, so the
                        // next call requests the guide again.
                        if (ret.success) {
                            strategyResponse = ret.data;
                        }
                        urlLiveData.postValue(ret);
                    }, throwable -> {
                        Logger.e("ShareViewModel", "getShareStrategyUrl ", throwable);
                        Ret<StrategyResponse> ret = Ret.newRet(false);
                        ret.msg = GlobalError.getErrorMessage(throwable);
                        urlLiveData.postValue(ret);
                    }, () -> {
                    });
        }else{
            Ret<StrategyResponse> ret = Ret.newRet(true);
            ret.data = strategyResponse;
            urlLiveData.postValue(ret);
        }
    }

    public void getUnReadNum() {
        Logger.e("ShareViewModel", "getUnReadNum");
        // The unread count is looked up for the login id stored in PreferenceSource at call time.
        shareRepository.getUnReadNum(PreferenceSource.getLoginId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    unReadNumLiveData.postValue(ret);
                }, throwable -> {
                    Logger.e("ShareViewModel", "getUnReadNum ", throwable);
                    unReadNumLiveData.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    public MutableLiveData<Ret<Integer>> getUnReadNumLiveData() {
        return unReadNumLiveData;
    }

    public MutableLiveData<Ret<StrategyResponse>> getUrl() {
        return urlLiveData;
    }

    public MutableLiveData<Ret<List<ShareWxApplicationResponse>>> getWxApplicationLiveData() {
        return wxApplicationLiveData;
    }

    public void preloadUrl() {
        // Always requests, even when a guide is cached, and overwrites the cache on success;
        // nothing is posted, and errors are only logged.
        getShareGuide()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("ShareViewModel", "preloadUrl:" + ret);
                    if (ret.success) {
                        strategyResponse = ret.data;
                    }
                }, throwable -> {
                    Logger.e("ShareViewModel", "preloadUrl ", throwable);
                }, () -> {
                });
    }

    public void process(ShareProcessRequest request) {
        shareRepository.process(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    processResultLiveData.postValue(ret);
                }, throwable -> {
                    Logger.e("ShareViewModel", "process ", throwable);
                    processResultLiveData.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    public void readApplication(ShareReadApplicationRequest request) {
        shareRepository.readApplication(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.e("ShareViewModel", "readApplication " + ret);
                    readApplicationLiveData.postValue(ret);
                }, throwable -> {
                    Logger.e("ShareViewModel", "readApplication ", throwable);
                    readApplicationLiveData.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    public void registerShare() {
        // Emits the logged-in user once, or nothing when there is none, and then completes. With
        // no user the chain ends without any register request.
        Observable.create(emitter -> {
                    User user = userRepository.getLoginUser();
                    if (user != null) {
                        emitter.onNext(user);
                    } else {
                        Logger.i("ShareViewModel", "empty user");
                    }
                    emitter.onComplete();
                })
                .map(user -> new RegisterShareRequest(getApplication(), (User) user))
                .concatMap(request -> shareRepository.registerShare(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // The reply is only logged; no LiveData receives it, so callers get no result
                    // from this method.
                    if (ret != null) {
                        if (ret.data != null) {
                            Logger.i("ShareViewModel", "亲友共享注册结果 :" + ret.data.toString());
                        } else {
                            Logger.i("ShareViewModel", "empty registershareresponse");
                        }
                    } else {
                        Logger.i("ShareViewModel", "empty ret");
                    }
                }, throwable -> {
                    Logger.e("ShareViewModel", "registerShare ", throwable);
                }, () -> {
                });
    }

    public void setRecordEventPermission(String wxUid, boolean isEnable){
        RecordEventPermissionRequest request=new RecordEventPermissionRequest();
        // The request pairs the stored login id with the given wxUid and the desired permission
        // flag.
        request.cgmUserUID=PreferenceSource.getLoginId();
        request.wxUserUID=wxUid;
        request.allowFriendRecordEvent=isEnable;
        // There is no observeOn and no LiveData: the outcome shows up only in the log below.
        shareRepository.setRecordEventPermission(request)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // A "success" log needs a successful Ret, non-null data, and
                    // allowFriendRecordEvent in the reply equal to isEnable. Every other reply is
                    // logged as "fail".
                    if(ret.success&&ret.data!=null&&ret.data.allowFriendRecordEvent==isEnable){
                        Logger.i("ShareViewModel","setRecordEventPermission " + isEnable + " success");
                            }else{
                        Logger.i("ShareViewModel","setRecordEventPermission " + isEnable + " fail");
                    }
                }, throwable -> {
                    // Errors are only logged, so a thrown request leaves callers with no signal.
                    Logger.e("ShareViewModel", "setRecordEventPermission",throwable);

                }, () -> {
                });
    }

    /**
     * The nickname reply, or a failed Ret, goes to setFriendNickNameLiveData for observers.
     */
    public void setShareFriendNickName(SetShareFriendNickNameRequest request){
        shareRepository.setShareFriendNickName(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    setFriendNickNameLiveData.postValue(ret);
                }, throwable -> {
                    Logger.e("ShareViewModel", "setShareFriendNickName ", throwable);
                    setFriendNickNameLiveData.postValue(Ret.newRet(false));
                }, () -> {
                });
    }
    /**
     * The reply, or a failed Ret without a message, is posted to shareLiveData.
     */
    public void share(ShareRequest request) {
        shareRepository.share(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    shareLiveData.postValue(ret);
                }, throwable -> {
                    Logger.e("ShareViewModel", "share ", throwable);
                    shareLiveData.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

}
