/*
 * Backs a list of report items and a per-item apply request, both served by ReportRepository. Each
 * request posts StoreActionBean 33 before subscribing and 34 once a result or error arrives. Each
 * observes on the main thread and writes its LiveData with setValue. A response with success false
 * only toasts its message. A thrown error resets the LiveData to null and shows the network-check
 * toast.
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
import com.norvefen.cgm.data.model.remote.response.report.ReportItem;
import com.norvefen.cgm.data.source.local.repository.report.ReportRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReportReaderListViewModel extends BaseViewModel {
    private static final String TAG = "GoodsDetailViewModel";
    public final MutableLiveData<List<ReportItem>> reportItems;
    public final MutableLiveData<Ret<String>> applyRes;
    public final ReportRepository reportRepository;


    /**
     * The fields are final and assigned here, so each instance owns its own repository and
     * LiveData.
     */
    public ReportReaderListViewModel(@NonNull Application application) {
        super(application);
        reportItems = new MutableLiveData<>();
        applyRes = new MutableLiveData<>();
        reportRepository = new ReportRepository();
    }

    /**
     * reportId goes to the repository unchecked. On success the whole Ret, not just its data, is
     * stored in applyRes. For observers, null means a thrown error, and no change means a refused
     * request whose message was toasted.
     */
    public void applyFor(String reportId) {
        Logger.i(TAG, "applyFor");
        // 开始加载
        EventBus.getDefault().post(new StoreActionBean(33));
        reportRepository.applyFor(reportId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "res " + res);
                    // 结束加载
                    EventBus.getDefault().post(new StoreActionBean(34));
                    if (res.success) {
                        applyRes.setValue(res);
                    } else {
                        new ToastUtil(getApplication()).showToast(res.msg);
                    }
                }, throwable -> {
                    applyRes.setValue(null);
                    EventBus.getDefault().post(new StoreActionBean(34));
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    Logger.e(TAG, "getGoodsDetail throwable:" + throwable, throwable);
                });
    }

    public MutableLiveData<Ret<String>> getApplyRes() {
        return applyRes;
    }


    public MutableLiveData<List<ReportItem>> getReportItems() {
        return reportItems;
    }

    /**
     * On success only res.data goes into reportItems. Observers therefore receive the list itself
     * and cannot tell a null data field from a thrown error, because both arrive as null.
     */
    public void getReportList() {
        Logger.i(TAG, "getReportList");
        EventBus.getDefault().post(new StoreActionBean(33));
        reportRepository.getTreatmentsToReport().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "res " + res);
                    EventBus.getDefault().post(new StoreActionBean(34));
                    if (res.success) {
                        reportItems.setValue(res.data);
                    } else {
                        new ToastUtil(getApplication()).showToast(res.msg);
                    }
                }, throwable -> {
                    // The list is set to null instead of keeping the previous value, so the screen
                    // must handle a null list after an error.
                    reportItems.setValue(null);
                    EventBus.getDefault().post(new StoreActionBean(34));
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    Logger.e(TAG, "getReportList throwable:" + throwable, throwable);
                });

    }
}
