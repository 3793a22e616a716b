/*
 * Builds the logged-in user's transmitter wearing history and, before posting it, fills in whether
 * each CT5-series sensor belongs to a store card. getHistoryData loads the user's transmitters on
 * io and drops CT2-series ones. A non-empty list is handed to updateSensorBelongStoreCard. That
 * method asks CardRepository about each unmarked CT5 transmitter one at a time, saves the answers
 * and runs syncUpload; only then is historyResult posted. The flag is written onto the same
 * Transmitter objects held in the posted list, so observers see the updated values.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.card.CardRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class WearingHistoryViewModel extends BaseViewModel {
    private static final String TAG = "WearingHistoryViewModel";

    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public CardRepository cardRepository = new CardRepository();
    public SyncRepository syncRepository = new SyncRepository();
    public MutableLiveData<Ret<List<Transmitter>>> historyResult = new MutableLiveData<>();

    public WearingHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    public void getHistoryData() {
        // subscribeOn is applied, so this query runs on io whichever thread calls getHistoryData.
        // Downstream work runs on io as well.
        Observable.create((ObservableEmitter<Ret<List<Transmitter>>> emitter) -> {
            // A null or empty result, or one holding only CT2-series transmitters, gives success
            // false. For example, three CT2 transmitters filter down to an empty list, and a
            // failed Ret is posted with that empty list as data.
            List<Transmitter> list = transmitterRepository.getAllByUserUid(PreferenceSource.getLoginId());
            if(list != null
                    && !list.isEmpty()) {
                list = list.stream().filter(t -> !t.isCT2Series())
                        .collect(Collectors.toList());
            }
            Ret ret = Ret.newRet(list != null && !list.isEmpty());
            ret.data = list;
            emitter.onNext(ret);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // On success, the post waits until the store-card pass ends, whether it
                    // finishes or fails. The list is then posted once, with whatever flags were
                    // filled in.
                    if(((Ret)ret).success)
                        updateSensorBelongStoreCard((List<Transmitter>) (((Ret)ret).data), ()
                                -> historyResult.postValue(ret));
                    else
                        historyResult.postValue(ret);
                }, throwable -> {
                    Logger.e(TAG, "getHistoryData ", throwable);
                    historyResult.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    public MutableLiveData<Ret<List<Transmitter>>> getHistory() {
        return historyResult;
    }

    /**
     * Returns syncRepository.uploadTables directly. The upload happens when this is subscribed,
     * which updateSensorBelongStoreCard does after saving.
     */
    public final Observable<SyncRet> syncUpload() {
        Logger.i(TAG, "syncUpload");
        return syncRepository.uploadTables();
    }

    public final Observable<Ret<Transmitter>> checkSensorBelongStoreCard(Transmitter t) {
        // Looks the sensor up by SensorInfo, or by HandInputSensorCode when SensorInfo is empty.
        return cardRepository.isSensorBelongStoreCard(TextUtils.isEmpty(t.SensorInfo) ? t.HandInputSensorCode : t.SensorInfo)
                .map(result -> {
                    //update IsSensorBelongToStoreCard
                    Ret ret = Ret.newRet(result.success);
                    // A failed lookup returns a Ret with no data and leaves the transmitter
                    // untouched. A successful one writes "1" for true or "0" for false. Either
                    // value makes the field non-empty, so a later pass skips that transmitter.
                    if (ret.success){
                        t.IsSensorBelongToStoreCard = result.data ? "1" : "0";
                        ret.data = t;
                    }
                    return ret;
                });
    }

    public final void updateSensorBelongStoreCard(List<Transmitter> list, Runnable runnable) {
        // Only CT5-series transmitters with an empty flag are checked, and concatMap runs the
        // lookups one after another. Failed lookups are dropped. For example, with two CT5
        // transmitters, one unmarked and one already "0", a single lookup runs and at most one
        // transmitter is saved.
        Observable.fromIterable(list)
                .filter(tx -> tx.isCT5Series() && TextUtils.isEmpty(tx.IsSensorBelongToStoreCard))
                .concatMap(this::checkSensorBelongStoreCard)
                .filter(result -> result.success)
                .collect(ArrayList<Transmitter>::new,
                        (txList, result) -> txList.add(result.data))
                .toObservable()
                .concatMap(results -> {
                    // collect emits a list even when nothing was checked, so saveOrUpdate and
                    // syncUpload run on every pass that reaches this point, possibly with an empty
                    // list.
                    transmitterRepository.saveOrUpdate(results);
                    return syncUpload();
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    Logger.i(TAG, "syncUpload: " + result);
                }, throwable -> {
                    Logger.e(TAG, "updateSensorBelongStoreCard error:" + throwable);
                    // The runnable runs exactly once, from either the error callback or the
                    // completion callback. This means the history is still posted when a lookup,
                    // the save or the upload fails.
                    runnable.run();
                }, () -> {
                    Logger.i(TAG, "updateSensorBelongStoreCard finished");
                    runnable.run();
                });
    }
}
