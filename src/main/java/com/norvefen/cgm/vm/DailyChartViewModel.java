/*
 * Builds per-day chart data from glucose readings, diary events and calibration events, and looks
 * up a transmitter. Repository reads run on an IO thread and results are posted to LiveData. One
 * getData overload loads a single calendar day for the logged-in user. The other walks each day of
 * a transmitter's wear period and emits one DailyData per day. BG calibration events pass through
 * removeDuplicateEvents, and both overloads post to the same dailyData, so whichever finishes last
 * decides what observers hold.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DailyChartViewModel extends BaseViewModel {
    public TransmitterRepository transmitterRepository;
    public EventRepository eventRepository;
    public GlucoseRepository glucoseRepository;
    public MutableLiveData<List<DailyData>> dailyData;
    public MutableLiveData<Ret<Transmitter>> currentTransmitter;

    public DailyChartViewModel(@NonNull @NotNull Application application) {
        super(application);
        transmitterRepository = new TransmitterRepository();
        eventRepository = new EventRepository();
        glucoseRepository = new GlucoseRepository();
        dailyData = new MutableLiveData<>();
        currentTransmitter = new MutableLiveData<>();
    }

    public MutableLiveData<Ret<Transmitter>> getCurrentTransimtter(){
        return currentTransmitter;
    }

    public MutableLiveData<List<DailyData>> getDailyData() {
        return dailyData;
    }

    /**
     * Queries by the logged-in user's id over the full calendar day containing currentDate,
     * independent of any transmitter.
     */
    public void getData(Date currentDate) {
        Observable.create(emitter -> {
            List<DailyData> list = new ArrayList<>();
            Date start = DateUtil.currentDateStart(currentDate);
            Date end = DateUtil.currentDateEnd(currentDate);
            List<Glucose> glucoseList = glucoseRepository.getUserGlucoseByDate(PreferenceSource.getLoginId(), start, end);
            // The non-calibration event types come from one query. BG events are read separately
            // so they can be deduplicated before charting.
            List<Event> eventList = eventRepository.getUserEventListBetween(
                    PreferenceSource.getLoginId(),
                    start,
                    end,
                    enumEvent.SPORT.getEventId(),
                    enumEvent.DIET.getEventId(),
                    enumEvent.MEDICINE.getEventId(),
                    enumEvent.INSULIN.getEventId(),
                    enumEvent.BASE_INSULIN.getEventId(),
                    enumEvent.GLP.getEventId(),
                    enumEvent.OTHER.getEventId(),
                    enumEvent.WEIGHT.getEventId()
            );
            List<Event> calibrationList = eventRepository.getUserEventListBetween(
                    PreferenceSource.getLoginId(),
                    start,
                    end,
                    enumEvent.BG.getEventId()
            );
            // The list holds exactly one DailyData, stamped with the caller's date rather than the
            // day start.
            list.add(new DailyData(currentDate, glucoseList, eventList, removeDuplicateEvents(calibrationList)));
            emitter.onNext(list);
            emitter.onComplete();

        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        list -> {
                            // Observable.create has no type argument here, so items arrive as
                            // Object and must be cast back.
                            dailyData.postValue((List<DailyData>) list);
                        },
                        e -> {
                        });
    }

    /**
     * For an empty or null id this posts a failed Ret without touching the repository. Otherwise
     * success mirrors whether the repository found a transmitter, and data carries that result,
     * which is null on a miss.
     */
    public void getTransimtter(String transmitterId) {
        Observable.create(e -> {
            if (!TextUtils.isEmpty(transmitterId)) {
                Transmitter transmitter = transmitterRepository.getTransmitter(transmitterId);
                Ret<Transmitter> transmitterRet = Ret.newRet(transmitter != null);
                transmitterRet.data = transmitter;
                e.onNext(transmitterRet);
            } else {
                Logger.i("DailyChartViewModel", "empty transmitter ObjId");
                e.onNext(Ret.newRet(false));
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> {
                            currentTransmitter.postValue((Ret<Transmitter>) ret);
                        },
                        e -> {
                            // An exception from the lookup also surfaces as a failed Ret, so
                            // observers only need to check the flag.
                            Logger.e("DailyChartViewModel", "getTransimtter", e);
                            currentTransmitter.postValue(Ret.newRet(false));
                        }
                );
    }

    /**
     * 删除重复的血糖记录事件
     * 一个血糖只含有一条点血糖记录
     */
    public final List<Event> removeDuplicateEvents(List<Event> events) {
        // Keeps one event per lastGluId. put replaces the value, but the LinkedHashMap keeps the
        // key's first position. Example: A(g1), B(g2), C(g1) gives [C, B]. Events with an empty
        // lastGluId are dropped, and null or empty input returns an empty list.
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

    /**
     * The parameter currentTransmitter shadows the LiveData field of the same name, so every use
     * inside this method refers to the transmitter. A null transmitter posts an empty list.
     */
    public void getData(Transmitter currentTransmitter) {
        Observable.create(emitter -> {
            List<DailyData> list = new ArrayList<>();
            if (currentTransmitter != null) {
                Date now = new Date();
                // Days are counted from the init end date. calStart begins at the same date but
                // may be moved to a later reference point below.
                Date start = currentTransmitter.getInitEndDate();
                Date calStart = currentTransmitter.getInitEndDate();
                boolean isCT2 = currentTransmitter.isCT2Series();
                if (isCT2) {
                    // CT2-series transmitters take calStart from the first BG event recorded for
                    // this transmitter. If there is none, the init end date stays.
                    Event firstEvent = eventRepository.getFirstEvent(currentTransmitter.objId, enumEvent.BG.getEventId());
                    if (firstEvent != null) {
                        calStart = firstEvent.eventTime;
                    } else {
                        Logger.i("DailyChartViewModel", "can not find first calibration");
                    }
                } else {
                    // Other series use the time of the glucose whose id is the transmitter's init
                    // number minus two. If that glucose is missing, calStart stays at the init end
                    // date.
                    Glucose glucose = glucoseRepository.getGlucoseById(currentTransmitter.objId, currentTransmitter.getInitNumber() - 2);
                    if (glucose != null) {
                        calStart = glucose.time;
                    } else {
                        Logger.i("DailyChartViewModel", "can not find init complete data");
                    }
                }
                Date endDate = DateUtil.getDateDelayDay(start, currentTransmitter.getEndDay());
                // An unbind date, when set, always wins, even if it is later than endDate.
                // Otherwise the range ends at now or at start plus endDay days, whichever is
                // earlier.
                Date end = (currentTransmitter.unBindDate == null) ? (now.before(endDate) ? now : endDate) : currentTransmitter.unBindDate;
                // The loop runs endDay + 1 times, since a mid-day start touches one more calendar
                // day. Example: an init end on day 1 at 10:00 with endDay 14 covers days 1 through
                // 15. If now is day 5 at 14:00, end is now and day 6 breaks the loop.
                for (int i = 0; i < currentTransmitter.getEndDay() + 1; i++) {
                    Date date = DateUtil.getDateDelayDay(start, i);
                    Date dateStart = DateUtil.currentDateStart(date);
                    Date dateEnd = DateUtil.currentDateEnd(date);
                    if (dateStart.after(end)) {
                        //后面的日期没有数据
                        break;
                    }
                    // The comparisons are strict, so a date falling exactly on dateStart, such as
                    // an init end at midnight, adds no entry for that day.
                    if (date.after(dateStart) && date.before(dateEnd)) {
                        // Glucose on the first day is clipped to begin at calStart. Events still
                        // cover the whole day.
                        List<Glucose> glucoseList = glucoseRepository.getGlucoseListBetween(
                                currentTransmitter.objId,
                                dateStart.before(calStart) ? calStart : dateStart,
                                dateEnd);
                        List<Event> eventList = eventRepository.getEventList(
                                currentTransmitter.objId,
                                false,
                                dateStart,
                                dateEnd,
                                new int[]{
                                enumEvent.SPORT.getEventId(),
                                enumEvent.DIET.getEventId(),
                                enumEvent.MEDICINE.getEventId(),
                                enumEvent.INSULIN.getEventId(),
                                enumEvent.BASE_INSULIN.getEventId(),
                                enumEvent.GLP.getEventId(),
                                enumEvent.OTHER.getEventId(),
                                enumEvent.WEIGHT.getEventId()});
                        // Only CT2 and CT4 series get a calibration list. For the others it is
                        // null, not empty.
                        List<Event> calibrationList = (isCT2 || currentTransmitter.isCT4Series()) ? removeDuplicateEvents(eventRepository.getEventList(
                                currentTransmitter.objId,
                                false,
                                dateStart,
                                dateEnd,
                                new int[]{enumEvent.BG.getEventId()})) : null;
                        list.add(new DailyData(date, glucoseList, eventList, calibrationList));
                    }
                }
            }
            emitter.onNext(list);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        new Consumer() {
                            @Override
                            public void accept(Object o) {
                                dailyData.postValue((List<DailyData>) o);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {

                            }
                        });
    }
}
