/*
 * Loads the current transmitter on a background thread and publishes it, with related sensor data,
 * through LiveData fields that observers read via postValue. After a successful load it starts the
 * manufacture-date and initialising checks, which post to their own fields independently. The
 * transmitter itself is posted only after a store-card check and a table sync have finished or
 * failed. Device info is served cache-first, then refreshed from the repository. Every
 * subscription is tied to this view model's lifecycle through AutoDispose.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.remote.response.CgmDeviceResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.card.CardRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UnbindTransmitterViewModel extends BaseViewModel {

    private static final String TAG = "UnbindTransmitterViewModel";

    public TransmitterRepository transmitterRepository = new TransmitterRepository();

    public GlucoseRepository glucoseRepository = new GlucoseRepository();

    public CardRepository cardRepository = new CardRepository();

    public SyncRepository syncRepository = new SyncRepository();

    public MutableLiveData<Ret<Transmitter>> transmitterResult = new MutableLiveData<>();
    public MutableLiveData<String> sensorExpireDate = new MutableLiveData<>();
    public MutableLiveData<String> sensorManufactureDate = new MutableLiveData<>();
    /**
     * Holds true while the current transmitter is still considered initialising, as computed by
     * getIsIniting.
     */
    public MutableLiveData<Boolean> initing = new MutableLiveData<>();
    public MutableLiveData<Ret<CgmDeviceResp>> cgmDeviceInfo = new MutableLiveData<>();

    public UnbindTransmitterViewModel(@NonNull Application application) {
        super(application);
    }


    public final Observable<SyncRet> syncUpload() {
        Logger.i(TAG, "syncUpload");
        return syncRepository.uploadTables();
    }


    /**
     * Looks up the store-card flag by SensorInfo, or by HandInputSensorCode when SensorInfo is
     * empty. On success it writes "1" or "0" into the given transmitter itself and returns that
     * same object in the Ret. On failure the transmitter is left unchanged.
     */
    public final Observable<Ret<Transmitter>> checkSensorBelongStoreCard(Transmitter t) {
        return cardRepository
                .isSensorBelongStoreCard(TextUtils.isEmpty(t.SensorInfo) ? t.HandInputSensorCode : t.SensorInfo)
                .map(ret -> {
                    Ret<Transmitter> r = Ret.newRet(ret.success);
                    if (r.success) {
                        t.IsSensorBelongToStoreCard = (ret.data ? "1" : "0");
                        r.data = t;
                    }
                    return r;
                });
    }

    /**
     * Emits the transmitter only for CT5-series devices whose store-card flag is still empty, so
     * other devices skip the lookup. Failed lookups are filtered out, which leaves the flag empty
     * so a later call retries it. Even with nothing emitted, collect yields an empty list, so
     * saveOrUpdate and syncUpload still run. The finish callback runs once, on completion or on
     * error, and is not run if the subscription is disposed first.
     */
    public final void updateSensorBelongStoreCard(Transmitter transmitter, Runnable finish) {
        Observable.create((ObservableOnSubscribe<Transmitter>) e -> {
            if(transmitter.isCT5Series() && TextUtils.isEmpty(transmitter.IsSensorBelongToStoreCard)) {
                e.onNext(transmitter);
            }
            e.onComplete();
        }).concatMap((Function<Transmitter, ObservableSource<Ret<Transmitter>>>) transmitter1 -> {
            return checkSensorBelongStoreCard(transmitter1);
        }).filter(r -> r.success)
                .collect((Callable<List<Transmitter>>) ArrayList::new, (transmitters, ret) -> {
                    transmitters.add(ret.data);
                })
                .toObservable()
                .concatMap((Function<List<Transmitter>, Observable<SyncRet>>) transmitters -> {
                    // The collected transmitters are saved before the upload observable is created
                    // and subscribed to.
                    transmitterRepository.saveOrUpdate(transmitters);
                    return syncUpload();
                }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(r -> {
                    Logger.i(TAG, "syncUpload: " + r);
                }, throwable -> {
                    Logger.e(TAG, "updateSensorBelongStoreCard error:" + throwable);
                    finish.run();
                }, () -> {
                    Logger.i(TAG, "updateSensorBelongStoreCard finished");
                    finish.run();
                });
    }

    /**
     * A null transmitter posts nothing. If a cached response exists it is posted at once. A
     * successful network response with data is written back to the cache and posted. A failed or
     * empty response, or an error, is posted only when there was no cache. For example, with a
     * cache present and the network returning success=false, observers see only the cached value.
     */
    public void getCgmDeviceInfo(Transmitter transmitter) {
        if(transmitter == null) {
            Logger.i(TAG, "transmitter is null");
            return;
        }
        CgmDeviceResp cgmDeviceResp = PreferenceSource.getCgmDeviceInfo(transmitter.objId);
        boolean hasCache = cgmDeviceResp != null;
        if(hasCache) {
            Logger.i(TAG, "getCgmDeviceInfo from cache");
            Ret<CgmDeviceResp> ret = Ret.newRet(true);
            ret.data = cgmDeviceResp;
            cgmDeviceInfo.postValue(ret);
        }
        transmitterRepository.getCgmDeviceInfo(transmitter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(r -> {
                    if(r.success && r.data != null) {
                        PreferenceSource.setCgmDeviceInfo(transmitter.objId, r.data.toJson().toJSONString());
                        cgmDeviceInfo.postValue(r);
                    } else if(!hasCache) {
                        cgmDeviceInfo.postValue(r);
                    }

                }, throwable -> {
                    if(!hasCache) {
                        cgmDeviceInfo.postValue(Ret.newRet(false));
                    }
                    Logger.e(TAG, "getCgmDeviceInfo ", throwable);
                }, () -> {

                });

    }

    public void getCurrentTransmitter() {
        // success is true exactly when a current device is stored, and data carries that device or
        // null.
        Observable.create((ObservableOnSubscribe<Ret<Transmitter>>) e -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            Ret<Transmitter> ret = Ret.newRet(transmitter != null);
            ret.data = transmitter;
            e.onNext(ret);
            e.onComplete();
        }).concatMap((Function<Ret<Transmitter>, Observable<Ret<Transmitter>>>) ret -> {
            // These lookups are fire-and-forget; their results arrive on sensorManufactureDate and
            // initing, not in this stream.
            if(ret.success) {
                getSensorManufactureDate(ret.data);
                getIsIniting(ret.data);
            }
            return Observable.just(ret);
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if (ret.success) {
                        // On success the post waits for the store-card update. Because that update
                        // mutates ret.data in place, observers receive the transmitter with the
                        // flag filled in whenever the lookup succeeded.
                        updateSensorBelongStoreCard(ret.data, () ->  transmitterResult.postValue(ret));
                    } else {
                        transmitterResult.postValue(ret);
                    }

                }, throwable -> {
                    Logger.e(TAG,"getCurrentTransmitter ", throwable);
                    Ret<Transmitter> ret = Ret.newRet(false);
                    transmitterResult.postValue(ret);
                }, () -> {

                });
    }

    public MutableLiveData<Boolean> getIniting(){
        return initing;
    }

    /**
     * Emits false for a null transmitter and true when no glucose exists yet. Otherwise it
     * compares the latest glucose id against the init number. Errors are only logged, so initing
     * keeps its previous value.
     */
    public void getIsIniting(Transmitter transmitter){
        Observable.create(e -> {
            if (transmitter != null) {
                Glucose glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                if (glucose != null) {
                    // With getInitNumber() = 20 the threshold is 19: glucoseId 18 gives true
                    // (still initialising) and 19 gives false.
                    e.onNext(glucose.glucoseId < transmitter.getInitNumber() - 1);
                } else {
                    e.onNext(Boolean.TRUE);
                }
            } else {
                e.onNext(Boolean.FALSE);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    initing.postValue((Boolean)ret);
                }, throwable -> {
                    Logger.e(TAG,"getIsIniting ", throwable);
                }, () -> {

                });
    }

    /**
     * Posts only a successful, non-empty date. Failures and empty values leave the previous
     * LiveData value in place.
     */
    public void getSensorExpireDate(Transmitter transmitter){
        transmitterRepository.getSensorExpireDate(transmitter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if(ret.success && !TextUtils.isEmpty(ret.data)){
                        sensorExpireDate.postValue(ret.data);
                    }
                }, throwable -> {
                    Logger.e(TAG,"getSensorExpireDate ", throwable);
                }, () -> {

                });
    }

    /**
     * Same rule as the expiry date: only a successful, non-empty result replaces the current
     * value.
     */
    public void getSensorManufactureDate(Transmitter transmitter){
        transmitterRepository.getSensorManufactureDate(transmitter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if(ret.success && !TextUtils.isEmpty(ret.data)){
                        sensorManufactureDate.postValue(ret.data);
                    }
                }, throwable -> {
                    Logger.e(TAG,"getSensorManufactureDate ", throwable);
                }, () -> {

                });
    }

    public MutableLiveData<Ret<Transmitter>> getTransmitter(){
        return transmitterResult;
    }

    public MutableLiveData<String> getSensorExpireDate(){
        return sensorExpireDate;
    }

    public MutableLiveData<String> getSensorManufactureDate(){
        return sensorManufactureDate;
    }

    public MutableLiveData<Ret<CgmDeviceResp>> getCgmDeviceInfo() {
        return cgmDeviceInfo;
    }
}
