/*
 * Drives sensor QR scanning from the camera or from a gallery bitmap and reports results through
 * LiveData. initQrScan builds the scanner and initScanRect must follow, since it sets the context
 * that analysisQrScanResult needs for its mismatch message. Scanned text is tested against two
 * patterns: the second is accepted and its decoded values and raw text are saved to preferences,
 * the first is reported as a device mismatch, anything else as unknown. A countdown handler posts
 * a timeout after about thirty seconds, and bitmap scans run off the main thread and post into
 * galleryScanResult.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.view.widget.scan.ScanView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.AlgorithmTools;
import ist.com.sdk.KRDecodeData;

public class CT2QrScanViewModel extends BaseViewModel {

    private static final String TAG = "CT2QrScanViewModel";

    /**
     * Failure codes placed in Ret.data; a success carries no code.
     */
    public static final int SCANRESULT_QR_SCAN_OVER_TIME = 1;
    public static final int SCANRESULT_QR_SCAN_FAIL = 2;
    public static final int SCANRESULT_QR_SCAN_ERROR = 3;
    public static final int SCANRESULT_QR_SCAN_DISMATCH = 4;
    public static final int SCANRESULT_QR_SCAN_UNKNOW = 5;

    public MutableLiveData<Ret<Integer>> qrScanResult = new MutableLiveData<>();
    public MutableLiveData<Ret<MPScanResult>> galleryScanResult = new MutableLiveData<>();
    /**
     * Replaced by each startOverTimeCountDown and set to null by stopOverTimeCountDown.
     */
    public Handler overTimeHandler;
    public QrScannerUtil qrScanner;
    public Context context;

    public CT2QrScanViewModel(@NonNull Application application) {
        super(application);
        // Created here, but no tick is sent until startOverTimeCountDown.
        overTimeHandler = newOverTimeHandler();
    }

    private Handler newOverTimeHandler() {
        return new Handler(Looper.getMainLooper()) {

            // Each handler instance has its own counter, so a new handler starts again from 30.
            private int countdown = 30;

            @Override
            public void handleMessage(Message msg) {
                // Only messages with arg1 101 count as ticks. Each tick above zero decrements and
                // schedules the next one second later; from 30 that is 30 ticks, and the tick that
                // finds 0 posts the timeout and schedules nothing more.
                if (msg != null && msg.arg1 == 101) {
                    if (countdown == 0) {
                        Logger.i(TAG, "QrScan OverTime");
                        Ret<Integer> failedBean = Ret.newRet(false);
                        failedBean.data = SCANRESULT_QR_SCAN_OVER_TIME;
                        qrScanResult.postValue(failedBean);
                    }
                    if (countdown > 0) {
                        Message message = Message.obtain();
                        message.arg1 = 101;
                        countdown--;
                        overTimeHandler.sendMessageDelayed(message, 1000);
                    }
                }
            }
        };
    }

    public void analysisQrScanResult(MPScanResult result) {
        Ret<Integer> qrCodeBean = Ret.newRet(false);
        if (result != null && result.getText() != null) {
            try {
                String text = result.getText();
                Logger.i(TAG, "onScanResult:" + text);
                // String.matches needs the whole text to match each pattern.
                boolean anyMpos = text.matches("[1-9A-Z][1-9][A-Z0-9][0-9](0[1-9]|[1-9][0-9]|[A-Z][1-9A-Z])(00[1-9]|0[1-9][0-9]|[1-9][0-9][0-9]){2}[0-9]{6}[0-9A-Z][A-L][1-6]");
                boolean anyCt2 = text.matches("[A-Z0-9][0-9](0[1-9]|[1-9][0-9]|[A-Z][1-9A-Z])(00[1-9]|0[1-9][0-9]|[1-9][0-9][0-9]){2}[0-9]{4}[0-9A-Z]{3}");
                // The second pattern is tested first, so it wins when both match.
                if (anyCt2) {
                    qrCodeBean.success = true;
                    char[] chars = text.toCharArray();
                    // Any exception from decoding or saving falls to the catch and is reported as
                    // SCANRESULT_QR_SCAN_ERROR.
                    KRDecodeData kr = AlgorithmTools.getInstance().decodeCT(chars);
                    PreferenceSource.setK(kr.getK() +"");
                    PreferenceSource.setR(kr.getR()+"");
                    PreferenceSource.setSensorInfo(text);
                } else if (anyMpos) {
                    qrCodeBean.data = SCANRESULT_QR_SCAN_DISMATCH;
                    // context comes only from initScanRect.
                    qrCodeBean.msg = context.getString(R.string.different_device_type);
                } else {
                    qrCodeBean.data = SCANRESULT_QR_SCAN_UNKNOW;
                }
                qrScanResult.postValue(qrCodeBean);
            } catch (Exception e) {
                qrCodeBean.data = SCANRESULT_QR_SCAN_ERROR;
                qrScanResult.postValue(qrCodeBean);
                e.printStackTrace();
                Logger.e(TAG, "QrScan Fail:", e);
            }
        } else {
            Logger.i(TAG, "QrScan Fail");
            qrCodeBean.data = SCANRESULT_QR_SCAN_FAIL;
            qrScanResult.postValue(qrCodeBean);
        }
    }

    public MutableLiveData<Ret<MPScanResult>> getGalleryScanResult() {
        return galleryScanResult;
    }

    public MutableLiveData<Ret<Integer>> getQrScanResult() {
        return qrScanResult;
    }

    /**
     * Must run before the scan methods; they return false or do nothing while qrScanner is null.
     */
    public void initQrScan(Context activityContext, TextureView textureView, ScanView scanView) {
        qrScanner = new QrScannerUtil(activityContext);
        qrScanner.setDisplayView(textureView);
        qrScanner.setScanView(scanView);
    }

    public void initScanRect(Context context) {
        // Requires initQrScan to have run first.
        qrScanner.initScanRect(context);
        this.context = context;
    }

    public void setQrScannerListener(QrScannerUtil.OnQrScanListener listener) {
        if (qrScanner != null && listener != null) {
            qrScanner.setOnQrScanListener(listener);
        }
    }

    public boolean pauseScan() {
        if (qrScanner != null) {
            return qrScanner.pauseScan();
        }
        return false;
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

    public void releaseScan() {
        if (qrScanner != null) {
            qrScanner.release();
        }
    }

    public void startOverTimeCountDown() {
        if (overTimeHandler != null) {
            // Pending ticks of the old handler are removed, so only one countdown runs at a time.
            overTimeHandler.removeCallbacksAndMessages(null);
        }
        overTimeHandler = newOverTimeHandler();
        Message message = Message.obtain();
        message.arg1 = 101;
        // Sent without delay, so the first tick happens right away with the counter at 30.
        overTimeHandler.sendMessage(message);
    }

    public void stopOverTimeCountDown() {
        if (overTimeHandler != null) {
            overTimeHandler.removeCallbacksAndMessages(null);
            overTimeHandler = null;
        }
    }

    /**
     * Needs qrScanner to be set. A null scan result still emits a Ret with success false, while an
     * error posts null, so observers must handle null. AutoDispose ends the subscription with this
     * view model.
     */
    public void scanFromBitmap(Bitmap bitmap) {
        Observable.create((ObservableOnSubscribe<Ret<MPScanResult>>) emitter -> {
            Ret<MPScanResult> bean = Ret.newRet(false);
            MPScanResult result = qrScanner.scanFromBitmap(bitmap);
            if (result != null) {
                bean.success = true;
                bean.data = result;
            }
            emitter.onNext(bean);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "scanFromBitmap result:" + ret.toString());
                    galleryScanResult.postValue(ret);
                }, throwable -> {
                    Logger.e(TAG, "scanFromBitmap analysisQrScanResult", throwable);
                    galleryScanResult.postValue(null);
                }, () -> {
                });
    }
}
