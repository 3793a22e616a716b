/*
 * Wraps a camera QR scanner and checks each decoded code against CardRepository before posting it
 * to qrScanResult. The scanner controls behave as plain pass-throughs, with start, pause and stop
 * returning false before initQrScan. A separate 30 second timer posts a failure to the same
 * LiveData if no result arrives. startOverTimeCountDown must run before stopOverTimeCountDown, and
 * finishTimer ends the shared Timer permanently.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.LogMask;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.source.local.repository.card.CardRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.view.widget.scan.ScanView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public class CardQrScanViewModel extends BaseViewModel {

    public CardRepository cardRepository = new CardRepository();
    public QrScannerUtil scanner;
    public MutableLiveData<Ret<String>> qrScanResult = new MutableLiveData<>();
    /**
     * One Timer per view model; once finishTimer cancels it, scheduling another task throws
     * IllegalStateException.
     */
    public Timer timer = new Timer();
    /**
     * Holds only the most recent task; each start replaces it.
     */
    public TimerTask overTimeTask;
    public CardQrScanViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Ret<String>> getQrScanResult() {
        return qrScanResult;
    }

    /**
     * 初始化扫描类
     *
     * @param context Context
     */
    public void initQrScan(Context context, TextureView displayView, ScanView scanView) {
        scanner = new QrScannerUtil(context);
        scanner.setDisplayView(displayView);
        scanner.setScanView(scanView);
    }

    /**
     * 设置扫描区域
     * @param context
     */
    public void initScanRect(Context context) {
        // No null check, so this throws if initQrScan has not run.
        scanner.initScanRect(context);
    }

    /**
     * 开始扫描
     *
     * @return boolean
     */
    public boolean startScan() {
        if(scanner != null) return scanner.startScan();
        return false;
    }

    /**
     * 暂停扫描
     *
     * @return boolean
     */
    public boolean pauseScan() {
        if(scanner != null) return scanner.pauseScan();
        return false;
    }

    /**
     * 停止扫描
     *
     * @return boolean
     */
    public boolean stopScan() {
        if(scanner != null) return scanner.stopScan();
        return false;
    }

    public void releaseScan() {
        if(scanner != null) scanner.release();
    }

    public void setQrScannerListener(QrScannerUtil.OnQrScanListener listener) {
        if(scanner != null && listener != null) scanner.setOnQrScanListener(listener);
    }


    public void analysisQrScanResult(MPScanResult result) {
        Observable.create((ObservableOnSubscribe<Ret<String>>) emitter -> {
            // Success needs a non-null result with non-empty text.
            Ret<String> ret = Ret.newRet(result != null && !TextUtils.isEmpty(result.getText()));
            if(ret.success) {
                ret.data = result.getText();
                // The code is masked before logging.
                Logger.i("CardQrScanViewModel", "onScanResult:" + LogMask.mask(ret.data));
            } else {
                Logger.i("CardQrScanViewModel", "QrScan Fail");
            }
            emitter.onNext(ret);
            emitter.onComplete();
        })
        .concatMap(stringRet -> {
            // Only a successful read queries the repository; a failed read passes through
            // unchanged. Both run on the single scheduler set below.
            if(stringRet.success) return getUsable(stringRet.data);
            else return Observable.just(stringRet);
        })
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(ret -> {
            qrScanResult.postValue(ret);
        }, throwable -> {
            Logger.e("CardQrScanViewModel", "analysisQrScanResult", throwable);
            // Any error, including one from the repository call, becomes a plain failed Ret.
            qrScanResult.postValue(Ret.newRet(false));
        }, () -> {});
    }

    public Observable<Ret<String>> getUsable(String qrInfo) {
        return cardRepository.isCardAvailable(qrInfo)
                .map(ret -> {
                    Logger.i("CardQrScanViewModel", "getUsable result:" + ret.toString());
                    // Success needs both a successful call and a true availability flag; data
                    // keeps the scanned code even on failure, so observers see which code was
                    // checked.
                    Ret<String> result = Ret.newRet(ret.success && ret.data);
                    result.data = qrInfo;
                    return result;
                });
    }

    public void startOverTimeCountDown() {
        overTimeTask = new TimerTask() {
            @Override
            public void run() {
                Logger.i("CardQrScanViewModel", "QrScan OverTime");
                // Runs on the Timer's own thread, hence postValue; the failed Ret has null data.
                getScanResult().postValue(Ret.newRet(false));
            }
        };
        // One-shot delay of 30 × 1000 ms, which is 30 seconds.
        timer.schedule(overTimeTask, 30 * 1000);
    }

    public void stopOverTimeCountDown() {
        // Throws a NullPointerException if no countdown was started; cancel only stops a run that
        // has not begun yet.
        overTimeTask.cancel();
    }

    public void finishTimer() {
        // Discards every scheduled task; the timer cannot be used again after this.
        timer.cancel();
    }

    private MutableLiveData getScanResult() {
        return qrScanResult;
    }

}
