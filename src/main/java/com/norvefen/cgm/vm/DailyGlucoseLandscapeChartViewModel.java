/*
 * Loads one calendar day of the logged-in user's data on an IO thread: glucose readings,
 * non-calibration events and deduplicated BG calibration events. It posts them together as a
 * single DailyData. load reads the login id once, so all three queries use the same user, and the
 * emitted value goes straight to dailyData through postValue. AutoDispose binds the subscription
 * to this view model.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DailyGlucoseLandscapeChartViewModel extends BaseViewModel {

    public final EventRepository eventRepository;
    public final GlucoseRepository glucoseRepository;

    /**
     * Holds one DailyData rather than a list, and stays null until load first succeeds.
     */
    public final MutableLiveData<DailyData> dailyData;

    public DailyGlucoseLandscapeChartViewModel(@NonNull @NotNull Application application) {
        super(application);
        eventRepository = new EventRepository();
        glucoseRepository = new GlucoseRepository();
        dailyData = new MutableLiveData<>();
    }

    public MutableLiveData<DailyData> getDailyData() {
        return dailyData;
    }

    /**
     * 删除重复的血糖记录事件
     * 一个血糖只含有一条点血糖记录
     */
    public final List<Event> removeDuplicateEvents(List<Event> events) {
        // Keeps the last event seen for each non-empty lastGluId, at the position where that id
        // first appeared. For example, A(g1), B(g2), C(g1) becomes [C, B]. Null or empty input
        // yields a new empty list.
        List<Event> newEvents = new ArrayList<>();
        Map<String, Event> map = new LinkedHashMap<>();
        if (events != null && events.size() > 0) {
            for (int i = 0; i < events.size(); i++) {
                Event event = events.get(i);
                if (!TextUtils.isEmpty(event.lastGluId)) {
                    map.put(event.lastGluId, event);
                }
            }
            newEvents.addAll(map.values());
        }
        return newEvents;
    }

    public void load(Date date) {
        Observable.<DailyData>create(emitter -> {
            Date start = DateUtil.currentDateStart(date);
            Date end = DateUtil.currentDateEnd(date);
            String loginId = PreferenceSource.getLoginId();
            // The queries run in sequence on the IO thread. The range is the whole calendar day
            // containing date, while DailyData keeps the caller's date itself.
            List<Glucose> glucoseList = glucoseRepository.getUserGlucoseByDate(loginId, start, end);
            List<Event> eventList = eventRepository.getUserEventListBetween(
                    loginId, start, end,
                    enumEvent.SPORT.getEventId(),
                    enumEvent.DIET.getEventId(),
                    enumEvent.MEDICINE.getEventId(),
                    enumEvent.INSULIN.getEventId(),
                    enumEvent.BASE_INSULIN.getEventId(),
                    enumEvent.GLP.getEventId(),
                    enumEvent.OTHER.getEventId(),
                    enumEvent.WEIGHT.getEventId());
            // BG events come from a separate query, so only they go through removeDuplicateEvents.
            List<Event> calibrationList = eventRepository.getUserEventListBetween(
                    loginId, start, end,
                    enumEvent.BG.getEventId());
            emitter.onNext(new DailyData(date, glucoseList, eventList, removeDuplicateEvents(calibrationList)));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(dailyData::postValue, e -> {
                });
    }
}
