/*
 * Loads what a combined glucose and uric acid analysis screen needs and posts each result into a
 * LiveData field that the UI reads through the getters. Most loaders first resolve the logged-in
 * user with getLoginUser and then use concatMap to reach either the stored Setting or the matching
 * uric acid targets; when no user or setting exists, the chain completes without emitting and
 * nothing is posted. getUaBgData skips the user lookup and queries readings directly for a date
 * window. Every chain runs on the io scheduler, is bound to the view model's lifecycle through
 * AutoDispose, and logs its errors.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.data.model.local.GluBgMeasure;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.UricacidMeasureDto;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.chart.UaBgData;
import com.norvefen.cgm.data.model.remote.response.ua.UaTarget;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BloodSugarMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.UricacidMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.GluUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.UaTargetUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class GluUaAiAnalysisViewModel extends BaseViewModel {

    /**
     * Each view model builds its own repository instances, and they are public so they can be
     * reached from outside.
     */
    public UserRepository userRepository = new UserRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public BloodSugarMeasureRepository bloodSugarMeasureRepository = new BloodSugarMeasureRepository();
    public UricacidMeasureRepository uricacidMeasureRepository = new UricacidMeasureRepository();
    /**
     * settingLiveData is filled by getUserSetting, while uaLimitLiveData is filled by getUaRenge,
     * which stores the uric acid limits in the glucose limit fields of a Setting.
     */
    public MutableLiveData<Setting> settingLiveData = new MutableLiveData<>();
    public MutableLiveData<Setting> uaLimitLiveData = new MutableLiveData<>();
    /**
     * Filled by getUaBgData and returned by getData.
     */
    public MutableLiveData<UaBgData> bgDataLiveData = new MutableLiveData<>();

    /**
     * Filled by getGluLevel(String) and getUaLevel(String) and read through their no-argument
     * overloads.
     */
    public MutableLiveData<Integer> gluLevelLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> uaLevelLiveData = new MutableLiveData<>();

    public GluUaAiAnalysisViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Emits at most one user and completes, so a missing user ends every concatMap chain built on
     * it with no emission. The default group code is written onto the returned User object itself.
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
     * Emits nothing when the user is null, the user has an empty objId, or no setting is stored
     * for that id.
     */
    public final Observable<Setting> getSettingForUser(User user) {
        return Observable.create(emitter -> {
            if (user != null && !TextUtils.isEmpty(user.objId)) {
                Setting setting = settingRepository.getSetting(user.objId);
                if (setting != null) {
                    emitter.onNext(setting);
                }
            }
            emitter.onComplete();
        });
    }

    /**
     * Flattens the whole target config list and keeps entries whose GroupCode matches the user's
     * group, so it may emit zero, one or several targets. The user must be non-null because the
     * filter dereferences it.
     */
    public final Observable<UaTarget> getUaTargetForUser(User user) {
        return uricacidMeasureRepository.getTargetConfigList()
                .map(ret -> ret.data)
                .concatMap(Observable::fromIterable)
                .filter(uaTarget -> TextUtils.equals(uaTarget.GroupCode, user.uricacidGroupCode));
    }

    public MutableLiveData<UaBgData> getData() {
        return bgDataLiveData;
    }

    /**
     * GluUtil.getLevel receives the raw string value together with the user's setting. With no
     * user or setting, no level is posted.
     */
    public void getGluLevel(String value) {
        getLoginUser()
                .concatMap(this::getSettingForUser)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(setting -> {
                            int level = GluUtil.getLevel(value, setting);
                            gluLevelLiveData.postValue(level);
                        },
                        throwable -> {
                            Logger.e("GluUaAiAnalysisViewModel",  "getGluLevel ", throwable);
                        }, () -> {});
    }

    public MutableLiveData<Setting> getSetting() {
        return settingLiveData;
    }

    /**
     * Builds a window of whole days that ends at the start of the day after date, or after today
     * when date is null. For example, date at 15:00 on day D with interval 7 gives endTime D+1
     * 00:00 and startTime D-6 00:00, which covers days D-6 through D.
     */
    public void getUaBgData(Date date, int interval, String patientId) {
        Observable.create((ObservableOnSubscribe<UaBgData>) emitter -> {
            Date endDate = date == null ? new Date() : date;
            Date endTime = DateUtil.currentDateStart(DateUtil.getDateDelayDay(endDate, 1));
            Date startTime = DateUtil.getDateDelayDay(endTime, -interval);
            // Both queries use the logged-in id, the given patientId and the same window, so the
            // two series line up.
            List<BloodSugarMeasureDto> bloodSugarMeasureDtoList = bloodSugarMeasureRepository.getBloodSugarMeasure(PreferenceSource.getLoginId(), patientId, startTime, endTime);
            List<UricacidMeasureDto> uricacidMeasureDtoList = uricacidMeasureRepository.getUricacidMeasure(PreferenceSource.getLoginId(), patientId, startTime, endTime);
            emitter.onNext(new UaBgData(
                    bloodSugarMeasureDtoList == null ? null : bloodSugarMeasureDtoList.stream()
                            .map(dto -> {
                                // A reading whose measuring_point_id is 0 gets a point derived
                                // from its MeasureTime. This changes the DTO objects the
                                // repository returned.
                                dto.measuring_point_id = dto.measuring_point_id != 0 ? dto.measuring_point_id : BloodSugarMeasureDto.getMeasurePoint(dto.MeasureTime);
                                return dto;
                            })
                            .filter(bloodSugarMeasureDto -> FormatUtil.shouldShowGlucoseUnit(bloodSugarMeasureDto.Value))
                            .map(GluBgMeasure::new)
                            .collect(Collectors.toList()),
                    uricacidMeasureDtoList == null ? null : uricacidMeasureDtoList.stream()
                            .filter(uricacidMeasureDto -> FormatUtil.shouldShowUaUnit(uricacidMeasureDto.Value, uricacidMeasureDto.ModelName))
                            .map(GluBgMeasure::new)
                            .collect(Collectors.toList())
            )
            );
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(uaBgData -> {
                    // On failure the error is only logged, so observers keep their previous value.
                    bgDataLiveData.postValue(uaBgData);
                }, throwable -> {
                    Logger.e("GluUaAiAnalysisViewModel",  "getGluBgData ", throwable);
                }, () -> {});
    }

    /**
     * A level is posted once for each target that matches the user's group, so with several
     * matches the last one wins.
     */
    public void getUaLevel(String value) {
        getLoginUser()
                .concatMap(this::getUaTargetForUser)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(uaTarget -> {
                    int level = UaTargetUtil.getLevel(uaTarget, value);
                    uaLevelLiveData.postValue(level);
                }, throwable -> {
                    Logger.e("GluUaAiAnalysisViewModel",  "getUaLevel ", throwable);
                }, () -> {});
    }

    public MutableLiveData<Setting> getUaLimit() {
        return uaLimitLiveData;
    }

    public void getUaRenge() {
        getLoginUser()
                .concatMap(this::getUaTargetForUser)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(uaTarget -> {
                    // An empty TargetLow becomes a lower limit of 0. An unparsable TargetHigh
                    // throws into the error handler, which only logs, so no limits are posted.
                    Setting setting = new Setting();
                    setting.limit_hyperglycemia_mm = Tool.getDecimal(Float.parseFloat(uaTarget.TargetHigh), 1);  // 尿酸上限
                    setting.limit_hypoglycemia_mm = TextUtils.isEmpty(uaTarget.TargetLow) ? 0 : Tool.getDecimal(Float.parseFloat(uaTarget.TargetLow), 1);     // 尿酸下限
                    uaLimitLiveData.postValue(setting);
                }, throwable -> {
                    Logger.e("GluUaAiAnalysisViewModel",  "getUaRenge ", throwable);
                }, () -> {});
    }

    /**
     * An error posts a default Setting so observers still get a value, but an empty completion (no
     * user or no stored setting) posts nothing.
     */
    public void getUserSetting() {
        getLoginUser()
                .concatMap(this::getSettingForUser)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(setting -> {
                    settingLiveData.postValue(setting);
                }, throwable -> {
                    Logger.e("GluUaAiAnalysisViewModel",  "getUserSetting ", throwable);
                    settingLiveData.postValue(new Setting());
                }, () -> {});
    }

    public MutableLiveData<Integer> getGluLevel() {
        return gluLevelLiveData;
    }

    public MutableLiveData<Integer> getUaLevel() {
        return uaLevelLiveData;
    }
}
