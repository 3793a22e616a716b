/*
 * Sends a health report application through ReportRepository and reports the outcome to the
 * screen. A StoreActionBean is posted on EventBus before the request and again when it ends,
 * whether it succeeds or fails. A successful Ret goes into applyResLiveData, while failures are
 * only shown as toasts, except that a non-HTTP error also sets the LiveData to null.
 */
package com.norvefen.cgm.vm.report;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.request.report.InputReportApplyForBean;
import com.norvefen.cgm.data.source.local.repository.report.ReportRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class InputPersonInfoPage2ViewModel extends BaseViewModel {

    public InputPersonInfoPage2ViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Set with setValue, which is valid only because results are observed on the main thread.
     */
    public final MutableLiveData<Ret<String>> applyResLiveData = new MutableLiveData<>();

    public final ReportRepository reportRepository = new ReportRepository();


    public MutableLiveData<Ret<String>> getApplyRes() {
        return applyResLiveData;
    }

    public void healthReportApplyFor(InputReportApplyForBean bean) {

        Logger.i("InputPersonInfoPage2ViewModel", "healthReportApplyFor");
        // Posts 33 before the request; both the success and error paths post 34, so each request
        // sends one pair.
        EventBus.getDefault().post(new StoreActionBean(33));
        reportRepository.healthReportApplyFor(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                            Logger.i("InputPersonInfoPage2ViewModel", "res " + ret);
                            EventBus.getDefault().post(new StoreActionBean(34));
                    if (ret.success) {
                        applyResLiveData.setValue(ret);
                    } else {
                        ToastUtil toastUtil = new ToastUtil(getApplication());
                        // A server-side refusal shows its message and leaves applyResLiveData
                        // unchanged.
                        toastUtil.showToast(ret.msg);
                    }
                }, throwable -> {
                            Logger.e("InputPersonInfoPage2ViewModel", "healthReportApplyFor throwable:" + throwable, throwable);
                            EventBus.getDefault().post(new StoreActionBean(34));
                            if (throwable instanceof HttpException) {
                                HttpException httpException = (HttpException) throwable;
                                try {
                                    // For HTTP errors the error body is parsed as a Ret so its msg
                                    // can be shown; any failure to read or parse is only logged
                                    // and no toast appears.
                                    String string = httpException.response().errorBody().string();
                                    JSONObject jsonObject = JSON.parseObject(string);
                                    Ret<String> tRet = JSON.toJavaObject(jsonObject, Ret.class);
                                    ToastUtil toastUtil = new ToastUtil(CGMApplication.getInstance().getBaseContext());
                                    toastUtil.showToast(tRet.msg);
                                } catch (Exception e1) {
                                    Logger.e("InputPersonInfoPage2ViewModel", "healthReportApplyFor e1:" + e1, e1);
                                }
                            } else {
                                // Errors that are not HTTP errors, such as connection failures,
                                // clear the result to null and show the network-check message.
                                applyResLiveData.setValue(null);
                                ToastUtil toastUtil = new ToastUtil(CGMApplication.getInstance().getBaseContext());
                                toastUtil.showToast(R.string.check_network);
                            }

                        }
                );

    }
}
