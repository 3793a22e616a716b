/*
 * Works out whether the logged-in user has a glucose-type meter and a scale bound, then posts both
 * answers together as one SmartDeviceBindState. The glucose flag comes from local measurement
 * records and the scale flag from the repository's bind-info request. loadBindState runs both on
 * IO threads and zips them. The nested state class turns the two booleans into the cases the entry
 * screen branches on.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BloodSugarMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.UricacidMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.scale.ScaleRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SmartDeviceEntryViewModel extends BaseViewModel {

    public final ScaleRepository scaleRepository = new ScaleRepository();
    public final BloodSugarMeasureRepository bloodSugarMeasureRepository = new BloodSugarMeasureRepository();
    public final UricacidMeasureRepository uricacidMeasureRepository = new UricacidMeasureRepository();
    public final UserRepository userRepository = new UserRepository();

    public final MutableLiveData<SmartDeviceBindState> bindState = new MutableLiveData<>();

    public SmartDeviceEntryViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<SmartDeviceBindState> getBindState() {
        return bindState;
    }

    /**
     * 同步查询是否已绑定血糖设备（在 IO 线程执行）
     */
    public final boolean hasBoundDevice() {
        // With no login user or an empty objId there is nothing to query, so the answer is false.
        BaseModel user = userRepository.getLoginUser();
        if (user == null || TextUtils.isEmpty(user.objId)) {
            return false;
        }
        // A device counts as bound when any blood-sugar or uric-acid record carries a MAC address.
        // For example, bgMacs of length 0 and uaMacs of length 1 gives true, and a null array is
        // treated like an empty one.
        String[] bgMacs = bloodSugarMeasureRepository.getDistinctMacAddresses(user.objId);
        String[] uaMacs = uricacidMeasureRepository.getDistinctMacAddresses(user.objId);
        return (bgMacs != null && bgMacs.length > 0) || (uaMacs != null && uaMacs.length > 0);
    }

    /**
     * 并发加载血糖和体重绑定状态
     */
    public void loadBindState() {
        // 血糖绑定状态（本地）
        Observable<Boolean> hasGlucoseObs = Observable.fromCallable(this::hasBoundDevice)
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(false);

        // 体重绑定状态（远程）
        Observable<Boolean> hasScaleObs = scaleRepository.getUserScaleBindInfo(PreferenceSource.getLoginId())
                .subscribeOn(Schedulers.io())
                .map(ret -> ret.success && ret.data != null && !ret.data.isEmpty())
                .onErrorReturnItem(false);

        // zip waits for one item from each source. Each source already turns its own error into
        // false, so one failed query does not hide the other's result. For example, glucose true
        // with a failed scale request gives state (true, false), for which isOnlyGlucose is true.
        Observable.zip(hasGlucoseObs, hasScaleObs, SmartDeviceBindState::new)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(bindState::postValue, t -> {
                    Logger.e("SmartDeviceEntryVM", "loadBindState", t);
                    // Fallback for an error that still reaches the subscriber, reported as nothing
                    // bound.
                    bindState.postValue(new SmartDeviceBindState(false, false));
                });
    }

    /**
     * Immutable pair of flags. isBoth, isOnlyGlucose and isOnlyScale are mutually exclusive, and
     * for (false, false) all four queries, including isBound, return false.
     */
    public static class SmartDeviceBindState {
        public final boolean hasGlucose;
        public final boolean hasScale;

        public SmartDeviceBindState(boolean hasGlucose, boolean hasScale) {
            this.hasGlucose = hasGlucose;
            this.hasScale = hasScale;
        }

        public boolean isBound() {
            return hasGlucose || hasScale;
        }

        public boolean isBoth() {
            return hasGlucose && hasScale;
        }

        public boolean isOnlyGlucose() {
            return hasGlucose && !hasScale;
        }

        public boolean isOnlyScale() {
            return hasScale && !hasGlucose;
        }
    }
}
