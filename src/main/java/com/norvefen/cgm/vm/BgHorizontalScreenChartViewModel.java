/*
 * Fetches glucose readings and eight kinds of event for a time window on an io thread and posts
 * them as one BgData through chartDataLiveData. getUserSetting separately posts the account's
 * Setting, or a default one, through settingLiveData. Both paths take the account id from
 * PreferenceSource and bind their subscriptions to this view model with AutoDispose. On failure
 * they only log, leaving the LiveData unchanged.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.chart.BgData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BgGlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BgHorizontalScreenChartViewModel extends BaseViewModel {

    public BgGlucoseRepository glucoseRepository = new BgGlucoseRepository();
    public EventRepository eventRepository = new EventRepository();
    public SettingRepository settingRepository = new SettingRepository();

    public MutableLiveData<Setting> settingLiveData = new MutableLiveData<>();
    public MutableLiveData<BgData> chartDataLiveData = new MutableLiveData<>();

    public MutableLiveData<BgData> getChartData() {
        return chartDataLiveData;
    }

    /**
     * An empty window is passed on as it is; no substitute reading is fetched, so the chart can
     * receive no readings at all.
     */
    public void getData(Date startTime, Date endTime) {
        Observable.create((ObservableOnSubscribe<BgData>) emitter -> {
            List<BgGlucose> chartData = glucoseRepository.getDataBetween(PreferenceSource.getLoginId(), startTime, endTime);
            // Both queries use the same account id and window, and events are limited to the eight
            // listed kinds.
            List<Event> events = eventRepository.getEventListBetween(PreferenceSource.getLoginId(), startTime, endTime,
                    enumEvent.SPORT.getEventId(), enumEvent.DIET.getEventId(),
                    enumEvent.MEDICINE.getEventId(), enumEvent.INSULIN.getEventId(), enumEvent.BASE_INSULIN.getEventId(),
                    enumEvent.GLP.getEventId(), enumEvent.OTHER.getEventId(), enumEvent.WEIGHT.getEventId());
                    // round values to one decimal and drop source-2 readings of 0.6 or less
                    if (chartData != null && chartData.size() > 0) {
                        List<BgGlucose> lessChartData = new ArrayList<>();
                        for (BgGlucose bgGlucose1 : chartData) {
                            float f = Tool.getDecimal(bgGlucose1.blood_glucose_level, 1);
                            // The adjusted value overwrites the field on the repository's own
                            // object before the filter looks at it.
                            bgGlucose1.blood_glucose_level = f;
                            // Examples: a dataSource 2 reading with f = 0.5 or 0.6 is left out,
                            // and one with f = 0.8 stays. Readings from any other source stay
                            // regardless of value. A NaN value from source 2 also fails f > 0.6
                            // and is left out.
                            if (bgGlucose1.dataSource == 2 && !(f > 0.6)) {
                                // left out of the chart data
                            }else {
                                lessChartData.add(bgGlucose1);
                            }
                        }
                        chartData = lessChartData;
                    }
            // Apart from the filtering, chartData and events reach BgData exactly as the
            // repositories returned them. Observers of getChartData may therefore receive null as
            // well as empty lists.
            emitter.onNext(new BgData(chartData, events));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> chartDataLiveData.postValue(data),
                        e -> {
                            // On failure only the log entry is written; chartDataLiveData keeps
                            // its last value.
                            Logger.e("BgHorizontalScreenChartViewModel", "getData", e);
                        });
    }

    public MutableLiveData<Setting> getSetting() {
        return settingLiveData;
    }

    /**
     * The account's stored Setting is posted, or a new default Setting when the repository returns
     * null, so observers do not get null from this path.
     */
    public void getUserSetting() {
        Observable.create((ObservableOnSubscribe<Setting>) emitter -> {
            Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId(), true);
            emitter.onNext(setting == null ? new Setting() : setting);
            emitter.onComplete();
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(setting -> settingLiveData.postValue(setting),
                        e -> {
                            Logger.e("BgHorizontalScreenChartViewModel", "getUserSetting ", e);
                        },
                        () -> {
                        });
    }

    public BgHorizontalScreenChartViewModel(@NonNull Application application) {
        super(application);
    }

}
