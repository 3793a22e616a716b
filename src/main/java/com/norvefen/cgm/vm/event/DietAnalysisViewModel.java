/*
 * Loads the logged-in user's glucose readings in a window around a given event, and the user's
 * settings, on the IO scheduler. Each result is published through its own LiveData, and the
 * subscriptions are scoped to this view model through AutoDispose. Observers read the results
 * through the getters. getData or getUserSetting must be called to start a load. On error the
 * LiveData keeps its previous value and the exception is only logged.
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
import com.norvefen.cgm.data.model.local.event.DietAnalysisData;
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

public class DietAnalysisViewModel extends BaseViewModel {
    public GlucoseRepository glucoseRepository;
    public SettingRepository settingRepository;
    public MutableLiveData<Setting> userSetting;
    public MutableLiveData<DietAnalysisData> dietAnalysis;

    public DietAnalysisViewModel(@NonNull Application application) {
        super(application);
        glucoseRepository = new GlucoseRepository();
        settingRepository = new SettingRepository();
        userSetting = new MutableLiveData<>();
        dietAnalysis = new MutableLiveData<>();
    }

    public void getData(Event event) {
        // postValue is needed because the subscriber runs on the IO thread. If the repository call
        // throws, dietAnalysis is left untouched and only a log entry is written.
        Observable.create((ObservableOnSubscribe<DietAnalysisData>) emitter -> {
                    // 取事件前 1 小时起 303 分钟内的血糖值
                    Date zeroDate = DateUtil.getStartMinuteDate(DateUtil.getDateDelayHour(event.eventTime, -1));
                    // 5 * 60 + 3 gives 303 minutes. With zeroDate one hour before the event, the
                    // window reaches about 4 hours 3 minutes past the event before
                    // getEndMinuteDate is applied.
                    Date lastDate = DateUtil.getEndMinuteDate(DateUtil.getDateDelayMinute(zeroDate, 5 * 60 + 3));
                    List<Glucose> list = glucoseRepository.getUserGlucoseIncludeZeroByDate(PreferenceSource.getLoginId(), zeroDate, lastDate);
                    // The event time is passed along with the readings so the consumer can place
                    // the event inside the window. Exactly one value is emitted before completion.
                    emitter.onNext(new DietAnalysisData(list, event.eventTime));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> dietAnalysis.postValue(data),
                        throwable -> Logger.e("DietAnalysisViewModel","getData ", throwable),
                        () -> { });
    }

    public MutableLiveData<DietAnalysisData> getDietAnalysisData() {
        return dietAnalysis;
    }

    public MutableLiveData<Setting> getSetting() {
        return userSetting;
    }

    public void getUserSetting() {
        Observable.create((ObservableOnSubscribe<Setting>) emitter -> {
                    Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                    // A missing settings row becomes a default Setting, so observers of
                    // userSetting never receive null from this method.
                    if (setting == null) {
                        setting = new Setting();
                    }
                    emitter.onNext(setting);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(setting -> {
                            userSetting.postValue(setting);
                        },
                        throwable -> Logger.e("DietAnalysisViewModel","getGlucoseByDate ", throwable),
                        () -> { });
    }
}
