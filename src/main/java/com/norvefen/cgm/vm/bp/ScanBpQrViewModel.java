/*
 * Runs a QR scan and then binds the scanned code. initQrScan builds a QrScannerUtil around the
 * preview and overlay views, and the start, stop, pause and release calls pass through to it. A
 * scan result becomes a Ret whose msg holds the decoded text. bind sends a code with a
 * caller-chosen activation flag to BpRepository.bindBp and posts the reply to bindResult. While
 * qrScanner is null, each scanner call except initQrScan does nothing and the boolean calls return
 * false, so initQrScan must run first.
 */
package com.norvefen.cgm.vm.bp;

import android.app.Application;
import android.content.Context;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.bp.BindBpResultResponse;
import com.norvefen.cgm.data.source.local.repository.bp.BpRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.view.widget.scan.ScanView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScanBpQrViewModel extends BaseViewModel {
    private static final String TAG = "ScanBpViewModel";

    public BpRepository bpRepository;
    public MutableLiveData<Ret> qrScanResult = new MutableLiveData<>();
    public QrScannerUtil qrScanner;

    public MutableLiveData<Ret<BindBpResultResponse>> bindResult = new MutableLiveData<>();

    public ScanBpQrViewModel(@NonNull Application application) {
        super(application);
        bpRepository = new BpRepository();
    }

    /**
     * canActivate is passed straight to bindBp, and request errors become a failure Ret on
     * bindResult.
     */
    public void bind(String code, boolean canActivate) {
        bpRepository.bindBp(code, canActivate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    bindResult.postValue(ret);
                }, e -> {
                    Logger.e(TAG, "bind ", e);
                    bindResult.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    public MutableLiveData<Ret<BindBpResultResponse>> getBindResult() {
        return bindResult;
    }

    public MutableLiveData<Ret> getQrScanResult() {
        return qrScanResult;
    }

    /**
     * The code is carried in msg, not data. A result with text ABC123 posts success=true and msg
     * ABC123. A null result or null text posts a plain failure.
     */
    public void analysisQrScanResult(MPScanResult scanResult) {
        Ret ret = Ret.newRet(false);
        if (scanResult == null || scanResult.getText() == null) {
            Logger.i(TAG, "QrScan Fail");
            qrScanResult.postValue(ret);
            return;
        }
        try {
            String code = scanResult.getText();
            Logger.i(TAG, "onScanResult:" + code);
            ret.success = true;
            ret.msg = code;
            qrScanResult.postValue(ret);
        } catch (Exception e) {
            qrScanResult.postValue(Ret.newRet(false));
            e.printStackTrace();
            Logger.e(TAG, "QrScan Fail:", e);
        }
    }

    public void initQrScan(Context context, TextureView displayView, ScanView scanView) {
        // Each call creates a new scanner and attaches the preview and overlay views before
        // initScanRect runs.
        qrScanner = new QrScannerUtil(context);
        qrScanner.setDisplayView(displayView);
        qrScanner.setScanView(scanView);
        qrScanner.initScanRect(context);
    }

    public void setQrScannerListener(QrScannerUtil.OnQrScanListener l) {
        // A null listener is ignored rather than clearing the current one, and nothing is set
        // before initQrScan.
        if (qrScanner != null && l != null) {
            qrScanner.setOnQrScanListener(l);
        }
    }

    public boolean startScan() {
        if (qrScanner != null) {
            return qrScanner.startScan();
        }
        return false;
    }

    public boolean stopScan() {
        if (qrScanner != null) {
            return qrScanner.stopScan();
        }
        return false;
    }

    public boolean pauseScan() {
        if (qrScanner != null) {
            return qrScanner.pauseScan();
        }
        return false;
    }

    public void releaseScan() {
        if (qrScanner != null) {
            qrScanner.release();
        }
    }
}
