/*
 * Checks a hand-typed sensor code against the backend for a given serial number and, when the code
 * is accepted, saves it and the K and R values cut from it to PreferenceSource. getUsable turns
 * the repository reply into a Ret whose data is 0 on success or one of the INPUT_* constants, and
 * posts it to usableResult. getConfig separately posts whether the location feature is enabled to
 * locationPermission. Both requests are subscribed on the io scheduler and tied to this
 * ViewModel's scope through AutoDispose, and views read the results through the two LiveData
 * getters.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.CombinationInfoResponse;
import com.norvefen.cgm.data.model.remote.response.config.ConfigResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.config.ConfigRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

/**
 *
 * 手动输入界面，主要进行 传感器编码有效的校验
 */
public class CT3ManualInputViewModel extends BaseViewModel {
    public TransmitterRepository transmitterRepository;
    public ConfigRepository configRepository;
    public MutableLiveData<Ret<Integer>> usableResult;
    public MutableLiveData<Boolean> locationPermission;
    private final static String TAG = "CT3ManualInputViewModel";
    /**
     * Codes carried in Ret.data on failure, while success carries 0; they share numbers with
     * CT3QrScanViewModel's codes but not meanings, so 3 here means a rejected code while there it
     * means an unknown QR.
     */
    public final static int INPUT_DIFFERENT_DEVICE_TYPE = 1;
    public final static int INPUT_ERROR = 2;
    public final static int INPUT_ERROR_CODE = 3;

    public CT3ManualInputViewModel(@NonNull Application application) {
        super(application);
        transmitterRepository = new TransmitterRepository();
        configRepository = new ConfigRepository();
        usableResult = new MutableLiveData<>();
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
     * The success branches read transCode indices 2 to 5, so a code shorter than six characters
     * throws inside map, and the error callback then posts INPUT_ERROR instead of a lookup result.
     */
    public void getUsable(String sn, String transCode) {
        transmitterRepository.getVerifySensorCodeAndCombinationInfo(sn, transCode)
                .map(r -> {
                    // Starts as a failure with INPUT_ERROR_CODE, which is what gets posted when
                    // the reply is unsuccessful, has no data, or has neither a code nor a usable
                    // combineddata.
                    Ret<Integer> ret = Ret.newRet(false);
                    ret.data = INPUT_ERROR_CODE;
                    Logger.i(TAG, "getUsable:" + r.toString());
                    if (r.success) {
                        CombinationInfoResponse combinationInfo = r.data;
                        if (combinationInfo != null) {
                            CombinationInfoResponse.CombinedData combinedData = combinationInfo.combineddata;
                            if (!TextUtils.isEmpty(combinationInfo.code)) {
                                // A non-empty code takes precedence over combineddata.isUsable;
                                // any code other than 0, 1 or 2 keeps the default INPUT_ERROR_CODE
                                // but still gets an error message below.
                                switch (combinationInfo.code) {
                                    case "0":
                                        ret.success = true;
                                        ret.data = 0;
                                        // K is built as digit 2, a dot, then digits 3 and 4, and R
                                        // is the single character at index 5: for a code starting
                                        // AB1234, k is 1.23 and r1 is 4.
                                        String k = "" + transCode.charAt(2) + "." + transCode.charAt(3) + transCode.charAt(4);
                                        String r1 = "" + transCode.charAt(5);
                                        Logger.i(TAG, "hasK:" + (!TextUtils.isEmpty(k)) + " hasR:" + (!TextUtils.isEmpty(r1)));
                                        PreferenceSource.setHandInputSensorCode(transCode);
                                        PreferenceSource.setK(k);
                                        PreferenceSource.setR(r1);
                                        //供货渠道 1:商用版本  2:OTC版本
                                        PreferenceSource.setDeviceSource(combinedData==null?"":combinedData.combinedDeviceSource);

                                        break;
                                    case "1":
                                        ret.data = INPUT_ERROR_CODE;
                                        break;
                                    case "2":
                                        ret.data = INPUT_DIFFERENT_DEVICE_TYPE;
                                        break;
                                    default:
                                        break;
                                }
                                // Failure message choice: commerce text by default, hospital text
                                // when getIsShowBC is true, otherwise OTC text when the device
                                // source held in PreferenceSource is 2; a failing check never
                                // writes that source itself, so it sees the value from before this
                                // call.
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
                                // succeed, and it stores the same values as code 0, taking the
                                // device source straight from combinedData, which is non-null
                                // here.
                                if (!TextUtils.isEmpty(combinedData.isUsable) && combinedData.isUsable.equals("1")) {
                                    //开始保存
                                    ret.success = true;
                                    ret.data = 0;
                                    String k = "" + transCode.charAt(2) + "." + transCode.charAt(3) + transCode.charAt(4);
                                    String r1 = "" + transCode.charAt(5);
                                    Logger.i(TAG, "hasK:" + (!TextUtils.isEmpty(k)) + " hasR:" + (!TextUtils.isEmpty(r1)));
                                    PreferenceSource.setHandInputSensorCode(transCode);
                                    PreferenceSource.setK(k);
                                    PreferenceSource.setR(r1);
                                    //供货渠道 1:商用版本  2:OTC版本
                                    PreferenceSource.setDeviceSource(combinedData.combinedDeviceSource);

                                }
                            }
                        }
                    }
                    return ret;
                }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    usableResult.postValue(result);
                }, throwable -> {
                    // Any exception from the repository or from map reaches here and is posted as
                    // INPUT_ERROR with no message.
                    Ret<Integer> ret = Ret.newRet(false);
                    ret.data = INPUT_ERROR;
                    usableResult.postValue(ret);
                }, () -> {
                });
    }

    public MutableLiveData<Ret<Integer>> getUsable() {
        return usableResult;
    }
}
