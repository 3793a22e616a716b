/*
 * Loads glucose readings, events, the current transmitter and the login user's setting for a
 * horizontal chart screen without blocking the main thread, and publishes each result through its
 * own LiveData. Every load method wraps repository reads in an Observable that runs on an IO or
 * new thread and is bound to this view model's lifecycle with AutoDispose. The emitted value is
 * handed to postValue, and errors are only logged. The getter methods return the same LiveData
 * instances that the loads write to, so an observer sees each new result as it arrives.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class HorizontalScreenChartViewModel  extends BaseViewModel {

    public UserRepository userRepository;

    public SettingRepository settingRepository;

    public EventRepository eventRepository;

    public TransmitterRepository transmitterRepository;

    public GlucoseRepository glucoseRepository;

    public MutableLiveData<Setting> settingLiveData;

    public MutableLiveData<Transmitter> transmitterLiveData;

    /**
     * Written only by getData and exposed through getChartData.
     */
    public MutableLiveData<DailyData> dailyDataLiveData;

    /**
     * Written only by getLatestData, and only when a reading exists at the requested index.
     */
    public MutableLiveData<Glucose> glucoseLiveData;

    /**
     * Written only by getGlucosesBetween; an empty or unbound query posts nothing, so observers
     * keep the previous list.
     */
    public MutableLiveData<List<Glucose>> glucoseListLiveData;

    public HorizontalScreenChartViewModel(@NonNull Application application) {
        super(application);
        userRepository = new UserRepository();
        settingRepository = new SettingRepository();
        eventRepository = new EventRepository();
        transmitterRepository = new TransmitterRepository();
        glucoseRepository = new GlucoseRepository();
        settingLiveData = new MutableLiveData<>();
        transmitterLiveData = new MutableLiveData<>();
        dailyDataLiveData = new MutableLiveData<>();
        glucoseLiveData = new MutableLiveData<>();
        glucoseListLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<DailyData> getChartData(){
        return dailyDataLiveData;
    }

    /**
     * The transmitter must be non-null, because objId and the series checks are read from it
     * inside the background task without a guard.
     */
    public void getData(Transmitter transmitter){
        Observable.create((ObservableEmitter<DailyData> emitter) -> {
            // Captured when the task starts, so readings stored after this moment are left out of
            // the chart range.
            Date endTime = new Date();
            List<Glucose> glucoselist = new ArrayList<>();
            List<Event> othereventlist = new ArrayList<>();
            List<Event> glucoseevenlist = new ArrayList<>();

            List<Event> eventList = eventRepository.getEventList(transmitter.objId,false,enumEvent.SPORT.getEventId(),
                    enumEvent.DIET.getEventId(),
                    enumEvent.MEDICINE.getEventId(),
                    enumEvent.INSULIN.getEventId(),
                    enumEvent.BASE_INSULIN.getEventId(),
                    enumEvent.GLP.getEventId(),
                    enumEvent.BG.getEventId(),
                    enumEvent.OTHER.getEventId(),
                    enumEvent.WEIGHT.getEventId());

            if (eventList != null && eventList.size() > 0) {
                // For CT3 and CT5 series the BG events are dropped before the split, so
                // glucoseevenlist stays empty for them, while CT4 and other series keep them.
                if (transmitter.isCT3Series() || transmitter.isCT5Series()) {//remove glucose event
                    eventList = eventList.stream().filter(event -> event.eventId != enumEvent.BG.getEventId()).collect(Collectors.toList());
                }
                for (Event event : eventList) {
                    if (event.eventId == enumEvent.BG.getEventId()) {
                        glucoseevenlist.add(event);
                    } else {
                        othereventlist.add(event);
                    }
                }
            }

            Date startTime = null;
            // For these series the range starts at the reading with index initNumber - 2. For
            // example, an initNumber of 10 looks up reading 8, and if that reading is missing
            // startTime stays null.
            if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId,transmitter.getInitNumber() - 2);
                if (glucose != null) {
                    startTime = glucose.time;
                }
            }else {
                // Other series start at the time of the first BG event, taken as the first element
                // in the order the repository returned them.
                if (glucoseevenlist.size() > 0) {
                    Event firstItem = glucoseevenlist.get(0);
                    if (firstItem != null && firstItem.eventTime != null) {
                        startTime = firstItem.eventTime;
                    }
                }
            }
            // Without a start time no readings are fetched, and a DailyData with an empty glucose
            // list is still posted together with the events.
            if (startTime != null) {
                glucoselist = glucoseRepository.getGlucoseBetween(transmitter.objId, startTime, endTime);
            }

            DailyData dailyData = new DailyData(glucoselist,othereventlist,glucoseevenlist);

            emitter.onNext(dailyData);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((dailyData) -> {
                    // There is no observeOn in this chain, so this runs on the IO thread, and
                    // postValue is needed to hand the value to the main thread.
                    dailyDataLiveData.postValue(dailyData);
                }, throwable -> {
                    Logger.e("HorizontalScreenChartViewModel","getData", throwable);
                });
    }

    public MutableLiveData<Glucose> getGlucose() {
        return glucoseLiveData;
    }

    public MutableLiveData<List<Glucose>> getGlucoseList() {
        return glucoseListLiveData;
    }

    /**
     * Reads the current device from the repository rather than taking one as a parameter, and
     * queries its readings between the two dates.
     */
    public void getGlucosesBetween(Date startTime, Date endTime) {
        Observable.create((ObservableEmitter<List<Glucose>> emitter) -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            if (transmitter != null && transmitter.isBound()) {
                List<Glucose> glucoseList = glucoseRepository.getGlucoseBetween(transmitter.objId, startTime, endTime);

                // An empty result completes without emitting, so glucoseListLiveData keeps
                // whatever range was loaded before.
                if(glucoseList != null && glucoseList.size() > 0){
                    emitter.onNext(glucoseList);
                }
            }else {
                // A missing or unbound device is logged at info level, not treated as an error,
                // and the stream completes normally.
                Logger.i("HorizontalScreenChartViewModel","getGlucosesBetween transmitter is " + (transmitter == null ? "null" : "unBind"));
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
          .as(AutoDispose.autoDisposable(this))
          .subscribe((dailyData) -> {
            glucoseListLiveData.postValue(dailyData);
        }, throwable -> {
                Logger.e("HorizontalScreenChartViewModel","getGlucosesBetween ", throwable);
                throwable.printStackTrace();
        });
    }

    /**
     * Does nothing at all when the transmitter is null or unbound; the check runs on the caller's
     * thread before any background work is set up.
     */
    public void getLatestData(Transmitter transmitter,int index){
        if (transmitter != null && transmitter.isBound()) {
            Observable.create((ObservableEmitter<Glucose> emitter) -> {
                Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId, index);
                if (glucose != null) {
                    // A missing reading emits nothing, so glucoseLiveData keeps its last value.
                    emitter.onNext(glucose);
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe((dailyData) -> {
                        glucoseLiveData.postValue(dailyData);
                    }, throwable -> {
                        Logger.e("HorizontalScreenChartViewModel","getData", throwable);
                    });
        }
    }

    public MutableLiveData<Setting> getSetting() {
        return settingLiveData;
    }

    public MutableLiveData<Transmitter> getTransmitter() {
        return transmitterLiveData;
    }

    /**
     * Always emits one transmitter, using an empty Transmitter when no current device exists, so
     * observers get a value in either case.
     */
    public void getLatestDevice(){
        Observable.create((ObservableEmitter<Transmitter> emitter) -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            if (transmitter != null) {
                emitter.onNext(transmitter);
            } else {
                emitter.onNext(new Transmitter());
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((transmitter)->{
                    transmitterLiveData.postValue(transmitter);
                },throwable -> {
                    throwable.printStackTrace();
                    Logger.e("HorizontalScreenChartViewModel", "getLatestDevice:",throwable);
                }, () -> {

                });
    }

    /**
     * When there is no login user nothing is emitted and settingLiveData is left unchanged.
     */
    public void getUserSetting() {
        Observable.create((ObservableEmitter<Setting> emitter) -> {
            BaseModel baseModel = userRepository.getLoginUser();
            if (baseModel != null) {
                Setting setting = settingRepository.getSetting(baseModel.objId);
                if (setting == null) {
                    // A user without a stored setting gets a default Setting object instead of
                    // null.
                    setting = new Setting();
                }
                emitter.onNext(setting);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
          .as(AutoDispose.autoDisposable(this))
          .subscribe((setting)->{
            settingLiveData.postValue(setting);
        },throwable -> {
            Logger.e("HorizontalScreenChartViewModel", "getUserSetting:", throwable);
        });
    }
}
