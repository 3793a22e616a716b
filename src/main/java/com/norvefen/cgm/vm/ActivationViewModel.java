/*
 * Handles the activation screen's work around the current transmitter: reading it, prefetching its
 * CGM device info once, and activating user rights for it. Rights activation is throttled to one
 * start per second across all instances through the static lastQueryTime. It skips devices whose
 * cached rights already record a settled result, and on success it stores the response in
 * PreferenceSource under the device's objId before posting it to userRight. Prefetching is guarded
 * by prefetchStarted and writes its result to PreferenceSource as a JSON string. Repository work
 * runs on background schedulers, and subscriptions are scoped to this view model through
 * AutoDispose.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.remote.request.userRights.ActiveUserRightsInputDto;
import com.norvefen.cgm.data.model.remote.response.userRights.ActiveUserRightsResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.userRights.UserRightsRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivationViewModel extends BaseViewModel {
    private static final String TAG = "ActivationViewModel";
    /**
     * Static, so the one-second throttle in queryUserRights is shared by every instance in the
     * process; it is updated only when a query actually starts.
     */
    public static long lastQueryTime = 0;

    public MutableLiveData<Ret<ActiveUserRightsResp>> userRight = new MutableLiveData<>();
    /**
     * Set before any work is done, so a prefetch that fails or finds nothing is not retried by
     * this instance.
     */
    public boolean prefetchStarted = false;

    public final TransmitterRepository transmitterRepository = new TransmitterRepository();
    public final GlucoseRepository glucoseRepository = new GlucoseRepository();
    public final UserRightsRepository userRightsRepository = new UserRightsRepository();

    public ActivationViewModel(@NonNull Application application) {
        super(application);
    }

    public Observable<Transmitter> getCurrentDevice() {
        // Emits at most one device; a null lookup completes empty without onNext. The lookup runs
        // on the computation scheduler and results arrive on the main thread.
        return Observable.<Transmitter>create(emitter -> {
            Transmitter t = transmitterRepository.getCurrentDevice();
            if (t != null) {
                emitter.onNext(t);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    public MutableLiveData<Ret<ActiveUserRightsResp>> getUserRight() {
        return userRight;
    }

    public void prefetchCgmDeviceInfo() {
        if (prefetchStarted) {
            Logger.i(TAG, "prefetchCgmDeviceInfo already tried");
            return;
        }
        prefetchStarted = true;
        Observable.create(emitter->{
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            // All four conditions must hold: a device exists, its objId is non-empty, it is a CT3,
            // CT4 or CT5 series device, and no info is cached under that objId yet. Otherwise the
            // stream completes empty and no request is made.
            if (transmitter != null
                    && !TextUtils.isEmpty(transmitter.objId)
                    && (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series())
                    && PreferenceSource.getCgmDeviceInfo(transmitter.objId) == null) {
                emitter.onNext(transmitter);
            }
            emitter.onComplete();
        }).concatMap(transmitter -> transmitterRepository.getCgmDeviceInfo((Transmitter) transmitter)
                .map(ret -> {
                    if (ret.success && ret.data != null) {
                        // Only a successful response with data is cached, serialized to a JSON
                        // string; an empty or failed response leaves the cache unset, yet
                        // prefetchStarted still blocks another try.
                        PreferenceSource.setCgmDeviceInfo(((Transmitter) transmitter).objId, ret.data.toJson().toJSONString());
                        Logger.i(TAG, "prefetchCgmDeviceInfo cached");
                    } else {
                        Logger.i(TAG, "prefetchCgmDeviceInfo empty data");
                    }
                    return ret;
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                }, error -> {
                    Logger.e(TAG, "prefetchCgmDeviceInfo ", error);
                }, () -> {
                });
    }

    public void queryUserRights() {
        final long now = System.currentTimeMillis();
        // For example, a call at t=5000 ms followed by one at t=5600 ms is dropped (600 < 1000),
        // and lastQueryTime stays 5000, so a call at t=6000 ms runs.
        if (now - lastQueryTime < 1000) {
            // 防止连续多次调用
            Logger.i(TAG, "防止连续多次调用");
            return;
        }
        Logger.i(TAG, "queryUserRights");
        lastQueryTime = now;
        Observable.create(emitter -> {
            emitter.onNext(transmitterRepository.getCurrentDevice());
            emitter.onComplete();
        }).concatMap(data -> activateUserRightsIfNeeded((Transmitter) data)
                .map(ret -> {
                    if (ret.success) {
                        // The cached rights are keyed by the objId of the device that was
                        // activated.
                        PreferenceSource.setUserRights(((Transmitter) data).objId, ret.data);
                    }
                    return ret;
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> {
                    userRight.postValue(data);
                }, error -> {
                    Logger.e(TAG, "queryUserRights ", error);
                    // Errors are turned into a failed Ret, so observers of userRight get a value
                    // either way.
                    userRight.postValue(Ret.newRet(false));
                }, () -> {

                });
    }

    public final Observable<Ret<ActiveUserRightsResp>> activateUserRightsIfNeeded(Transmitter transmitter) {
        // A missing device or an empty objId short-circuits to a failed Ret without any network
        // call.
        if (transmitter == null || TextUtils.isEmpty(transmitter.objId)) {
            Logger.i(TAG, "transmitter is null");
            return Observable.just(Ret.newRet(false));
        }
        Logger.i(TAG, transmitter.toLogSummary());
        ActiveUserRightsResp cache = PreferenceSource.getUserRights(transmitter.objId);
        boolean needActive = true;
        // Activation is skipped only when both cached results, health consultation and device
        // cashback, are each one of Success, RepeatActive or NotHaveRights. Any other value, or a
        // missing part, leads to a new request.
        if (cache != null) {
            Logger.i(TAG, cache.toString());
            if (cache.YidunHealthConsultationRightsResultDto != null
                    && (TextUtils.equals(cache.YidunHealthConsultationRightsResultDto.EnumActiveUserRightsResult, "Success")
                    || TextUtils.equals(cache.YidunHealthConsultationRightsResultDto.EnumActiveUserRightsResult, "RepeatActive")
                    || TextUtils.equals(cache.YidunHealthConsultationRightsResultDto.EnumActiveUserRightsResult, "NotHaveRights"))
                    && cache.UseDeviceCashbackRightsResultDto != null
                    && (TextUtils.equals(cache.UseDeviceCashbackRightsResultDto.EnumActiveUserRightsResult, "Success")
                    || TextUtils.equals(cache.UseDeviceCashbackRightsResultDto.EnumActiveUserRightsResult, "RepeatActive")
                    || TextUtils.equals(cache.UseDeviceCashbackRightsResultDto.EnumActiveUserRightsResult, "NotHaveRights"))) {
                needActive = false;
            }
        }
        if (!needActive) {
            Logger.i(TAG, "不需要查询购物金");
            // A skip returns the same failed Ret as a missing device, so queryUserRights neither
            // re-caches nor reports success in that case.
            return Observable.just(Ret.newRet(false));
        }

        // Serial source in priority order: UpdateSensorInfo if non-empty, else SensorInfo if
        // non-empty, else HandInputSensorCode, which is passed on unchecked.
        String sn = TextUtils.isEmpty(transmitter.UpdateSensorInfo)
                ? (TextUtils.isEmpty(transmitter.SensorInfo)
                ? transmitter.HandInputSensorCode
                : transmitter.SensorInfo)
                : transmitter.UpdateSensorInfo;
        Logger.i(TAG, "查询购物金");
        ActiveUserRightsInputDto inputDto = new ActiveUserRightsInputDto(
                transmitter.userUid,
                transmitter.name,
                transmitter.getDeviceTypeString(),
                sn,
                transmitter.objId,
                transmitter.initBeginDate.getTime());
        return userRightsRepository.activeUserRights(inputDto);
    }
}
