/*
 * Decides which device screen to open, based on the devices a user has and on whether the app is
 * in hospital mode. loadRouteTarget first resolves hospital mode, either from the latest
 * transmitter's source or from the isShowBC setting. If that is false or fails, loadDeviceRoute
 * zips three background checks: CGM transmitter, GU300 glucose or uric acid records, and bound
 * scales. computeRoute turns the three flags into one route constant, which is posted to
 * routeTarget. The CGM and glucose checks can read local data first and download only when nothing
 * is stored locally.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.BloodSugarMeasureDtoDAO;
import com.norvefen.cgm.data.source.local.dao.TransmitterDAO;
import com.norvefen.cgm.data.source.local.dao.UricacidMeasureDtoDAO;
import com.norvefen.cgm.data.source.local.repository.BloodSugarMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UricacidMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.scale.ScaleRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DeviceRouteViewModel extends BaseViewModel {

    /**
     * These are the only values that routeTarget ever receives, and each one comes from
     * computeRoute or from the hospital-mode branch.
     */
    public static final int ROUTE_NONE = 0;
    public static final int ROUTE_GU300 = 1;
    public static final int ROUTE_SCALE = 2;
    public static final int ROUTE_SMART_LIST = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteTarget {
    }

    public final TransmitterRepository transmitterRepository = new TransmitterRepository();
    public final BloodSugarMeasureRepository bloodSugarMeasureRepository = new BloodSugarMeasureRepository();
    public final UricacidMeasureRepository uricacidMeasureRepository = new UricacidMeasureRepository();
    public final SyncRepository syncRepository = new SyncRepository();
    public final ScaleRepository scaleRepository = new ScaleRepository();
    public final UserRepository userRepository = new UserRepository();

    /**
     * Holds the result of the last loadRouteTarget call; it stays unset until the first call
     * finishes.
     */
    public final MutableLiveData<Integer> routeTarget = new MutableLiveData<>();

    /**
     * These are written inside the zip function on an RxJava worker thread; volatile makes the
     * latest flags visible to readers on other threads.
     */
    public volatile boolean hasCgm;
    public volatile boolean hasGlucose;
    public volatile boolean hasScale;

    public DeviceRouteViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Integer> getRouteTarget() {
        return routeTarget;
    }

    /**
     * If hospital mode is on, the route is ROUTE_NONE and no device check runs. If the
     * hospital-mode lookup fails, the error is logged and routing falls back to the normal device
     * checks. Passing true lets each check skip its download when local data already exists.
     */
    public void loadRouteTarget(boolean useLocalAfterFirstSync) {
        isHospitalMode().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(isHospitalEdition -> {
                    if (isHospitalEdition) {
                        Logger.i("DeviceRouteVM", "Hospital_Mode, skip device routing, route NONE");
                        routeTarget.postValue(ROUTE_NONE);
                    } else {
                        loadDeviceRoute(useLocalAfterFirstSync);
                    }
                }, throwable -> {
                    Logger.e("DeviceRouteVM", "isHospitalMode", throwable);
                    loadDeviceRoute(useLocalAfterFirstSync);
                });
    }

    /**
     * The login id is read once, when this method is called, not when the Observable is
     * subscribed. The repository lookup itself runs lazily on an IO thread. A latest device with a
     * hospital source gives true directly, without consulting isShowBC.
     */
    public Observable<Boolean> isHospitalMode() {
        String loginId = PreferenceSource.getLoginId();
        return Observable.defer(() -> {
            Transmitter latestDevice = transmitterRepository.getLatestDevice(loginId);
            if (latestDevice != null && latestDevice.isHospitalSource()) {
                return Observable.just(true);
            }
            return isShowBC();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * When the stored ShowBC type is anything but -1, the value comes from the user repository,
     * and an error there counts as false. When the type is -1, the cached preference flag is used
     * instead.
     */
    public final Observable<Boolean> isShowBC() {
        if (PreferenceSource.getShowBCType() != -1) {
            return userRepository.isShowBC()
                    .onErrorReturnItem(false);
        }
        return Observable.just(PreferenceSource.getIsShowBC());
    }

    /**
     * zip emits only after all three checks have produced a value. Each check maps most failures
     * to false, so one failing source usually leaves the other two intact. For example, cgm=false,
     * glucose=true and scale=true set the three fields and emit ROUTE_SMART_LIST.
     */
    public final void loadDeviceRoute(boolean useLocalAfterFirstSync) {
        Observable.zip(
                loadHasCGM(useLocalAfterFirstSync),
                loadHasGlucose(useLocalAfterFirstSync),
                loadHasScale(),
                (cgm, glucose, scale) -> {
                    hasCgm = cgm;
                    hasGlucose = glucose;
                    hasScale = scale;
                    return computeRoute(cgm, glucose, scale);
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(routeTarget::postValue, throwable -> {
                    Logger.e("DeviceRouteVM", "loadDeviceRoute", throwable);
                    // If an error still reaches this point, for example from a local read inside a
                    // defer, the result is computeRoute(false, false, false), which is ROUTE_NONE.
                    routeTarget.postValue(computeRoute(false, false, false));
                });
    }

    /**
     * With useLocalAfterFirstSync true, a locally stored transmitter returns true without a
     * network call, and only a missing one triggers a download. With false, the transmitter data
     * is always downloaded first.
     */
    public Observable<Boolean> loadHasCGM(boolean useLocalAfterFirstSync) {
        String loginId = PreferenceSource.getLoginId();
        if (useLocalAfterFirstSync) {
            return Observable.defer(() -> {
                        if (transmitterRepository.getLatestDevice(loginId) != null) {
                            return Observable.just(true);
                        }
                        return syncAndReadCGM(loginId);
                    }).subscribeOn(Schedulers.io());
        }
        return syncAndReadCGM(loginId).subscribeOn(Schedulers.io());
    }

    /**
     * The answer comes from the local store after the download, not from the response body. A
     * response with success false, or any error, gives false.
     */
    public final Observable<Boolean> syncAndReadCGM(String loginId) {
        return syncRepository.downloadData(new TransmitterDAO(), loginId, "")
                .map(res -> {
                    if (!res.success) {
                        return false;
                    }
                    return transmitterRepository.getLatestDevice(loginId) != null;
                })
                .onErrorReturnItem(false);
    }

    public Observable<Boolean> loadHasGlucose(boolean useLocalAfterFirstSync) {
        String loginId = PreferenceSource.getLoginId();
        if (useLocalAfterFirstSync) {
            return Observable.defer(() -> {
                        if (hasGu300Record(loginId)) {
                            return Observable.just(true);
                        }
                        return syncAndReadGlucose(loginId);
                    }).subscribeOn(Schedulers.io());
        }
        return syncAndReadGlucose(loginId).subscribeOn(Schedulers.io());
    }

    public final boolean hasGu300Record(String loginId) {
        return bloodSugarMeasureRepository.hasGu300Record(loginId)
                || uricacidMeasureRepository.hasGu300Record(loginId);
    }

    /**
     * The blood sugar and uric acid downloads are independent, and each maps its own failure to
     * false, so one failing does not hide a record found by the other. The final result is their
     * OR, so true, false gives true. No scheduler is set here; callers apply subscribeOn(io).
     */
    public final Observable<Boolean> syncAndReadGlucose(String loginId) {
        Observable<Boolean> bsm = syncRepository.downloadData(new BloodSugarMeasureDtoDAO(), loginId, "")
                .map(res -> res.success && bloodSugarMeasureRepository.hasGu300Record(loginId))
                .onErrorReturnItem(false);
        Observable<Boolean> um = syncRepository.downloadData(new UricacidMeasureDtoDAO(), loginId, "")
                .map(res -> res.success && uricacidMeasureRepository.hasGu300Record(loginId))
                .onErrorReturnItem(false);
        return Observable.zip(bsm, um, (hasBsm, hasUm) -> hasBsm || hasUm);
    }

    /**
     * Gives true only when the response succeeded and its data is a non-empty collection; null
     * data, empty data or an error give false.
     */
    public Observable<Boolean> loadHasScale() {
        return scaleRepository.getUserScaleBindInfo(PreferenceSource.getLoginId())
                .subscribeOn(Schedulers.io())
                .map(res -> res.success && res.data != null && !res.data.isEmpty())
                .onErrorReturnItem(false);
    }

    /**
     * The order of checks sets the priority: a CGM always wins and gives ROUTE_NONE. After that,
     * glucose together with a scale beats glucose alone, and glucose alone beats a scale alone.
     * For example, (false, true, false) gives ROUTE_GU300.
     */
    public static int computeRoute(boolean hasCgm, boolean hasGlucose, boolean hasScale) {
        if (hasCgm) return ROUTE_NONE;
        if (hasGlucose && hasScale) return ROUTE_SMART_LIST;
        if (hasGlucose) return ROUTE_GU300;
        if (hasScale) return ROUTE_SCALE;
        return ROUTE_NONE;
    }
}
