/*
 * Drives the sensor QR scan screen: it wraps a QrScannerUtil camera scanner, decodes gallery
 * images, checks a scanned code locally and against the backend, and runs a 30-second scan
 * timeout. A camera result enters analysisQrScanResult, which turns the text into a Ret, passes it
 * through getUsable and posts the outcome to qrScanResult; a success also cancels the timeout. The
 * countdown runs on a main-looper Handler and posts its timeout Ret to the same qrScanResult, so
 * the view receives scan and timeout outcomes in one stream. initQrScan must run first, because
 * the scanning, rect and bitmap methods all work through scannerUtil.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.CombinationInfoResponse;
import com.norvefen.cgm.data.model.remote.response.config.ConfigResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.config.ConfigRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.OTAUtils;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.view.widget.scan.ScanView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.AlgorithmTools;
import ist.com.sdk.KRDecodeData;

/**
 * 二维码扫描界面 ViewModel
 *
 */
public class CT3QrScanViewModel extends BaseViewModel {

    private final static String TAG = "CT3QrScanViewModel";
    /**
     * 双码不一致
     */
    public final static int SCANRESULT_DIFFERENT_DEVICE_TYPE = 1;
    /**
     * 传感器编码无效
     */
    public final static int SCANRESULT_ERROR = 2;
    /**
     * 未知二维码
     */
    public final static int SCANRESULT_UNKNOW_QR = 3;
    /**
     * 二维码解析失败
     */
    public final static int SCANRESULT_QR_SCAN_FAIL = 4;
    /**
     * 二维码解析超时
     */
    public final static int SCANRESULT_QR_SCAN_OVER_TIME = 5;
    /**
     * 传感器编码长度不匹配
     */
    public final static int SCANRESULT_ERROR_LENGTH = 6;
    /**
     * 扫描工具
     */
    public QrScannerUtil scannerUtil;
    public TransmitterRepository transmitterRepository;
    public ConfigRepository configRepository;
    /**
     * 扫描结果
     */
    public MutableLiveData<Ret<Integer>> qrScanResult;
    /**
     * 相册选取结果
     */
    public MutableLiveData<Ret<MPScanResult>> galleryScanResult;
    public MutableLiveData<Boolean> locationPermission;

    public CT3QrScanViewModel(@NonNull Application application) {
        super(application);
        transmitterRepository = new TransmitterRepository();
        configRepository = new ConfigRepository();
        qrScanResult = new MutableLiveData<>();
        galleryScanResult = new MutableLiveData<>();
        locationPermission = new MutableLiveData<>();
    }

