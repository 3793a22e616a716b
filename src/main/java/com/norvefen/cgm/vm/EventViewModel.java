/*
 * Backs the event screens: it loads name lists for several event categories, reads and edits a
 * user's event library, and saves names to the frequently used library. Every request runs its
 * repository call on the io scheduler and is tied to this view model's lifecycle through
 * AutoDispose. All loaders except `sendUserAddFrequentEventLibrary` observe on the main thread.
 * Failures are never passed on as errors. Instead each one becomes a `Ret` with `success` false,
 * usually with a message, or a plain false for frequent saves. The six list loaders all write into
 * the same `dataLiveData`, and the value holds nothing that says which category it came from. An
 * observer therefore sees whichever load finished last, so callers need to run one loader at a
 * time.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.event.EditUserEventLibraryReq;
import com.norvefen.cgm.data.model.remote.response.event.UserEventLibraryResp;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventViewModel extends BaseViewModel {
    private final static String TAG = "EventViewModel";
    public final EventRepository eventRepository;
    /**
     * Shared by `getFoods`, `getGLP1RA`, `getInsulin`, `getMealInsulin`, `getMedicines` and
     * `getSports`.
     */
    public final MutableLiveData<Ret<List<String>>> dataLiveData = new MutableLiveData<>();
    public final MutableLiveData<Ret<UserEventLibraryResp>> usrEventLibraryLiveData = new MutableLiveData<>();
    /**
     * Fed only by `editUserEventLibrary`; frequent saves report to `frequentSaveLiveData` instead.
     */
    public final MutableLiveData<Ret<String>> serverRetLiveData = new MutableLiveData<>();
    /**
     * Holds only the success flag of each frequent save. Nothing is posted when the name is empty
     * or when no user is logged in.
     */
    public final MutableLiveData<Boolean> frequentSaveLiveData = new MutableLiveData<>();

    public EventViewModel(@NonNull Application application) {
        super(application);
        eventRepository = new EventRepository();
    }

    /**
     * On a server-side failure, the server's message is replaced with a retry prompt chosen by
     * `EditTypeCode`: 0 gives the add-failure text, any other value gives the delete-failure text.
     */
    public void editUserEventLibrary(EditUserEventLibraryReq req) {
        eventRepository.editUserEventLibrary(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "editUserEventLibrary res: " + ret);
                    if(!ret.success){
                        ret.msg = req.EditTypeCode == 0 ? "添加失败，请检查网络后重试" : "删除失败，请检查网络后重试";
                    }
                    serverRetLiveData.postValue(ret);
                }, throwable -> {
                    Logger.i(TAG, "editUserEventLibrary throwable: " + throwable.toString());
                    // A thrown error gets the same message choice as a server failure, so
                    // observers handle both cases the same way.
                    Ret<String> nRet = Ret.newRet(false);
                    nRet.msg = req.EditTypeCode == 0 ? "添加失败，请检查网络后重试" : "删除失败，请检查网络后重试";
                    serverRetLiveData.postValue(nRet);
                });
    }

    public MutableLiveData<Ret<List<String>>> getData() {
        return dataLiveData;
    }

    /**
     * Posts with `setValue`, which is allowed here because `observeOn` delivers results on the
     * main thread; the value reaches observers at once.
     */
    public void getFoods() {
        Logger.i(TAG, "getFoods");
        eventRepository.getFoods()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "getFoods res " + ret);
                    dataLiveData.setValue(ret);
                }, throwable -> {
                    Logger.e(TAG, "getFoods ", throwable);
                    Ret<List<String>> nRet = Ret.newRet(false);
                    // The error text is read from the `net_error` string resource through the
                    // application instance.
                    nRet.msg = CGMApplication.getInstance().getBaseContext().getString(R.string.net_error);
                    dataLiveData.setValue(nRet);
                });
    }

    /**
     * Same flow as `getFoods`, for the GLP-1RA list; it overwrites whatever list `dataLiveData`
     * held.
     */
    public void getGLP1RA() {
        Logger.i(TAG, "getGLP1RA");
        eventRepository.getGLP1RA()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "getGLP1RA res " + ret);
                    dataLiveData.setValue(ret);
                }, throwable -> {
                    Logger.e(TAG, "getGLP1RA ", throwable);
                    Ret<List<String>> nRet = Ret.newRet(false);
                    nRet.msg = CGMApplication.getInstance().getBaseContext().getString(R.string.net_error);
                    dataLiveData.setValue(nRet);
                });
    }

    /**
     * Same flow as `getFoods`, for the insulin list.
     */
    public void getInsulin() {
        Logger.i(TAG, "getInsulin");
        eventRepository.getInsulin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "getInsulin res " + ret);
                    dataLiveData.setValue(ret);
                }, throwable -> {
                    Logger.e(TAG, "getInsulin ", throwable);
                    Ret<List<String>> nRet = Ret.newRet(false);
                    nRet.msg = CGMApplication.getInstance().getBaseContext().getString(R.string.net_error);
                    dataLiveData.setValue(nRet);
                });
    }

    /**
     * Same flow as `getFoods`, for the meal insulin list.
     */
    public void getMealInsulin() {
        Logger.i(TAG, "getMealInsulin");
        eventRepository.getMealInsulin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "getMealInsulin res " + ret);
                    dataLiveData.setValue(ret);
                }, throwable -> {
                    Logger.e(TAG, "getMealInsulin ", throwable);
                    Ret<List<String>> nRet = Ret.newRet(false);
                    nRet.msg = CGMApplication.getInstance().getBaseContext().getString(R.string.net_error);
                    dataLiveData.setValue(nRet);
                });
    }

    /**
     * Same flow as `getFoods`, for the medicine list.
     */
    public void getMedicines() {
        Logger.i(TAG, "getMedicines");
        eventRepository.getMedicines()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "getMedicines res " + ret);
                    dataLiveData.setValue(ret);
                }, throwable -> {
                    Logger.e(TAG, "getMedicines ", throwable);
                    Ret<List<String>> nRet = Ret.newRet(false);
                    nRet.msg = CGMApplication.getInstance().getBaseContext().getString(R.string.net_error);
                    dataLiveData.setValue(nRet);
                });
    }

    public MutableLiveData<Ret<String>> getServerRet() {
        return serverRetLiveData;
    }

    /**
     * Same flow as `getFoods`, for the sports list.
     */
    public void getSports() {
        Logger.i(TAG, "getSports");
        eventRepository.getSports()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "getSports res " + ret);
                    dataLiveData.setValue(ret);
                }, throwable -> {
                    Logger.e(TAG, "getSports ", throwable);
                    Ret<List<String>> nRet = Ret.newRet(false);
                    nRet.msg = CGMApplication.getInstance().getBaseContext().getString(R.string.net_error);
                    dataLiveData.setValue(nRet);
                });
    }

    /**
     * Passes `userUid` and `eventType` straight to the repository; the result goes only to
     * `usrEventLibraryLiveData`.
     */
    public void getUserEventLibrary(String userUid, int eventType) {
        Logger.i(TAG, "getUserEventLibrary");
        eventRepository.getUserEventLibrary(userUid, eventType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "getUserEventLibrary res " + ret);
                    // Uses `postValue` although it is already on the main thread, so observers get
                    // the value on a later main-loop pass rather than at once.
                    usrEventLibraryLiveData.postValue(ret);
                }, throwable -> {
                    Logger.e(TAG, "getUserEventLibrary ", throwable);
                    Ret<UserEventLibraryResp> nRet = Ret.newRet(false);
                    // Uses a fixed message instead of the `net_error` resource that the list
                    // loaders use.
                    nRet.msg = "无网络，请检查网络连接";
                    usrEventLibraryLiveData.postValue(nRet);
                });
    }

    public MutableLiveData<Ret<UserEventLibraryResp>> getUsrEventLibraryData() {
        return usrEventLibraryLiveData;
    }

    /**
     * Reads the logged-in user, splits the name into a list and sends it as an add request, then
     * reports only whether it succeeded.
     */
    public void sendUserAddFrequentEventLibrary(int eventType, String evenName) {
        // `TextUtils.isEmpty` catches both null and "", so no request is made for either.
        if (TextUtils.isEmpty(evenName)) {
            Logger.i(TAG, "eventName is " + evenName);
            return;
        }
        // The user lookup runs inside `create`, so `subscribeOn(io)` keeps that database read off
        // the main thread.
        Observable.create((ObservableOnSubscribe<User>) e -> {
                    UserRepository userRepository = new UserRepository();
                    User user = userRepository.getLoginUser();
                    if (user != null) {
                        e.onNext(user);
                        e.onComplete();
                    } else {
                        e.onComplete();
                    }
                }).flatMap((Function<User, ObservableSource<Ret<String>>>) user -> {
                    List<String> listEvenName = new ArrayList<>();
                    String spliteFlag = "、";

                    // Splits on the enumeration comma. "A、B" becomes ["A", "B"], and "A、、B"
                    // becomes ["A", "", "B"] because `split` keeps inner empty strings. A name
                    // without the separator becomes a one-element list.
                    if (evenName.contains(spliteFlag)) {
                        String[] strings = evenName.split("、");
                        listEvenName.addAll(Arrays.asList(strings));

                    } else {
                        listEvenName.add(evenName);
                    }
                    EditUserEventLibraryReq req = new EditUserEventLibraryReq();
                    req.UserUid = user.objId;
                    req.EventType = eventType;
                    // `EditTypeCode` 0 is the value that `editUserEventLibrary` treats as an add
                    // when it chooses its failure text.
                    req.EditTypeCode = 0;
                    req.FrequentLibOrBasicLib = 0;
                    req.ListEventName = listEvenName;
                    return eventRepository.editUserEventLibrary(req);

                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "保存事件常用库结果: " + ret);
                    // Only the boolean is passed on, so the server's message is dropped.
                    frequentSaveLiveData.postValue(ret.success);
                }, throwable -> {
                    Logger.i(TAG, "保存事件常用库异常: " + throwable.toString());
                    // Any error, including one thrown by the user lookup, is reported as false.
                    frequentSaveLiveData.postValue(Boolean.FALSE);
                });
    }

}
