/*
 * Supports a measurement result screen for glucose and uric acid. It looks up stored records by
 * object id or by an id rebuilt from device data, loads the user's setting and uric acid level,
 * saves edited records, and then triggers a sync upload. Each operation wraps a blocking
 * repository call in Observable.create, runs it on the io scheduler bound through AutoDispose, and
 * posts the outcome into a LiveData field exposed by a getter. The uric acid level reuses the
 * pattern of the analysis view model: resolve the logged-in user, then filter the target config
 * list by the user's group code.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.gls.GlucoseData;
import com.norvefen.bluetooth.le.device.gls.UrineData;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.UricacidMeasureDto;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.ua.UaTarget;
import com.norvefen.cgm.data.source.local.repository.BloodSugarMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.UricacidMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.SyncUtil;
import com.norvefen.cgm.utils.UaTargetUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GluUaResultViewModel extends BaseViewModel {

    public GluUaResultViewModel(@NonNull Application application) {
        super(application);
    }

    public UserRepository userRepository = new UserRepository();
    /**
     * targetConfigRepository and uricacidMeasureRepository are separate instances of the same
     * repository type; only the first serves target config lookups.
     */
    public UricacidMeasureRepository targetConfigRepository = new UricacidMeasureRepository();
    public MutableLiveData<Integer> uaLevelLiveData = new MutableLiveData<>();
    public MutableLiveData<BloodSugarMeasureDto> bloodSugarMeasureDtoLiveData = new MutableLiveData<>();
    public MutableLiveData<UricacidMeasureDto> uricacidMeasureDtoLiveData = new MutableLiveData<>();
    public MutableLiveData<Setting> userSettingLiveData = new MutableLiveData<>();
    /**
     * Set to true after a successful save and to false when saving throws.
     */
    public MutableLiveData<Boolean> updateResultLiveData = new MutableLiveData<>();
    public BloodSugarMeasureRepository bloodSugarMeasureRepository = new BloodSugarMeasureRepository();
    public UricacidMeasureRepository uricacidMeasureRepository = new UricacidMeasureRepository();
    public SettingRepository settingRepository = new SettingRepository();

    /**
     * Keeps only targets whose GroupCode equals the user's group, so it may emit several or none.
     * The user must not be null.
     */
    public final Observable<UaTarget> getUaTargetForUser(User user) {
        return targetConfigRepository.getTargetConfigList()
                .map(ret -> ret.data)
                .concatMap(Observable::fromIterable)
                .filter(uaTarget -> TextUtils.equals(uaTarget.GroupCode, user.uricacidGroupCode));
    }

    /**
     * Emits at most one user, with a default group code written onto it, and completes empty when
     * nobody is logged in.
     */
    public final Observable<User> getLoginUser() {
        return Observable.create(emitter -> {
            User user = userRepository.getLoginUser();
            if (user != null) {
                // Fall back to uric acid target group "1" when the user has none
                if (TextUtils.isEmpty(user.uricacidGroupCode)) {
                    user.uricacidGroupCode = "1";
                }
                emitter.onNext(user);
            }
            emitter.onComplete();
        });
    }

    /**
     * Posts one level per matching target, computed from the whole measure DTO rather than from a
     * string value.
     */
    public void getUaLevel(UricacidMeasureDto dto) {
        getLoginUser()
                .concatMap(this::getUaTargetForUser)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(uaTarget -> {
                    int level = UaTargetUtil.getLevel(uaTarget, dto);
                    uaLevelLiveData.postValue(level);
                }, throwable -> {
                    Logger.e("GluUaResultViewModel", "getUaLevel ", throwable);
                });
    }

    public MutableLiveData<Integer> getUaLevel() {
        return uaLevelLiveData;
    }

    /**
     * Starts SyncUtil's upload on the io scheduler and only logs the result or error. updateData
     * calls it after a successful save.
     */
    public final void uploadData2(BloodSugarMeasureDto bloodSugarMeasureDto, UricacidMeasureDto uricacidMeasureDto) {
        SyncUtil.getInstance().uploadData()
                .subscribeOn(Schedulers.io())
                .subscribe(syncRet -> {
                    Logger.i("GluUaResultViewModel", "uploadData: " + syncRet);
                }, throwable -> {
                    Logger.e("GluUaResultViewModel", "uploadData ", throwable);
                });
    }

    /**
     * If the repository returns null, RxJava 2 turns onNext(null) into an error, which reaches the
     * empty error handler, so nothing is posted.
     */
    public void getBloodSugarMeasureData(String id) {
        Observable.create((ObservableOnSubscribe<BloodSugarMeasureDto>) emitter -> {
            emitter.onNext(bloodSugarMeasureRepository.getByObjId(id));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(measureDto -> {
                    bloodSugarMeasureDtoLiveData.postValue(measureDto);
                }, throwable -> {

                });
    }

    public MutableLiveData<BloodSugarMeasureDto> getBloodSugarMeasureDto() {
        return bloodSugarMeasureDtoLiveData;
    }

    /**
     * Always emits a non-null Setting: a default one when no user is logged in or no setting is
     * stored. Errors are swallowed.
     */
    public void getSetting() {
        Observable.create((ObservableOnSubscribe<Setting>) emitter -> {
            BaseModel model = userRepository.getLoginUser();
            Setting setting;
            if (model == null) {
                setting = new Setting();
            } else {
                setting = settingRepository.getSetting(model.objId);
            }
            emitter.onNext(setting == null ? new Setting() : setting);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(setting -> {
                    userSettingLiveData.postValue(setting);
                }, throwable -> {
                });
    }

    public MutableLiveData<Setting> getUserSetting() {
        return userSettingLiveData;
    }

    /**
     * Rebuilds the record id from the device reading and the logged-in user. For example, objId
     * "u1", time 1000 ms and type 2 concatenate to "u110002" before hashing.
     */
    public void getUaMeasureData(UrineData data) {
        Observable.create((ObservableOnSubscribe<UricacidMeasureDto>) emitter -> {
            BaseModel model = userRepository.getLoginUser();
            if (model != null) {
                // Record id is the MD5 of user id, measure time and type
                String id = model.objId + data.time.getTime() + data.type;
                String md5Id = EncryptUtil.MD5Encrypt(id);
                // With no logged-in user the chain completes empty. A null lookup result goes to
                // the empty error handler, so in neither case is anything posted.
                UricacidMeasureDto uricacidMeasureDto = uricacidMeasureRepository.getByObjId(md5Id);
                emitter.onNext(uricacidMeasureDto);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(measureDto -> {
                    uricacidMeasureDtoLiveData.postValue(measureDto);
                }, throwable -> {

                });
    }

    public MutableLiveData<Boolean> getUpdateResult() {
        return updateResultLiveData;
    }

    public MutableLiveData<UricacidMeasureDto> getUricacidMeasureDto() {
        return uricacidMeasureDtoLiveData;
    }

    /**
     * Saves whichever DTOs are non-null; with both null it still emits true. Any exception thrown
     * while saving posts false, and the upload is skipped.
     */
    public void updateData(BloodSugarMeasureDto bloodSugarMeasureDto, UricacidMeasureDto uricacidMeasureDto) {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            if (bloodSugarMeasureDto != null) {
                bloodSugarMeasureRepository.saveOrUpdate(bloodSugarMeasureDto);
            }
            if (uricacidMeasureDto != null) {
                uricacidMeasureRepository.saveOrUpdate(uricacidMeasureDto);
            }
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(success -> {
                    // The upload starts only after both saves have finished and runs on its own io
                    // subscription, so posting the result does not wait for it.
                    uploadData2(bloodSugarMeasureDto, uricacidMeasureDto);
                    updateResultLiveData.postValue(success);
                }, throwable -> {
                    updateResultLiveData.postValue(false);
                });
    }

    /**
     * Mirrors getUaMeasureData for glucose readings, using the same MD5 id rule to find the stored
     * record.
     */
    public void getBloodSugarMeasureData(GlucoseData data) {
        Observable.create((ObservableOnSubscribe<BloodSugarMeasureDto>) emitter -> {
            BaseModel model = userRepository.getLoginUser();
            if (model != null) {
                // Record id is the MD5 of user id, measure time and type
                String id = model.objId + data.time.getTime() + data.type;
                String md5Id = EncryptUtil.MD5Encrypt(id);
                BloodSugarMeasureDto bloodSugarMeasureDto = bloodSugarMeasureRepository.getByObjId(md5Id);
                emitter.onNext(bloodSugarMeasureDto);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(measureDto -> {
                    bloodSugarMeasureDtoLiveData.postValue(measureDto);
                }, throwable -> {

                });
    }
}
