/*
 * Loads feedback tags and submits user feedback on a report, posting each result to its own
 * LiveData. Both calls run on the io thread with no switch to the main thread, so results are
 * delivered with postValue. Errors are logged and replaced by a failed Ret, so observers get a
 * value on failure too.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.request.report.FeedBackRequest;
import com.norvefen.cgm.data.model.remote.response.report.ReportFeedbackTagResponse;
import com.norvefen.cgm.data.source.local.repository.AiRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 用户反馈
 */
public class ReportFeedbackViewModel extends BaseViewModel {

    public AiRepository aiRepository = new AiRepository();
    public UserRepository userRepository = new UserRepository();

    public MutableLiveData<Ret<List<ReportFeedbackTagResponse>>> tagResult = new MutableLiveData<>();
    public MutableLiveData<Ret<String>> feedBackResult = new MutableLiveData<>();

    public ReportFeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Ret<String>> getFeedBackResult() { return feedBackResult; }

    public void getTag() {
        userRepository.getReportFeedbackTag()
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    tagResult.postValue(ret);
                }, throwable -> {
                    Logger.e("ReportFeedbackViewModel", "getTag", throwable);
                    Ret<List<ReportFeedbackTagResponse>> ret = Ret.newRet(false);
                    tagResult.postValue(ret);
                },() -> {
                });
    }

    public MutableLiveData<Ret<List<ReportFeedbackTagResponse>>> getTagResult() { return tagResult; }

    public void setFeedBack(String id, String msg, String select) {
        FeedBackRequest request = new FeedBackRequest();
        // The report id, free text and selected tag are copied into the request as given.
        request.ReportId = id;
        request.FeedbackContent = msg;
        request.FeedbackTag = select;
        // Every submission sends a status of 1.
        request.FeedbackStatus = 1;
        aiRepository.setFeedBack(request)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // The repository's Ret is posted as it is; its success flag tells observers
                    // whether the submission call succeeded.
                    feedBackResult.postValue(ret);
                }, throwable -> {
                    Logger.e("ReportFeedbackViewModel", "setFeedBack", throwable);
                    Ret<String> ret = Ret.newRet(false);
                    feedBackResult.postValue(ret);
                },() -> {
                });
    }

}
