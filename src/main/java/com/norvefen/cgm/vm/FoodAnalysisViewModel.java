/*
 * Turns a food photo into recognition results in two stages. foodAnalysis uploads the picture,
 * feeds the returned photo id into a recognition request and posts the outcome to taskId.
 * startQueryTask then polls queryFoodDetail on a Timer and posts each detail reply, or a final
 * failure, to queryResult. The polling thread and stopQueryTask share queryTimer, queryTask and
 * queryCount. stopQueryTask ends polling early once a usable result arrives.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.request.boohee.RecognitionReq;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodDetail;
import com.norvefen.cgm.data.source.local.repository.UpLoadRepository;
import com.norvefen.cgm.data.source.local.repository.food.BooheeDietLibRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * desc   : 拍照识别
 */
public class FoodAnalysisViewModel extends BaseViewModel {
    public UpLoadRepository upLoadRepository = new UpLoadRepository();
    public BooheeDietLibRepository booheeDietLibRepository = new BooheeDietLibRepository();
    /**
     * Receives the recognition Ret when it succeeded with data, otherwise a new Ret.newRet(false).
     */
    public MutableLiveData<Ret<String>> taskId = new MutableLiveData<>();
    public MutableLiveData<Ret<BooheeFoodDetail>> queryResult = new MutableLiveData<>();
    public Timer queryTimer;
    public TimerTask queryTask;
    public int queryCount;

    public FoodAnalysisViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A null or missing file is ignored without posting anything, so taskId observers see no
     * change.
     */
    public void foodAnalysis(File file) {
        if (file != null && file.exists()) {
            upLoadRepository.uploadFoodAnalysisPicture(file).concatMap(new Function<Ret<String>, ObservableSource<? extends Ret<String>>>() {
                @Override
                public ObservableSource<? extends Ret<String>> apply(Ret<String> ret) throws Exception {
                    // An upload reply without data skips the recognition request and is passed on
                    // unchanged. The subscriber then finds its failed flag or null data and posts
                    // a failure.
                    if (ret != null && ret.data != null) {
                        String photoid = ret.data;
                        RecognitionReq recognitionReq = new RecognitionReq(photoid);
                        return booheeDietLibRepository.retObservable(recognitionReq);
                    } else {
                        return Observable.just(ret);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(new Consumer<Ret<String>>() {
                        @Override
                        public void accept(Ret<String> ret) throws Exception {
                            if (ret.success && ret.data != null) {
                                taskId.postValue(ret);
                            } else {
                                taskId.postValue(Ret.newRet(false));
                            }
                            Logger.i("FoodAnalysisViewModel", "foodAnalysis ret: " + ret.toString());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger.e("FoodAnalysisViewModel", "foodAnalysis exception: ", throwable);
                            taskId.postValue(Ret.newRet(false));
                        }
                    });
        }
    }

    public MutableLiveData<Ret<BooheeFoodDetail>> getQueryResult() {
        return queryResult;
    }

    public MutableLiveData<Ret<String>> getTaskId() {
        return taskId;
    }

    /**
     * Posts every reply as it arrives, successful or not; only a thrown error is replaced with
     * Ret.newRet(false).
     */
    public void queryFoodDetail(String recognitionid) {
        Logger.i("FoodAnalysisViewModel", "queryFoodDetail : " + recognitionid);
        booheeDietLibRepository.recognitiondetail(recognitionid).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new Consumer<Ret<BooheeFoodDetail>>() {
                    @Override
                    public void accept(Ret<BooheeFoodDetail> ret) throws Exception {
                        Logger.i("FoodAnalysisViewModel", "queryFoodDetail ret: " + ret.toString());
                        queryResult.postValue(ret);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        queryResult.postValue(Ret.newRet(false));
                        Logger.e("FoodAnalysisViewModel", "queryFoodDetail exception: ", e);
                    }
                });
    }

    /**
     * Each run resets queryCount to zero; the first tick fires after 3000 ms and then every 3000
     * ms. Tick 1 at 3 s sets the count to 1 and queries, and tick 2 at 6 s sets 2 and queries.
     * Tick 3 at 9 s reaches 3 and stops, so at most two detail requests go out. photoid is passed
     * on as the recognition id.
     */
    public void startQueryTask(String photoid) {
        queryCount = 0;
        queryTimer = new Timer();

        // polls every 3 seconds and gives up with a failure result on the third tick
        queryTask = new TimerTask() {
            @Override
            public void run() {
                queryCount++;
                if (queryCount >= 3) {
                    // Cancelling first means no later tick can start another query once the
                    // failure is posted.
                    stopQueryTask();
                    queryResult.postValue(Ret.newRet(false));

                } else {
                    queryFoodDetail(photoid);
                }
            }
        };
        queryTimer.schedule(queryTask, 3000, 3000);
    }

    /**
     * Synchronized and null-resetting, so repeated or concurrent calls cancel each object once and
     * later calls do nothing.
     */
    public synchronized void stopQueryTask() {
        if (queryTimer != null) {
            queryTimer.cancel();
            queryTimer = null;
        }
        if (queryTask != null) {
            queryTask.cancel();
            queryTask = null;
        }
    }
}
