/*
 * Builds report summaries for the login user's transmitters and loads the user, diabetes-type and
 * glucose data a report screen shows, publishing each result through its LiveData field. getData
 * filters the transmitters and runs them one at a time through loadReportData. That chain may
 * first download history glucose, then checks that the transmitter finished initialisation, then
 * joins a time range, a device type name and a count into a DataReportData. A transmitter whose
 * chain yields a failed Ret is left out of the list posted to dataReportLiveData. The other
 * loaders post their results to their own LiveData fields and are independent of that chain.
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
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.DiseaseRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class ReportViewModel extends BaseViewModel {
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public EventRepository eventRepository = new EventRepository();
    public SyncRepository syncRepository = new SyncRepository();
    public UserRepository userRepository = new UserRepository();
    public DiseaseRepository diseaseRepository = new DiseaseRepository();

    public MutableLiveData<DataReportData> currentReportLiveData = new MutableLiveData<>();
    public MutableLiveData<DataReportData> selectedReportLiveData = new MutableLiveData<>();
    public MutableLiveData<List<DataReportData>> dataReportLiveData = new MutableLiveData<>();
    public MutableLiveData<User> userLiveData = new MutableLiveData<>();
    public MutableLiveData<List<DiabetesTypeResponse>> diabetesTypeLiveData = new MutableLiveData<>();
    /**
     * getDiabetesType reposts this list instead of fetching whenever it is non-null and non-empty.
     */
    public List<DiabetesTypeResponse> diabetesTypes;
    public MutableLiveData<List<Glucose>> glucoseLiveData = new MutableLiveData<>();

    public ReportViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The three steps run strictly in order through concatMap, so the init check sees any glucose
     * the sync stored. The check runs once for each SyncRet the sync emits, and the report is
     * built only when the check emits true. Otherwise a failed Ret with no data is emitted, which
     * getData drops.
     */
    public final Observable<Ret<DataReportData>> loadReportData(Transmitter transmitter) {
        return syncTransmitter(transmitter)
                .concatMap(ret -> checkInitComplete(transmitter))
                .concatMap(b -> {
                    if (b) {
                        return buildReportData(transmitter);
                    }
                    return Observable.just(Ret.newRet(false));
                });
    }

    /**
     * The three sources run in sequence through concatWith, and each emits exactly one string, so
     * the collected list is always time, type, count at indexes 0, 1 and 2. Reordering the
     * concatWith calls would put values in the wrong fields of the DataReportData.
     */
    public final Observable<Ret<DataReportData>> buildReportData(Transmitter transmitter) {
        return getTimeRange(transmitter)
                .concatWith(getDeviceTypeName(transmitter))
                .concatWith(getCount(transmitter))
                .collect(() -> new ArrayList<String>(), (list, s) -> list.add(s))
                .toObservable()
                .map(list -> {
                    DataReportData item = new DataReportData();
                    item.transmitter = transmitter;
                    item.time = list.get(0);
                    item.type = list.get(1);
                    item.count = list.get(2);
                    Ret ret = Ret.newRet(true);
                    ret.data = item;
                    return ret;
                });
    }

    /**
     * Throws on a null transmitter because isCT3Series is called directly. CT3, CT4 and CT5 series
     * count as initialised once the reading at getInitNumber() - 1 is stored; for example, init
     * number 12 looks up index 11. Any other transmitter counts as initialised once it has a first
     * BG event.
     */
    public final Observable<Boolean> checkInitComplete(Transmitter transmitter) {
        return Observable.create(emitter -> {
            boolean completed = false;
            if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                Glucose g = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 1);
                if (g != null) {
                    completed = true;
                }
            } else {
                Event e = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                if (e != null) {
                    completed = true;
                }
            }
            emitter.onNext(completed);
            emitter.onComplete();
        });
    }

    /**
     * Emits an empty string only when both dates are null. If just one date is set, its side of "
     * ~ " is left blank, so a start date alone gives the formatted start followed by " ~ ".
     */
    public final Observable<String> getTimeRange(Transmitter transmitter) {
        return Observable.create(emitter -> {
            Date s = transmitter.initBeginDate;
            Date e = transmitter.unBindDate;
            String sFormat = s == null ? "" : DateUtil.formatCustomPattern("yy/MM/dd HH:mm", s);
            String eFormat = e == null ? "" : DateUtil.formatCustomPattern("yy/MM/dd HH:mm", e);
            String format = "";
            if (!TextUtils.isEmpty(sFormat) || !TextUtils.isEmpty(eFormat)) {
                format = sFormat + " ~ " + eFormat;
            }
            emitter.onNext(format);
            emitter.onComplete();
        });
    }

    /**
     * Blocks on the first Ret of the repository call on whatever thread subscribes. Failures are
     * logged and turned into an empty type, so one bad lookup cannot abort buildReportData or
     * getData.
     */
    public final Observable<String> getDeviceTypeName(Transmitter transmitter) {
        return Observable.create(emitter -> {
            String type = "";
            try {
                Ret<String> ret = transmitterRepository.getDeviceType(transmitter).blockingFirst();
                if (ret.success) {
                    type = ret.data;
                }
            } catch (Exception e) {
                Logger.e("ReportViewModel", "getType ", e);
            }
            emitter.onNext(type);
            emitter.onComplete();
        });
    }

    /**
     * Decides whether to download history glucose. A null transmitter is never synced. An unbound
     * one is synced unless archived, and a bound archived one is not synced. A bound, unarchived
     * one is synced only once the minute gap from initEndDate to now, as DateUtil computes it,
     * reaches 30 * 24 * 60 = 43200. For example, a gap of 14400 minutes (10 days) skips the sync.
     */
    public final Observable<SyncRet> syncTransmitter(Transmitter transmitter) {
        return Observable.<Ret>create(emitter -> {
            Ret<Transmitter> ret = Ret.newRet(true);
            ret.data = transmitter;
            if (transmitter == null) {
                ret.success = false;
            } else {
                if (!transmitter.isBound()) {
                    ret.success = !transmitter.isArchived;
                } else {
                    if (transmitter.isArchived) {
                        ret.success = false;
                    } else {
                        Date now = new Date();
                        long timeS = DateUtil.getMinuteBetween(transmitter.initEndDate, now);
                        ret.success = !(timeS < ((long) 30 * 24 * 60));
                    }
                }
            }
            emitter.onNext(ret);
            emitter.onComplete();
        }).flatMap(ret -> {
            if (ret.success) {
                return syncRepository.syncHistoryTransmitterGlucose((Transmitter) ret.data);
            }
            // Skipping still emits one download-type SyncRet, so loadReportData goes on to the
            // init check instead of completing empty.
            return Observable.just(new SyncRet(SyncRet.TYPE_DOWNLOAD, "", true, true));
        });
    }

    /**
     * Counts stored readings from an anchor time up to now. CT3, CT4 and CT5 series use the time
     * of the reading at getInitNumber() - 2, and the others use the time of the first BG event. If
     * there is no anchor or the count is zero, the string of transmitter.BloodCount is emitted
     * instead; for example, 0 readings with BloodCount 7 gives "7". The long count is cast to int.
     */
    public final Observable<String> getCount(Transmitter transmitter) {
        return Observable.create(emitter -> {
            int count = 0;
            if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                Glucose g = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 2);
                if (g != null) {
                    long c = glucoseRepository.getGlucoseCountBetween(transmitter.objId, g.time, new Date());
                    count = (int) c;
                }
            } else {
                Event e = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                if (e != null) {
                    long c = glucoseRepository.getGlucoseCountBetween(transmitter.objId, e.eventTime, new Date());
                    count = (int) c;
                }
            }
            String result = "";
            if (count > 0) {
                result = String.valueOf(count);
            } else {
                result = String.valueOf(transmitter.BloodCount);
            }
            emitter.onNext(result);
            emitter.onComplete();
        });
    }

    /**
     * Runs on Schedulers.single, and concatMap keeps transmitters in repository order with one
     * report chain at a time. An error from any transmitter fails the whole stream, and the list
     * posted is then empty rather than partial.
     */
    public void getData() {
        Observable.create((ObservableOnSubscribe<List<Transmitter>>) emitter -> {
            List<Transmitter> allTransmitters = transmitterRepository.getAllByUserUid(PreferenceSource.getLoginId());
            if (allTransmitters != null && allTransmitters.size() > 0) {
                List<Transmitter> validTransmitters = allTransmitters.stream()
                        .filter(t -> {
                            Date unbind = t.unBindDate;
                            if (unbind != null) {
                                Date endDate = t.initEndDate;
                                if (endDate != null) {
                                    return !unbind.before(endDate);
                                }
                            }
                            return true;
                        }).collect(Collectors.toList());
                emitter.onNext(validTransmitters);
            } else {
                emitter.onNext(Collections.emptyList());
            }
            emitter.onComplete();
        })
                .concatMap(Observable::fromIterable)
                .concatMap(transmitter -> loadReportData(transmitter))
                .collect(() -> new ArrayList<DataReportData>(), (list, ret) -> {
                    if (ret.success) {
                        list.add(ret.data);
                    }
                })
                .toObservable()
                .subscribeOn(Schedulers.single())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(list -> {
                            dataReportLiveData.postValue(list);
                        },
                        error -> {
                            error.printStackTrace();
                            Logger.e("ReportViewModel", "getData ", error);
                            dataReportLiveData.postValue(Collections.emptyList());
                        },
                        () -> {

                        });
    }

    /**
     * postValue lets these setters be called from any thread, and the value reaches observers
     * later on the main thread.
     */
    public void setCurrentReportData(DataReportData reportData) {
        currentReportLiveData.postValue(reportData);
    }

    public void selectReportData(DataReportData reportData) {
        selectedReportLiveData.postValue(reportData);
    }

    public MutableLiveData<DataReportData> getCurrentReportData() {
        return currentReportLiveData;
    }

    public MutableLiveData<DataReportData> getSelectedReportData() {
        return selectedReportLiveData;
    }

    public MutableLiveData<List<DataReportData>> getDataReportData() {
        return dataReportLiveData;
    }

    public MutableLiveData<User> getUser() {
        return userLiveData;
    }

    public MutableLiveData<List<DiabetesTypeResponse>> getDiabetesTypeList() {
        return diabetesTypeLiveData;
    }

    /**
     * The fetched list is posted but not stored in diabetesTypes. On a fetch error, a locally
     * built list from DiabetesTypeUtil is posted so observers still receive types.
     */
    public void getDiabetesType() {
        if (diabetesTypes == null || diabetesTypes.isEmpty()) {
            diseaseRepository.getDiabetesType()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(list -> {
                                diabetesTypeLiveData.postValue(list.data);
                            },
                            error -> {
                                Logger.e("ReportViewModel", "getDiabetesType ", error);
                                diabetesTypeLiveData.postValue(DiabetesTypeUtil.getInstance().createLocaleDiabetes());
                            });
        } else {
            diabetesTypeLiveData.postValue(diabetesTypes);
        }
    }

    /**
     * When there is no login user, nothing is emitted, so userLiveData keeps its previous value.
     * Errors are swallowed without a post.
     */
    public void getUserInfo() {
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
            User user = userRepository.getLoginUser();
            if (user != null) {
                emitter.onNext(user);
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(user -> {
                            userLiveData.postValue(user);
                        },
                        error -> {
                        });
    }

    /**
     * Posts the readings a report chart needs, or an empty list. CT3, CT4 and CT5 series start at
     * the time of the reading at getInitNumber() - 2, the same anchor getCount uses, or at
     * initEndDate if that reading is missing. Other transmitters start at the first BG event, and
     * with no event, nothing is queried. The end is unBindDate, or now while still bound.
     */
    public void getGlucose(Transmitter transmitter) {
        if (transmitter == null) return;
        Observable.create(new ObservableOnSubscribe<List<Glucose>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Glucose>> emitter) throws Exception {
                Date startTime = null;
                if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                    Glucose g = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 2);
                    if (g != null) {
                        startTime = g.time;
                    } else {
                        startTime = transmitter.initEndDate;
                    }
                } else {
                    Event e = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                    if (e != null) {
                        startTime = e.eventTime;
                    }
                }
                List<Glucose> validData = new ArrayList<>();
                if (startTime != null){
                    Date endTime = transmitter.unBindDate;
                    if (endTime == null) {
                        endTime = new Date();
                    }
                    List<Glucose> data = glucoseRepository.getGlucose(transmitter.objId, startTime, endTime);
                    if (data != null && !data.isEmpty()) {
                        validData = data.stream()
                                .map(item -> {
                                    // This replaces showGlu on the Glucose objects the repository
                                    // returned instead of on copies.
                                    float decimal = Tool.getDecimal(item.showGlu, 1);
                                    item.showGlu = decimal;
                                    return item;
                                })
                                .collect(Collectors.toList());
                    }
                }
                emitter.onNext(validData);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(this))
          .subscribe(list -> {
                            glucoseLiveData.postValue(list);
                        },
                        error -> {
                            Logger.e("ReportViewModel", "getGlucose ", error);
                            glucoseLiveData.postValue(Collections.emptyList());
                        },
                        () -> {

                        });
    }

    public MutableLiveData<List<Glucose>> getGlucose() {
        return glucoseLiveData;
    }
}
