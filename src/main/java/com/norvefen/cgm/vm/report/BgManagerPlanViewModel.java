/*
 * Fetches the health report plan on each call to getPlanRes and publishes it through LiveData. A
 * start store action is posted on EventBus, the report is fetched on the IO scheduler, and on the
 * main thread the matching end action is posted whatever the outcome. After that the plan is set,
 * or a toast is shown. AutoDispose ties the subscription to this view model as its scope.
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
import com.norvefen.cgm.data.model.remote.response.report.GetPlanRes;
import com.norvefen.cgm.data.source.local.repository.report.ReportRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class BgManagerPlanViewModel extends BaseViewModel {
    /**
     * Holds the last plan fetched. It is set to null after an error and left unchanged when the
     * server answers with success false.
     */
    public final MutableLiveData<GetPlanRes> planLiveData;
    public final ReportRepository reportRepository;
    private static final String TAG = "BgManagerPlanViewModel";
    public BgManagerPlanViewModel(@NonNull Application application) {
        super(application);
        planLiveData = new MutableLiveData<>();
        reportRepository = new ReportRepository();
    }

    public void getPlanRes()
    {
        Logger.i(TAG,"getPlanRes");
        // 33: 开始获取健康报告
        EventBus.getDefault().post(new StoreActionBean(33));
        // Each call starts a new request; earlier ones are not cancelled, so overlapping calls can
        // finish in any order.
        reportRepository.getHealthReport().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        res -> {
                            Logger.i(TAG,"res " + res);
                            // 34: 获取健康报告结束
                            EventBus.getDefault().post(new StoreActionBean(34));
                            if (res.success){
                                planLiveData.setValue(res.data);
                            }else{
                                ToastUtil toastUtil = new ToastUtil(getApplication());
                                toastUtil.showToast(res.msg);
                            }
                        },
                        throwable -> {
                            // Setting null still notifies observers, even though no plan arrived.
                            planLiveData.setValue(null);

                            // The end action is posted on the error path too, so every start
                            // action posted above is paired with an end.
                            EventBus.getDefault().post(new StoreActionBean(34));
                            ToastUtil toastUtil = new ToastUtil(CGMApplication.getInstance().getBaseContext());
                            toastUtil.showToast(R.string.check_network);
                            Logger.e(TAG, "getHealthReport throwable:" + throwable,throwable);
                        }
                );
    }

    public MutableLiveData<GetPlanRes> getPlanResMutableLiveData()
    {
        return planLiveData;
    }
}
