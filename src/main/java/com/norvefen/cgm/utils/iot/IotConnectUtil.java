/*
 * Keeps this app connected to an MQTT broker as a parent device for its transmitters, and relays
 * glucose data and remote commands over that connection. The MQTT login uses a device identity
 * derived from the stored device id, plus a secret obtained once through a signed HTTP
 * registration. On each completed connection the code registers transmitters, subscribes to reply
 * and command topics, and pushes pending glucose records in batches. Broker messages drive the
 * rest: register replies mark transmitters as registered, upload replies delete acknowledged sync
 * records and trigger the next batch, and command messages run calibration or unbind checks and
 * publish an answer. Synchronized maps record in-flight registrations and uploads with a timestamp
 * that expires after 60 seconds, and a retry block with exponential backoff, a per-minute attempt
 * cap and throttles handles failures.
 */
package com.norvefen.cgm.utils.iot;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.common.logging.util.MD5Util;
import com.google.gson.Gson;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.LogMask;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.data.model.local.Enum.enumCalibrationStatus;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Enum.enumTrend;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.GlucoseSync;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.remote.request.iot.GetDevKey;
import com.norvefen.cgm.data.model.remote.request.iot.IotCalibrationRequest;
import com.norvefen.cgm.data.model.remote.request.iot.IotCloseBackLogRequest;
import com.norvefen.cgm.data.model.remote.request.iot.IotGlucoseUploadRequest;
import com.norvefen.cgm.data.model.remote.request.iot.IotUnbindRequest;
import com.norvefen.cgm.data.model.remote.request.iot.RegisterTransmitterRequest;
import com.norvefen.cgm.data.model.remote.request.sync.UploadData;
import com.norvefen.cgm.data.model.remote.response.iot.GetDeviceSecret;
import com.norvefen.cgm.data.model.remote.response.iot.IotGlucoseResponse;
import com.norvefen.cgm.data.model.remote.response.iot.IotRefreshBacklogResponse;
import com.norvefen.cgm.data.model.remote.response.iot.IotRemoteCommandResponse;
import com.norvefen.cgm.data.model.remote.response.iot.RegisterTransmitterResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.iot.IotRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.vm.CGMController;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Reached through getInstance; onDestroy drops the instance, so the next getInstance builds a
 * fresh object with new repositories and empty tracking maps.
 */
@SuppressLint("CheckResult")
public class IotConnectUtil {

    /**
     * MQTT password for DEVICE_ID; it starts empty, init fills it from preferences or from the
     * HTTP registration reply, and it is passed to setConnectOptions.
     */
    private String deviceSecret = "";
    /**
     * Static, so every instance shares it: the lowercase hex MD5 of
     * PreferenceSource.getSingleDeviceId(). It serves as the MQTT client id, the user name and the
     * path segment of every topic. It stays null until a non-empty device id is seen, and init
     * refuses to connect while it is empty.
     */
    public static String DEVICE_ID;
    /**
     * Null until initMqtt runs and set back to null by closeMqttClient; every connection check
     * treats null as disconnected.
     */
    private IotMqttClient mqttClient;

    /**
     * Local stores read and written by the reactive chains; built once per instance in the
     * constructor.
     */
    private IotRepository iotRepository;
    private SyncRepository syncRepository;
    private GlucoseRepository glucoseRepository;
    private EventRepository eventRepository;
    private TransmitterRepository transmitterRepository;
    /** 已订阅的主题（去重） */
    private List<String> subscribedTopics = Collections.synchronizedList(new ArrayList<>());
    /** 标记正在注册的设备 */
    private Map<String, Date> registeringTimes = Collections.synchronizedMap(new ArrayMap());
    /** 标记正在上传的血糖 */
    private Map<String, Map<Integer, Date>> uploadingGlucoseTimes = Collections.synchronizedMap(new ArrayMap());

    private static IotConnectUtil instance;

    /**
     * The constructor does no network work; connecting waits until init is called.
     */
    public IotConnectUtil() {
        Logger.i("IotConnectUtil", "IotConnectUtil()");
        iotRepository = new IotRepository();
        syncRepository = new SyncRepository();
        glucoseRepository = new GlucoseRepository();
        eventRepository = new EventRepository();
        transmitterRepository = new TransmitterRepository();
        // Derives DEVICE_ID early so topic strings built before init already carry it; init
        // repeats the derivation, so a device id stored later is picked up.
        if(!TextUtils.isEmpty(PreferenceSource.getSingleDeviceId())) {
            DEVICE_ID = MD5Util.encrypt(PreferenceSource.getSingleDeviceId()).toLowerCase(Locale.ROOT);
        } else {
            Logger.i("IotConnectUtil", "single device id is empty");
        }
    }

    /**
     * Lazy singleton guarded by the class lock, so two threads cannot build two instances; after
     * onDestroy clears instance, the next call creates a new one.
     */
    public static synchronized IotConnectUtil getInstance() {
        if (null == instance) {
            instance = new IotConnectUtil();
        }
        return instance;
    }

    /**
     * 接收校准命令
     */
    private void handleCalibrationCommand(IotRemoteCommandResponse iotRemoteCommandResponse) {
        // Handles a referenceBG command: reads the reference value, checks whether the current
        // transmitter can take a calibration, records a BG event when the check passes, and
        // publishes the outcome to the command's reply topic.
        Logger.i("IotConnectUtil", "calibrationCommand");
        String resultSn = iotRemoteCommandResponse.getValue("resulGlu");
        float resultFloat = Float.valueOf(resultSn);
        float resultGlu = Tool.getDecimal(resultFloat, 1);

        // The current-transmitter lookup always emits one item. Without a current device it emits
        // a blank Transmitter, which inputCalibration rejects because its name is empty.
        getCurrentTransmitter()
                .concatMap(t -> inputCalibration(t))
                .map(ret -> {
                    Event event = null;
                    if(ret.success) {
                        // An event is created only when the check passed, and the check's code
                        // decides whether it is stored as deleted (see createCalibrationEvent).
                        // Failed checks reply with a null event.
                        event = createCalibrationEvent(ret.code, ret.data, iotRemoteCommandResponse.getValue("id"), resultGlu);
                    }
                    return buildCalibrationRet(iotRemoteCommandResponse, ret, event);
                })
                .subscribeOn(Schedulers.from(CGMController.getInstance(CGMApplication.getInstance()).getcomputationExecutor()))
                .subscribe((result) -> {
                        // result.msg carries the transmitter name set by buildCalibrationRet, so
                        // the reply goes to the same CGM-Anytime/<name>/parent/<DEVICE_ID> branch
                        // the command arrived on; sendMqttMessage drops it while disconnected.
                        String topic = "CGM-Anytime/" + result.msg + "/parent/"+DEVICE_ID+"/function/invoke/reply";
                        sendMqttMessage(topic, new Gson().toJson(result.data));
                    }, (error) -> {
                        Logger.e("IotConnectUtil", "calibrationCommand", error);
                    },
                    () -> {
                    });
    }

