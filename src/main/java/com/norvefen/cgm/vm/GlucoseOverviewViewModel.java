/*
 * Feeds an overview screen two LiveData values for the logged-in user: the dates that have glucose
 * readings, and a flag showing whether a history sync is running. queryDataDates reads readings on
 * the io scheduler and posts their dates to dataDates. syncRange loads the user's non-archived
 * transmitters and syncs each one's glucose history in turn, raising syncing before it starts and
 * lowering it when the chain ends or fails. Both chains deliver on the main thread and are bound
 * to this view model through AutoDispose.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GlucoseOverviewViewModel extends BaseViewModel {

    public final TransmitterRepository transmitterRepository = new TransmitterRepository();
    public final SyncRepository syncRepository = new SyncRepository();
    public final GlucoseRepository glucoseRepository = new GlucoseRepository();

    /**
     * True from the start of syncRange until its chain completes or errors.
     */
    public final MutableLiveData<Boolean> syncing = new MutableLiveData<>();
    public final MutableLiveData<Set<Date>> dataDates = new MutableLiveData<>();

    public GlucoseOverviewViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Set<Date>> getDataDates() {
        return dataDates;
    }

    public MutableLiveData<Boolean> getSyncing() {
        return syncing;
    }

    /**
     * Builds the list lazily on subscription, so the repository is read on whatever scheduler the
     * caller subscribes on; emits exactly one list, possibly empty, then completes.
     */
    public final Observable<List<Transmitter>> getTransmittersInRange(Date start, Date end) {
        return Observable.create(emitter -> {
            List<Transmitter> allUserTransmitters = transmitterRepository.getAllByUserUid(PreferenceSource.getLoginId());
            List<Transmitter> transmitters = new ArrayList<>();
            if (allUserTransmitters != null) {
                for (Transmitter transmitter : allUserTransmitters) {
                    // Null entries and archived transmitters are dropped; a null repository result
                    // yields an empty list.
                    if (transmitter != null && !transmitter.isArchived) {
                        transmitters.add(transmitter);
                    }
                }
            }
            emitter.onNext(transmitters);
            emitter.onComplete();
        });
    }

    public void queryDataDates(Date start, Date end) {
        Observable.create(emitter -> {
            // The range bounds are widened through DateUtil before the query, so callers may pass
            // any time within the first and last day.
            Date startDate = DateUtil.currentDateStart(start);
            Date endDate = DateUtil.currentDateEnd(end);
            List<Glucose> glucoseList = glucoseRepository.getUserGlucoseByDate(PreferenceSource.getLoginId(), startDate, endDate);
            // A set keeps one entry per distinct value, and the linked set preserves the
            // repository's order.
            Set<Date> dates = new LinkedHashSet<>();
            if (glucoseList != null) {
                for (Glucose glucose : glucoseList) {
                    if (glucose != null && glucose.time != null) {
                        dates.add(DateUtil.currentDateStart(glucose.time));
                    }
                }
            }
            emitter.onNext(dates);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(dates -> dataDates.postValue((Set<Date>) dates), throwable -> {
                    Logger.e("GlucoseOverviewViewModel", "queryDataDates error:", throwable);
                    // On failure an empty set is still posted, so observers always receive a value
                    // and never keep stale dates.
                    dataDates.postValue(new LinkedHashSet<>());
                });
    }

    public void syncRange(Date start, Date end) {
        // Raised before subscribing; an empty transmitter list completes at once and the
        // completion handler lowers it again.
        syncing.postValue(true);
        getTransmittersInRange(start, end)
                .concatMap(Observable::fromIterable)
                .concatMap(transmitter -> syncRepository.syncHistoryTransmitterGlucose(transmitter))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(syncRet -> Logger.i("GlucoseOverviewViewModel", "syncRange: " + syncRet), throwable -> {
                    Logger.e("GlucoseOverviewViewModel", "syncRange error:", throwable);
                    // An error from any transmitter ends the whole chain, so the remaining
                    // transmitters are not synced, and the flag is cleared here.
                    syncing.postValue(false);
                }, () -> {
                    Logger.i("GlucoseOverviewViewModel", "syncRange finished");
                    syncing.postValue(false);
                });
    }
}
