/*
 * Loads the current transmitter, the login user's setting and that user's events in a date range
 * for a hospital activation screen, and publishes each result through its own LiveData. Each load
 * runs its repository read on the computation scheduler, is observed on the main thread and is
 * bound to this view model's lifecycle with AutoDispose. Null results are replaced by an empty
 * Transmitter, a default Setting or an empty list, so every load that does not fail posts a value.
 * The user is identified by PreferenceSource.getLoginId() rather than by a user repository.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HospitalActivationViewModel extends BaseViewModel {

    public TransmitterRepository transmitterRepository;

    public EventRepository eventRepository;

    public SettingRepository settingRepository;

    public MutableLiveData<Transmitter> transmitterLiveData;

    public MutableLiveData<Setting> settingLiveData;

    public MutableLiveData<List<Event>> eventListLiveData;

    public HospitalActivationViewModel(@NonNull Application application) {
        super(application);
        transmitterRepository = new TransmitterRepository();
        eventRepository = new EventRepository();
        settingRepository = new SettingRepository();
        transmitterLiveData = new MutableLiveData<>();
        settingLiveData = new MutableLiveData<>();
        eventListLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<Transmitter> getTransmitter(){
        return transmitterLiveData;
    }

    public void getCurrentDevice(){
        Observable.create((ObservableEmitter<Transmitter> emitter) ->{
                    Transmitter transmitter = transmitterRepository.getCurrentDevice();
                    // An empty Transmitter stands in for a missing device, so observers never
                    // receive null from this load.
                    emitter.onNext(transmitter == null ? new Transmitter() : transmitter);
                    emitter.onComplete();
                }
        )
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(this))
        .subscribe((transmitter)->{
            // This runs on the main thread because of observeOn, so postValue delivers the value
            // on a later main-thread pass rather than at once.
            transmitterLiveData.postValue(transmitter);
        },throwable -> {
            Logger.e("HostipalActivationViewModel", "getCurrentDevice ",throwable);
        }, ()->{

        });
    }

    public void getUserSetting() {
        Observable.create((ObservableEmitter<Setting> emitter) -> {
            // The setting is looked up by the stored login id, and a missing one is replaced below
            // by a default Setting.
            Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId(),true);
            if (setting == null) {
                setting = new Setting();
            }
            emitter.onNext(setting);
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(this))
        .subscribe((setting)->{
            settingLiveData.postValue(setting);
        },throwable -> {
            Logger.e("HostipalActivationViewModel", "getUserSetting ",throwable);
        }, ()->{

        });
    }

    public MutableLiveData<Setting> getSetting(){
        return settingLiveData;
    }

    /**
     * BG events are not requested here, unlike the chart view model's getData. A null or empty
     * result posts an empty list, so eventListLiveData drops the events of an earlier range.
     */
    public void getEvent(Date date1,Date date2) {
        Observable.create((ObservableEmitter<List<Event>> emitter) -> {
            // Events are selected by the login id, not by a transmitter id, between date1 and
            // date2, and only for the event types listed here.
            List<Event> events = eventRepository.getEventListBetween(PreferenceSource.getLoginId(), date1, date2, enumEvent.SPORT.getEventId(),
                    enumEvent.DIET.getEventId(),
                    enumEvent.MEDICINE.getEventId(),
                    enumEvent.INSULIN.getEventId(),
                    enumEvent.BASE_INSULIN.getEventId(),
                    enumEvent.GLP.getEventId(),
                    enumEvent.OTHER.getEventId(),
                    enumEvent.WEIGHT.getEventId());

            emitter.onNext(events != null ? events : new ArrayList<Event>());
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(this))
        .subscribe((events)->{
            eventListLiveData.postValue(events);
        },throwable -> {
            Logger.e("HostipalActivationViewModel", "getEvent ",throwable);
        }, ()->{

        });
    }

    /**
     * Overloads the loader's name; this form without arguments only returns the LiveData that
     * getEvent(Date, Date) writes to.
     */
    public MutableLiveData<List<Event>> getEvent(){
        return eventListLiveData;
    }

}
