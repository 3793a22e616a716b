/*
 * Loads glucose readings and selected events for a time window on an io thread and publishes them
 * together as one BgData through chartDataLiveData. It also loads the account's Setting into
 * settingLiveData. Both loaders read the account id from PreferenceSource and run in RxJava
 * subscriptions bound to this view model through AutoDispose. Failures are only logged, so
 * observers keep whatever value they last received. Callers observe getChartData or getSetting and
 * then call getData or getUserSetting; results arrive asynchronously, and each call posts its own
 * result.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BgDataViewModel extends BaseViewModel {
    public BgGlucoseRepository glucoseRepository = new BgGlucoseRepository();
    public EventRepository eventRepository = new EventRepository();
    public SettingRepository settingRepository = new SettingRepository();

    public MutableLiveData<Setting> settingLiveData = new MutableLiveData<>();
    public MutableLiveData<BgData> chartDataLiveData = new MutableLiveData<>();

    public MutableLiveData<BgData> getChartData() {
        return chartDataLiveData;
    }

    /**
     * The queries run inside the emitter when the subscription starts on an io thread. startTime
     * and endTime go unchanged to both the glucose and the event query, so both lists cover the
     * same window.
     */
    public void getData(Date startTime, Date endTime) {
        Observable.create((ObservableOnSubscribe<BgData>) emitter -> {
            List<BgGlucose> chartData = glucoseRepository.getDataBetween(PreferenceSource.getLoginId(), startTime, endTime);
            // Only these eight event kinds are requested; other kinds of event in the window are
            // not loaded into the chart.
            List<Event> events = eventRepository.getEventListBetween(PreferenceSource.getLoginId(), startTime, endTime,
                    enumEvent.SPORT.getEventId(),
                    enumEvent.DIET.getEventId(),
                    enumEvent.MEDICINE.getEventId(),
                    enumEvent.INSULIN.getEventId(),
                    enumEvent.BASE_INSULIN.getEventId(),
                    enumEvent.GLP.getEventId(),
                    enumEvent.OTHER.getEventId(),
                    enumEvent.WEIGHT.getEventId()
            );
            // When the window holds no readings, the account's most recent reading is used instead
            // so the chart still has a point. If there is no reading at all, chartData stays null
            // or empty. The fallback reading still passes through the filter below, so a
            // dataSource 2 reading at or under 0.6 leaves the result empty.
            if (chartData == null || chartData.size() == 0) {
                BgGlucose bgGlucose = glucoseRepository.getLatestData(PreferenceSource.getLoginId());
                if (bgGlucose != null) {
                    chartData = Arrays.asList(bgGlucose);
                }
            }
                    // round values to one decimal and drop source-2 readings of 0.6 or less
                    if (chartData != null && chartData.size() > 0) {
                        List<BgGlucose> lessChartData = new ArrayList<>();
                        for (BgGlucose bgGlucose1 : chartData) {
                            float f = Tool.getDecimal(bgGlucose1.blood_glucose_level, 1);
                            // The adjusted value is written back onto the object the repository
                            // returned, so that instance keeps the new value wherever else it is
                            // referenced.
                            bgGlucose1.blood_glucose_level = f;
                            // Worked cases: dataSource 2 with f = 0.6 is dropped, and with f = 0.7
                            // it is kept. Any other dataSource is kept even at 0.2. Because the
                            // test is written as !(f > 0.6), a NaN value from source 2 is dropped
                            // too.
                            if (bgGlucose1.dataSource == 2 && !(f > 0.6)) {
                                // left out of the chart data
                            }else {
                                lessChartData.add(bgGlucose1);
                            }
                        }
                        // This also replaces the fixed-size list that Arrays.asList built for the
                        // fallback reading.
                        chartData = lessChartData;
                    }
            // Null or empty lists become Collections.emptyList(), so BgData never receives null
            // from this method; those empty lists are immutable.
            emitter.onNext(new BgData(
                    chartData == null || chartData.size() == 0 ? Collections.emptyList() : chartData,
                    events == null || events.size() == 0 ? Collections.emptyList() : events)
            );
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> chartDataLiveData.postValue(data),
                        e -> {
                            // Nothing is posted on failure, so chartDataLiveData keeps its
                            // previous BgData and observers get no sign that this load failed.
                            Logger.e("BGMDataViewModel", "getData", e);
                        });
    }

    public MutableLiveData<Setting> getSetting() {
        return settingLiveData;
    }

    /**
     * A missing stored Setting is replaced by a new default Setting, so observers never get null
     * from this call. The result is posted even though it is already on the main thread, which
     * still delivers it there.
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
                            Logger.e("BGMDataViewModel", "getUserSetting ", e);
                        },
                        () -> {
                        });
    }

    public BgDataViewModel(@NonNull Application application) {
        super(application);
    }
}
