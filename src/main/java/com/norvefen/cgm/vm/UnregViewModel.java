/*
 * Backs the account-cancellation flow. Each public method starts one repository call on the io
 * scheduler, bound to this view model's lifecycle, and posts its outcome to its own LiveData. No
 * method calls another, so the screen decides the order: binding checks for the transmitter, scale
 * and glucose meter, data upload, status checks, then the cancel itself. On network errors, the
 * status and cancel calls post a failure, send a StoreActionBean(34) event on the default EventBus
 * and surface the check_network text. A failed or errored cancel also triggers
 * LogUploadUtil.upLoad.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.response.UnregAccountStatusResp;
import com.norvefen.cgm.data.model.remote.response.UnregGetStatusResp;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.GlucoseMeterBindInfoResponse;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleBindInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.TransmitterDAO;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UnregRepository;
import com.norvefen.cgm.data.source.local.repository.glucosemeter.GlucoseMeterRepository;
import com.norvefen.cgm.data.source.local.repository.scale.ScaleRepository;
import com.norvefen.cgm.utils.LogUploadUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UnregViewModel extends BaseViewModel {
    private static final String TAG = "UnregViewModel";

    public ScaleRepository scaleRepository;

    public UnregRepository unregRepository;

    public SyncRepository syncRepository;

    public TransmitterRepository transmitterRepository;

    public GlucoseMeterRepository glucoseMeterRepository;

    /**
     * May hold null, which confirmAccountStatus posts on any failure instead of a failed Ret.
     */
    public MutableLiveData<Ret<UnregGetStatusResp>> unregStatusResult = new MutableLiveData<>();

    /**
     * Receives exactly one Ret per upLoadData run: true on completion, false on error.
     */
    public MutableLiveData<Ret> uploadResult = new MutableLiveData<>();

    public MutableLiveData<Ret<String>> execUnregResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> needUnbind = new MutableLiveData<>();
    public MutableLiveData<Ret<UnregAccountStatusResp>> unregAccountStatus = new MutableLiveData<>();

    public MutableLiveData<Ret<List<ScaleBindInfo>>> scaleBindState = new MutableLiveData<>();
    public MutableLiveData<Ret> gluBindState = new MutableLiveData<>();

    public UnregViewModel(@NonNull Application application) {
        super(application);
        syncRepository = new SyncRepository();
        transmitterRepository = new TransmitterRepository();
        unregRepository = new UnregRepository();
        scaleRepository = new ScaleRepository();
        glucoseMeterRepository = new GlucoseMeterRepository();
    }

    /**
     * A successful Ret is posted as is. A server-side failure posts null and toasts the server's
     * msg. An error posts null, sends event 34 and toasts check_network. Observers must therefore
     * treat null as failure.
     */
    public void confirmAccountStatus() {
        Logger.i(TAG, "confirmAccountStatus");
        unregRepository.confirmAccountStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(r -> {
                    Logger.i(TAG, "res " + r);
                    if (r.success) {
                        unregStatusResult.postValue(r);
                    } else {
                        unregStatusResult.postValue(null);
                        new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(r.msg);
                    }
                }, throwable -> {
                    unregStatusResult.postValue(null);
                    EventBus.getDefault().post(new StoreActionBean(34));
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    Logger.e(TAG, throwable.getMessage(), throwable);
                });
    }

    /**
     * Posts true when a current transmitter is stored, so the user must unbind it first, and false
     * when none is stored or the lookup throws.
     */
    public void getBindState() {
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            e.onNext(transmitter != null);
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(r -> {
                    Logger.i(TAG, "getBindState: " + r);
                    needUnbind.postValue(r);
                }, throwable -> {
                    Logger.e(TAG, "getBindState error:" + throwable);
                    needUnbind.postValue(false);
                }, () -> {

                });
    }

    public MutableLiveData<Ret<String>> getExecUnreg() {
        return execUnregResult;
    }

    public MutableLiveData<Ret> getGluBindState() {
        return gluBindState;
    }

    /**
     * success is redefined to mean "request succeeded and a meter is bound". A false value
     * therefore covers request failure, missing data and an unbound meter alike.
     */
    public void getIsGluBind() {
        glucoseMeterRepository.getGlucoseMeterBindInfo()
                .map(ret -> {
                    if (ret.success) {
                        GlucoseMeterBindInfoResponse res = ret.data;
                        // For example, a successful response with IsBind = false becomes success =
                        // false.
                        ret.success = res != null && res.IsBind;
                    }
                    return ret;
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(r -> {
                    gluBindState.postValue(r);
                }, throwable -> {
                    Logger.e(TAG, "getIsGluBind:" + throwable);
                    Ret<List<ScaleBindInfo>> ret = Ret.newRet(false);
                    gluBindState.postValue(ret);
                });
    }

    /**
     * The bind info is fetched for the login id held in PreferenceSource.
     */
    public void getIsScaleBind() {
        scaleRepository.getUserScaleBindInfo(PreferenceSource.getLoginId())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(r -> {
                    // success becomes true only for a successful request with at least one bind
                    // entry; a successful but empty list turns into false.
                    r.success = r.success && r.data != null && !r.data.isEmpty();
                    scaleBindState.postValue(r);
                }, throwable -> {
                    Logger.e(TAG, "getMembers", throwable);
                    Ret<List<ScaleBindInfo>> ret = Ret.newRet(false);
                    scaleBindState.postValue(ret);
                }, () -> {

                });
    }

    public MutableLiveData<Boolean> getNeedUnbind() {
        return needUnbind;
    }

    public MutableLiveData<Ret<List<ScaleBindInfo>>> getScaleBindState() {
        return scaleBindState;
    }

    public MutableLiveData<Ret<UnregAccountStatusResp>> getUnregAccountStatusResp() {
        return unregAccountStatus;
    }

    public MutableLiveData<Ret<UnregGetStatusResp>> getUnregGetStatusResp() {
        return unregStatusResult;
    }

    public MutableLiveData<Ret> getUpload() {
        return uploadResult;
    }

    /**
     * Whatever the repository returns is posted unchanged. Only a thrown error is replaced by a
     * failed Ret carrying the check_network text, plus event 34.
     */
    public void getUserAccountStatus() {
        Logger.i(TAG, "getUserAccountStatus : ");
        unregRepository.getUserAccountStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(r -> {
                    Logger.i(TAG, "res " + r);
                    unregAccountStatus.postValue(r);
                }, throwable -> {
                    Ret<UnregAccountStatusResp> ret = Ret.newRet(false);
                    ret.msg = CGMApplication.getInstance().getString(R.string.check_network);
                    unregAccountStatus.postValue(ret);
                    EventBus.getDefault().post(new StoreActionBean(34));
                    Logger.e(TAG, "unregister", throwable);
                });
    }

    /**
     * The reason and extra info go straight to the cancel request. The result is posted whether it
     * succeeded or not, and any unsuccessful result also uploads logs.
     */
    public void unregister(String reason, String info) {
        Logger.i(TAG, "unregister : " + reason);
        unregRepository.executeCancel(reason, info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(r -> {
                    Logger.i(TAG, "res " + r);
                    if(!r.success){
                        LogUploadUtil.upLoad();
                    }
                    execUnregResult.postValue(r);
                }, throwable -> {
                    // Thrown errors become a failed Ret with the check_network message, so
                    // observers always receive a value.
                    Ret<String> ret = Ret.newRet(false);
                    ret.msg = CGMApplication.getInstance().getString(R.string.check_network);
                    execUnregResult.postValue(ret);
                    EventBus.getDefault().post(new StoreActionBean(34));
                    Logger.e(TAG, "unregister", throwable);
                    LogUploadUtil.upLoad();
                });
    }


    /**
     * Emitted items are only logged; observers learn the outcome solely from the single terminal
     * post to uploadResult.
     */
    public void upLoadData() {
        syncRepository.uploadData(new TransmitterDAO())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(r -> {
                    Logger.i(TAG, "uploadData: " + r);
                }, throwable -> {
                    Logger.e(TAG, "uploadData error:" + throwable);
                    uploadResult.postValue(Ret.newRet(false));
                }, () -> {
                    Logger.i(TAG, "uploadData finished");
                    uploadResult.postValue(Ret.newRet(true));
                });
    }
}
