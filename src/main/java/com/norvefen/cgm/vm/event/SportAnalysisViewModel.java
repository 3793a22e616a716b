/*
 * Loads the inputs for a SportAnalysisData built around one event: the user's setting, and the
 * glucose readings in a window around the event's time. Both loads run on an IO thread and publish
 * with postValue, because no observeOn is applied. On failure they only log, leaving their
 * LiveData unchanged. getData uses only the Setting passed to it, not the setting LiveData, so a
 * caller who wants the stored setting loads it with getUserSetting and passes it on.
 */
package com.norvefen.cgm.vm.event;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.event.SportAnalysisData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class SportAnalysisViewModel extends BaseViewModel {
    public GlucoseRepository glucoseRepository;
    public SettingRepository settingRepository;
    public MutableLiveData<Setting> setting;
    public MutableLiveData<SportAnalysisData> sportAnalysisData;

    public SportAnalysisViewModel(@NonNull Application application) {
        super(application);
        glucoseRepository = new GlucoseRepository();
        settingRepository = new SettingRepository();
        setting = new MutableLiveData<>();
        sportAnalysisData = new MutableLiveData<>();
    }


    /**
     * event is dereferenced inside the emitter, so a null event ends in the error callback rather
     * than throwing at the call site.
     */
    public void getData(Event event, Setting dataSetting) {
        Observable.create((ObservableOnSubscribe<SportAnalysisData>) emitter -> {
            // The end offset of 306 counts from startDate, not from the event time, so changing
            // -63 shifts both ends of the window.
            Date startDate = DateUtil.getStartMinuteDate(DateUtil.getDateDelayMinute(event.eventTime, -63));
            Date endDate = DateUtil.getEndMinuteDate(DateUtil.getDateDelayMinute(startDate, 306));
            List<Glucose> glucoseList = glucoseRepository.getUserGlucoseIncludeZeroByDate(
                    PreferenceSource.getLoginId(), startDate, endDate);
            emitter.onNext(new SportAnalysisData(glucoseList, event.eventTime, dataSetting));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        glucose -> sportAnalysisData.postValue(glucose),
                        error -> Logger.e("SportAnalysisViewModel", "getData ", error),
                        () -> {
                        });
    }

    public MutableLiveData<Setting> getSetting() {
        return setting;
    }

    public MutableLiveData<SportAnalysisData> getSportAnalysisData() {
        return sportAnalysisData;
    }

    /**
     * A user with no stored setting gets a new default Setting, so observers never receive null
     * from this load.
     */
    public void getUserSetting() {
        Observable.create((ObservableOnSubscribe<Setting>) emitter -> {
            Setting dataSetting = settingRepository.getSetting(PreferenceSource.getLoginId());
            if (dataSetting == null) {
                dataSetting = new Setting();
            }
            emitter.onNext(dataSetting);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        dataSetting -> setting.postValue(dataSetting),
                        error -> Logger.e("SportAnalysisViewModel", "getGlucoseByDate ", error),
                        () -> {
                        });
    }
}
