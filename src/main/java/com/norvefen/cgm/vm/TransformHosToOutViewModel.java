/*
 * Runs the steps that move a glucose-sensor wear session from hospital care to outpatient use, and
 * reports each result through a LiveData field instead of a return value. The prepare calls, and
 * the offline intranetTreatmentOut parser, produce a PrepareTreatmentOutResp. createTransmitter
 * and the finish methods then take that response, while the rollback methods take only the code
 * data. createTransmitter turns the response into a local Transmitter record plus calibration
 * BgGlucose and Event rows. Every chain subscribes on the io scheduler, observes on the main
 * thread and is bound to this ViewModel's lifetime through AutoDispose, so pending work is dropped
 * when the ViewModel is cleared.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Ct5SecretKeyInfo;
import com.norvefen.cgm.data.model.local.DoctorQrCodeBean;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.TransformHosToOutQrCode;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.hosToOut.AccreditOutpatientReq;
import com.norvefen.cgm.data.model.remote.request.hosToOut.FinishTreatmentOutReq;
import com.norvefen.cgm.data.model.remote.request.hosToOut.PrepareTreatmentOutReq;
import com.norvefen.cgm.data.model.remote.request.hosToOut.RollbackTreatmentOutReq;
import com.norvefen.cgm.data.model.remote.response.hosToOut.DoctorInfoResp;
import com.norvefen.cgm.data.model.remote.response.hosToOut.PrepareTreatmentOutResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BgGlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransformHosToOutRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.AlgorithVersionUtil;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class TransformHosToOutViewModel extends BaseViewModel {

    public MutableLiveData<Ret<String>> finishAntHosToOut = new MutableLiveData<>();
    public MutableLiveData<Ret<String>> finishHosToOut = new MutableLiveData<>();
    public MutableLiveData<Ret<String>> bindDoctor = new MutableLiveData<>();
    public MutableLiveData<Ret<PrepareTreatmentOutResp>> prepareTreatmentOut = new MutableLiveData<>();
    public MutableLiveData<Ret<PrepareTreatmentOutResp>> mPrepareMultiWear = new MutableLiveData<>();
    public MutableLiveData<Ret<String>> finishMultiWear = new MutableLiveData<>();

    public MutableLiveData<Ret<DoctorInfoResp>> doctorInfo = new MutableLiveData<>();
    /**
     * Set to true only after both the transmitter save and the calibration save have finished; set
     * to false if either stage throws.
     */
    public MutableLiveData<Boolean> createTransmitter = new MutableLiveData<>();
    /**
     * Carries a plain refusal message rather than a Ret. The prepare methods and
     * intranetTreatmentOut post here when they stop before doing any work, so observers must watch
     * this as well as the result fields.
     */
    public MutableLiveData<String> canTreatmentOut = new MutableLiveData<>();

    /**
     * Public repositories, each created by the constructor, so every ViewModel instance owns its
     * own copies instead of receiving them from outside.
     */
    public TransmitterRepository transmitterRepository;
    public GlucoseRepository glucoseRepository;

    public TransformHosToOutRepository hosToOutRepository;
    public EventRepository eventRepository;

    public BgGlucoseRepository bgGlucoseRepository;

    public SyncRepository syncRepository;


    /**
     * Builds all repositories eagerly; nothing in this class checks them for null later.
     */
    public TransformHosToOutViewModel(@NonNull Application application) {
        super(application);
        transmitterRepository = new TransmitterRepository();
        glucoseRepository = new GlucoseRepository();
        hosToOutRepository = new TransformHosToOutRepository();
        eventRepository = new EventRepository();
        bgGlucoseRepository = new BgGlucoseRepository();
        syncRepository = new SyncRepository();
    }

    public MutableLiveData<Ret<String>> getFinishHosToOut() {
        return finishHosToOut;
    }

    public MutableLiveData<Ret<String>> getFinishAntHosToOut() {
        return finishAntHosToOut;
    }

    public MutableLiveData<Ret<PrepareTreatmentOutResp>> getPrepareTreatmentOut() {
        return prepareTreatmentOut;
    }

    public MutableLiveData<Ret<PrepareTreatmentOutResp>> getPrepareMultiWear() {
        return mPrepareMultiWear;
    }

    public MutableLiveData<Ret<String>> getFinishMultiWear() {
        return finishMultiWear;
    }

    public MutableLiveData<Boolean> getCreateTransmitter() {
        return createTransmitter;
    }

    public MutableLiveData<String> getCanTreatmentOut() {
        return canTreatmentOut;
    }

    public MutableLiveData<Ret<String>> getBindDoctor() {
        return bindDoctor;
    }

    public MutableLiveData<Ret<DoctorInfoResp>> getDoctorInfo() {
        return doctorInfo;
    }

    /**
     * Fetches the doctor by uid and manufacturerId, then copies the currently bound local device
     * into the response. accreditOutpatient reads that attached device to fill transId, so the two
     * calls are meant to run in this order.
     */
    public void queryDoctorInfo(DoctorQrCodeBean codeInfo) {
        String uid = codeInfo.uid;
        String manufacturerId = codeInfo.manufacturerId;
        hosToOutRepository.getDoctorUserInfo(uid, manufacturerId)
                .concatMap(doctorInfoRet -> {
                    // The device is attached only to a successful response that has data; a failed
                    // or empty Ret passes through unchanged.
                    if (doctorInfoRet != null && doctorInfoRet.success && doctorInfoRet.data != null) {
                        Transmitter currentDevice = transmitterRepository.getCurrentDevice();
                        if (currentDevice != null) {
                            Logger.i("TransformHosToOutViewModel", "当前佩戴信息：" + currentDevice.toLogSummary());
                            doctorInfoRet.data.transmitter = currentDevice;
                        }
                    }
                    return Observable.just(doctorInfoRet);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    doctorInfo.postValue(ret);
                }, e -> {
                    Logger.e("TransformHosToOutViewModel", "queryDoctorInfo:" + e);
                    // Any stream error is turned into a failed Ret, so observers always get a
                    // value instead of silence.
                    doctorInfo.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    /**
     * Maps the doctor response onto the accreditation request, with outpatientUID going into
     * wardUid. transId is set only when queryDoctorInfo attached a device; otherwise the request
     * keeps its default value.
     */
    public void accreditOutpatient(DoctorInfoResp doctorInfoResp) {
        AccreditOutpatientReq accreditOutpatientReq = new AccreditOutpatientReq();
        accreditOutpatientReq.manufacturerId = doctorInfoResp.manufacturerId;
        accreditOutpatientReq.doctorUid = doctorInfoResp.uid;
        accreditOutpatientReq.hospitalUid = doctorInfoResp.hospitalUid;
        accreditOutpatientReq.wardUid = doctorInfoResp.outpatientUID;
        if (doctorInfoResp.transmitter != null) {
            accreditOutpatientReq.transId = doctorInfoResp.transmitter.objId;
        }
        hosToOutRepository.accreditOutpatient(accreditOutpatientReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    bindDoctor.postValue(ret);
                }, e -> {
                    Logger.e("TransformHosToOutViewModel", "accreditOutpatient:" + e);
                    bindDoctor.postValue(Ret.newRet(false));
                }, () -> {

                });
    }

    /**
     * Refuses to start when a device is already bound locally: it posts a message to
     * canTreatmentOut and never calls the server. Otherwise it sends treatmentUid, phoneNumber and
     * manufacturerId and posts the server Ret, or a failed Ret on error.
     */
    public void prepareTreatmentOut(TransformHosToOutQrCode transformHosToOutQrCode) {
        Transmitter currentDevice = transmitterRepository.getCurrentDevice();
        if (currentDevice != null) {
            Logger.i("TransformHosToOutViewModel", "安耐糖正在佩戴中：" + currentDevice.toLogSummary());
            canTreatmentOut.postValue("当前账号已在动态监测中，无法操作");
            return;
        }
        PrepareTreatmentOutReq prepareTreatmentOutReq = new PrepareTreatmentOutReq(transformHosToOutQrCode.treatmentUid, transformHosToOutQrCode.phoneNumber, transformHosToOutQrCode.manufacturerId);
        hosToOutRepository.prepareTreatmentOut(prepareTreatmentOutReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("TransformHosToOutViewModel", "prepareTreatmentOut:" + ret.toString());
                    prepareTreatmentOut.postValue(ret);
                }, e -> {
                    Logger.e("TransformHosToOutViewModel", "prepareTreatmentOut:" + e);
                    prepareTreatmentOut.postValue(Ret.newRet(false));
                    e.printStackTrace();
                }, () -> {

                });
    }

    /**
     * Uses the same busy-device guard and request as prepareTreatmentOut; only the repository
     * endpoint and the target field, mPrepareMultiWear, differ.
     */
    public void prepareMultiWear(TransformHosToOutQrCode transformHosToOutQrCode) {
        Transmitter currentDevice = transmitterRepository.getCurrentDevice();
        if (currentDevice != null) {
            Logger.i("TransformHosToOutViewModel", "安耐糖正在佩戴中：" + currentDevice.toLogSummary());
            canTreatmentOut.postValue("当前账号已在动态监测中，无法操作");
            return;
        }
        PrepareTreatmentOutReq prepareTreatmentOutReq = new PrepareTreatmentOutReq(transformHosToOutQrCode.treatmentUid, transformHosToOutQrCode.phoneNumber, transformHosToOutQrCode.manufacturerId);
        hosToOutRepository.prepareMultiWear(prepareTreatmentOutReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("TransformHosToOutViewModel", "prepareMultiWear:" + ret.toString());
                    mPrepareMultiWear.postValue(ret);
                }, e -> {
                    Logger.e("TransformHosToOutViewModel", "prepareMultiWear:" + e);
                    mPrepareMultiWear.postValue(Ret.newRet(false));
                    e.printStackTrace();
                }, () -> {

                });
    }

    /**
     * Chains the two stages with concatMap, so calibration rows are written only after the
     * transmitter record has been saved and its observable has emitted.
     */
    public void createTransmitter(TransformHosToOutQrCode qrCodeInfo, PrepareTreatmentOutResp serverInfo) {
        buildTransmitterObservable(serverInfo)
                .concatMap(this::saveCalibrationObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    createTransmitter.postValue(true);
                }, e -> {
                    Logger.e("TransformHosToOutViewModel", "createTransmitter:" + e);
                    createTransmitter.postValue(false);
                    e.printStackTrace();
                }, () -> {

                });
    }

    /**
     * Preferences are written first on purpose: later lines read them back (device source, insulin
     * use type, sensor info and hand-input code). Moving these writes below their readers would
     * give the record stale values.
     */
    public final Observable<PrepareTreatmentOutResp> buildTransmitterObservable(PrepareTreatmentOutResp serverInfo) {
        return Observable.create(emitter -> {
            /*
                创建安耐糖设备
             */
            PreferenceSource.setHandInputSensorCode(serverInfo.sensorInfo);
            PreferenceSource.setSensorInfo(serverInfo.sensorQr);
            PreferenceSource.setInsulinUseType(2);
            PreferenceSource.setDeviceSource("3");

            Transmitter transmitter = new Transmitter();
            transmitter.objId = serverInfo.uid;
            transmitter.name = serverInfo.emitterSn;
            transmitter.bindDate = DateUtil.stringToDate(serverInfo.initTime);
            transmitter.connectDate = transmitter.bindDate;
            // Initialisation begins 3000 ms after binding; a bindDate at 10:00:00.000 gives an
            // initBeginDate of 10:00:03.000.
            transmitter.initBeginDate = new Date(transmitter.bindDate.getTime() + 3000);
            transmitter.initEndDate = DateUtil.stringToDate(serverInfo.initOverTime);
            transmitter.algorithm = serverInfo.algorithmVision;
            // An end time is stored only when the server reports that the wear has ended;
            // otherwise unBindDate stays null.
            transmitter.unBindDate = serverInfo.isWearEnd ? DateUtil.stringToDate(serverInfo.endTime) : null;
            transmitter.DeviceCombinationSource = PreferenceSource.getDeviceSource();
            //手动输入编码
            transmitter.HandInputSensorCode = serverInfo.sensorInfo;
            transmitter.SensorInfo = serverInfo.sensorQr;
            // CT5-series devices take their values from the JSON in ct5SecretKey. If that string
            // is empty or parses to null, k and r keep their defaults, because the else branch is
            // skipped as well. Other devices parse algorithmK and algorithmR. A non-numeric string
            // throws inside Observable.create, which becomes onError and makes createTransmitter
            // post false.
            if (transmitter.isCT5Series()) {
                if (!TextUtils.isEmpty(serverInfo.ct5SecretKey)) {
                    Ct5SecretKeyInfo ct5SecretKeyInfo = new Gson().fromJson(serverInfo.ct5SecretKey, Ct5SecretKeyInfo.class);
                    if (ct5SecretKeyInfo != null) {
                        transmitter.k = ct5SecretKeyInfo.k;
                        transmitter.r = ct5SecretKeyInfo.r;
                        transmitter.sureClose = ct5SecretKeyInfo.identity;
                        // Builds DeviceCommunicateId by putting idRandom in front of the g
                        // elements, which are joined with "/" and have no separator after
                        // idRandom: idRandom "A" with g of "1", "2", "3" gives "A1/2/3".
                        StringBuilder sbTransId = new StringBuilder();
                        sbTransId.append(ct5SecretKeyInfo.idRandom);
                        for (int index = 0; index < ct5SecretKeyInfo.g.length; ++index) {
                            sbTransId.append(ct5SecretKeyInfo.g[index]);
                            if (index < ct5SecretKeyInfo.g.length - 1) {
                                sbTransId.append("/");
                            }
                        }
                        transmitter.DeviceCommunicateId = sbTransId.toString();

                        transmitter.UserType = PreferenceSource.getInsulinUseType();
                    }
                }
            } else {
                transmitter.k = Float.parseFloat(serverInfo.algorithmK);
                transmitter.r = Float.parseFloat(serverInfo.algorithmR);
            }
            // k and r are stored as strings through concatenation, so 1.5f is stored as "1.5".
            PreferenceSource.setK(transmitter.k + "");
            PreferenceSource.setR(transmitter.r + "");
            //设备类型，天数，小时，数量
            int lifeCode = Transmitter.getLifeCode(PreferenceSource.getSensorInfo(), PreferenceSource.getHandInputSensorCode());
            String marketNo = Transmitter.getMarketNo(serverInfo.emitterSn, "", PreferenceSource.getSensorInfo(), PreferenceSource.getHandInputSensorCode());
            transmitter.deviceType = Transmitter.getDeviceType(serverInfo.emitterSn, lifeCode, marketNo);
            transmitter.endDay = String.valueOf(Transmitter.getEndDay(serverInfo.emitterSn, lifeCode, marketNo));
            transmitter.endHour = String.valueOf(Transmitter.getEndHour(serverInfo.emitterSn, lifeCode, marketNo));
            transmitter.endNumber = String.valueOf(Transmitter.getEndNumber(serverInfo.emitterSn, lifeCode, marketNo));

            transmitter.data_source_pre = serverInfo.dataSourcePre;
            // recordIdPre is turned into a string, and end_time_pre records the current time in
            // epoch milliseconds as a string.
            transmitter.record_id_pre = serverInfo.recordIdPre + "";
            transmitter.end_time_pre = new Date().getTime() + "";

            transmitter.IsHospitalTransformout = 1;
            transmitter.PhoneBrand = Build.BRAND;
            transmitter.PhoneModel = Build.MODEL;

            transmitter.userUid = PreferenceSource.getLoginId();
            transmitter.bindCounts = 0;
            transmitter.IsSensorBelongToStoreCard = "0";
            // After the save, the same serverInfo is emitted unchanged, so the calibration stage
            // receives the original response.
            transmitterRepository.saveOrUpdate(transmitter);
            emitter.onNext(serverInfo);
            emitter.onComplete();
        });
    }

    /**
     * Turns each server reference into a BgGlucose and an Event that share refer.uid as objId,
     * then saves each list in a single batch. A null or empty referenceList saves nothing but
     * still emits serverInfo, so createTransmitter can still finish with success.
     */
    public final Observable<PrepareTreatmentOutResp> saveCalibrationObservable(PrepareTreatmentOutResp serverInfo) {
        return Observable.create(emitter -> {
            // 标定血糖
            if (serverInfo.referenceList != null && !serverInfo.referenceList.isEmpty()) {
                List<BgGlucose> bgGlucosesSave = new ArrayList<>();
                List<Event> eventsSave = new ArrayList<>();
                serverInfo.referenceList.stream().forEach(refer -> {
                    BgGlucose bgGlucose = new BgGlucose();
                    bgGlucose.objId = refer.uid;
                    bgGlucose.patient_uid = PreferenceSource.getLoginId();
                    bgGlucose.measuring_point_id = BgGlucose.MEASURING_POINT_RANDOM;
                    bgGlucose.measure_time = refer.referenceTime;
                    // The same rounded value fills both blood_glucose_level here and resulGlu on
                    // the event.
                    bgGlucose.blood_glucose_level = Tool.getDecimal(refer.referenceValue, 1);
                    bgGlucose.is_reference = true;
                    bgGlucose.dataSource = 1;
                    bgGlucose.year = DateUtil.getYear(bgGlucose.measure_time);
                    bgGlucose.month = DateUtil.getMonth(bgGlucose.measure_time);
                    bgGlucose.day = DateUtil.getDay(bgGlucose.measure_time);
                    bgGlucose.effect = String.valueOf(refer.effectiveStatus);
                    bgGlucose.measure_type = "0";
                    bgGlucose.transid = serverInfo.uid;
                    bgGlucose.EmitterSN = serverInfo.emitterSn;
                    bgGlucose.Tel = serverInfo.anytimeTelephone;
                    bgGlucosesSave.add(bgGlucose);
                    Event event = new Event();
                    event.objId = refer.uid;
                    event.userUid = PreferenceSource.getLoginId();
                    event.eventTime = refer.referenceTime;
                    event.year = DateUtil.getYear(event.eventTime);
                    event.month = DateUtil.getMonth(event.eventTime);
                    event.day = DateUtil.getDay(event.eventTime);
                    event.eventId = enumEvent.BG.getEventId();
                    event.name = enumEvent.getString(getApplication(), event.eventId);
                    // The neighbouring glucose ids are the record id minus and plus one: recordId
                    // "57" gives lastGluId "56" and nextGluId "58", and an empty recordId leaves
                    // both null. A non-numeric recordId throws NumberFormatException, which fails
                    // the whole createTransmitter chain.
                    event.lastGluId = TextUtils.isEmpty(refer.recordId) ? null : String.valueOf(Integer.valueOf(refer.recordId) - 1);
                    event.nextGluId = !TextUtils.isEmpty(refer.recordId) ? String.valueOf(Integer.valueOf(refer.recordId) + 1) : null;
                    event.resulGlu = Tool.getDecimal(refer.referenceValue, 1);
                    event.transId = serverInfo.uid;
                    event.source = "1";
                    // Only EFFECTIVE_STATUS_EFFECTIVE keeps the event active. Every other status
                    // marks it deleted.
                    event.deleteFlag = refer.effectiveStatus == PrepareTreatmentOutResp.HosTreatmentReference.EFFECTIVE_STATUS_EFFECTIVE ? BaseModel.DELETE_FALSE : BaseModel.DELETE_TRUE;
                    eventsSave.add(event);
                });

                if (!bgGlucosesSave.isEmpty()) {
                    bgGlucoseRepository.saveBgGlucose(bgGlucosesSave);
                }
                if (!eventsSave.isEmpty()) {
                    eventRepository.saveEvent(eventsSave);
                }
            }
            emitter.onNext(serverInfo);
            emitter.onComplete();
        });

    }

    /**
     * Uses the latest local glucose id as the record id for the finish call, but only when the
     * current device's objId equals anytimeTreatmentUid. A mismatch, a missing device or no
     * glucose yields "", and finishTreatmentOutObservable answers that with a failed Ret without
     * calling the server.
     */
    public void finishAntTreatmentOut(TransformHosToOutQrCode qrCodeInfo) {
        Observable.create(emitter -> {
            BaseModel currentDevice = transmitterRepository.getCurrentDevice();
            if (currentDevice != null && TextUtils.equals(currentDevice.objId, qrCodeInfo.anytimeTreatmentUid)) {
                Logger.i("TransformHosToOutViewModel", "本地佩戴Id:" + currentDevice.objId);
                Glucose latestGlucose = glucoseRepository.getLatestGlucoseByTransId(currentDevice.objId);
                if (latestGlucose != null) {
                    Logger.i("TransformHosToOutViewModel", "本地最新血糖id:" + latestGlucose.glucoseId);
                    // For example, a latest glucoseId of 120 is emitted as "120" and later parsed
                    // back into the request's integer record id.
                    emitter.onNext("" + latestGlucose.glucoseId);
                    emitter.onComplete();
                } else {
                    Logger.i("TransformHosToOutViewModel", "本地血糖为空");
                    emitter.onNext("");
                    emitter.onComplete();
                }
            } else {
                Logger.i("TransformHosToOutViewModel", "安耐糖id与本地佩戴id不一致");
                emitter.onNext("");
                emitter.onComplete();
            }
        }).concatMap(recordIdObj -> {
            String recordId = (String) recordIdObj;
            return finishTreatmentOutObservable(qrCodeInfo, recordId);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("TransformHosToOutViewModel", "内网院内转院外：" + ret.toString());
                    // On success the current device is re-saved with data_source_pre set to "2".
                    // buildTransmitterObservable had copied the server's dataSourcePre, and the
                    // intranet path uses "0".
                    if (ret.success) {
                        Transmitter transmitter = transmitterRepository.getCurrentDevice();
                        transmitter.data_source_pre = "2";
                        transmitterRepository.saveOrUpdate(transmitter);
                    }

                    finishAntHosToOut.postValue(ret);
                }, e -> {
                    finishAntHosToOut.postValue(Ret.newRet(false));
                    Logger.e("TransformHosToOutViewModel", "finishTreatmentOut:" + e);
                    e.printStackTrace();
                }, () -> {

                });

    }

    /**
     * Sends recordIdPre from the prepare response as the record id, while finishAntTreatmentOut
     * uses the latest local glucose id. Success and failure both end up in finishHosToOut.
     */
    public void finishTreatmentOut(TransformHosToOutQrCode qrCodeInfo, PrepareTreatmentOutResp preTreatOut) {
        FinishTreatmentOutReq finishTreatmentOutReq = new FinishTreatmentOutReq(qrCodeInfo.treatmentUid, preTreatOut.recordIdPre, qrCodeInfo.manufacturerId, qrCodeInfo.connectWay);
        hosToOutRepository.finishTreatmentOut(finishTreatmentOutReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("TransformHosToOutViewModel", "finishTreatmentOut:" + ret.toString());
                    finishHosToOut.postValue(ret);
                }, e -> {
                    Logger.e("TransformHosToOutViewModel", "finishTreatmentOut:" + e);
                    finishHosToOut.postValue(Ret.newRet(false));
                    e.printStackTrace();
                }, () -> {

                });
    }

    /**
     * Same request as finishTreatmentOut, but sent to the multi-wear endpoint, with the result
     * posted to finishMultiWear.
     */
    public void finishMultiWear(TransformHosToOutQrCode qrCodeInfo, PrepareTreatmentOutResp preTreatOut) {
        FinishTreatmentOutReq finishTreatmentOutReq = new FinishTreatmentOutReq(qrCodeInfo.treatmentUid, preTreatOut.recordIdPre, qrCodeInfo.manufacturerId, qrCodeInfo.connectWay);
        hosToOutRepository.finishMultiWear(finishTreatmentOutReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("TransformHosToOutViewModel", "finishMultiWear:" + ret.toString());
                    finishMultiWear.postValue(ret);
                }, e -> {
                    Logger.e("TransformHosToOutViewModel", "finishMultiWear:" + e);
                    finishMultiWear.postValue(Ret.newRet(false));
                    e.printStackTrace();
                }, () -> {

                });
    }

    /**
     * Fire-and-forget: the result and any error are only logged, and no LiveData is updated.
     */
    public void rollbackTreatmentOut(TransformHosToOutQrCode qrCodeInfo) {
        RollbackTreatmentOutReq rollbackTreatmentOutReq = new RollbackTreatmentOutReq(qrCodeInfo.treatmentUid, qrCodeInfo.manufacturerId);
        hosToOutRepository.rollbackTreatmentOut(rollbackTreatmentOutReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("TransformHosToOutViewModel", "rollbackTreatmentOut:" + ret.toString());
                }, e -> {
                    Logger.e("TransformHosToOutViewModel", "rollbackTreatmentOut:" + e);
                    e.printStackTrace();
                }, () -> {

                });
    }

    /**
     * Multi-wear counterpart of rollbackTreatmentOut; its outcome is also only logged.
     */
    public void rollbackMultiWear(TransformHosToOutQrCode qrCodeInfo) {
        RollbackTreatmentOutReq rollbackTreatmentOutReq = new RollbackTreatmentOutReq(qrCodeInfo.treatmentUid, qrCodeInfo.manufacturerId);
        hosToOutRepository.rollbackMultiWear(rollbackTreatmentOutReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("TransformHosToOutViewModel", "rollbackMultiWear:" + ret.toString());
                }, e -> {
                    Logger.e("TransformHosToOutViewModel", "rollbackMultiWear:" + e);
                    e.printStackTrace();
                }, () -> {

                });
    }

    /**
     * An empty recordId gives a locally built failed Ret without any network call. Otherwise
     * recordId is parsed as an int; when it is called from concatMap, a parse failure becomes
     * onError rather than a crash.
     */
    public final Observable<Ret<String>> finishTreatmentOutObservable(TransformHosToOutQrCode qrCodeInfo, String recordId) {
        if (TextUtils.isEmpty(recordId)) {
            //如果本地血糖为空，直接结束
            return Observable.create(emitter -> {
                Ret<String> ret = Ret.newRet(false);
                emitter.onNext(ret);
                emitter.onComplete();
            });
        } else {
            FinishTreatmentOutReq finishTreatmentOutReq = new FinishTreatmentOutReq(qrCodeInfo.treatmentUid, Integer.parseInt(recordId), qrCodeInfo.manufacturerId, qrCodeInfo.connectWay);
            return hosToOutRepository.finishTreatmentOut(finishTreatmentOutReq);
        }
    }

    /**
     * Treats null, empty and the "~" placeholder the same way: "~" and null give "", and "abc"
     * stays "abc".
     */
    public final String emptyIfPlaceholder(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.equals("~", value)) return "";
        return value;
    }

    /**
     * Offline path: takes the code text and checks it has exactly ten pipe-separated fields. It
     * then builds a PrepareTreatmentOutResp locally and posts it as a successful Ret on
     * prepareTreatmentOut, the same field the server path uses. It refuses through canTreatmentOut
     * when a device is already bound.
     */
    public void intranetTreatmentOut(String gluMeterInfo) {
        Transmitter currentDevice = transmitterRepository.getCurrentDevice();
        if (currentDevice != null) {
            Logger.i("TransformHosToOutViewModel", "安耐糖正在佩戴中：" + currentDevice.toLogSummary());
            canTreatmentOut.postValue("当前账号已在动态监测中，无法操作");
            return;
        }
        // The -1 limit keeps trailing empty fields, so "a|b|||||||||" still splits into ten parts.
        // Without it those empties would be dropped and the length check would reject the code.
        String[] glucoseArray = gluMeterInfo.split("\\|", -1);
        if (glucoseArray.length != 10) {
            Logger.e("TransformHosToOutViewModel", "Invalid encoded string format");
            canTreatmentOut.postValue("二维码格式不正确");
            return;
        }
        String serialNumber = emptyIfPlaceholder(glucoseArray[0]);
        String sensor = emptyIfPlaceholder(glucoseArray[1]);
        // Field 2 and field 3 are read with the compact pattern yyyyMMddHHmmss and later
        // reformatted with dashes, colons and a space before being put into the response. A
        // placeholder or empty field becomes null.
        Date initTime = TextUtils.isEmpty(emptyIfPlaceholder(glucoseArray[2])) ? null : DateUtil.stringToDate(glucoseArray[2], "yyyyMMddHHmmss");
        Date validUntil = TextUtils.isEmpty(emptyIfPlaceholder(glucoseArray[3])) ? null : DateUtil.stringToDate(glucoseArray[3], "yyyyMMddHHmmss");
        // Empty or "~" gives 0f; any other non-numeric text throws NumberFormatException on the
        // caller's thread, because this method is not inside an Rx chain.
        float algorithmK = TextUtils.isEmpty(emptyIfPlaceholder(glucoseArray[4])) ? 0f : Float.parseFloat(glucoseArray[4]);
        float algorithmR = TextUtils.isEmpty(emptyIfPlaceholder(glucoseArray[5])) ? 0f : Float.parseFloat(glucoseArray[5]);
        String ct5CalibInfo = emptyIfPlaceholder(glucoseArray[6]);
        String qrCodeInfo = emptyIfPlaceholder(glucoseArray[7]);
        String bindingPhone = emptyIfPlaceholder(glucoseArray[8]);
        // The last field becomes remainTime; 0 when absent.
        long sensorTime = TextUtils.isEmpty(emptyIfPlaceholder(glucoseArray[9])) ? 0 : Long.parseLong(glucoseArray[9]);

        UserRepository userRepository = new UserRepository();
        User user = userRepository.getLoginUser();
        // Continues only when a user is logged in and field 8 equals that user's phone exactly; a
        // missing user or a mismatch posts a message instead.
        if (user != null && TextUtils.equals(bindingPhone, user.phone)) {
            PrepareTreatmentOutResp prepareTreatmentOutResp = new PrepareTreatmentOutResp();
            prepareTreatmentOutResp.emitterSn = serialNumber;
            prepareTreatmentOutResp.sensorInfo = sensor;
            prepareTreatmentOutResp.initTime = DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss",initTime);
            prepareTreatmentOutResp.initOverTime = DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss",validUntil);
            prepareTreatmentOutResp.algorithmK = algorithmK + "";
            prepareTreatmentOutResp.algorithmR = algorithmR + "";
            prepareTreatmentOutResp.ct5SecretKey = ct5CalibInfo;

            prepareTreatmentOutResp.sensorQr = qrCodeInfo;
            prepareTreatmentOutResp.anytimeTelephone = bindingPhone;
            // With no server record, a random UUID stands in as the uid, and
            // buildTransmitterObservable saves it as the transmitter objId.
            prepareTreatmentOutResp.uid = UUID.randomUUID().toString();
            prepareTreatmentOutResp.isWearEnd = false;
            prepareTreatmentOutResp.dataSourcePre = "0";
            prepareTreatmentOutResp.algorithmVision = AlgorithVersionUtil.getAlgorithmVersion(serialNumber, "", qrCodeInfo, sensor);
            // recordIdPre 0 and a null referenceList mean that saveCalibrationObservable writes no
            // calibration rows for this path.
            prepareTreatmentOutResp.recordIdPre = 0;
            prepareTreatmentOutResp.referenceList = null;
            prepareTreatmentOutResp.remainTime = sensorTime;
            Ret<PrepareTreatmentOutResp> tempRet = Ret.newRet(true);
            tempRet.data = prepareTreatmentOutResp;
            prepareTreatmentOut.postValue(tempRet);
        } else {
            Logger.i("TransformHosToOutViewModel", "手机号与院内系统不匹配");
            canTreatmentOut.postValue("手机号与院内系统不匹配");
        }
    }
}