    /**
     * 检查当前状态能否录入校准值
     */
    private Observable<Ret<Transmitter>> inputCalibration(Transmitter transmitter) {
        // Gate for remote calibration; it emits one Ret with the transmitter as data. success
        // tells whether a value can be recorded, code ("100" or "200") tells whether the latest
        // reading is already calibrated, and msg holds the text sent back. Checks run in order,
        // and the first failing one sets the message.
        Logger.i("IotConnectUtil", "inputCalibration");
        return Observable.create(emitter -> {
            Ret<Transmitter> ret = Ret.newRet(false);
            ret.data = transmitter;
            if (TextUtils.isEmpty(transmitter.name)) {
                ret.msg = "\u6ca1\u6709\u7ed1\u5b9a\u8bbe\u5907";
            } else {
                Glucose latestGlucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                // Blocks only when the controller reports no device connection and there is no
                // recent reading. Example: disconnected with the latest reading 3 minutes old
                // passes this check; with it 5 minutes old, the check blocks.
                if (!CGMController.getInstance(CGMApplication.getInstance()).isDeviceConnected() && (latestGlucose == null
                        || new Date().after(DateUtil.getDateDelayMinute(latestGlucose.time, 4)))) {
                    ret.msg = "\u5b89\u8010\u7cd6APP\u4e0e\u53d1\u5c04\u5668\u84dd\u7259\u672a\u8fde\u63a5\uff0c\u65e0\u6cd5\u5f55\u5165\u8840\u7cd6\u6821\u51c6\u503c";
                } else if (CGMController.getInstance(CGMApplication.getInstance()).isPullingData()) {
                    ret.msg = "\u5b89\u8010\u7cd6APP\u548c\u53d1\u5c04\u5668\u540c\u6b65\u8840\u7cd6\u6570\u636e\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";
                } else if (latestGlucose != null) {
                    // Readings numbered below initNumber - 1 block calibration. Example: with
                    // initNumber 10, glucoseId 8 is rejected and 9 is accepted.
                    if (latestGlucose.glucoseId < transmitter.getInitNumber() - 1) {
                        ret.msg = "\u8bbe\u5907\u521d\u59cb\u5316\u672a\u7ed3\u675f";
                    } else {
                        ret.success = true;
                        // Code "100" means the latest reading carries a calibration status other
                        // than CALIBRATION_NOT; the error and trend checks below are skipped and
                        // msg stays unset.
                        if (latestGlucose.CalibrationStatus != enumCalibrationStatus.CALIBRATION_NOT.getStatusId()) {
                            ret.code = "100";
                        } else {
                            // Code "200" with success still true. The branches below only attach a
                            // message, except the last trend case, which also clears success. So a
                            // caller sees success plus a message for the error, recovering,
                            // rapid-rise, rapid-drop and NONE-trend cases, and the event built for
                            // code "200" is saved with the delete flag.
                            ret.code = "200";
                            if (latestGlucose.isErrorOf(new enumError[]{enumError.ERROR_CURRENT_LARGE,
                                    enumError.ERROR_CURRENT_SMALL, enumError.ERROR_CURRENT_CONTINUE_FOR_JUMP,
                                    enumError.ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT, enumError.SENSITIVITY_LOW,
                                    enumError.ERROR_NOISE, enumError.ERROR_SENSITIVITY_ATTENUATION,
                                    enumError.ERROR_TAKE_OFF, enumError.ERROR_BREAKAGE, enumError.ERROR_TOUCH,
                                    enumError.ERROR_FLOODING_WATER})) {
                                ret.msg = "\u5b58\u5728\u7535\u6d41\u5f02\u5e38\uff0c\u60a8\u5f55\u5165\u7684\u8840\u7cd6\u6821\u51c6\u503c\u4e3a\u65e0\u6548";
                            } else if (latestGlucose.isErrorOf(new enumError[]{enumError.ERROR_CURRENT_RECOVERY})) {
                                ret.msg = "\u7535\u6d41\u5f02\u5e38\u6062\u590d\u4e2d\uff0c\u60a8\u5f55\u5165\u7684\u8840\u7cd6\u6821\u51c6\u503c\u4e3a\u65e0\u6548";
                            } else if (latestGlucose.trend == enumTrend.RISE_RAPIDLY.getTrendId()) {
                                ret.msg = "\u8840\u7cd6\u5feb\u901f\u4e0a\u5347\uff0c\u60a8\u5f55\u5165\u7684\u8840\u7cd6\u6821\u51c6\u503c\u4e3a\u65e0\u6548";
                            } else if (latestGlucose.trend != enumTrend.DROP_RAPIDLY.getTrendId()
                                    && latestGlucose.trend != enumTrend.DROP_RAPIDLY_LOW.getTrendId()) {
                                if (latestGlucose.trend == enumTrend.NONE.getTrendId()) {
                                    ret.msg = "\u7535\u6d41\u5f02\u5e38\u6062\u590d\u4e2d\u6216\u8005\u9891\u7e41\u6821\u51c6\uff0c\u60a8\u5f55\u5165\u7684\u8840\u7cd6\u6821\u51c6\u503c\u4e3a\u65e0\u6548";
                                } else {
                                    // Any other trend turns the result into a refusal, so no
                                    // calibration event is recorded for it.
                                    ret.success = false;
                                    ret.msg = "\u5f53\u524d\u72b6\u6001\u65e0\u6cd5\u8f93\u5165\u6821\u51c6\u503c\uff0c\u5efa\u8bae\u8840\u7cd6\u7a33\u5b9a\u65f6\u6821\u51c6";
                                }
                            } else {
                                ret.msg = "\u8840\u7cd6\u5feb\u901f\u4e0b\u964d\uff0c\u60a8\u5f55\u5165\u7684\u8840\u7cd6\u6821\u51c6\u503c\u4e3a\u65e0\u6548";
                            }
                        }
                    }
                } else {
                    // A transmitter that passes the connection checks but has no stored reading at
                    // all cannot be calibrated.
                    ret.msg = "\u6ca1\u6709\u8840\u7cd6\u70b9\u6570\u636e";
                }
            }
            // Emits once and completes, so concatMap in the caller gets exactly one result per
            // transmitter.
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    private boolean isMqttConnected() {
        return mqttClient != null && mqttClient.isConnected();
    }

    /**
     * Checked before starting a connection, so a second connect is not issued while one is in
     * progress.
     */
    private boolean isMqttConnectingOrConnected() {
        return mqttClient != null && (mqttClient.isConnected() || mqttClient.isConnecting());
    }

    /**
     * 是否没有待上传的设备同步数据
     */
    private boolean isNotSynced(String objId) {
        // True only when neither the objId lookup nor the uid lookup finds a pending "device"
        // upload record; syncTransmitter uploads the transmitter first when this is false.
        return syncRepository.getSyncUploadDataByObjId("device", objId) == null &&
                syncRepository.getSyncUploadDataByUid("device", objId) == null;
    }

    private void sendCloseBackLog(IotCloseBackLogRequest request) {
        Logger.i("IotConnectUtil", "closeBackLog:"+request);
        // Reply on the app's own function/invoke/reply topic, matching the
        // CGM-APP/<DEVICE_ID>/function/invoke topic the backlog request came in on.
        sendMqttMessage("CGM-APP/" + DEVICE_ID + "/function/invoke/reply", new Gson().toJson(request));
    }

    private void closeMqttClient() {
        try {
            if (mqttClient != null) {
                // Disconnect comes before close; any exception is logged rather than thrown, so
                // callers such as onDestroy and the 32111 handler carry on.
                mqttClient.disconnect(); // 先断开连接
                mqttClient.close(); // 再关闭客户端
                mqttClient = null;
            }
        } catch (Exception e) {
            Logger.e("IotConnectUtil", "closeMqttClientSafely ", e);
        }
    }

    private Ret<IotCalibrationRequest> buildCalibrationRet(IotRemoteCommandResponse request, Ret<Transmitter> transRet, Event event) {
        Transmitter transmitter = transRet.data;
        // Packs the command, user, check message, check result and event into the reply body.
        IotCalibrationRequest iotCalibrationRequest = new IotCalibrationRequest(request, transmitter.userUid, transRet.msg, transRet.success, event);
        // success here means only that there is a named transmitter to address; the calibration
        // result itself travels inside the body, and msg carries the name for the reply topic.
        Ret<IotCalibrationRequest> ret = Ret.newRet(!TextUtils.isEmpty(transmitter.name));
        ret.data = iotCalibrationRequest;
        ret.msg = transmitter.name;
        Logger.i("IotConnectUtil", "calibrationCommand " + iotCalibrationRequest);
        return ret;
    }

    private Observable<GetDevKey> getDeviceRegisterRequest() {
        return Observable.create(emitter -> {
            // Builds the body for HTTP device registration. sign is the uppercase MD5 of
            // productId, DEVICE_ID, random and key concatenated in that order, so changing any
            // part or the order changes the signature sent.
            String productId = "CGM-APP";
            String random = "1234567890123456";
            String key = "YOUR_SIGN_KEY";
            String input = productId + DEVICE_ID + random + key;
            String md5 = MD5Util.encrypt(input).toUpperCase();
            // Only a masked form of the signature reaches the log.
            Logger.i("IotConnectUtil", "Md5:" + LogMask.present(md5));
            GetDevKey getDevKey = new GetDevKey();
            getDevKey.productId = productId;
            getDevKey.deviceId = DEVICE_ID;
            getDevKey.random = random;
            getDevKey.sign = md5;
            emitter.onNext(getDevKey);
            emitter.onComplete();
        });
    }

    private Observable<Boolean> sendData(List<Glucose> datas, Transmitter t) {
        return Observable.create(emitter -> {
            //避免重复上传
            List<Glucose> newGlucose = filterUploadingGlucose(datas, t.objId);
            if(newGlucose != null && newGlucose.size() > 0) {
                IotGlucoseUploadRequest iotGlucoseUploadRequest = new IotGlucoseUploadRequest(newGlucose, t);
                String str = new Gson().toJson(iotGlucoseUploadRequest);
                // The batch topic uses the transmitter name as the child segment; the answer
                // arrives on the matching batch_measure/reply topic subscribed in
                // subscribeUploadReplyTopic.
                String topic = "CGM-Anytime/" + t.name + "/parent/" + DEVICE_ID + "/event/batch_measure";
                // true means only that the client was connected and the publish was handed over;
                // delivery failures arrive later through onPublishFail.
                boolean success = sendMqttMessage(topic, str);
                emitter.onNext(success);
            }
            emitter.onComplete();
        });
    }

    /**
     * 已注册则上传未同步的血糖，否则先注册发射器
     */
    private void sendData(Transmitter transmitter) {
        // Registered means iotRegisterId equals the current DEVICE_ID; a transmitter recorded
        // under a different DEVICE_ID is sent through registration again.
        if(!TextUtils.isEmpty(transmitter.iotRegisterId) && transmitter.iotRegisterId.equals(DEVICE_ID)) {
            getSyncGlucose(transmitter)
                    .concatMap(gss -> sendData(gss, transmitter))
                    .subscribeOn(Schedulers.single())
                    .subscribe((result) -> {
                        Logger.i("IotConnectUtil", "sendData " + (result ? "success" : "fail"));
                    }, (error) -> {
                        Logger.e("IotConnectUtil", "sendData", error);
                    }, () -> {
                        Logger.i("IotConnectUtil", "sendData finish");
                    });
        } else {
            // The register reply later reaches onTransmitterRegisterResponse, which calls back
            // into this method once iotRegisterId is set, so uploading starts after registration.
            registerTransmitter(transmitter)
                    .subscribeOn(Schedulers.single())
                    .subscribe((result) -> {
                    }, (error) -> {
                        Logger.e("IotConnectUtil", "registerTransmitter ", error);
                    }, () -> {
                    });
        }
    }

    /**
     * 同步数据
     */
    private Observable<List<Glucose>> getSyncGlucose(Transmitter t) {
        return Observable.create(emitter -> {
            // Emits nothing while disconnected, so the downstream sendData is not reached and the
            // chain just completes.
            Logger.i("IotConnectUtil","getSyncData");
            if (isMqttConnected()) {
                // Reads at most 50 pending records per call; the rest go out in later batches
                // triggered by each upload reply in onIotGlucoseResponse.
                List<GlucoseSync> cgmSyncs = syncRepository.getSyncGlucoseByTransmitter(t.objId, 50);
                if (cgmSyncs != null && cgmSyncs.size() != 0) {
                    ArrayList<Glucose> data = new ArrayList<>();
                    for (GlucoseSync sync : cgmSyncs) {
                        // Sync records whose linked reading no longer exists are skipped; if none
                        // remain, nothing is emitted.
                        Glucose glucose = sync.glucose.getTarget();
                        if (glucose != null) {
                            data.add(glucose);
                        }
                    }
                    if (data.size() > 0) {
                        emitter.onNext(data);
                    } else {
                        Logger.i("IotConnectUtil", "no unsync glucose data need to send");
                    }
                } else {
                    Logger.i("IotConnectUtil", "no unsync data need to send");
                }
            } else {
                Logger.i("IotConnectUtil", "mqttClient disconnect");
            }
            emitter.onComplete();
        });
    }

    private Observable<List<Transmitter>> getRegisterIotTransmitters() {
        return Observable.create(emitter -> {
            // Transmitter ids come from pending sync data, so only transmitters with something to
            // upload are considered, and only those registered under the current DEVICE_ID are
            // kept.
            List<String> transmitterIds = syncRepository.getTransmitterId();
            List<Transmitter> transmitters = new ArrayList<>();
            if(transmitterIds != null && transmitterIds.size() > 0) {

                for(String id : transmitterIds) {
                    Transmitter transmitter = transmitterRepository.getTransmitter(id);
                    if(transmitter != null && !TextUtils.isEmpty(transmitter.iotRegisterId) && transmitter.iotRegisterId.equals(DEVICE_ID)) {
                        transmitters.add(transmitter);
                    }
                }

                if(transmitters.size() > 0) {
                    emitter.onNext(transmitters);
                } else {
                    Logger.i("IotConnectUtil", "no transmitter resgiter iot");
                }
            } else {
                Logger.i("IotConnectUtil", "getRegisterIotTransmitter no transmitter find form unsync data");
            }
            emitter.onComplete();
        });
    }

    private Observable<List<Transmitter>> getUnregisterIotTransmitters() {
        return Observable.create(emitter -> {
            // Candidates are the transmitters with pending sync data, plus the current device when
            // it is not registered under DEVICE_ID and not already listed, so a newly current
            // device is registered even before it has data.
            List<String> transmitterIds = syncRepository.getTransmitterId();
            List<Transmitter> transmitters = new ArrayList<>();
            Transmitter currentTransmitter = transmitterRepository.getCurrentDevice();
            if(currentTransmitter != null && (TextUtils.isEmpty(currentTransmitter.iotRegisterId)
                    || !currentTransmitter.iotRegisterId.equals(DEVICE_ID))) {
                if(!transmitterIds.contains(currentTransmitter.objId)) {
                    transmitterIds.add(currentTransmitter.objId);
                }
            }
            // Each candidate is reloaded and kept only if its iotRegisterId is empty or differs
            // from DEVICE_ID; nothing is emitted when every one is registered.
            if(transmitterIds != null && transmitterIds.size() > 0) {

                for(String id : transmitterIds) {
                    Transmitter transmitter = transmitterRepository.getTransmitter(id);
                    if(transmitter != null && (TextUtils.isEmpty(transmitter.iotRegisterId)
                                    || !transmitter.iotRegisterId.equals(DEVICE_ID))) {
                            transmitters.add(transmitter);
                    }
                }

                if(transmitters.size() > 0) {
                    emitter.onNext(transmitters);
                } else {
                    Logger.i("IotConnectUtil", "all transmitters resgiter iot");
                }
            } else {
                Logger.i("IotConnectUtil", "getUnregisterIotTransmitter no transmitter find");
            }
            emitter.onComplete();
        });
    }

    /**
     * Emits true when a register request was published, and false when the transmitter is already
     * registered or the client is disconnected; true does not mean the broker accepted it.
     */
    private Observable<Boolean> registerTransmitter(Transmitter t) {
        return Observable.create(emitter -> {
            if (isMqttConnected()) {
                if(TextUtils.isEmpty(t.iotRegisterId) || !t.iotRegisterId.equals(DEVICE_ID)) {
                    sendRegisterRequest(t.name);
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
            } else {
                Logger.i("IotConnectUtil", "registerTransmitter MqttClinet is" + (mqttClient == null ? "null" : "disconnected"));
                emitter.onNext(false);
            }
            emitter.onComplete();
        });
    }

    private Observable<Boolean> registerTransmitterList(List<Transmitter> datas) {
        // concatMap sends the requests one after another in list order.
        return Observable.fromIterable(datas)
                .concatMap(d -> registerTransmitter(d));
    }

    /**
     * Keeps one transmitter per non-empty name and drops those whose register request went out
     * less than 60 seconds ago. Example: a request sent 20 s ago is skipped, while one sent 75 s
     * ago is tried again. Emits nothing when the list ends up empty.
     */
    private Observable<List<Transmitter>> filterNotRegistering(List<Transmitter> datas) {
        return Observable.create(emitter -> {
            List<Transmitter> newDatas = new ArrayList<>();
            List<String> newIds = new ArrayList<>();
            for(Transmitter t: datas){
                if(!TextUtils.isEmpty(t.name) && !newIds.contains(t.name)) {
                    boolean b = true;
                    if(registeringTimes.containsKey(t.name)) {
                        Date date = registeringTimes.get(t.name);
                        if(date != null) {
                            // After the one-minute window (1000 * 60 ms), an unanswered
                            // registration is tried again; replies and publish failures remove the
                            // mark sooner.
                            if(System.currentTimeMillis() - date.getTime() < 1000 * 60) {
                                Logger.i("IotConnectUtil", t.name + " is registering");
                                b = false;
                            } else {
                                Logger.i("IotConnectUtil", "register " + t.name + " over time");
                            }
                        }
                    }
                    if(b) {
                        newDatas.add(t);
                        newIds.add(t.name);
                    }
                }
            }
            if(newDatas.size() > 0)
                emitter.onNext(newDatas);
            else
                Logger.i("IotConnectUtil", "empty transmitter list after filt registering");
            emitter.onComplete();
        });
    }

    private List<Glucose> filterUploadingGlucose(List<Glucose> datas, String transId) {
        // Returns the readings that may be published now and stamps them in uploadingGlucoseTimes
        // under this transmitter. Example: marks {5: 20 s ago, 6: 90 s ago} with input [5, 6, 7]
        // return [6, 7] and restamp 6 and 7 with the current time, while 5 keeps its mark. Null or
        // empty input, or an empty transId, returns null.
        if(datas != null && datas.size() > 0 && !TextUtils.isEmpty(transId)) {
            if(uploadingGlucoseTimes.containsKey(transId)) {
                Map<Integer, Date> gluMaps = uploadingGlucoseTimes.get(transId);
                if (gluMaps != null && !gluMaps.isEmpty()) {
                    List<Glucose> newDatas = new ArrayList<>();
                    for (Glucose g : datas) {
                        // Unmarked readings pass straight through.
                        if (!gluMaps.containsKey(g.glucoseId)) {
                            newDatas.add(g);
                        } else {
                            Date date = gluMaps.get(g.glucoseId);
                            if (date != null) {
                                // Within 60 s a marked reading counts as still in flight and is
                                // left out; after that it is sent again.
                                if (System.currentTimeMillis() - date.getTime() <  1000 * 60) {
                                    Logger.i("IotConnectUtil", "glucose is uploading id:" + g.glucoseId);
                                } else {
                                    Logger.i("IotConnectUtil", "upload glucose overtime id:" + g.glucoseId);
                                    gluMaps.remove(g.glucoseId);
                                    newDatas.add(g);
                                }
                            } else {
                                // A mark without a time does not hold a reading back.
                                gluMaps.remove(g.glucoseId);
                                newDatas.add(g);
                            }
                        }
                    }
                    if (newDatas.size() > 0) {
                        // New stamps are merged into the existing map, so readings still in flight
                        // keep their original times.
                        gluMaps.putAll(buildUploadTimes(newDatas));
                        uploadingGlucoseTimes.put(transId, gluMaps);
                    }
                    return newDatas;
                } else {
                    // With no marks (or an empty map) for this transmitter, every reading is sent
                    // and a fresh map replaces the old one.
                    uploadingGlucoseTimes.put(transId, buildUploadTimes(datas));
                    return datas;
                }
            } else {
                uploadingGlucoseTimes.put(transId, buildUploadTimes(datas));
                return datas;
            }
        }
        return null;
    }

    private Map<Integer, Date> buildUploadTimes(List<Glucose> datas) {
        // Synchronized because the inner map is read and changed from several chains and
        // callbacks; every reading in the list gets the same current time.
        Map<Integer, Date> glucoses = Collections.synchronizedMap(new ArrayMap<Integer, Date>());
        for(Glucose g : datas) {
            glucoses.put(g.glucoseId, new Date());
        }
        return glucoses;
    }

    private void removeUploadingGlucose(String transId, List<String> glucoseIds) {
        // Clears in-flight marks once the broker has acknowledged a batch or a publish has failed.
        // Ids arrive as strings and are matched as Integer glucose ids, and the transmitter entry
        // is dropped once its map is empty, so the next filter call starts fresh.
        if(glucoseIds != null && glucoseIds.size() > 0 && !TextUtils.isEmpty(transId)) {
            if (uploadingGlucoseTimes.containsKey(transId)) {
                Map<Integer, Date> glucoses = uploadingGlucoseTimes.get(transId);
                if (glucoses != null && !glucoses.isEmpty()) {
                    for (String glucose : glucoseIds) {
                        if (!TextUtils.isEmpty(glucose) && glucoses.containsKey(Integer.valueOf(glucose))) {
                            glucoses.remove(Integer.valueOf(glucose));
                        }
                    }
                    if(glucoses.isEmpty()) {
                        uploadingGlucoseTimes.remove(transId);
                    }
                } else {
                    uploadingGlucoseTimes.remove(transId);
                }
            }
        }
    }


    private void registerUnregisteredTransmitters() {
        Logger.i("IotConnectUtil", "registerTransmitter");
        // Fetches unregistered transmitters, drops those already in flight, then publishes one
        // register request for each; every emitted boolean is logged.
        if (isMqttConnected()) {
            getUnregisterIotTransmitters()
                    .concatMap(ts -> filterNotRegistering(ts))
                    .concatMap(ts -> registerTransmitterList(ts))
                    .subscribeOn(Schedulers.single())
                    .subscribe(result -> {
                        Logger.i("IotConnectUtil", "registerTransmitter:" + (result ? "success" : "fail"));
                    }, error -> {
                        Logger.e("IotConnectUtil", "registerTransmitter ", error);
                    }, () -> {

                    });
        } else {
            Logger.i("IotConnectUtil", "registerTransmitter MqttClinet is" + (mqttClient == null ? "null" : "disconnected"));
        }
    }

    private void sendRegisterRequest(String deviceId) {
        // The request goes to CGM-APP/<DEVICE_ID>/child/<name>/register; the answer comes on the
        // same topic plus /reply, which onPublishSuccess subscribes once this publish succeeds.
        String topic = "CGM-APP/" + DEVICE_ID + "/child/" + deviceId + "/register";
        Logger.i("IotConnectUtil", "registerTransmitter Topic:" + topic);
        // Marked before publishing, so filterNotRegistering sees the transmitter as in flight at
        // once; the mark is removed by the reply or by onPublishFail.
        registeringTimes.put(deviceId, new Date());
        String msg = new Gson().toJson(new RegisterTransmitterRequest(deviceId, "CGM-Anytime"));
        sendMqttMessage(topic, msg);
    }

    private void onTransmitterRegisterResponse(RegisterTransmitterResponse registerTransmitterResponse) {
        // On a successful reply, every local transmitter with that serial number gets
        // iotRegisterId = DEVICE_ID and is saved; each updated one is then synced and its pending
        // data sent.
        if (registerTransmitterResponse == null) {
            Logger.i("IotConnectUtil", "registertransmitterresponse is null");
            return;
        }
        Logger.i("IotConnectUtil", "onTransmitterRegisterResponse : " + registerTransmitterResponse);

        Observable.<Transmitter>create(emitter -> {
            if(registerTransmitterResponse.success) {
                List<Transmitter> transmitters = transmitterRepository.getTransmitterBySN(registerTransmitterResponse.deviceId);
                if(transmitters != null && transmitters.size() > 0) {
                    for (Transmitter t : transmitters) {
                        if (t != null) {
                            // Transmitters already carrying the current DEVICE_ID are neither
                            // saved nor emitted again, so a duplicate reply triggers no second
                            // upload.
                            if (TextUtils.isEmpty(t.iotRegisterId) || !t.iotRegisterId.equals(DEVICE_ID)) {
                                t.iotRegisterId = DEVICE_ID;
                                transmitterRepository.localSaveOrUpdate(t);
                                Logger.i("IotConnectUtil", "register transmitter success");
                                emitter.onNext(t);
                            }
                        } else {
                            Logger.i("IotConnectUtil", "register transmitter response can not find transmitter");
                        }
                    }
                }
            } else {
                Logger.i("IotConnectUtil", "register transmitter response fail");
            }
            // The in-flight mark is cleared after both success and failure replies, so a failed
            // registration can be retried on the next pass without waiting a minute.
            if(registeringTimes.containsKey(registerTransmitterResponse.deviceId)) {
                registeringTimes.remove(registerTransmitterResponse.deviceId);
            }
            emitter.onComplete();
        })
        .concatMap(t -> syncTransmitter(t))
        .subscribeOn(Schedulers.single())
        .subscribe((trans) -> {
           // On success, sendData finds iotRegisterId set and goes straight to uploading.
           if(trans.success) {
               sendData(trans.data);
           } else {
               Logger.i("IotConnectUtil", "sync transmitter fail");
           }
        }, (error) -> {
            Logger.e("IotConnectUtil", "onTransmitterRegisterResponse ", error);
        },
        () -> {

        });
    }

    private void onIotGlucoseResponse(IotGlucoseResponse iotGlucoseResponse) {
        // Handles an upload acknowledgement: deletes each acknowledged sync record and clears its
        // in-flight mark. It then reports the sync as done when nothing is left, or starts the
        // next batch for the transmitter of the first entry.
        if (iotGlucoseResponse == null) {
            Logger.i("IotConnectUtil", "iotglucoseresponse is null");
            return;
        }
        Logger.i("IotConnectUtil", "iotglucoseresponse : " + iotGlucoseResponse);
        Observable.create(emitter -> {
            if(iotGlucoseResponse.data != null && iotGlucoseResponse.data.size() > 0) {
                List<String> ids = Collections.synchronizedList(new ArrayList<>());
                // All entries' marks are cleared under the first non-null entry's transId, and
                // only ids whose sync record was actually deleted are cleared.
                String transId = null;
                for (IotGlucoseResponse.Data data : iotGlucoseResponse.data) {
                    if (data != null) {
                        if (TextUtils.isEmpty(transId)) {
                            transId = data.transId;
                        }
                        Logger.i("IotConnectUtil", "delete : " + data);
                        // glucoseId arrives as a string and is parsed to int; a parse failure
                        // throws inside create and ends in the error callback below.
                        boolean success = syncRepository.removeSyncGlucoseByTransAndGlu(data.transId, Integer.parseInt(data.glucoseId));
                        if (success) {
                            ids.add(data.glucoseId);
                        }
                    }
                }
                removeUploadingGlucose(transId, ids);
                long totalCount = syncRepository.getSyncGlucoseCount();
                Logger.i("IotConnectUtil", "getSyncGlucoseCount:" + totalCount);
                // Zero pending records across all transmitters reports the sync state as done.
                if(totalCount == 0) {
                    MessageSender.getInstance().sendGlucoseSyncState(true);
                } else {
                    // Otherwise the next batch is sent only for the first entry's transmitter, and
                    // only if it still has pending records; other transmitters wait for their own
                    // replies or for sendAllData.
                    IotGlucoseResponse.Data data = iotGlucoseResponse.data.get(0);
                    long count = syncRepository.getSyncGlucoseCountByTransmitterId(data.transId);
                    if(count > 0) {
                        Transmitter tt = transmitterRepository.getTransmitter(data.transId);
                        if(tt != null) {
                            emitter.onNext(tt);
                        } else {
                            Logger.i("IotConnectUtil", "can not find transmitter");
                        }
                    }
                }
            } else {
                Logger.i("IotConnectUtil", "iotglucoseresponse no data");
            }
            emitter.onComplete();

        })
        .concatMap(t -> syncTransmitter((Transmitter) t))
        .subscribeOn(Schedulers.single())
        .subscribe((trans) -> {
            if(trans.success) {
                sendData(trans.data);
            } else {
                Logger.i("IotConnectUtil", "sync transmitter fail");
            }
        }, (error) -> {
            Logger.e("IotConnectUtil", "onIotGlucoseResponse", error);
        },
        () -> {

        });
    }
    /**
     * Dispatches remote commands by functionId: referenceBG runs the calibration flow and
     * finishTreatment the unbind flow; any other id gets no reply.
     */
    private void onIotRemoteCommand(IotRemoteCommandResponse iotRemoteCommandResponse) {
        if (iotRemoteCommandResponse == null) {
            Logger.i("IotConnectUtil", "iotremotecommandresponse is null");
            return;
        }
        Logger.i("IotConnectUtil", "iotremotecommandresponse : " + iotRemoteCommandResponse);
        if(!TextUtils.isEmpty(iotRemoteCommandResponse.functionId)) {
            if(iotRemoteCommandResponse.functionId.equals("referenceBG")) {
                handleCalibrationCommand(iotRemoteCommandResponse);
            } else if(iotRemoteCommandResponse.functionId.equals("finishTreatment")) {
                handleUnbindCommand(iotRemoteCommandResponse);
            }
        } else {
            Logger.i("IotConnectUtil", "empty command");
        }
    }

    private void onRefreshBacklogResponse(IotRefreshBacklogResponse iotRefreshBacklogResponse) {
        if (iotRefreshBacklogResponse == null) {
            Logger.i("IotConnectUtil", "iotrefreshbacklogresponse is null");
            return;
        }
        Logger.i("IotConnectUtil", "iotrefreshbacklogresponse : " + iotRefreshBacklogResponse);
        // The backlog request is broadcast as a REFRESH_BACKLOG state carrying the response, then
        // acknowledged at once through sendCloseBackLog.
        TransmitterState transmitterState = TransmitterState.newState(TransmitterState.REFRESH_BACKLOG);
        transmitterState.extras = iotRefreshBacklogResponse;
        MessageSender.getInstance().sendTransmitterState(transmitterState);
        sendCloseBackLog(new IotCloseBackLogRequest(iotRefreshBacklogResponse));
    }

    private Observable<Ret<Transmitter>> syncTransmitter(Transmitter transmitter) {
        return Observable.<Ret<Transmitter>>create(emitter -> {
            // Makes sure the transmitter record is uploaded before its readings. success is
            // immediate when no device sync record is pending; otherwise the transmitter JSON is
            // uploaded and success follows the upload result. The same Ret goes on either way,
            // with the transmitter in data.
            Ret<Transmitter> ret = Ret.newRet(isNotSynced(transmitter.objId));
            ret.data = transmitter;
            emitter.onNext(ret);
            emitter.onComplete();
        }).concatMap(ret -> {
            if(ret.success) {
                return Observable.just(ret);
            } else {
                // The transmitter's JSON goes into a one-element array for the "device" upload.
                JSONArray array = new JSONArray();
                array.add(ret.data.toJson());
                return syncRepository.uploadData(new UploadData("device", array))
                        .map(upRet -> {
                            ret.success = upRet.success;
                            return ret;
                        });
            }
        });
    }

    /**
     * 接收解绑命令
     */
    private void handleUnbindCommand(IotRemoteCommandResponse iotRemoteCommandResponse) {
        // Handles a finishTreatment command by comparing its transId with the current transmitter.
        // On a match while connected it calls unbindByHospital; a reply is published whenever the
        // client is connected.
        Logger.i("IotConnectUtil", "unbindCommand");
        getCurrentTransmitter().concatMap(t -> Observable.<Ret<IotUnbindRequest>>create(emitter -> {
                    String msg = "";
                    String transId = iotRemoteCommandResponse.getValue("transId");
                    // A missing id or a mismatch fills msg, which makes the Ret unsuccessful and
                    // puts the message into the reply body.
                    if(TextUtils.isEmpty(transId) || TextUtils.isEmpty(t.objId) || !t.objId.equals(transId)) {
                        msg = "未绑定设备";
                    }
                    IotUnbindRequest iotUnbindRequest = new IotUnbindRequest(iotRemoteCommandResponse, msg);
                    Ret<IotUnbindRequest> ret = Ret.newRet(TextUtils.isEmpty(msg));
                    ret.data = iotUnbindRequest;
                    // msg carries the transmitter name for the reply topic, not an error text.
                    ret.msg = t.name;
                    emitter.onNext(ret);
                    emitter.onComplete();
                }))
                .subscribeOn(Schedulers.from(CGMController.getInstance(CGMApplication.getInstance()).getcomputationExecutor()))
                .subscribe((ret) -> {
                    // While disconnected nothing happens at all: no unbind and no reply.
                    if (isMqttConnected()) {
                        if(ret.success) {
                            // The command's timestamp, not the arrival time, is passed as the
                            // unbind time.
                            Date date = new Date(iotRemoteCommandResponse.timestamp);
                            // The calibration flag is cleared before unbinding.
                            PreferenceSource.setCalibrationFlag(false);
                            CGMController.getInstance(CGMApplication.getInstance()).unbindByHospital(date);
                        } else {
                            Logger.i("IotConnectUtil", "current transmitter is different");
                        }
                        String topic = "CGM-Anytime/" + ret.msg + "/parent/" + DEVICE_ID + "/function/invoke/reply";
                        sendMqttMessage(topic, new Gson().toJson(ret.data));
                    } else {
                        Logger.i("IotConnectUtil", "mqttClient disconnect");
                    }
                }, (error) -> {
                    Logger.e("IotConnectUtil", "calibrationCommand", error);
                },
                () -> {
                });
    }

    private Observable<Transmitter> getCurrentTransmitter() {
        return Observable.create(emitter -> {
            // Emits exactly one transmitter: the current device, or a blank one carrying only the
            // login user id, so downstream steps run their empty-name checks instead of receiving
            // nothing.
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            if (transmitter != null) {
                emitter.onNext(transmitter);
            } else {
                Logger.i("IotConnectUtil", "current transmitter not found");
                transmitter = new Transmitter();
                transmitter.userUid = PreferenceSource.getLoginId();
                emitter.onNext(transmitter);
            }
            emitter.onComplete();
        });
    }

    /**
     * Records a BG event for the remote reference value, ties it to the neighbouring readings and
     * broadcasts CALIBRATION. With code "200" the event is saved already flagged deleted, and a
     * non-empty objId from the command becomes the event id.
     */
    private Event createCalibrationEvent(String code, Transmitter transmitter, String objId, float resultGlu) {
        Event event = new Event();
        event.userUid = PreferenceSource.getLoginId();
        event.eventId = enumEvent.BG.getEventId();
        event.transId = transmitter.objId;
        event.eventTime = new Date();
        event.resulGlu = resultGlu;
        event.source = "1";
        event.name = enumEvent.getString(CGMApplication.getInstance(), event.eventId);
        if("200".equals(code)) {
            event.deleteFlag = BaseModel.DELETE_TRUE;
        }
        if (!TextUtils.isEmpty(objId)) {
            event.objId = objId;
        }
        // The search window runs from event time minus 4 minutes to plus 4 minutes: add -4, then
        // add 8.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(event.eventTime);
        calendar.add(Calendar.MINUTE, -4);
        Date lastDate = calendar.getTime();
        calendar.add(Calendar.MINUTE, 4 + 4);
        Date nextDate = calendar.getTime();
        Date now = new Date();
        List<Glucose> glucoses = glucoseRepository.getGlucoseBetween(transmitter.objId, lastDate, nextDate);
        if (glucoses != null && glucoses.size() > 0) {
            // lastGluId is the last reading in list order whose time is before now, or the first
            // reading when none is; nextGluId is that id plus one. Example: readings 120 (2 min
            // ago) and 121 (1 min ahead) give lastGluId "120" and nextGluId "121".
            int id = glucoses.get(0).glucoseId;
            for (Glucose g : glucoses) {
                if (g.time.before(now)) {
                    id = g.glucoseId;
                }
            }
            event.lastGluId = String.valueOf(id);
            event.nextGluId = String.valueOf(++id);
            Event e = eventRepository.getLastEvent(transmitter.objId, enumEvent.BG.getEventId());
            // When the newest earlier BG event for this transmitter sits on the same reading but
            // has a different id, it is flagged deleted, so the new event replaces it there.
            if (e != null && !TextUtils.isEmpty(e.lastGluId) && e.lastGluId.equals(event.lastGluId)
                    && !TextUtils.isEmpty(e.objId) && !TextUtils.isEmpty(event.objId) && !e.objId.equals(event.objId)) {
                e.deleteFlag = BaseModel.DELETE_TRUE;
                eventRepository.saveEvent(e);
            }
        }
        // Saved even when no readings fall in the window; lastGluId and nextGluId then stay unset.
        eventRepository.saveEvent(event);
        TransmitterState transmitterState = TransmitterState.newState(TransmitterState.CALIBRATION);
        MessageSender.getInstance().sendTransmitterState(transmitterState);
        return event;
    }

    /**
     * 订阅远程校准
     */
    private void subscribeRemoteCommandTopic() {
        // Subscribes to the remote command topic of the current transmitter, skipped when it has
        // no name; onConnectComplete calls this again on each connection.
        Logger.i("IotConnectUtil", "subscribeRemoteCommandTopic");
        if (isMqttConnected()) {
            getCurrentTransmitter()
                    .subscribeOn(Schedulers.single())
                    .subscribe((d)->{
                            if(!TextUtils.isEmpty(d.name)) {
                                String calibrationTopic = "CGM-Anytime/" + d.name + "/parent/"+DEVICE_ID+"/function/invoke";
                                Logger.i("IotConnectUtil", "subscribeCalibrationTopic:" + calibrationTopic);
                                subscribeTopic(calibrationTopic);
                            }
                    }, (error)->{
                        Logger.e("IotConnectUtil", "subscribeCalibrationTopic ", error);
                    }, ()->{

                    });

        } else {
            Logger.i("IotConnectUtil", "subscribeCalibrationTopic MqttClinet is" + (mqttClient == null ? "null" : "disconnected"));
        }
    }

    /**
     * 订阅反馈
     */
    private void subscribeTransmitterRegisterTopic(String deviceId) {
        Logger.i("IotConnectUtil", "subscribeTransmitterRegister:"+deviceId);
        // Per-transmitter reply topic, subscribed from onPublishSuccess after the matching
        // register request went out.
        String transmitterRegisterTopic = "CGM-APP/"+ DEVICE_ID+"/child/" + deviceId + "/register/reply";
        Logger.i("IotConnectUtil", "subscribeTransmitterRegisterTopic:" + transmitterRegisterTopic);
        subscribeTopic(transmitterRegisterTopic);
    }

    private void subscribeUploadReplyTopic() {
        Logger.i("IotConnectUtil", "subscribeUpLoadTopic");

            // '+' is the MQTT single-level wildcard, so replies for every transmitter name under
            // this parent arrive on one subscription.
            String upLoadReplyTopic = "CGM-Anytime/+/parent/"+DEVICE_ID+"/event/batch_measure/reply";
            Logger.i("IotConnectUtil", "subscribeUpLoadReplyTopic:" + upLoadReplyTopic);
            subscribeTopic(upLoadReplyTopic);
    }

    private void subscribeRefreshBacklogTopic() {
        Logger.i("IotConnectUtil", "subscribereRreshBackLogTopic");

        // Backlog requests arrive here; onMessageArrived tells them apart from remote commands
        // because this topic has no "parent" segment.
        String topic = "CGM-APP/"+DEVICE_ID+"/function/invoke";
        Logger.i("IotConnectUtil", "subscribereRreshBackLogTopic:" + topic);
        subscribeTopic(topic);
    }



    private void subscribeTopic(String topic){
        // A topic already in subscribedTopics is not subscribed again. The list is filled in
        // onSubscribeSuccess and cleared on connection loss or failure, so after a reconnect every
        // topic is subscribed afresh.
        if(!subscribedTopics.contains(topic)) {
            if (isMqttConnected()) {
                mqttClient.subscribeTopic(topic);
            } else {
                Logger.i("IotConnectUtil", "can not subscribe topic " + topic+", mqttClient disconnect");
            }
        } else {
            Logger.i("IotConnectUtil", "topic has been subscribed");
        }
    }

    /**
     * Returns false without publishing while disconnected; callers use the result only to log it
     * or emit it.
     */
    private boolean sendMqttMessage(String topic, String message) {
        if (isMqttConnected()) {
            // Published at QoS 0.
            mqttClient.sendMessage(topic, 0, message);
            return true;
        } else {
            Logger.i("IotConnectUtil", "can not send message : mqttClient disconnect");
        }
        return false;
    }

    public void onDestroy() {
        // The stored secret is cleared first, so the next init fetches a new one through HTTP
        // registration.
        PreferenceSource.setDeviceSecret(DEVICE_ID, "");
        try {
            Logger.i("IotConnectUtil", "MQTT onDestroy");
            // destroyed makes init and both schedulers return early, including timers already
            // queued.
            destroyed = true;
            reinitScheduled.set(false);
            reconnectScheduled.set(false);
            if(reinitTask != null && !reinitTask.isDisposed()) {
                reinitTask.dispose();
                reinitTask = null;
            }
            if(reconnectTask != null && !reconnectTask.isDisposed()) {
                reconnectTask.dispose();
                reconnectTask = null;
            }
            uploadingGlucoseTimes.clear();
            registeringTimes.clear();
            closeMqttClient();
            // Dropping the singleton makes the next getInstance build a new object with destroyed
            // false.
            instance = null;
        }catch (Exception e) {
            Logger.e("IotConnectUtil", "onDestroy ", e);
        }
    }

    /**
     * Ignores calls within 5 seconds of the previous accepted one. Example: calls at 0 s and 3 s
     * skip the second, while a call at 6 s runs. An accepted call clears destroyed and the retry
     * counters, drops the old client and runs init.
     */
    public synchronized void onLoginSuccessResetAndReconnect() {
        long now = System.currentTimeMillis();
        if(now - lastLoginResetTime < 5000L) {
            Logger.i("IotConnectUtil", "onLoginSuccessResetAndReconnect skipped by debounce");
            return;
        }
        lastLoginResetTime = now;
        Logger.i("IotConnectUtil", "onLoginSuccessResetAndReconnect");
        destroyed = false;
        resetRetryState();
        closeMqttClient();
        init();
    }

    /**
     * Creates the client, wires the callbacks, then starts connecting with DEVICE_ID as client id
     * and user name and deviceSecret as password; the callbacks are set before connect is called.
     */
    private void initMqtt(){
        Logger.i("IotConnectUtil", "initMqtt");
        mqttClient = IotMqttClient.getInstance(CGMApplication.getInstance());
        mqttClient.setMqttTopicCallback(new BaseMqttClient.MqttCallback() {
            @Override
            public void onConnectComplete(boolean b, String s) {
                // After a successful connect, it resets retry state, registers transmitters and
                // subscribes to the fixed topics. It then notifies listeners at most once a minute
                // and pushes pending data.
                if(mqttClient != null) {
                    Logger.i("IotConnectUtil", "connectComplete reconnect:" + b + " , server uri:" + s+ " , clientid:" + mqttClient.getClient().getClientId());
                    resetRetryState();
                    registerUnregisteredTransmitters();
                    subscribeUploadReplyTopic();
                    subscribeRemoteCommandTopic();
                    subscribeRefreshBacklogTopic();
                    long time = new Date().getTime();
                    // lastStateSendTime is static, so the 60 s limit holds across instances.
                    if(time - lastStateSendTime > 60000) {
                        TransmitterState transmitterState = TransmitterState.newState(TransmitterState.REFRESH_BACKLOG);
                        MessageSender.getInstance().sendTransmitterState(transmitterState);
                        lastStateSendTime = time;
                    }
                    // This push is subject to the 30 s throttle inside sendAllData.
                    sendAllData();
                }else{
                    Logger.i("IotConnectUtil", "connectComplete reconnect:" + b + " , server uri:" + s);
                }
            }

            @Override
            public void onConnectFail(Throwable throwable) {
                Logger.e("IotConnectUtil", "onConnectFail ", throwable);
                // Clearing the list lets subscribeTopic subscribe everything again after the next
                // connect.
                subscribedTopics.clear();
                MessageSender.getInstance().sendGlucoseSyncState(false);
                // Reason code 32111, REASON_CODE_CLIENT_CLOSED, is the only case that replaces the
                // client and schedules a full init. Other failures are left to later sendAllData
                // calls, which schedule a reconnect.
                if (isMqtt32111Error(throwable)) {
                    Logger.i("IotConnectUtil", "onConnectFail detected 32111, reset mqtt client and schedule re-init");
                    closeMqttClient();
                    scheduleReinitWithBackoff("32111");
                }
            }

            @Override
            public void onConnectSuccess() {
                Logger.i("IotConnectUtil", "onConnectSuccess");
            }

            @Override
            public void onConnectionLost(Throwable throwable) {
                Logger.e("IotConnectUtil", "onConnectionLost ", throwable);
                subscribedTopics.clear();
            }

            @Override
            public void onMessageArrived(String s, String s1) {
                Logger.i("IotConnectUtil", "onMessageArrived : " + s + " , " + s1);
                try {
                    if(TextUtils.isEmpty(s)) {
                        return;
                    }
                    // Matching is done on the lowercased topic.
                    String topic = s.toLowerCase();
                    if (topic.endsWith("register/reply")) {
                        RegisterTransmitterResponse registerTransmitterResponse = new Gson().fromJson(s1, RegisterTransmitterResponse.class);
                        onTransmitterRegisterResponse(registerTransmitterResponse);
                    } else if(topic.endsWith("batch_measure/reply")) {
                        IotGlucoseResponse iotGlucoseResponse = new Gson().fromJson(s1, IotGlucoseResponse.class);
                        onIotGlucoseResponse(iotGlucoseResponse);
                    } else if(topic.contains("parent") && topic.endsWith("function/invoke")){
                        IotRemoteCommandResponse iotRemoteCommandResponse = new Gson().fromJson(s1, IotRemoteCommandResponse.class);
                        onIotRemoteCommand(iotRemoteCommandResponse);
                    } else if(topic.endsWith("function/invoke")) {
                        IotRefreshBacklogResponse iotRefreshBacklogResponse = new Gson().fromJson(s1, IotRefreshBacklogResponse.class);
                        onRefreshBacklogResponse(iotRefreshBacklogResponse);
                    }
                } catch (Exception e){
                    Logger.e("IotConnectUtil", "onMessageArrived ", e);
                }
            }

            @Override
            public void onPublishFail(String topic, String payload, Throwable error) {
                Logger.e("IotConnectUtil", "onPublishFail " + topic + " , " + payload, error);
                try {
                    if (!TextUtils.isEmpty(topic)) {
                        // A failed register publish clears the in-flight mark, so the transmitter
                        // can be retried at once.
                        if (topic.toLowerCase().endsWith("register")) {
                            RegisterTransmitterRequest request = new Gson().fromJson(payload, RegisterTransmitterRequest.class);
                            if (registeringTimes.containsKey(request.deviceId)) {
                                registeringTimes.remove(request.deviceId);
                            }
                        } else if(topic.endsWith("event/batch_measure")) {
                            IotGlucoseUploadRequest iotGlucoseUploadRequest = new Gson().fromJson(payload, IotGlucoseUploadRequest.class);
                            onGlucoseUploadFailed(iotGlucoseUploadRequest);
                        }
                    }
                } catch (Exception e){
                    Logger.e("IotConnectUtil", "onPublishSuccess ", e);
                }
            }

            @Override
            public void onPublishSuccess(String topic, String payload) {
                Logger.i("IotConnectUtil", "onPublishSuccess : " + topic + " , " + payload);
                try {
                    // The reply topic is subscribed only after the request is published, using the
                    // deviceId read back from the payload.
                    if (!TextUtils.isEmpty(topic) && topic.toLowerCase().endsWith("register")) {
                        RegisterTransmitterRequest request = new Gson().fromJson(payload, RegisterTransmitterRequest.class);
                        subscribeTransmitterRegisterTopic(request.deviceId);
                    }
                } catch (Exception e){
                    Logger.e("IotConnectUtil", "onPublishSuccess ", e);
                }
            }

            @Override
            public void onSubscribeFail(String topic, Throwable error) {
                Logger.e("IotConnectUtil", "onSubscribeFail topic:" + topic + " ", error);
                if(!TextUtils.isEmpty(topic)) {
                    // Removing the topic lets a later subscribeTopic call try it again.
                    if(subscribedTopics.contains(topic)) {
                        subscribedTopics.remove(topic);
                    }
                }
            }

            @Override
            public void onSubscribeSuccess(String topic) {
                Logger.i("IotConnectUtil", "onSubscribeSuccess topic:" + topic);
                if(!TextUtils.isEmpty(topic)) {
                    if(!subscribedTopics.contains(topic)) {
                        subscribedTopics.add(topic);
                    }
                    // Once the upload reply topic is live, pending data is pushed; if the push
                    // from onConnectComplete ran less than 30 s earlier, this call returns at the
                    // throttle check.
                    if(topic.endsWith("event/batch_measure/reply")) {
                        sendAllData();
                    }
                }
            }
        });
        Logger.i("IotConnectUtil", "clientId:" + DEVICE_ID + " deviceId:" + DEVICE_ID + " deviceSecret:" + LogMask.present(deviceSecret));
        // Client id and user name are both DEVICE_ID; the password is deviceSecret.
        mqttClient.setConnectOptions(DEVICE_ID, DEVICE_ID, deviceSecret);
        mqttClient.connect("broker.example:1883");
    }

    private boolean isMqtt32111Error(Throwable t) {
        // Paho's reason code 32111, REASON_CODE_CLIENT_CLOSED.
        return t instanceof MqttException && ((MqttException) t).getReasonCode() == MqttException.REASON_CODE_CLIENT_CLOSED;
    }

    private void onGlucoseUploadFailed(IotGlucoseUploadRequest request) {
        // Collects the ids of a failed batch and clears their in-flight marks under the first
        // entry's transId; the failed sync state is reported even when the request holds no data.
        if(request != null && request.data != null && request.data.size() > 0) {
            List<String> ids = Collections.synchronizedList(new ArrayList<>());
            String transId = null;
            for (IotGlucoseUploadRequest.Glucose g : request.data) {
                if (g == null) {
                    continue;
                }
                if (TextUtils.isEmpty(transId)) {
                    transId = g.transId;
                }
                ids.add(g.glucoseId);
            }
            removeUploadingGlucose(transId, ids);
        }
        MessageSender.getInstance().sendGlucoseSyncState(false);
    }

    /** 时间窗阈值：1min */
    private static final long RETRY_WINDOW_MS = 60_000L;
    /** 时间窗内最多尝试次数 */
    private static final int RETRY_WINDOW_MAX_COUNT = 8;
    /** 连续失败次数 */
    private volatile int failCount = 0;
    /** 退避任务 */
    private Disposable reinitTask;
    /** 手动重连任务 */
    private Disposable reconnectTask;
    /** 是否已销毁 */
    private volatile boolean destroyed = false;
    /** 防止重复 init */
    private final AtomicBoolean reinitScheduled = new AtomicBoolean(false);
    /** 防止重复手动重连 */
    private final AtomicBoolean reconnectScheduled = new AtomicBoolean(false);
    /** 最近时间窗起点 */
    private volatile long windowStartTime = 0L;
    /** 最近时间窗累计计数（时间窗内尝试次数） */
    private volatile int windowCount = 0;
    /** 最近一次 connect() 的时间 */
    private volatile long lastConnectTime = 0L;
    /** 最近登出/登录重置触发时间（用于防抖） */
    private volatile long lastLoginResetTime = 0L;

    /**
     * Schedules one re-init after an exponential backoff. At most 8 attempts count within a 60 s
     * window; a ninth call in the same window returns without scheduling, and a new window opens
     * once 60 s have passed. reinitScheduled allows only one pending timer.
     */
    private void scheduleReinitWithBackoff(String reason) {
        if(destroyed) {
            Logger.i("IotConnectUtil", "scheduleReinitWithBackoff skipped: util destroyed");
            return;
        }
        long now = System.currentTimeMillis();
        if(windowStartTime <= 0 || now - windowStartTime > RETRY_WINDOW_MS){
            windowStartTime = now;
            windowCount = 0;
        }
        windowCount++;
        if(windowCount > RETRY_WINDOW_MAX_COUNT) {
            Logger.i("IotConnectUtil", "scheduleReinitWithBackoff circuit open, reason:" + reason + " windowCount:" + windowCount);
            return;
        }
        if(!reinitScheduled.compareAndSet(false, true)) {
            Logger.i("IotConnectUtil", "scheduleReinitWithBackoff already scheduled");
            return;
        }
        long baseMs = 1000L;
        long maxMs = 60_000L;
        // delay = 1000 ms × 2^min(failCount, 6), capped at 60 000 ms, plus 0–499 ms of jitter.
        // Example: failCount 0 gives 1000 ms and 3 gives 8000 ms; 6 or more gives 64 000, capped
        // to 60 000 ms.
        long delayMs = Math.min(maxMs, baseMs * (1L << Math.min(failCount, 6)));
        long jitter = (long)(Math.random() * 500);
        long totalDelay = delayMs + jitter;
        Logger.i("IotConnectUtil", "scheduleReinitWithBackoff delayMs:" + totalDelay + " reason:" + reason + " failCount:" + failCount);
        if(reinitTask != null && !reinitTask.isDisposed()) {
            reinitTask.dispose();
        }
        reinitTask = Observable.timer(totalDelay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.single())
                .subscribe(t -> {
                    // The flag is cleared first, so a failing init below can schedule the next
                    // attempt.
                    reinitScheduled.set(false);
                    if(destroyed) {
                        Logger.i("IotConnectUtil", "scheduleReinitWithBackoff skip: util destroyed");
                        return;
                    }
                    if(isMqttConnectingOrConnected()) {
                        Logger.i("IotConnectUtil", "scheduleReinitWithBackoff skip, mqtt already connected/connecting");
                        return;
                    }
                    // failCount grows only when an init actually runs, so skipped timers do not
                    // lengthen the next delay.
                    failCount++;
                    init();
                }, e -> {
                    reinitScheduled.set(false);
                    Logger.e("IotConnectUtil", "scheduleReinitWithBackoff ", e);
                });
    }

    /**
     * Reconnects the existing client, with no new registration or client, and keeps at least 15 s
     * between connect attempts made from here.
     */
    private void scheduleManualReconnect(String reason) {
        if(destroyed) {
            Logger.i("IotConnectUtil", "scheduleManualReconnect skipped: util destroyed");
            return;
        }
        if(mqttClient == null) {
            Logger.i("IotConnectUtil", "scheduleManualReconnect skipped: mqtt client null");
            return;
        }
        if(isMqttConnectingOrConnected()) {
            Logger.i("IotConnectUtil", "scheduleManualReconnect skipped: mqtt connected/connecting");
            return;
        }
        if(!reconnectScheduled.compareAndSet(false, true)) {
            Logger.i("IotConnectUtil", "scheduleManualReconnect already scheduled");
            return;
        }
        long now = System.currentTimeMillis();
        long minReconnectIntervalMs = 15_000L;
        // delay = lastConnectTime + 15 000 - now, never negative. Example: a last attempt 5 s ago
        // gives 10 000 ms; one 20 s ago gives 0.
        long delayMs = Math.max(0L, lastConnectTime + minReconnectIntervalMs - now);
        Logger.i("IotConnectUtil", "scheduleManualReconnect delayMs:" + delayMs + " reason:" + reason);
        if(reconnectTask != null && !reconnectTask.isDisposed()) {
            reconnectTask.dispose();
        }
        reconnectTask = Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.single())
                .subscribe(t -> {
                    // The conditions are checked again when the timer fires, since the client may
                    // have been closed, destroyed or connected in the meantime.
                    reconnectScheduled.set(false);
                    if(destroyed) {
                        Logger.i("IotConnectUtil", "scheduleManualReconnect skip: util destroyed");
                        return;
                    }
                    if(mqttClient == null) {
                        Logger.i("IotConnectUtil", "scheduleManualReconnect skip: mqtt client null");
                        return;
                    }
                    if(isMqttConnectingOrConnected()) {
                        Logger.i("IotConnectUtil", "scheduleManualReconnect skip: mqtt connected/connecting");
                        return;
                    }
                    lastConnectTime = System.currentTimeMillis();
                    Logger.i("IotConnectUtil", "scheduleManualReconnect execute connect");
                    mqttClient.connect("broker.example:1883");
                }, e -> {
                    reconnectScheduled.set(false);
                    Logger.e("IotConnectUtil", "scheduleManualReconnect ", e);
                });
    }

    /**
     * Called on each completed connection and on login reset; clears the backoff counter, the
     * window and both scheduled flags, but leaves running timers in place.
     */
    private void resetRetryState() {
        failCount = 0;
        windowStartTime = 0L;
        windowCount = 0;
        reinitScheduled.set(false);
        reconnectScheduled.set(false);
    }

    /**
     * Static, so the one-minute REFRESH_BACKLOG limit in onConnectComplete is shared by every
     * instance.
     */
    private static long lastStateSendTime = 0;
    /**
     * Refreshes DEVICE_ID, then returns early when destroyed, when DEVICE_ID is empty, or while a
     * connection exists or is in progress. Otherwise it uses the stored secret, or first obtains
     * one through HTTP registration, before calling initMqtt.
     */
    @SuppressLint("CheckResult")
    public void init () {
        Logger.i("IotConnectUtil", "init");
        if(destroyed) {
            Logger.i("IotConnectUtil", "init skipped: util destroyed");
            return;
        }
        String deviceId = PreferenceSource.getSingleDeviceId();
        if(!TextUtils.isEmpty(deviceId)) {
            DEVICE_ID = MD5Util.encrypt(deviceId).toLowerCase(Locale.ROOT);
        }
        if(TextUtils.isEmpty(DEVICE_ID)) {
            Logger.i("IotConnectUtil", "init skipped: empty DEVICE_ID");
            return;
        }
        if(isMqttConnectingOrConnected()) {
            Logger.i("IotConnectUtil", "mqtt is connected or connecting");
            return;
        }
        deviceSecret = PreferenceSource.getDeviceSecret(DEVICE_ID);
        Logger.i("IotConnectUtil", "deviceSecret from sp:" + LogMask.present(deviceSecret));
        // With no stored secret, the signed register request goes to the server; only code "200"
        // with a body stores the secret and connects. Anything else leaves the client unset, so a
        // later sendAllData calls init again.
        if (TextUtils.isEmpty(deviceSecret)) {
            Observable<Ret<GetDeviceSecret>> observable = getDeviceRegisterRequest()
                    .concatMap(request -> {
                        Logger.i("IotConnectUtil", "getDevKey:" + request);
                        return iotRepository.registerDevice(request);
                    });
            observable.subscribeOn(Schedulers.single())
                    .subscribe(ret -> {
                        Logger.i("IotConnectUtil", "registerDevice ret: " + ret);
                        if (!TextUtils.isEmpty(ret.code) && ret.code.equals("200")) {
                            GetDeviceSecret getDeviceSecret = ret.data;
                            if(getDeviceSecret == null) {
                                Logger.i("IotConnectUtil", "empty getDeviceSecret");
                            } else {
                                Logger.i("IotConnectUtil", "getDeviceSecret received");
                                deviceSecret = getDeviceSecret.deviceSecret;
                                // Stored under DEVICE_ID, so a later init with the same id skips
                                // registration.
                                PreferenceSource.setDeviceSecret(DEVICE_ID, deviceSecret);
                                initMqtt();
                            }
                        } else {
                            Logger.i("IotConnectUtil", "registerDevice ret error");
                        }
                    }, error -> {
                        Logger.e("IotConnectUtil", "init ", error);
                        // Registration errors report the sync as failed; no retry is scheduled
                        // here.
                        MessageSender.getInstance().sendGlucoseSyncState(false);
                    },
                    () -> {
                    });
        } else {
            initMqtt();
        }
    }

    /**
     * Static, so the 30 s throttle on sendAllData holds across instances.
     */
    private static volatile long lastSendAllTime = 0;
    private static final long SEND_ALL_MIN_INTERVAL_MS = 30_000L;
    /**
     * Set while a sendAllData chain runs, so overlapping calls return; cleared in doFinally when
     * the chain ends.
     */
    private final AtomicBoolean sendingAll = new AtomicBoolean(false);
    /**
     * Public entry point for pushing all pending data; when disconnected it starts or repairs the
     * connection instead.
     */
    public void sendAllData() {
        Logger.i("IotConnectUtil", "sendAllData");
        long now = new Date().getTime();

        if(isMqttConnected()) {
            // Calls within 30 s of the last accepted one return. Example: after a push accepted at
            // 0 s, a call at 25 s is throttled and a call at 31 s runs.
            if(now - lastSendAllTime <= SEND_ALL_MIN_INTERVAL_MS) {
                Logger.i("IotConnectUtil", "sendAllData throttled");
                return;
            }
            if(!sendingAll.compareAndSet(false, true)) {
                Logger.i("IotConnectUtil", "sendAllData already running");
                return;
            }
            // The time is recorded before the chain runs, so the throttle counts from the start of
            // a pass.
            lastSendAllTime = now;
                // For each registered transmitter in turn, it uploads the device record if one is
                // pending, then sends one batch of up to 50 readings; a transmitter whose record
                // upload fails emits false and is skipped.
                getRegisterIotTransmitters()
                    .concatMap(ts -> Observable.fromIterable(ts))
                    .concatMap(t -> syncTransmitter(t))
                    .concatMap((ret) -> {
                        if(ret.success) {
                            return getSyncGlucose(ret.data)
                                    .concatMap(gss -> sendData(gss, ret.data));
                        } else {
                            return Observable.just(false);
                        }
                    }).subscribeOn(Schedulers.single())
                    .doFinally(() -> sendingAll.set(false))
                .subscribe((result) -> {
                        Logger.i("IotConnectUtil", "sendAllData "+(result?"success":"fail"));
                    }, (error) -> {
                        Logger.e("IotConnectUtil", "sendAllData ", error);
                        // Registration of unregistered transmitters runs after the upload pass,
                        // whether the pass completed or failed.
                        registerUnregisteredTransmitters();
                    },
                    () -> {
                        Logger.i("IotConnectUtil", "sendAllData finish");
                        registerUnregisteredTransmitters();
                    });
        } else {
            // With no client yet, a full init runs; a client that is neither connected nor
            // connecting gets a delayed reconnect instead.
            if (mqttClient == null) {
                Logger.i("IotConnectUtil", "mqtt client is null, calling init()");
                init();
            } else if (isMqttConnectingOrConnected()) {
                Logger.i("IotConnectUtil", "mqtt is connecting, waiting for onConnectComplete callback");
            } else {
                Logger.i("IotConnectUtil", "mqtt not connected and not connecting, schedule manual reconnect");
                scheduleManualReconnect("sendAllData");
            }
        }
    }

}
