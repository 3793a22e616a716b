/*
 * Builds one report summary for each transmitter of the logged-in user and publishes the list
 * through LiveData. getData reads the transmitters and drops any that were unbound before their
 * init end date. For each remaining one in turn it runs loadReportData: syncData may sync the
 * transmitter's glucose history, getInitComplete checks that initialization data exists locally,
 * and buildDataReport gathers the time range, device type and record count into a DataReportData.
 * The helper streams do blocking repository work and set no scheduler; getData runs the whole
 * chain on Schedulers.single().
 */
package com.norvefen.cgm.vm.report;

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
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class DataReportListViewModel extends BaseViewModel {
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public EventRepository eventRepository = new EventRepository();
    public SyncRepository syncRepository = new SyncRepository();
    /**
     * Written with postValue from a background thread; it holds an empty list after any error in
     * getData.
     */
    public MutableLiveData<List<DataReportData>> dataReportLiveData = new MutableLiveData<>();

    public DataReportListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 数据库里完整血糖纪录数
     */
    public final Observable<String> getCount(Transmitter transmitter) {
        // For CT3, CT4 and CT5 series, counts glucose rows from the time of the glucose with id
        // initNumber - 2 up to now; for other series, counts from the first BG event up to now. If
        // that start row is missing or the count is 0, the stored BloodCount is emitted instead.
        // Example: if the start row exists and 120 rows fall in range, the result is "120"; if
        // there is no start row, the result is String.valueOf(BloodCount).
        return Observable.create(emitter -> {
            int count = 0;
            if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 2);
                if (glucose != null) {
                    count = (int) glucoseRepository.getGlucoseCountBetween(transmitter.objId, glucose.time, new Date());
                }
            } else {
                Event event = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                if (event != null) {
                    count = (int) glucoseRepository.getGlucoseCountBetween(transmitter.objId, event.eventTime, new Date());
                }
            }
            emitter.onNext(count > 0 ? String.valueOf(count) : String.valueOf(transmitter.BloodCount));
            emitter.onComplete();
        });
    }

    /**
     * 加工report数据,并从发射器上拉取数据
     */
    public final Observable<Ret<DataReportData>> loadReportData(Transmitter transmitter) {
        // concatMap keeps the steps in order, so the init check reads local data only after the
        // sync has finished. If initialization is incomplete, Ret.newRet(false) is emitted in
        // place of a report.
        return syncData(transmitter)
                //同步之后检查初始化是否完成
                .concatMap(syncRet -> getInitComplete(transmitter))
                .concatMap(complete -> complete ? buildDataReport(transmitter) : Observable.just(Ret.newRet(false)));
    }

    public final Observable<Ret<DataReportData>> buildDataReport(Transmitter transmitter) {
        // concatWith subscribes the three single-value streams one after another, so the collected
        // list is always [time, type, count]; the indexes 0, 1 and 2 in the map below rely on that
        // order.
        return getTime(transmitter)
                .concatWith(getType(transmitter))
                .concatWith(getCount(transmitter))
                .collect(ArrayList<String>::new, ArrayList::add)
                .toObservable()
                .map(data -> {
                    DataReportData dataReportData = new DataReportData();
                    dataReportData.transmitter = transmitter;
                    dataReportData.time = data.get(0);
                    dataReportData.type = data.get(1);
                    dataReportData.count = data.get(2);
                    Ret<DataReportData> ret = Ret.newRet(true);
                    ret.data = dataReportData;
                    return ret;
                });
    }

    /**
     * Uses the same anchors as getCount, but with id initNumber - 1 for CT3, CT4 and CT5 series.
     * It emits true when that glucose row, or the first BG event, exists locally.
     */
    public final Observable<Boolean> getInitComplete(Transmitter transmitter) {
        return Observable.create(emitter -> {
            if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 1);
                emitter.onNext(glucose != null);
            } else {
                Event event = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                emitter.onNext(event != null);
            }
            emitter.onComplete();
        });
    }


    /**
     * 获取 起始时间 ~ 结束时间 字符串
     */
    public final Observable<String> getTime(Transmitter transmitter) {
        return Observable.create(emitter -> {
            Date beginDate = transmitter.initBeginDate;
            Date endTime = transmitter.unBindDate;
            String begin = beginDate == null ? "" : DateUtil.formatCustomPattern("yyyy/M/d HH:mm", beginDate);
            String end = endTime == null ? "" : DateUtil.formatCustomPattern("yyyy/M/d HH:mm", endTime);
            String infoTime;
            // With only a begin date the result is the formatted begin followed by " ~ " and
            // nothing after it; with neither date the result is an empty string, not " ~ ".
            if (!TextUtils.isEmpty(begin) || !TextUtils.isEmpty(end)) {
                infoTime = begin + " ~ " + end;
            } else {
                infoTime = "";
            }
            emitter.onNext(infoTime);
            emitter.onComplete();
        });
    }

    /**
     * 获取 发射器类型
     */
    public final Observable<String> getType(Transmitter transmitter) {
        return Observable.create(emitter -> {
            String typeStr = "";
            try {
                // blockingFirst waits on the current thread for the device type. Any exception,
                // including one from an empty stream, is logged and an empty type is emitted, so
                // the report is still built.
                Ret<String> ret = transmitterRepository.getDeviceType(transmitter).blockingFirst();
                if (ret.success) {
                    typeStr = ret.data;
                }
            } catch (Exception e) {
                Logger.e("DataReportListViewModel", "getType ", e);
            }
            emitter.onNext(typeStr);
            emitter.onComplete();
        });
    }

    /**
     * 同步数据
     */
    public final Observable<SyncRet> syncData(Transmitter transmitter) {
        // A null or archived transmitter never syncs. A bound, unarchived one syncs only when at
        // least 43200 minutes have passed since initEndDate. An unbound one syncs unless it is
        // archived.
        return Observable.create((ObservableEmitter<Ret<Transmitter>> emitter) -> {
                    Ret<Transmitter> info = Ret.newRet(true);
                    info.data = transmitter;
                    if (transmitter == null) {
                        info.success = false;
                    } else if (transmitter.isBound()) {
                        if (!transmitter.isArchived) {
                            Date now = new Date();
                            info.success = DateUtil.getMinuteBetween(transmitter.initEndDate, now) >= 43200;
                        } else {
                            info.success = false;
                        }
                    } else {
                        info.success = !transmitter.isArchived;
                    }
                    emitter.onNext(info);
                    emitter.onComplete();
                }
        ).flatMap(info -> {
            if (info.success) {
                return syncRepository.syncHistoryTransmitterGlucose(info.data);
            }
            // When no sync is needed, a fixed SyncRet is emitted so the chain in loadReportData
            // still reaches the init check.
            return Observable.just(new SyncRet(SyncRet.TYPE_DOWNLOAD, "", true, true));
        });
    }

    /**
     * 拉取数据
     */
    public void getData() {
        Observable.create((ObservableEmitter<List<Transmitter>> emitter) -> {
                    // A null or empty result becomes an empty list, so the collect below emits an
                    // empty report list rather than nothing.
                    List<Transmitter> transmitters = transmitterRepository.getAllByUserUid(PreferenceSource.getLoginId());
                    if (transmitters != null && transmitters.size() > 0) {
                        List<Transmitter> filterList = transmitters.stream().filter(transmitter -> {
                            // Keeps a transmitter unless it was unbound before its initialization
                            // ended; if either date is missing, the transmitter is kept.
                            if (transmitter.unBindDate != null && transmitter.initEndDate != null) {
                                return !transmitter.unBindDate.before(transmitter.initEndDate);
                            } else {
                                return true;
                            }
                        }).collect(Collectors.toList());
                        emitter.onNext(filterList);
                    } else {
                        emitter.onNext(Collections.emptyList());
                    }
                    emitter.onComplete();
                }
        ).concatMap(Observable::fromIterable).concatMap(this::loadReportData).collect(ArrayList<DataReportData>::new, (list, data) -> {
            if (data.success) {
                list.add(data.data);
            }
        }).toObservable().subscribeOn(Schedulers.single()).as(AutoDispose.autoDisposable(this)).subscribe(data -> dataReportLiveData.postValue(data), e -> {
            e.printStackTrace();
            Logger.e("DataReportListViewModel", "getData ", e);
            dataReportLiveData.postValue(Collections.emptyList());
        }, () -> {
        });
    }

    /**
     * Returns the same LiveData instance that getData posts to.
     */
    public MutableLiveData<List<DataReportData>> getDataReportData() {
        return dataReportLiveData;
    }
}