    /**
     * Outcome posted to locationPermission: the config's location flag on a successful non-empty
     * reply, false on an unsuccessful or empty reply, and true when the request itself errors.
     */
    public void getConfig() {
        configRepository.getConfig(3000L)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    if (result.success) {
                        ConfigResponse configResponse = result.data;
                        if (configResponse != null) {
                            locationPermission.postValue(configResponse.features.location.enabled);
                        }else{
                            Logger.i(TAG, "empty configresponse");
                            locationPermission.postValue(false);
                        }
                    } else {
                        locationPermission.postValue(false);
                    }
                }, throwable -> {
                    Logger.e(TAG, "getConfig ", throwable);
                    locationPermission.postValue(true);
                }, () -> {
                });
    }
    public MutableLiveData<Boolean> getLocationPermission() {
        return locationPermission;
    }
    /**
     * 相机初始化
     *
     * @param context
     * @param displayView
     * @param scanView
     */
    public void initQrScan(Context context, TextureView displayView, ScanView scanView) {
        // Each call creates a new QrScannerUtil, and setQrScannerListener registers on the current
        // instance, so a listener has to be set again after re-initialising.
        scannerUtil = new QrScannerUtil(context);
        scannerUtil.setDisplayView(displayView);
        scannerUtil.setScanView(scanView);
    }

    /**
     * 根据指定SN，解析二维码信息
     *
     * @param mpScanResult
     * @param SN
     */
    public void analysisQrScanResult(MPScanResult mpScanResult, String SN) {
        // A scan counts as read only if it has non-empty text; the trimmed text rides on in
        // ret.msg and, through concatMap, only such a Ret goes to getUsable, while a missing
        // result is passed straight on as SCANRESULT_QR_SCAN_FAIL without any lookup.
        Observable.create((ObservableOnSubscribe<Ret<Integer>>) emitter -> {
            Ret<Integer> ret = Ret.newRet(mpScanResult != null && !TextUtils.isEmpty(mpScanResult.getText()));
            String qrCode = "";
            if (ret.success) {
                qrCode = mpScanResult.getText().trim();
                Logger.i(TAG, "onScanResult:" + qrCode);
                ret.msg = qrCode;
            } else {
                Logger.i(TAG, "QrScan Fail");
                ret.data = SCANRESULT_QR_SCAN_FAIL;
            }
            emitter.onNext(ret);
            emitter.onComplete();
        }).concatMap(r -> {
            //根据SN 查询 二维码是否有了
            return r.success ? getUsable(SN, r.msg) : Observable.just(r);
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    Logger.i(TAG, "scan result:" + result.toString());
                    // Only a success cancels the countdown; a failed Ret leaves it running, so a
                    // timeout can still be posted afterwards.
                    if (result.success) {
                        //如果为成功结果，停止倒计时
                        stopOverTimeCountDown();
                    }
                    qrScanResult.postValue(result);
                }, throwable -> {
                    Logger.e(TAG, "analysisQrScanResult", throwable);
                    // Errors from anywhere in the chain, including the lookup or decoding the
                    // sensor info, become SCANRESULT_ERROR with no message.
                    Ret<Integer> ret = Ret.newRet(false);
                    ret.data = SCANRESULT_ERROR;
                    qrScanResult.postValue(ret);
                }, () -> {
                });
    }

    /**
     * 开始扫描
     */
    public boolean startScan() {
        // Start, pause and stop return false when initQrScan has not run; otherwise they return
        // whatever QrScannerUtil reports.
        if (scannerUtil != null) {
            return scannerUtil.startScan();
        }
        return false;
    }

    /**
     * 暂停扫描
     */
    public boolean pauseScan() {
        if (scannerUtil != null) {
            return scannerUtil.pauseScan();
        }
        return false;
    }

    /**
     * 停止扫描
     */
    public boolean stopScan() {
        if (scannerUtil != null) {
            return scannerUtil.stopScan();
        }
        return false;
    }

    /**
     * 释放相机
     */
    public void releaseScan() {
        if (scannerUtil != null) {
            scannerUtil.release();
        }
    }

    /**
     * 设置相机扫描显示区域
     *
     * @param activity
     */
    public void initScanRect(Context activity) {
        // scannerUtil is used without a null check here, so calling this before initQrScan throws
        // NullPointerException.
        scannerUtil.initScanRect(activity);
    }

    /**
     * 根据SN，查询是否可用
     *
     * @param sn
     * @param transCode
     */
    public Observable<Ret<Integer>> getUsable(String sn, String transCode) {
        // Local checks run before any request. On a device whose stored version is V1200, a code
        // that OTAUtils reports as a CT4 sensor is rejected as a different device type, and
        // otherwise any code not exactly 21 characters long gets SCANRESULT_ERROR_LENGTH. Since
        // the model check comes first, a CT4 code of the wrong length still reports the device
        // type.
        if("V1200".equals(PreferenceSource.getCgmDeviceVersion()) && OTAUtils.isCT4Sensor(transCode,"")) {
            Ret<Integer> ret = Ret.newRet(false);
            ret.data = SCANRESULT_DIFFERENT_DEVICE_TYPE;
            return Observable.just(ret);
        }
        if(TextUtils.isEmpty(transCode) || transCode.length()!=21){
            Ret<Integer> ret = Ret.newRet(false);
            ret.data = SCANRESULT_ERROR_LENGTH;
            return Observable.just(ret);
        }
        // The reply starts as SCANRESULT_UNKNOW_QR, which stays for an unsuccessful or empty
        // reply, for code 1, for any unlisted code, and for combineddata that is absent or not
        // usable; no scheduler is set here, so in analysisQrScanResult the request is subscribed
        // from the single scheduler thread.
        return transmitterRepository.getVerifySensorCodeAndCombinationInfo(sn, transCode)
                .map(r -> {
                    Ret<Integer> ret = Ret.newRet(false);
                    ret.data = SCANRESULT_UNKNOW_QR;
                    Logger.i(TAG, "getUsable:" + r.toString());
                    if (r.success) {
                        CombinationInfoResponse combinationInfo = r.data;
                        if (combinationInfo != null) {
                            CombinationInfoResponse.CombinedData combinedData = combinationInfo.combineddata;
                            if (!TextUtils.isEmpty(combinationInfo.code)) {
                                switch (combinationInfo.code) {
                                    case "0":   //可用
                                        ret.success = true;
                                        ret.data = 0;
                                        // UpdateSensorInfo is decoded when non-empty, else
                                        // SensorInfo; if both are null, toCharArray throws and the
                                        // scan is posted as SCANRESULT_ERROR. Both raw strings are
                                        // stored as received, but K and R come only from the
                                        // decoded one.
                                        String sensorInfo = TextUtils.isEmpty(combinationInfo.UpdateSensorInfo) ? combinationInfo.SensorInfo : combinationInfo.UpdateSensorInfo;

                                        // Decoding comes before any preference write, so an
                                        // exception from decodeCT leaves the stored sensor values
                                        // untouched.
                                        KRDecodeData krDecodeData = AlgorithmTools.getInstance().decodeCT(sensorInfo.toCharArray());
                                        PreferenceSource.setSensorInfo(combinationInfo.SensorInfo);
                                        PreferenceSource.setUpdateSensorInfo(combinationInfo.UpdateSensorInfo);
                                        PreferenceSource.setK("" + krDecodeData.getK());
                                        PreferenceSource.setR("" + krDecodeData.getR());
                                        //供货渠道 1:商用版本  2:OTC版本
                                        PreferenceSource.setDeviceSource(combinedData != null ? combinedData.combinedDeviceSource : "");
                                        break;
                                    case "1":
                                        ret.data = SCANRESULT_UNKNOW_QR;
                                        break;
                                    case "2":
                                        ret.data = SCANRESULT_DIFFERENT_DEVICE_TYPE;
                                        break;
                                    default:
                                        break;
                                }
                                // Failure message choice: commerce text by default, hospital text
                                // when getIsShowBC is true, otherwise OTC text when the device
                                // source held in PreferenceSource is 2; a failing check never
                                // writes that source itself.
                                if(!ret.success){
                                    ret.msg = combinationInfo.commerceErrorData;
                                    if(PreferenceSource.getIsShowBC()) {
                                        ret.msg = combinationInfo.hospitalErrorData;
                                    }else {
                                        String deviceSource = PreferenceSource.getDeviceSource();
                                        if (!TextUtils.isEmpty(deviceSource) && deviceSource.equals("2")) {
                                            //OTC版本 查询到不可用直接给msg otcErrorData
                                            ret.msg = combinationInfo.otcErrorData;
                                        }
                                    }
                                }
                            }else if(combinationInfo.combineddata!=null){
                                // With no code, isUsable equal to 1 is the only other way to
                                // succeed; it stores the same values as code 0, taking the device
                                // source straight from combinedData, which is non-null here.
                                if (!TextUtils.isEmpty(combinedData.isUsable) && combinedData.isUsable.equals("1")) {
                                    //开始保存
                                    ret.success = true;
                                    ret.data = 0;
                                    String sensorInfo = TextUtils.isEmpty(combinationInfo.UpdateSensorInfo) ? combinationInfo.SensorInfo : combinationInfo.UpdateSensorInfo;

                                    KRDecodeData krDecodeData = AlgorithmTools.getInstance().decodeCT(sensorInfo.toCharArray());
                                    PreferenceSource.setSensorInfo(combinationInfo.SensorInfo);
                                    PreferenceSource.setUpdateSensorInfo(combinationInfo.UpdateSensorInfo);
                                    PreferenceSource.setK("" + krDecodeData.getK());
                                    PreferenceSource.setR("" + krDecodeData.getR());

                                    //供货渠道 1:商用版本  2:OTC版本
                                    PreferenceSource.setDeviceSource(combinedData.combinedDeviceSource);
                                }
                            }
                        }
                    }
                    return ret;
                });
    }

    /**
     * 剩余时间 秒
     */
    public int remainingSeconds = 30;

    /**
     * 扫描倒计时
     */
    public Handler overTimeHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Only messages with arg1 set to 101 are ticks. A tick at a positive count decrements
            // it and schedules the next tick one second later, while the tick that finds 0 posts
            // SCANRESULT_QR_SCAN_OVER_TIME and schedules nothing more. From a start at 30, ticks
            // see 30, 29 and so on down to 1 over the first 29 seconds, and the timeout is posted
            // about 30 seconds after the start.
            if (msg != null && msg.arg1 == 101) {
                if (remainingSeconds == 0) {
                    Logger.i(TAG, "QrScan OverTime");
                    Ret<Integer> ret = Ret.newRet(false);
                    ret.data = SCANRESULT_QR_SCAN_OVER_TIME;
                    qrScanResult.postValue(ret);
                }
                if (remainingSeconds > 0) {
                    Message m = Message.obtain();
                    m.arg1 = 101;
                    remainingSeconds--;
                    overTimeHandler.sendMessageDelayed(m, 1000);
                }
            }
        }
    };

    /**
     * 停止倒计时
     */
    public void stopOverTimeCountDown() {
        // remainingSeconds keeps its current value; only startOverTimeCountDown resets it.
        if (overTimeHandler != null) {
            // Pending ticks are removed, so no tick runs after stopping.
            overTimeHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 开始倒计时
     */
    public void startOverTimeCountDown() {
        // A new start drops any pending tick and counts the full 30 seconds again.
        overTimeHandler.removeCallbacksAndMessages(null);
        // The first tick is sent with no delay and sees the full 30.
        remainingSeconds = 30;
        Message m = Message.obtain();
        m.arg1 = 101;
        overTimeHandler.sendMessage(m);
    }

    /**
     * 设置二维码扫描结果回调接口
     *
     * @param listener OnQrScanListener
     */
    public void setQrScannerListener(QrScannerUtil.OnQrScanListener listener) {
        // A null listener is ignored rather than clearing an existing one, and before initQrScan
        // the call does nothing.
        if (scannerUtil != null && listener != null) {
            scannerUtil.setOnQrScanListener(listener);
        }
    }

    /**
     * 获取扫描结果
     *
     * @return MutableLiveData
     */
    public MutableLiveData<Ret<Integer>> getQrScanResult() {
        return qrScanResult;
    }

    /**
     * 相册选取二维码
     */
    public MutableLiveData<Ret<MPScanResult>> getGalleryScanResult() {
        return galleryScanResult;
    }


    /**
     * 使用sdk解析二维码结果
     *
     * @param bmp
     */
    public void scanFromBitmap(Bitmap bmp) {
        // Decodes a picked image on the single scheduler, the same thread analysisQrScanResult
        // subscribes on, so their decode steps run one at a time. A null decode posts a failed Ret
        // with no data, while an exception, including a missing scanner before initQrScan, posts
        // null itself, so observers of galleryScanResult must handle both.
        Observable
                .create((ObservableOnSubscribe<Ret<MPScanResult>>) emitter -> {
                    Ret<MPScanResult> ret = Ret.newRet(false);
                    MPScanResult result = scannerUtil.scanFromBitmap(bmp);
                    if (result != null) {
                        ret.success = true;
                        ret.data = result;
                    }

                    emitter.onNext(ret);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    Logger.i(TAG, "scanFromBitmap result:" + result.toString());
                    galleryScanResult.postValue(result);
                }, throwable -> {
                    Logger.e(TAG, "scanFromBitmap analysisQrScanResult", throwable);
                    galleryScanResult.postValue(null);
                }, () -> {
                });
    }
}
