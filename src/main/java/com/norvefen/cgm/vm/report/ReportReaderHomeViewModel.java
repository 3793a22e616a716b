/*
 * Asks ReportRepository for the health report status and hands a successful response to the screen
 * through healthApplyRes. The request is bracketed by StoreActionBean events 33 and 34 posted on
 * the default EventBus, and failures are shown as toasts.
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
import com.norvefen.cgm.data.model.remote.response.report.ReportRes;
import com.norvefen.cgm.data.source.local.repository.report.ReportRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ReportReaderHomeViewModel extends BaseViewModel {
    private static final String TAG = "ReportReaderHomeViewModel";
    public final MutableLiveData<Ret<ReportRes>> healthApplyRes = new MutableLiveData<>();
    public final ReportRepository reportRepository = new ReportRepository();

    public ReportReaderHomeViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Ret<ReportRes>> getHealthApplyRes() {
        return healthApplyRes;
    }

    /**
     * Each call subscribes anew, and the subscription is disposed with the ViewModel through
     * AutoDispose. Results are observed on the main thread, so setValue is used. A response with
     * success false only toasts res.msg and leaves healthApplyRes unchanged. A thrown error sets
     * it to null, so observers must accept null.
     */
    public void healthReportApplyFor() {
        Logger.i(TAG, "healthReportApplyFor");
        // 开始加载
        EventBus.getDefault().post(new StoreActionBean(33));
        reportRepository.getHealthReportStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "res " + res);
                    // 结束加载
                    EventBus.getDefault().post(new StoreActionBean(34));
                    if (res.success) {
                        healthApplyRes.setValue(res);
                    } else {
                        new ToastUtil(getApplication()).showToast(res.msg);
                    }
                }, throwable -> {
                    healthApplyRes.setValue(null);
                    EventBus.getDefault().post(new StoreActionBean(34));
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    Logger.e(TAG, "healthReportApplyFor throwable:" + throwable, throwable);
                });
    }

}
