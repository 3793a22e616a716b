/*
 * Loads one report by id from ReportRepository and publishes its data on reportResLiveData. The
 * request is bracketed by StoreActionBean events 33 and 34 on the default EventBus, and results
 * are observed on the main thread.
 */
package com.norvefen.cgm.vm.report;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.response.report.GetReportRes;
import com.norvefen.cgm.data.source.local.repository.report.ReportRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ReportReaderResViewModel extends BaseViewModel {
    private static final String TAG = "ReportReaderResViewModel";
    public final MutableLiveData<GetReportRes> reportResLiveData;
    public final ReportRepository reportRepository;


    public ReportReaderResViewModel(@NonNull Application application) {
        super(application);
        reportResLiveData = new MutableLiveData<>();
        reportRepository = new ReportRepository();
    }

    /**
     * Only res.data is published, so observers get the GetReportRes directly. A response with
     * success false toasts res.msg and keeps the previous value. A thrown error publishes null and
     * shows the network toast.
     */
    public void getReport(String reportId) {
        Logger.i(TAG, "getReport : " + reportId);
        // 开始加载
        EventBus.getDefault().post(new StoreActionBean(33));
        reportRepository.getReport(reportId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "res " + res);
                    // 结束加载
                    EventBus.getDefault().post(new StoreActionBean(34));
                    if (res.success) {
                        reportResLiveData.setValue(res.data);
                    } else {
                        new ToastUtil(getApplication()).showToast(res.msg);
                    }
                }, throwable -> {
                    // Setting null here is what lets observers tell a thrown error apart from a
                    // refused response, which leaves the value untouched.
                    reportResLiveData.setValue(null);
                    EventBus.getDefault().post(new StoreActionBean(34));
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    Logger.e(TAG, "getReport throwable:" + throwable, throwable);
                });

    }

    public MutableLiveData<GetReportRes> getReportResMutableLiveData() {
        return reportResLiveData;
    }
}
