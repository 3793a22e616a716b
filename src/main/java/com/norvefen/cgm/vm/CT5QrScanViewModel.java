/*
 * Wraps a camera QR scanner for one screen and turns its results into LiveData values. initQrScan
 * must run first: initScanRect and scanQrFromBitmap use the scanner without a null check, while
 * the start, pause, stop, release and listener methods do nothing, or return false, until a
 * scanner exists. A live scan result is handed to analysisQrScanResult, which checks it on a
 * background thread and posts a Ret to qrScanResult. scanQrFromBitmap decodes a still image the
 * same way and posts to galleryScanResult. Both pipelines are disposed with this view model's
 * lifecycle through AutoDispose.
 */
package com.norvefen.cgm.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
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

@SuppressLint("MissingPermission")
public class CT5QrScanViewModel extends BaseViewModel {

    /**
     * Null until initQrScan runs; each later call replaces it with a new instance.
     */
    public QrScannerUtil scanner;
    /**
     * Filled by analysisQrScanResult; an accepted code is carried in msg, not in the Integer data
     * slot.
     */
    public MutableLiveData<Ret<Integer>> qrScanResult = new MutableLiveData<>();
    public MutableLiveData<Ret<MPScanResult>> galleryScanResult = new MutableLiveData<>();
    public CT5QrScanViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Ret<MPScanResult>> getGalleryScanResult() {
        return galleryScanResult;
    }

    public MutableLiveData<Ret<Integer>> getQrScanResult() {
        return qrScanResult;
    }

    /**
     * 初始化扫描类
     *
     * @param context Context
     */
    public void initQrScan(Context context, TextureView displayView, ScanView scanView) {
        // The other methods act on whichever scanner was created last, bound to this preview
        // surface and overlay.
        scanner = new QrScannerUtil(context);
        scanner.setDisplayView(displayView);
        scanner.setScanView(scanView);
    }

    /**
     * 设置扫描区域
     * @param context
     */
    public void initScanRect(Context context) {
        // No null check here, so calling this before initQrScan throws a NullPointerException.
        scanner.initScanRect(context);
    }


    /**
     * 开始扫描
     *
     * @return boolean
     */
    public boolean startQrScan() {
        // Returning false when no scanner exists means callers cannot tell a missing scanner from
        // a failed start.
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
    public boolean stopQrScan() {
        if(scanner != null) return scanner.stopScan();
        return false;
    }

    /**
     * 释放扫描类
     */
    public void releaseQrScan() {
        if(scanner != null) scanner.release();
    }

    public void setQrScannerListener(QrScannerUtil.OnQrScanListener listener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if(scanner != null && listener != null) scanner.setOnQrScanListener(listener);
    }


    public void analysisQrScanResult(MPScanResult result) {
        Observable.create((ObservableOnSubscribe<Ret<Integer>>) emitter -> {
            // Success starts true only for a non-null result whose text is non-empty; a null or
            // empty read goes straight to the failure log.
            Ret<Integer> ret = Ret.newRet(result != null && !TextUtils.isEmpty(result.getText()));
            if(ret.success) {
                String sn = result.getText();
                Logger.i("CT5QrScanViewModel", "onScanResult:" + sn);
                // Only exactly 12 characters pass: a 12-character text succeeds and is copied into
                // msg, while an 11-character text leaves success false and msg unset.
                ret.success = sn.length() == 12;
                if(ret.success) {
                    ret.msg = sn;
                }
            } else {
                Logger.i("CT5QrScanViewModel", "QrScan Fail");
            }
            // One value then completion, so the subscriber runs once per scan.
            emitter.onNext(ret);
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(ret -> {
            Logger.i("CT5QrScanViewModel", "san result:" + ret.toString());
            qrScanResult.postValue(ret);
        }, throwable -> {
            Logger.e("CT5QrScanViewModel", "analysisQrScanResult", throwable);
            // Errors become a plain failed Ret, so observers still get an answer.
            qrScanResult.postValue(Ret.newRet(false));
        }, () -> {});
    }

    public void scanQrFromBitmap(Bitmap bitmap) {
        Observable.create((ObservableOnSubscribe<Ret>) emitter -> {
            // Starts as a failure; only a non-null decode flips it to success with the result as
            // data.
            Ret ret = Ret.newRet(false);
            // Without initQrScan, scanner is null here, and the resulting exception reaches the
            // error handler below.
            MPScanResult result = scanner.scanFromBitmap(bitmap);
            if(result != null) {
                ret.success = true;
                ret.data = result;
            }
            emitter.onNext(ret);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("CT5QrScanViewModel", "scanFromBitmap result:" + ret.toString());
                    galleryScanResult.postValue(ret);
                }, throwable -> {
                    Logger.e("CT5QrScanViewModel", "scanFromBitmap analysisQrScanResult", throwable);
                    // The error path posts null rather than a failed Ret, so observers must check
                    // for null.
                    galleryScanResult.postValue(null);
                }, () -> {});
    }
}
