/*
 * Creates combined glucose and uric-acid AI reports and fetches a report's result by task id,
 * publishing each outcome through two LiveData fields. createAiReport checks the pair of
 * measurements, buildRequest merges them into one request, and createReport sends it on the IO
 * scheduler and posts either the repository's Ret or a failure Ret to createResult.
 * getGluUaAiReport fetches a report and, when the Ret is unsuccessful, hands off to retryReport,
 * which waits three seconds and calls getGluUaAiReport again. getReport makes one attempt with no
 * retries. Every subscription is bound to the view model's lifecycle through AutoDispose.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.data.model.local.UricacidMeasureDto;
import com.norvefen.cgm.data.model.remote.request.report.CreateGluUaAiReportRequest;
import com.norvefen.cgm.data.model.remote.response.report.GluUaAiReportResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.AiRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AiAnalysisViewModel extends BaseViewModel {
    private static final String TAG = "AiAnalysisViewModel";

    public AiRepository repository = new AiRepository();
    public Disposable reportDisposable;
    public Disposable retryDisposable;
    /**
     * Retries still allowed for the current task id. Starting at 2, one task id gets at most three
     * fetches: the first attempt plus two retries. It is reset to 2 on a fresh getGluUaAiReport
     * call, on success and in postFailedReport.
     */
    public int retryCount = 2;
    /**
     * Set by the retry timer just before it re-enters getGluUaAiReport, so that call keeps the
     * decremented retryCount and does not dispose the timer subscription that is calling it. It is
     * volatile because the timer callback runs on a background thread.
     */
    private volatile boolean retrying;

    public MutableLiveData<Ret<String>> createResult = new MutableLiveData<>();
    public MutableLiveData<Ret<GluUaAiReportResponse>> reportResponse = new MutableLiveData<>();

    public AiAnalysisViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Ret<GluUaAiReportResponse>> getAiReportResponse() {
        return reportResponse;
    }

    public MutableLiveData<Ret<String>> getCreateAiReportResult() {
        return createResult;
    }

    /**
     * Exactly one non-null measurement is sent on its own. If both are null, a failure is posted.
     * If both are present, they must share Groupid and MacAddr, or a failure is posted and no
     * request is made.
     */
    public void createAiReport(BloodSugarMeasureDto bloodSugar, UricacidMeasureDto uricAcid) {
        // With only one measurement there is nothing to compare, so the group and MAC checks are
        // skipped.
        if (bloodSugar == null && uricAcid != null
                || bloodSugar != null && uricAcid == null) {
            createReport(bloodSugar, uricAcid);
            return;
        }
        if (bloodSugar == null && uricAcid == null) {
            Logger.i(TAG, "create Ai report fail : empty data");
            createResult.postValue(Ret.newRet(false));
            return;
        }
        // Both values are non-null here. TextUtils.equals treats two null ids as equal.
        if (!TextUtils.equals(bloodSugar.Groupid, uricAcid.Groupid)) {
            Logger.i(TAG, "create Ai report fail : different group id");
            createResult.postValue(Ret.newRet(false));
            return;
        }
        if (!TextUtils.equals(bloodSugar.MacAddr, uricAcid.MacAddr)) {
            Logger.i(TAG, "create Ai report fail : different mac");
            createResult.postValue(Ret.newRet(false));
            return;
        }
        createReport(bloodSugar, uricAcid);
    }

    public final void createReport(BloodSugarMeasureDto bloodSugar, UricacidMeasureDto uricAcid) {
        // Only onNext and onError update createResult. A stream that completes without emitting
        // leaves createResult unchanged.
        repository.createGluUaReport(buildRequest(bloodSugar, uricAcid))
            .subscribeOn(Schedulers.io())
            .as(AutoDispose.autoDisposable(this))
            .subscribe(
                ret -> {
                    createResult.postValue(ret);
                },
                throwable -> {
                    Logger.e(TAG, "createGluUaAiReport ", throwable);
                    Ret<String> ret = Ret.newRet(false);
                    createResult.postValue(ret);
                },
                () -> {});
    }

    /**
     * The uric-acid block runs second, so its groupId and macAddr overwrite the glucose ones.
     * createAiReport ensures they match when both are present. When one measurement is null, that
     * measurement's id, value and time fields stay at their defaults.
     */
    public final CreateGluUaAiReportRequest buildRequest(BloodSugarMeasureDto bloodSugar, UricacidMeasureDto uricAcid) {
        CreateGluUaAiReportRequest request = new CreateGluUaAiReportRequest();
        request.userId = PreferenceSource.getLoginId();
        if (bloodSugar != null) {
            request.groupId = bloodSugar.Groupid;
            request.macAddr = bloodSugar.MacAddr;
            request.glucoseId = bloodSugar.objId;
            request.glucoseValue = bloodSugar.Value;
            request.timing = bloodSugar.getMeasurePoint();
            // MeasureTime goes to the Date(long) constructor, so it is read as milliseconds since
            // the epoch.
            request.measureTime = new Date(bloodSugar.MeasureTime);
        }
        if (uricAcid != null) {
            request.groupId = uricAcid.Groupid;
            request.macAddr = uricAcid.MacAddr;
            request.uricAcidId = uricAcid.objId;
            request.uricAcidValue = uricAcid.Value;
            request.uricAcidMeasureTime = new Date(uricAcid.MeasureTime);
        }
        return request;
    }

    public void getGluUaAiReport(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            Logger.i(TAG, "get Ai report fail : empty task id");
            postFailedReport();
            return;
        }

        // On a retry, consume the flag and keep the current count. On a fresh call, restore two
        // retries and cancel any pending retry timer, so an older task id's retry cannot fire
        // later.
        if (retrying) {
            retrying = false;
        } else {
            retryCount = 2;
            if (retryDisposable != null && !retryDisposable.isDisposed()) {
                retryDisposable.dispose();
            }
        }

        // Dropping the previous fetch keeps only one request in flight, so a late response for an
        // earlier task id cannot post over this one.
        if (reportDisposable != null && !reportDisposable.isDisposed()) {
            reportDisposable.dispose();
        }

        reportDisposable = fetchReport(taskId)
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> {
                            // An unsuccessful Ret leads to a retry. A thrown error posts a failure
                            // at once, without retrying.
                            if (ret.success) {
                                retryCount = 2;
                                reportResponse.postValue(ret);
                            } else {
                                retryReport(taskId);
                            }
                        },
                        throwable -> {
                            Logger.e(TAG, "getGluUaAiReport ", throwable);
                            postFailedReport();
                        },
                        () -> {});
    }

    /**
     * A single fetch that cancels both a running fetch and a pending retry timer, so an earlier
     * polling chain cannot post after this result.
     */
    public void getReport(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            postFailedReport();
            return;
        }
        if (reportDisposable != null && !reportDisposable.isDisposed()) {
            reportDisposable.dispose();
        }
        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            retryDisposable.dispose();
        }

        reportDisposable = fetchReport(taskId)
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> {
                            if (ret.success) {
                                reportResponse.postValue(ret);
                            } else {
                                postFailedReport();
                            }
                        },
                        throwable -> {
                            Logger.e(TAG, "getReport ", throwable);
                            postFailedReport();
                        },
                        () -> {});
    }

    /**
     * Resets retryCount so the next poll starts with full retries, then posts an unsuccessful Ret
     * that observers treat as the final failure.
     */
    public final void postFailedReport() {
        retryCount = 2;
        Ret<GluUaAiReportResponse> ret = Ret.newRet(false);
        reportResponse.postValue(ret);
    }

    public final Observable<Ret<GluUaAiReportResponse>> fetchReport(String taskId) {
        return repository.getGluUaReport(taskId).subscribeOn(Schedulers.io());
    }

    /**
     * Trace with retryCount 2: the first fetch fails and the count drops to 1, the second fails
     * and it drops to 0, the third fails and the count check posts the failure. The decrement
     * happens before the timer starts.
     */
    public final void retryReport(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            Logger.i(TAG, "get Ai report retry fail : empty task id");
            postFailedReport();
            return;
        }
        if (retryCount <= 0) {
            Logger.i(TAG, "get Ai report retry fail : max retry count");
            postFailedReport();
            return;
        }
        retryCount--;
        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            retryDisposable.dispose();
        }
        // The timer's value is ignored; it only delays the next getGluUaAiReport call by three
        // seconds.
        retryDisposable = Observable.timer(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ignored -> {
                            retrying = true;
                            getGluUaAiReport(taskId);
                        },
                        throwable -> {
                            Logger.e(TAG, "retry ", throwable);
                            postFailedReport();
                        },
                        () -> {});
    }
}
