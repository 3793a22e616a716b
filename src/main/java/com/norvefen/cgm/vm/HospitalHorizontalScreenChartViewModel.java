/*
 * Loads glucose points and logged events for the chart on background threads and hands the results
 * to observers through LiveData fields. getData gathers a transmitter's events, splits
 * blood-glucose entries from the rest, picks a start time and reads glucose points from that time
 * to now, then wraps all three lists in one DailyData. The other loaders fetch one glucose by
 * number, glucoses in a range for the current device, the current device itself, or the logged-in
 * user's setting. Each loader runs an Observable.create on an io or new thread, is bound to this
 * ViewModel through AutoDispose, and publishes with postValue. Failures are only logged, so the
 * LiveData keeps its previous value.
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class HospitalHorizontalScreenChartViewModel extends BaseViewModel {

	/**
	 * Each ViewModel instance builds its own repositories and exposes them publicly.
	 */
	public UserRepository userRepository = new UserRepository();
	public SettingRepository settingRepository = new SettingRepository();
	public EventRepository eventRepository = new EventRepository();
	public TransmitterRepository transmitterRepository = new TransmitterRepository();
	public GlucoseRepository glucoseRepository = new GlucoseRepository();

	/**
	 * Written from worker threads via postValue; each getter returns the same field object, so
	 * observers attach to one stable LiveData.
	 */
	public MutableLiveData<Setting> setting = new MutableLiveData<>();
	public MutableLiveData<Transmitter> transmitter = new MutableLiveData<>();
	public MutableLiveData<DailyData> chartData = new MutableLiveData<>();
	public MutableLiveData<Glucose> glucose = new MutableLiveData<>();
	public MutableLiveData<List<Glucose>> glucoseList = new MutableLiveData<>();

	public HospitalHorizontalScreenChartViewModel(@NonNull Application application) {
		super(application);
	}

	public MutableLiveData<DailyData> getChartData() {
		return chartData;
	}

	/**
	 * 获取图表数据（血糖点与事件）
	 */
	public void getData(Transmitter transmitter) {
		String tag = "HorizontalScreenChartViewModel";

		// Runs on an io thread and emits exactly one DailyData unless a repository call throws, in
		// which case the error consumer logs it.
		Observable.<DailyData>create(emitter -> {
					Date now=new Date();
					List<Glucose> glucoses = new ArrayList<>();
					List<Event> nonBGEvents = new ArrayList<>();
					List<Event> BGEvents = new ArrayList<>();
					List<Event> tmp = eventRepository.getEventList(transmitter.objId, false, enumEvent.SPORT.getEventId(), enumEvent.DIET.getEventId(), enumEvent.MEDICINE.getEventId(),
							enumEvent.INSULIN.getEventId(),
							enumEvent.BASE_INSULIN.getEventId(),
							enumEvent.GLP.getEventId(),
							enumEvent.BG.getEventId(), enumEvent.OTHER.getEventId(), enumEvent.WEIGHT.getEventId());

					// A null or empty event list leaves both groups empty, and for non-CT3/4/5
					// devices startTime then stays null.
					if(tmp != null && tmp.size()>0){
						//删除血糖事件
						if(transmitter.isCT3Series() || transmitter.isCT5Series()){ //CT3 CT5删除血糖手动录入点的数据
							// For CT3 and CT5 the BG entries are dropped before grouping, so
							// BGEvents is always empty for those series.
							tmp = tmp.stream().filter(it->it.eventId != enumEvent.BG.getEventId()).collect(Collectors.toList());
						}
						//根据事件类型分组
						for (Event event : tmp){
							if (event.eventId==enumEvent.BG.getEventId()){
								BGEvents.add(event);
							}else {
								nonBGEvents.add(event);
							}
						}
					}

					Date startTime=null;
					// CT3/CT4/CT5 anchor the chart at the glucose numbered two below
					// getInitNumber(), e.g. init number 10 looks up glucose 8; other series use
					// the time of the first BG event in repository order.
					if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()){
						Glucose glucose= glucoseRepository.getGlucoseById(transmitter.objId,transmitter.getInitNumber()-2);
						if(glucose != null){
							startTime=glucose.time;
						}
					}else{
						if(BGEvents.size()>0){
							Event event = BGEvents.get(0);
							if(event != null && event.eventTime != null){
								startTime = event.eventTime;
							}
						}

					}

					// Without a start time the glucose list stays empty, but DailyData is still
					// posted with the event lists.
					if(startTime!=null){
						//获取血糖点列表
						glucoses= glucoseRepository.getGlucoseBetween(transmitter.objId,startTime,now);
					}
					DailyData dailyData = new DailyData(glucoses, nonBGEvents,BGEvents);
					emitter.onNext(dailyData);
					emitter.onComplete();
				}
		).subscribeOn(Schedulers.io()
		).as(AutoDispose.autoDisposable(this)
		).subscribe(data -> {
					chartData.postValue(data);
				}, e -> {
					Logger.e(tag, "getData", e);
				}
		);
	}

	public MutableLiveData<Glucose> getGlucose() {
		return glucose;
	}

	public MutableLiveData<List<Glucose>> getGlucoseList() {
		return glucoseList;
	}

	/**
	 * Uses the repository's current device rather than a parameter; an unbound device or an empty
	 * result emits nothing, so glucoseList is not updated.
	 */
	public void getGlucosesBetween(Date start, Date now) {
		final String tag = "HorizontalScreenChartViewModel";
		Observable.create(emitter -> {
			Transmitter transmitter = transmitterRepository.getCurrentDevice();
			if (transmitter == null || !transmitter.isBound()) {
				Logger.i(tag, "getGlucosesBetween transmitter is " + (transmitter == null? "null": "unBind"));
				emitter.onComplete();
				return;
			}
			List<Glucose> glucoses = glucoseRepository.getGlucoseBetween(transmitter.objId, start, now);
			if (glucoses != null && glucoses.size() > 0) {
				emitter.onNext(glucoses);
			}
			emitter.onComplete();
		}).subscribeOn(Schedulers.newThread()
		).as(AutoDispose.autoDisposable(this)
		).subscribe(o -> {
			// Observable.create is untyped here, so the emitted Object is cast back to the list.
			glucoseList.postValue((List<Glucose>)o);
		}, e -> {
			Logger.e(tag, "getGlucosesBetween ", e);
			e.printStackTrace();
		});
	}

	/**
	 * 获取指定编号的血糖点
	 */
	public void getLatestData(Transmitter transmitter, int glucoseNuber) {
		// This guard runs on the caller's thread before any subscription, so no work is scheduled
		// for a null or unbound transmitter.
		if(transmitter == null || !transmitter.isBound()) return;

        String tag = "HorizontalScreenChartViewModel";
		Observable.create(emitter -> {

					// A missing glucose with this number emits nothing, leaving the glucose
					// LiveData untouched.
					Glucose tmp = glucoseRepository.getGlucoseById(transmitter.objId, glucoseNuber);
					if(tmp != null){
						emitter.onNext(tmp);
					}
					emitter.onComplete();
				}
		).subscribeOn(Schedulers.io()
		).as(AutoDispose.autoDisposable(this)
		).subscribe(data -> {
					glucose.postValue((Glucose)data);
				}, e -> {
					Logger.e(tag, "getData", e);
				}
		);
	}

    public void getLatestDevice() {
        String tag = "HorizontalScreenChartViewModel";
        Observable.create(emitter -> {
                    Transmitter device = transmitterRepository.getCurrentDevice();

                    // With no current device an empty Transmitter is posted instead of null, so
                    // observers always receive a non-null object.
                    if (device != null) {
                        emitter.onNext(device);
                    } else {
                        emitter.onNext(new Transmitter());
                    }
                    emitter.onComplete();
                }
        ).subscribeOn(Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()
        ).as(AutoDispose.autoDisposable(this)
        ).subscribe(latestDevice -> {
                    transmitter.postValue((Transmitter)latestDevice);
                }, e -> {
                    e.printStackTrace();
                    Logger.e(tag, "getLatestDevice:", e);
                }, () -> {
                }
        );
    }

    public MutableLiveData<Setting> getSetting() {
        return setting;
    }

    public MutableLiveData<Transmitter> getTransmitter() {
        return transmitter;
    }

    /**
	 * 获取用户设置
	 */
	public void getUserSetting() {
		// No logged-in user means nothing is emitted; a user without a stored setting gets a
		// default Setting.
		Observable.create(emitter -> {
					BaseModel user = userRepository.getLoginUser();
					if (user != null) {
						Setting setting = settingRepository.getSetting(user.objId);
						if (setting == null) setting = new Setting();
						emitter.onNext(setting);
					}
					emitter.onComplete();
				}
		).subscribeOn(Schedulers.io()
		).as(AutoDispose.autoDisposable(this)
		).subscribe(data -> {
					setting.postValue((Setting) data);
				}, e -> {
					Logger.e("HorizontalScreenChartViewModel", "getUserSetting", e);
				}
		);
	}
}
