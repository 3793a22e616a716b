/*
 * Wraps a QR scanner helper for a scan screen. initQrScan must run first: it creates the scanner
 * and attaches the camera preview surface and the scan overlay. The start, pause, stop and release
 * calls pass straight to the scanner, and return false or do nothing while it does not exist yet.
 * Live camera results reach the caller through the listener set with setQrScannerListener.
 * Decoding a still bitmap runs off the main thread and posts a Ret to galleryScanResult.
 */
package com.norvefen.cgm.vm.watch;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.view.widget.scan.ScanView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScanWatchViewModel extends BaseViewModel {
    public MutableLiveData<Ret<Integer>> qrScanResult = new MutableLiveData<>();
    public MutableLiveData<Ret<MPScanResult>> galleryScanResult = new MutableLiveData<>();
    public QrScannerUtil qrScannerUtil;

    public ScanWatchViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Ret<MPScanResult>> getGalleryScanResult() {
        return galleryScanResult;
    }

    public MutableLiveData<Ret<Integer>> getQrScanResult() {
        return qrScanResult;
    }

    public void initQrScan(Context context, TextureView displayView, ScanView scanView) {
        qrScannerUtil = new QrScannerUtil(context);
        qrScannerUtil.setDisplayView(displayView);
        qrScannerUtil.setScanView(scanView);
    }

    /**
     * Unlike the other scanner calls, this has no null check, so initQrScan must have run first.
     */
    public void initScanRect(Context context){
        qrScannerUtil.initScanRect(context);
    }

    /**
     * Returns false rather than throwing when initQrScan has not run; startScan and stopScan
     * follow the same rule.
     */
    public boolean pauseScan() {
        if (qrScannerUtil != null) {
            return qrScannerUtil.pauseScan();
        }
        return false;
    }

    public void releaseScan() {
        if (qrScannerUtil != null) {
            qrScannerUtil.release();
        }
    }

    /**
     * Ret starts as failed and becomes success only when the decode returns a result. Any
     * exception thrown inside create, including a null scanner, goes to the error handler, which
     * posts null, so observers must handle a null value as well as a failed Ret. Schedulers.single
     * runs decodes one at a time, and AutoDispose ends the subscription with this view model's
     * scope.
     */
    public void scanFromBitmap(Bitmap srcBitmap){
        Observable.create((ObservableOnSubscribe<Ret<MPScanResult>>) emitter -> {
            Ret<MPScanResult> mpScanResultRet = Ret.newRet(false);
            MPScanResult mpScanResult = qrScannerUtil.scanFromBitmap(srcBitmap);
            if (mpScanResult != null) {
                mpScanResultRet.success = true;
                mpScanResultRet.data = mpScanResult;
            }
            emitter.onNext(mpScanResultRet);
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(mpScanResult -> {
                            Logger.i("ScanWatchViewModel", "scanFromBitmap result:" + mpScanResult.toString());
                            galleryScanResult.postValue(mpScanResult);
                        },
                        throwable -> {
                            Logger.e("ScanWatchViewModel", "scanFromBitmap analysisQrScanResult", throwable);
                            galleryScanResult.postValue(null);
                        },
                        () -> {});
    }

    /**
     * A null listener, or a scanner not yet created, is ignored without error, so call this after
     * initQrScan.
     */
    public void setQrScannerListener(QrScannerUtil.OnQrScanListener listener) {
        if (qrScannerUtil != null && listener != null) {
            qrScannerUtil.setOnQrScanListener(listener);
        }
    }

    public boolean startScan() {
        if (qrScannerUtil != null) {
            return qrScannerUtil.startScan();
        }
        return false;
    }

    public boolean stopScan() {
        if (qrScannerUtil != null) {
            return qrScannerUtil.stopScan();
        }
        return false;
    }

}
