/*
 * Backs the guide flow. It loads guide video lists through GuideRepository, checks whether a
 * current transmitter exists, and marks the guide finished for that transmitter. Each call
 * subscribes on an io thread, is tied to the view model's AutoDispose scope, and reports through
 * its own LiveData: guideVideo, guideVideoStep (with message for failures), isWearing and
 * guideFinish. finishGuide also broadcasts the finish through EventBus and MessageSender before it
 * posts guideFinish. getWearingState and finishGuide have no observeOn, so their callbacks run on
 * the io thread, and postValue passes the values on to the main thread.
 */
package com.norvefen.cgm.vm.guide;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.guide.GuideRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.view.normal.home.guide.event.GuideEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class GuideViewModel extends BaseViewModel {

    public GuideRepository guideRepository;
    public TransmitterRepository transmitterRepository;
    /**
     * Holds only successful step-list data; failures go to message instead.
     */
    public MutableLiveData<GuideVideoRes> guideVideoStep;
    public MutableLiveData<Ret<GuideVideoRes>> guideVideo;
    /**
     * Only non-empty failure messages from getStepVideoLists are posted here.
     */
    public MutableLiveData<String> message;
    public MutableLiveData<Boolean> guideFinish;
    public MutableLiveData<Boolean> isWearing;

    public GuideViewModel(@NonNull Application application) {
        super(application);
        guideRepository = new GuideRepository();
        transmitterRepository = new TransmitterRepository();
        guideVideoStep = new MutableLiveData<>();
        guideVideo = new MutableLiveData<>();
        message = new MutableLiveData<>();
        guideFinish = new MutableLiveData<>();
        isWearing = new MutableLiveData<>();
    }

    /**
     * The requested deviceType is echoed in code, on success, failure and error alike, so observers
     * can match a reply to its request. msg is always passed on, but data only on success.
     */
    public void getVideoLists(String deviceType) {
        guideRepository.getVideoLists(deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // A new Ret is built instead of reusing the repository's, so that code can
                    // carry deviceType. Example: getVideoLists("X") failing with msg "busy" posts
                    // success false, code "X", msg "busy" and data left unset.
                    Ret<GuideVideoRes> guideRet = Ret.newRet(ret.success);
                    guideRet.code = deviceType;
                    guideRet.msg = ret.msg;
                    if (ret.success) {
                        guideRet.data = ret.data;
                    }
                    guideVideo.postValue(guideRet);
                }, throwable -> {
                    Logger.e(GuideViewModel.class.getSimpleName(), "getVideoLists() ", throwable);
                    // On an error, msg stays unset, unlike the failure branch above, and only
                    // success false and code reach observers.
                    Ret<GuideVideoRes> ret = Ret.newRet(false);
                    ret.code = deviceType;
                    guideVideo.postValue(ret);
                });
    }

    public void getStepVideoLists(String deviceType) {
        guideRepository.getStepVideoLists(deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // On failure nothing is posted to guideVideoStep, so its observers keep the
                    // last list they received.
                    if (ret.success) {
                        guideVideoStep.postValue(ret.data);
                    } else {
                        if (!TextUtils.isEmpty(ret.msg)) {
                            message.postValue(ret.msg);
                        }
                        Logger.i(GuideViewModel.class.getSimpleName(), "getStepVideoLists fail:" + ret.msg);
                    }
                }, throwable -> {
                    // Errors are only logged and no LiveData is updated, so observers get no
                    // signal for them.
                    Logger.e(GuideViewModel.class.getSimpleName(), "getStepVideoLists() ", throwable);
                });
    }

    public void getWearingState() {
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            // The value is true when getCurrentDevice returns a device and false when it returns
            // null. The lookup runs off the main thread.
            e.onNext(transmitterRepository.getCurrentDevice() != null);
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((Consumer<Boolean>) data -> {
                    isWearing.postValue(data);
                }, throwable -> {
                    Logger.e(GuideViewModel.class.getSimpleName(), "getWearingState ", throwable);
                }, () -> {

                });
    }

    public void finishGuide() {
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            // The "2" passed here matches the GuideEvent(2) posted once this step completes.
            transmitterRepository.deviceFinishGuide(transmitter, "2");
            // onNext runs only after deviceFinishGuide returns, so the event, the FINISH_GUIDE
            // state and guideFinish all follow the stored change. If an exception is thrown before
            // this, it goes to the error handler, and none of them are sent.
            e.onNext(true);
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((Consumer<Boolean>) data -> {
                    // The order is the EventBus event first, then the transmitter state message,
                    // and guideFinish last.
                    EventBus.getDefault().post(new GuideEvent(2));
                    MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.FINISH_GUIDE));
                    guideFinish.postValue(data);
                }, throwable -> {
                    // Failures are only logged, so guideFinish gets no value and observers waiting
                    // for it see nothing.
                    Logger.e(GuideViewModel.class.getSimpleName(), "finishGuide", throwable);
                }, () -> {

                });
    }

    public MutableLiveData<GuideVideoRes> getGuideVideoStep() {
        return guideVideoStep;
    }

    public MutableLiveData<Boolean> getGuideFinish() {
        return guideFinish;
    }

    public MutableLiveData<Boolean> getIsWearing() {
        return isWearing;
    }

    public MutableLiveData<String> getMessage() {
        return message;
    }

    public MutableLiveData<Ret<GuideVideoRes>> getGuideVideo() {
        return guideVideo;
    }
}
