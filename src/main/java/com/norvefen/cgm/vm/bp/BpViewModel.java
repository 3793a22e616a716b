/*
 * Handles the Bp binding state, manual Bp readings and the lifetime of BpService. getBindState
 * asks BpRepository for the binding and posts a reduced result to bindInfo. saveBp stamps a
 * reading with the logged-in user and the current transmitter, stores it, then starts an upload of
 * the Bp table and posts to saveResult. Each Rx chain runs its work on the io scheduler and is
 * tied to this view model through AutoDispose. bpService is set later by serviceConnection, so it
 * stays null until the system delivers the binder.
 */
package com.norvefen.cgm.vm.bp;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Bp;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.bp.BpBindInfoResponse;
import com.norvefen.cgm.data.source.local.dao.BpDAO;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.bp.BpRepository;
import com.norvefen.cgm.service.BpService;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BpViewModel extends BaseViewModel {
    private static final String TAG = "BpViewModel";

    public TransmitterRepository transmitterRepository;
    public SyncRepository syncRepository;
    public UserRepository userRepository;
    public BpRepository bpRepository;

    public MutableLiveData<Ret> saveResult = new MutableLiveData<>();
    public MutableLiveData<Ret<BpBindInfoResponse.BindRelationDetail>> bindInfo = new MutableLiveData<>();

    public BpService bpService;
    /**
     * Set as soon as bindService is called, before any connection arrives, so stopService unbinds
     * even when bpService is still null.
     */
    private boolean serviceBound;

    public BpViewModel(@NonNull Application application) {
        super(application);
        transmitterRepository = new TransmitterRepository();
        syncRepository = new SyncRepository();
        userRepository = new UserRepository();
        bpRepository = new BpRepository();
    }

    public MutableLiveData<Ret<BpBindInfoResponse.BindRelationDetail>> getBindInfo() {
        return bindInfo;
    }

    /**
     * Turns the repository reply into a Ret whose success means the call worked and the device is
     * bound, carrying the bind detail as data.
     */
    public void getBindState() {
        bpRepository.getBpBindInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Ret ret1 = Ret.newRet(false);
                    // This is an assignment, not a comparison: the reply's success is copied into
                    // ret1 and also picks the branch. A reply with data but IsBind false therefore
                    // posts success=false while still attaching bindrelationdetaildto.
                    if (ret1.success = ret.success) {
                        BpBindInfoResponse data = ret.data;
                        ret1.success = data != null && data.IsBind;
                        ret1.data = data == null ? null : data.bindrelationdetaildto;
                    } else {
                        ret1.msg = ret.msg;
                    }
                    bindInfo.postValue(ret1);
                }, e -> {
                    e.printStackTrace();
                    Logger.e(TAG, "getBindState ", e);
                    // An error posts a new failure Ret, so observers of bindInfo get a value for
                    // each call.
                    bindInfo.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    public MutableLiveData<Ret> getSaveResult() {
        return saveResult;
    }

    public void saveBp(Bp bp) {
        // This runs on the io thread because it reads the device and the login user and writes the
        // record. A missing user or device leaves the matching fields null instead of failing the
        // save.
        Observable.create(emitter -> {
            Transmitter currentDevice = transmitterRepository.getCurrentDevice();
            User loginUser = userRepository.getLoginUser();
            bp.useruid = loginUser == null ? null : loginUser.objId;
            bp.transid = currentDevice == null ? null : currentDevice.objId;
            bp.emitterSn = currentDevice == null ? null : currentDevice.name;
            bp.tel = loginUser == null ? null : loginUser.phone;
            bpRepository.saveOrUpdate(bp);
            emitter.onNext(Ret.newRet(true));
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // The upload starts only after the local save has emitted, so the new row is
                    // already stored when uploadTable reads BpDAO. saveResult is posted without
                    // waiting for the upload.
                    syncUpload();
                    saveResult.postValue((Ret) ret);
                }, e -> {
                    Logger.e(TAG, "saveBp   ", e);
                    saveResult.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    public void startService(Context context) {
        if (bpService == null) {
            Logger.i(TAG, "initService");
            Intent serviceIntent = new Intent();
            serviceIntent.setClass(context, BpService.class);
            ComponentName name;
            // From API 26 on, the service is started with startForegroundService. A null
            // ComponentName is only logged, and binding is still attempted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                name = context.startForegroundService(serviceIntent);
            } else {
                name = context.startService(serviceIntent);
            }
            if (name == null) {
                Logger.e(TAG, "start service failed");
            }
            // BIND_AUTO_CREATE creates the service for this binding if needed. The binder arrives
            // later through serviceConnection.
            int bindFlags = Context.BIND_AUTO_CREATE;
            context.bindService(serviceIntent, serviceConnection, bindFlags);
            serviceBound = true;
        }
    }

    /**
     * Any running scan is stopped while the binder is still held, then the service is unbound and
     * asked to stop. bpService is cleared in every case.
     */
    public void stopService(Context context) {
        if (bpService != null) {
            stopScan();
        } else {
            Logger.i(TAG, "Service is null");
        }
        if (serviceBound) {
            context.unbindService(serviceConnection);
            serviceBound = false;
            BpService.stopService(context);
        }
        bpService = null;
    }

    public final void stopScan() {
        if (bpService != null) {
            bpService.stopScan();
        } else {
            Logger.i(TAG, "stopScan Service is null");
        }
    }

    /**
     * Pushes the BpDAO table through SyncRepository. The result is ignored and errors are only
     * logged.
     */
    public void syncUpload() {
        syncRepository.uploadTable(new BpDAO())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                }, e -> {
                    Logger.e(TAG, "syncUpload ", e);
                });
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the binder comes from the in-process BpService.
            BpService.LocalBinder localBinder = (BpService.LocalBinder) service;
            bpService = localBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.i(TAG, "onServiceDisconnected");
            // Clearing the reference makes stopScan a logged no-op and lets the next startService
            // start and bind again.
            bpService = null;
        }
    };
}
