/*
 * Drives glucose meter QR scanning. It owns a QrScannerUtil and forwards start, stop, pause and
 * release to it. It also turns each MPScanResult into a Ret posted on qrScanResult, and binds a
 * meter by mac through GlucoseMeterRepository, posting to bindResult. initQrScan must run before
 * the scanner methods: until then qrScanner is null, every scanner method does nothing, and the
 * boolean ones return false. A listener passed in before initQrScan is dropped, not kept for
 * later. Scanned text is passed on raw in msg, and this class does not parse it.
 */
package com.norvefen.cgm.vm.glucosemeter;

import android.app.Application;
import android.content.Context;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.BindBpResultResponse;
import com.norvefen.cgm.data.source.local.repository.glucosemeter.GlucoseMeterRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.view.widget.scan.ScanView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScanGlucoseMeterQrViewModel extends BaseViewModel {
    public GlucoseMeterRepository repository = new GlucoseMeterRepository();
    /**
     * Null until initQrScan runs, and every scanner method below checks for that.
     */
    public QrScannerUtil qrScanner;
    /**
     * On a successful scan, msg holds the raw scanned text; this class never sets data.
     */
    public MutableLiveData<Ret> qrScanResult = new MutableLiveData<>();
    public MutableLiveData<Ret<BindBpResultResponse>> bindResult = new MutableLiveData<>();

    public ScanGlucoseMeterQrViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts a Ret for each call. It carries success true with the scanned text in msg, or success
     * false when rst or its text is null.
     */
    public void analysisQrScanResult(MPScanResult rst) {
        Ret ret = Ret.newRet(false);
        if (rst != null && rst.getText() != null) {
            try {
                String rawResult = rst.getText();
                Logger.i(ScanGlucoseMeterQrViewModel.class.getSimpleName(), "onScanResult:" + rawResult);
                // ret was built with false and the else branch posts it unchanged, so success is
                // set to true only here.
                ret.success = true;
                ret.msg = rawResult;
                qrScanResult.postValue(ret);
            } catch (Exception e) {
                qrScanResult.postValue(Ret.newRet(false));
                e.printStackTrace();
                Logger.e(ScanGlucoseMeterQrViewModel.class.getSimpleName(), "QrScan Fail:", e);
            }
        } else {
            Logger.i(ScanGlucoseMeterQrViewModel.class.getSimpleName(), "QrScan Fail");
            qrScanResult.postValue(ret);
        }
    }

    public MutableLiveData<Ret> getQrScanResult() {
        return qrScanResult;
    }

    /**
     * Same flow as the manual bind: the repository's Ret is posted as it is, and an error is
     * logged and posted as a Ret built with false.
     */
    public void bind(String mac) {
        repository.bindGlucoseMeter(mac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    bindResult.postValue(ret);
                }, throwable -> {
                    Logger.e(ScanGlucoseMeterQrViewModel.class.getSimpleName(), "bind ", throwable);
                    bindResult.postValue(Ret.newRet(false));
                }, () -> {

                });
    }

    /**
     * Builds a new scanner on each call and wires it to the preview TextureView and the ScanView
     * before initScanRect runs. It must come before setQrScannerListener and the scan controls.
     */
    public void initQrScan(Context context, TextureView displayView, ScanView scanView) {
        qrScanner = new QrScannerUtil(context);
        qrScanner.setDisplayView(displayView);
        qrScanner.setScanView(scanView);
        qrScanner.initScanRect(context);
    }

    public MutableLiveData<Ret<BindBpResultResponse>> getBindResult() {
        return bindResult;
    }

    /**
     * A null listener is ignored, so setOnQrScanListener is not called and any earlier listener
     * stays set.
     */
    public void setQrScannerListener(QrScannerUtil.OnQrScanListener onQrScanListener) {
        if (null != qrScanner) {
            if (null != onQrScanListener) {
                qrScanner.setOnQrScanListener(onQrScanListener);
            }
        }
    }

    /**
     * Returns what the scanner reports, or false when initQrScan has not run yet. stopScan and
     * pauseScan follow the same rule.
     */
    public boolean startScan() {
        if (null != qrScanner) {
            return qrScanner.startScan();
        }
        return false;
    }

    public boolean stopScan() {
        if (null != qrScanner) {
            return qrScanner.stopScan();
        }
        return false;
    }

    public boolean pauseScan() {
        if (null != qrScanner) {
            return qrScanner.pauseScan();
        }
        return false;
    }

    /**
     * Does nothing before initQrScan.
     */
    public void releaseScan() {
        if (null != qrScanner) {
            qrScanner.release();
        }
    }
}
