/*
 * Fetches guide video lists from the server and exposes the result and any error text to the UI
 * through LiveData. Both fetch methods call GuideAPI with the stored authorization value, run the
 * request on the IO scheduler, deliver results on the main thread, and tie the subscription to
 * this view model's scope through AutoDispose. They write into the same video LiveData, so an
 * observer sees whichever response arrived last and cannot tell which list it holds. A null value
 * there means the fetch failed.
 */
package com.norvefen.cgm.view.home.guide.vm;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.view.home.guide.GuideAPI;
import com.norvefen.cgm.view.home.guide.response.GuideVideoRes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GuideViewModel extends BaseViewModel {

    /**
     * Shared by both fetch methods; holds the latest successful payload, or null after a failure.
     */
    private MutableLiveData<GuideVideoRes> guideVideoResMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();

    private final GuideAPI guideAPI = ServiceGenerator.createService(GuideAPI.class);

    public GuideViewModel(Application application) {
        super(application);
    }



    /**
     * The Activity is used only to read the localized network-error text when the request throws.
     */
    public void getVideoLists(Activity mActivity) {
        guideAPI.getVideoLists(PreferenceSource.getAuthorization())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> {
                            if (ret.success) {
                                guideVideoResMutableLiveData.setValue(ret.data);
                            } else {
                                // The list is reset to null so an earlier result is not left in
                                // place next to the server's message.
                                guideVideoResMutableLiveData.setValue(null);
                                message.setValue(ret.msg);
                            }
                        },
                        throwable -> {
                            guideVideoResMutableLiveData.setValue(null);
                            message.setValue(mActivity.getString(R.string.check_network));
                        }
                );
    }
    public void getStepVideoLists(Activity mActivity) {
        guideAPI.getStepVideoLists(PreferenceSource.getAuthorization())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> {
                            if (ret.success) {
                                guideVideoResMutableLiveData.setValue(ret.data);
                            } else {
                                guideVideoResMutableLiveData.setValue(null);
                                message.setValue(ret.msg);
                            }
                        },
                        throwable -> {
                            // A thrown error here only clears the list; unlike getVideoLists, no
                            // message is posted.
                            guideVideoResMutableLiveData.setValue(null);
                        }
                );
    }


    /**
     * Returned as the mutable type, so callers can also write to it.
     */
    public MutableLiveData<GuideVideoRes> getGuideVideoResMutableLiveData() {
        return guideVideoResMutableLiveData;
    }

    public MutableLiveData<String> getMessage() {
        return message;
    }
    
}
