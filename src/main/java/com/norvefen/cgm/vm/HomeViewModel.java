/*
 * Home-screen view model that runs background jobs with RxJava, mostly on the io scheduler, and
 * hands the results to the UI through the public MutableLiveData fields. The main flows are these:
 * load the latest transmitter and check how far it has initialised; fetch the server's backlog
 * items, apply each one locally, acknowledge it and relay its code to LiveData, EventBus or
 * MessageSender; and run a full data sync whose progress is posted as bit flags. Smaller jobs
 * cover version checks, watch login state, coupons, care mode, alarm limits and activity prompts.
 * Every subscription is bound to this view model through AutoDispose, and a few boolean fields
 * make some jobs run once or keep them from overlapping.
 */
package com.norvefen.cgm.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.EndWearActivityBean;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Enum.enumUnBind;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.local.ZyWatchStatus;
import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.data.model.remote.request.CompleteBacklogReq;
import com.norvefen.cgm.data.model.remote.request.watch.UpdateSelfDeviceOtaResultReq;
import com.norvefen.cgm.data.model.remote.response.UserBacklogListResp;
import com.norvefen.cgm.data.model.remote.response.VersionResp;
import com.norvefen.cgm.data.model.remote.response.activity.ActivityInfo;
import com.norvefen.cgm.data.model.remote.response.activity.EndWearActivityInfo;
import com.norvefen.cgm.data.model.remote.response.user.PrivacyAgreementResp;
import com.norvefen.cgm.data.model.remote.response.watch.OnlineWatchInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.EventDAO;
import com.norvefen.cgm.data.source.local.dao.SettingDAO;
import com.norvefen.cgm.data.source.local.repository.BgGlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransformHosToOutRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserBacklogRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.activity.ActivityRepository;
import com.norvefen.cgm.data.source.local.repository.card.CardRepository;
import com.norvefen.cgm.data.source.local.repository.config.ConfigRepository;
import com.norvefen.cgm.data.source.local.repository.sale.AfterSaleRepository;
import com.norvefen.cgm.data.source.local.repository.store.CouponRepository;
import com.norvefen.cgm.data.source.local.repository.tracking.TrackingRepository;
import com.norvefen.cgm.data.source.local.repository.watch.WatchRepository;
import com.norvefen.cgm.utils.AlarmUtil;
import com.norvefen.cgm.utils.CustomerUtil;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.SyncUtil;
import com.norvefen.cgm.utils.VersionUtil;
import com.norvefen.cgm.utils.iot.IotConnectUtil;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterActivity;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT3;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT4;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT5;
import com.norvefen.cgm.vm.watch.WatchCGMController;
import com.norvefen.customer.data.model.remote.response.UnreadMessageResponse;
import com.norvefen.customer.data.source.local.repository.CustomerRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds its own instance of every repository it uses. The constructor only forwards the
 * Application, so no work starts until the screen calls one of the public methods.
 */
public class HomeViewModel extends BaseViewModel {
    /**
     * Static single-thread executor shared by every instance; syncData subscribes on it, so full
     * syncs queue one after another instead of running in parallel.
     */
    public static final ExecutorService computationExecutor = Executors.newSingleThreadExecutor();
    /**
     * Bits packed into the Integer posted to syncingLiveData. For example, buildSyncFlags(true,
     * true, false) gives 1 | 2 = 3.
     */
    private static final int SYNC_BIT_SYNCING = 1;
    private static final int SYNC_BIT_SILENCE = 2;
    private static final int SYNC_BIT_RETRY = 4;

    /**
     * Repositories are created per view model and are public so callers can reach them directly.
     */
    public SyncRepository syncRepository = new SyncRepository();
    public AfterSaleRepository afterSaleRepository = new AfterSaleRepository();
    public ActivityRepository activityRepository = new ActivityRepository();
    public CustomerRepository customerRepository = new CustomerRepository();
    public TransformHosToOutRepository transformHosToOutRepository  = new TransformHosToOutRepository();

    /**
     * Starts true; initCGMController clears it on its first call, so the delayed long-unsynced
     * check is scheduled once per instance.
     */
    public boolean cgmControllerPending = true;
    /**
     * Set before the request is sent, so checkVersion asks the server once per instance even when
     * that request fails.
     */
    public boolean versionChecked;
    /**
     * Re-entry guard for getUserBacklogList; it is cleared again in both the error and the
     * completion callbacks of that pipeline.
     */
    public boolean backlogSyncing;
    /**
     * Set only after a successful response, so getReportAiModel keeps retrying on later calls
     * until one succeeds.
     */
    public boolean selfAiModelFetched;
    /**
     * Filled by loadLatestDevice(false); the preload variant below is filled by
     * loadLatestDevice(true), so the two paths never overwrite each other.
     */
    public MutableLiveData<Ret<Transmitter>> transmitterLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<Transmitter>> transmitterPreloadLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<VersionResp>> versionLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<VersionResp>> appForceUpdateLiveData = new MutableLiveData<>();
    /**
     * Carries the SYNC_BIT_* flags built by buildSyncFlags rather than a plain on/off value.
     */
    public MutableLiveData<Integer> syncingLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> syncErrorLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> unreadLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<Boolean>> initCompletedLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> updateRealTimeLiveData = new MutableLiveData<>();
    public MutableLiveData<JSONObject> shareTreatmentLiveData = new MutableLiveData<>();
    public MutableLiveData<JSONObject> glucoseMeterBindStateLiveData = new MutableLiveData<>();
    public MutableLiveData<JSONObject> bpBindStateLiveData = new MutableLiveData<>();
    /**
     * Receives Ret.newRet(true) whenever a backlog item changed data the home screen shows.
     */
    public MutableLiveData<Ret> refreshLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> notifyBleDisabledLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> careModeLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> watchLoginLiveData = new MutableLiveData<>();
    public MutableLiveData<ZyWatchStatus> zyWatchBindLiveData = new MutableLiveData<>();
    public MutableLiveData<String> unbindWatchTipLiveData = new MutableLiveData<>();
    public MutableLiveData<OnlineWatchInfo> onlineWatchInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> watchOtaUpgradeResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<Ret<PrivacyAgreementResp>> privacyAgreementLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret> showReinforcementStickerLiveData = new MutableLiveData<>();
    public MutableLiveData<List<ActivityInfo>> activityInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> hospitalIsWearingLiveData = new MutableLiveData<>();
    public MutableLiveData<EndWearActivityBean> endWearActivityLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<String>> maxCouponLiveData = new MutableLiveData<>();

    public UserBacklogRepository userBacklogRepository = new UserBacklogRepository();
    public EventRepository eventRepository = new EventRepository();
    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public BgGlucoseRepository bgGlucoseRepository = new BgGlucoseRepository();
    public UserRepository userRepository = new UserRepository();
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public TrackingRepository trackingRepository = new TrackingRepository();
    public CardRepository cardRepository = new CardRepository();
    public VersionUtil versionUtil = new VersionUtil();
    public WatchRepository watchRepository = new WatchRepository();
    public ConfigRepository configRepository = new ConfigRepository();
    public CouponRepository couponRepository = new CouponRepository();

    /**
     * Only hands the Application to BaseViewModel; the repositories and LiveData fields are
     * already set up by their initialisers.
     */
    @SuppressLint("AutoDispose")
    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Reads the latest device on an io thread and wraps it in a Ret whose success means a device
     * exists. It posts the Ret to the preload or the regular LiveData, waits 50 ms and switches to
     * the main thread. For a bound device it then starts the repurchase check (regular path only)
     * and the initialisation check.
     */
    public final void loadLatestDevice(boolean preload) {
        Observable.<Ret>create(emitter -> {
                    Transmitter dev = transmitterRepository.getLatestDevice();
                    // Only the regular path refreshes the device's version info; a preload just
                    // reads the stored row.
                    if (!preload && dev != null && dev.isBound()) {
                        transmitterRepository.updateVersionInfo(dev);
                    }
                    // success equals dev != null, so a successful Ret always carries a device in
                    // data.
                    Ret ret = Ret.newRet(dev != null);
                    ret.data = dev;
                    emitter.onNext(ret);
                    emitter.onComplete();
                })
                .concatMap((Function<Ret, ObservableSource<Ret>>) ret -> {
                    // The Ret is posted from inside concatMap, still on the io thread and before
                    // the delay, so observers see the device before the follow-up checks start.
                    if (preload) {
                        transmitterPreloadLiveData.postValue(ret);
                    } else {
                        transmitterLiveData.postValue(ret);
                    }
                    return Observable.just(ret);
                })
                .delay(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // ret.success guarantees data is non-null here, because success was derived
                    // from the null check on the device.
                    if (ret.success) {
                        Transmitter transmitter = (Transmitter) ret.data;
                        if (transmitter.isBound()) {
                            if (!preload) {
                                repurchaseReminder(transmitter);
                            }
                            checkInitComplete(transmitter, preload);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e("HomeViewModel", "getLatestDevice:", throwable);
                }, () -> {});
    }

    /**
     * Returns early for a null transmitter or one with an empty name. Otherwise it compares the
     * latest stored glucose reading for that transmitter with its init number and posts the
     * outcome. data carries the preload flag so observers can tell which load path asked.
     */
    public final void checkInitComplete(Transmitter transmitter, boolean preload) {
        if (transmitter == null || TextUtils.isEmpty(transmitter.name)) {
            return;
        }
        Observable.create(emitter -> {
                    // Starts as a failure, so a transmitter with no readings yet is reported as
                    // not initialised.
                    Ret ret = Ret.newRet(false);
                    ret.data = preload;
                    Glucose latest = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                    if (latest != null) {
                        // Initialisation counts as complete once the reading id reaches
                        // getInitNumber() - 1. For example, with an init number of 10, glucoseId 9
                        // gives true and glucoseId 8 gives false.
                        ret.success = latest.glucoseId >= transmitter.getInitNumber() - 1;
                        emitter.onNext(ret);
                    } else {
                        emitter.onNext(ret);
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // The Ret built above holds a Boolean in data, which matches the unchecked
                    // cast. postValue is used because this runs on an io thread.
                    initCompletedLiveData.postValue((Ret<Boolean>) ret);
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e("HomeViewModel", "isInitComplete", throwable);
                });
    }

    /**
     * Acknowledges one backlog item to the server. It uses the uid that handleUserBackLog put in
     * ret.msg and blocks for the first response. A failed or throwing acknowledgement is only
     * logged; the original Ret is still emitted so the subscriber in getUserBacklogList reacts to
     * the item anyway.
     */
    public final Observable<Ret<JSONObject>> completeBacklog(Ret<JSONObject> ret) {
        return Observable.create(emitter -> {
            try {
                // The request carries the backlog uid, the constant "1", the current epoch
                // milliseconds as text and the status "success".
                CompleteBacklogReq completeBacklogReq = new CompleteBacklogReq(ret.msg,"1",System.currentTimeMillis()+ "","success");
                Ret completeRet = userBacklogRepository.completeBacklog(completeBacklogReq).blockingFirst();
                if(!completeRet.success){
                    Logger.i("HomeViewModel", completeRet.msg);
                }
            }catch (Exception e){
                e.printStackTrace();
                Logger.e("HomeViewModel", "completeBacklog ", e);
            }
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    /**
     * Turns the server response into a list stream. A failed response, an empty list or a null
     * list becomes an error, which ends the whole backlog pipeline. The exact text "empty
     * UserBackLogList" is matched in getUserBacklogList's error handler to log it at info level,
     * so that message must not change.
     */
    public final Observable<List<UserBacklogListResp>> handleUserBackLogList(Ret<List<UserBacklogListResp>> ret) {
        return Observable.create(emitter -> {
            if(ret.success){
                List<UserBacklogListResp> backLogList = ret.data;
                if(backLogList != null && !backLogList.isEmpty()){
                    emitter.onNext(backLogList);
                    emitter.onComplete();
                } else {
                    emitter.onError(new RuntimeException("empty UserBackLogList"));
                }
            }else {
                emitter.onError(new RuntimeException("handleUserBackLogList fail:"+ ret.msg));
            }
        });
    }

    /**
     * Removes SAVE_IsShowBC items when the need-show-BC preference is off and the current device
     * is bound; every other item passes through. If nothing is left, the stream errors with a
     * message that getUserBacklogList does not match, so that case is logged as an error.
     */
    public final Observable<List<UserBacklogListResp>> filterUserBackLog(List<UserBacklogListResp> backLogList){
        return Observable.create(emitter -> {
            List<UserBacklogListResp> result = new ArrayList<>();
            for(UserBacklogListResp resp : backLogList){
                if(resp.getScheduleType().equals("SAVE_IsShowBC")){
                    if(!PreferenceSource.getNeedShowBC()) {
                        Transmitter transmitter = transmitterRepository.getCurrentDevice();
                        if(transmitter != null && transmitter.isBound()){
                            Logger.i("HomeViewModel", "transmitter is bounded, do not show BC");
                            continue;
                        }
                    }
                }
                result.add(resp);
            }
            if(!result.isEmpty()){
                emitter.onNext(result);
                emitter.onComplete();
            }else {
                emitter.onError(new RuntimeException("empty UserBackLogList after filt"));
            }

        });
    }

    /**
     * Applies one backlog item to local data and emits a Ret with success true, msg set to the
     * item uid and data set to the parsed detail JSON. code is set to the schedule type only when
     * the local change actually took effect; the subscriber uses code to decide what to publish. A
     * null item emits nothing, so it is also never acknowledged.
     */
    public final Observable<Ret<JSONObject>> handleUserBackLog(UserBacklogListResp userBacklogListResp) {
        return Observable.create(emitter -> {
            if(userBacklogListResp != null){
                Logger.i("HomeViewModel", "handleUserBackLog:"+userBacklogListResp);
                Ret ret = Ret.newRet(true);
                ret.msg = userBacklogListResp.getUid();
                // With empty detail content, no branch runs: the Ret keeps null data and an empty
                // code, but it is still emitted and acknowledged.
                if(!TextUtils.isEmpty(userBacklogListResp.getDetailContent())) {
                    JSONObject json = JSON.parseObject(userBacklogListResp.getDetailContent());
                    ret.data = json;
                    if (userBacklogListResp.getScheduleType().equals("UPDATE_REALTIME")) {//修改实时更新/回顾标识信息
                        Logger.i("HomeViewModel", "update_realtime");
                        String isRealTime = json.getString("IsRealTime");
                        Logger.i("HomeViewModel", "IsRealTime : "+isRealTime);
                        if (!TextUtils.isEmpty(isRealTime)) {
                            // The real-time flag is always written to preferences, but code (and
                            // with it the UI refresh) is only set when a current device exists to
                            // update.
                            Transmitter dev = transmitterRepository.getCurrentDevice();
                            if (dev != null ) {
                                ret.code = "UPDATE_REALTIME";
                                transmitterRepository.updateDeviceSourceIsRealTime(dev, "", isRealTime);
                            }
                            PreferenceSource.setIsRealTime(isRealTime);
                        }
                    } else if (userBacklogListResp.getScheduleType().equals("FINISH_TREATMENT")) {
                        Logger.i("HomeViewModel", "finish_treatment");
                        String transId = json.getString("TransId");
                        // The hospital unbind runs only when the current device's objId equals
                        // TransId. code is set in every case, but FINISH_TREATMENT has no handler
                        // in the subscriber.
                        if (!TextUtils.isEmpty(transId)) {//unbind transmitter
                            Logger.i("HomeViewModel", "TransId : "+transId);
                            Transmitter dev = transmitterRepository.getCurrentDevice();
                            if (dev != null && dev.objId.equals(transId)) {
                                Date date = new Date();
                                // Clears the calibration flag before asking the CGMController
                                // singleton to unbind the device, using the current time as the
                                // unbind date.
                                PreferenceSource.setCalibrationFlag(false);
                                CGMController.getInstance(CGMApplication.getInstance()).unbindByHospital(dev, date);
                            } else {
                                Logger.i("HomeViewModel", "cannot find transmitter");
                            }
                        } else {
                            Logger.i("HomeViewModel", "empty TransId");
                        }
                        ret.code = "FINISH_TREATMENT";
                    } else if (userBacklogListResp.getScheduleType().equals("UPDATE_CONFIG_LOW_HIGH")) {//高低血糖设置修改
                        // Copies ConfigLow into the hypoglycaemia limit and ConfigSuperHigh into
                        // the hyperglycaemia limit, then saves. A missing or non-numeric value
                        // makes Float.parseFloat throw, which ends the whole backlog stream
                        // through its error callback. Without a stored setting nothing is saved
                        // and no code is set.
                        Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                        if (setting != null) {
                            float low = Float.parseFloat(json.getString("ConfigLow"));
                            float high = Float.parseFloat(json.getString("ConfigSuperHigh"));
                            setting.setLimit_hypoglycemia(low);
                            setting.setLimit_hyperglycemia(high);
                            settingRepository.saveSetting(setting);
                            ret.code = "UPDATE_CONFIG_LOW_HIGH";
                            Logger.i("HomeViewModel", "save setting success");
                        }else {
                            Logger.i("HomeViewModel", "can not find setting");
                        }
                    } else if (userBacklogListResp.getScheduleType().equals("SAVE_EVENT")) {//新增/修改事件
                        Logger.i("HomeViewModel", "save_event");
                        // saveTreatmentEvent inserts or updates the event; code is set even if the
                        // JSON holds no event id.
                        saveTreatmentEvent(json);
                        ret.code = "SAVE_EVENT";
                    } else if (userBacklogListResp.getScheduleType().equals("SHARE_TREATMENT")) {//分享/回顾治疗数据
                        Logger.i("HomeViewModel", "share_treatment");
                        // Nothing changes locally; the subscriber forwards the JSON held in
                        // ret.data to shareTreatmentLiveData.
                        ret.code = "SHARE_TREATMENT";
                    } else if (userBacklogListResp.getScheduleType().equals("DELETE_EVENT")) {//删除事件
                        Logger.i("HomeViewModel", "delete_event");
                        // Deletion is soft: the event stays in the database with deleteFlag set to
                        // DELETE_TRUE and is saved again. A missing TreatmentEventUID or an
                        // unknown event leaves code empty.
                        String idStr = json.getString("TreatmentEventUID");
                        if (!TextUtils.isEmpty(idStr)) {
                            Event event = eventRepository.getEventByObjId(idStr);
                            if (event != null) {
                                event.deleteFlag = BaseModel.DELETE_TRUE;
                                eventRepository.saveEvent(event);
                                ret.code = "DELETE_EVENT";
                                Logger.i("HomeViewModel", "delete event success");
                            }else {
                                Logger.i("HomeViewModel", "can not find event");
                            }
                        }
                    } else if (userBacklogListResp.getScheduleType().equals("SAVE_IsShowBC")) {
                        Logger.i("HomeViewModel", "save_isshowbc");
                        // A missing IsShowBC key counts as 0. The preference is written, and code
                        // set, only when the value differs from the stored one. For example,
                        // stored true and incoming 0 gives a write of 0 and a refresh; incoming 1
                        // gives no change.
                        int bShowBC = 0;
                        if(json.containsKey("IsShowBC")){
                            bShowBC = json.getInteger("IsShowBC");
                        }
                        if(((bShowBC == 1)?true:false) != PreferenceSource.getIsShowBC()) {
                            Logger.i("HomeViewModel", "bIsShowBC : "+bShowBC);
                            PreferenceSource.setIsShowBC(bShowBC);
                            ret.code = "SAVE_IsShowBC";
                        }else{
                            Logger.i("HomeViewModel", "same showBC type");
                        }
                    } else if (userBacklogListResp.getScheduleType().equals("SAVE_FINGERBLOOD")) {//新增指血
                        Logger.i("HomeViewModel", "SAVE_FINGERBLOOD");
                        // A finger-blood reading that is marked as a calibration reference and
                        // flagged deleted is not saved, so the deletion is ignored. code is set in
                        // both cases, which still triggers a refresh.
                        BgGlucose jsonBgGlucose = BgGlucose.fromJSON(json);
                        if (jsonBgGlucose.is_reference && jsonBgGlucose.deleteFlag == BaseModel.DELETE_TRUE) {
                            Logger.i("HomeViewModel", "can not delete bg as calibration");
                        } else {
                            bgGlucoseRepository.saveBgGlucose(jsonBgGlucose);
                        }
                        ret.code = "SAVE_FINGERBLOOD";
                    }else if(userBacklogListResp.getScheduleType().equals("UpdateBind4GBgmRelation")){
                        Logger.i("HomeViewModel", "UpdateBind4GBgmRelation");
                        // Bind-relation items change nothing here; their JSON is passed through
                        // for the subscriber to publish.
                        ret.code = "UpdateBind4GBgmRelation";
                        ret.data = json;
                    }else if(userBacklogListResp.getScheduleType().equals("UpdateBind4GPressureRelation")){
                        Logger.i("HomeViewModel", "UpdateBind4GPressureRelation");
                        ret.code = "UpdateBind4GPressureRelation";
                        ret.data = json;
                    }else if(userBacklogListResp.getScheduleType().equals("WatchLoggedIn")){
                        Logger.i("HomeViewModel", "WATCH_LOGGED_IN");
                        // Stores the watch login with the device model and id from the JSON and
                        // publishes true. For a CT3, CT4 or CT5 device it then disconnects the
                        // phone's CGM connection, unless the stored device source is "3".
                        PreferenceSource.setWatchLoggedin(true, json.getString("DeviceModel"), json.getString("DeviceId"));
                        watchLoginLiveData.postValue(true);
                        Transmitter transmitter = transmitterRepository.getCurrentDevice();
                        if(transmitter != null) {
                            if((transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) && !"3".equals(PreferenceSource.getDeviceSource())){
                                CGMController.getInstance(CGMApplication.getInstance()).disconnect();
                            }else {
                                Logger.i("HomeViewModel", "can not disconnect");
                            }
                        }
                        ret.code = "WatchLoggedIn";
                    }else if(userBacklogListResp.getScheduleType().equals("WatchLogout") || userBacklogListResp.getScheduleType().equals("WatchLogoutUsePhone")){
                        Logger.i("HomeViewModel", userBacklogListResp.getScheduleType());
                        // Logout applies when no watch id is stored, or when the incoming DeviceId
                        // matches the stored one. Only WatchLogout reconnects the current
                        // transmitter in the background; WatchLogoutUsePhone just clears the
                        // login. code is set even when the ids do not match.
                        if(TextUtils.isEmpty(PreferenceSource.getWatchDeviceId())
                                || TextUtils.equals(json.getString("DeviceId"), PreferenceSource.getWatchDeviceId())) {
                            watchLoginLiveData.postValue(false);
                            PreferenceSource.setWatchLoggedin(false, "", "");
                            if(userBacklogListResp.getScheduleType().equals("WatchLogout")){
                                Transmitter transmitter = transmitterRepository.getCurrentDevice();
                                if(transmitter != null){
                                    CGMController.getInstance(CGMApplication.getInstance()).connectInBackground(transmitter.name, transmitter.address);
                                }
                            }
                        }
                        ret.code = userBacklogListResp.getScheduleType();
                    }else if(userBacklogListResp.getScheduleType().equals("AnytimeRefreshData")){
                        // The two refresh items only set code; the download itself is started in
                        // the subscriber of getUserBacklogList.
                        ret.code = "AnytimeRefreshData";
                    }else if(userBacklogListResp.getScheduleType().equals("AnytimeRefreshCgmGlucoseData")){
                        ret.code = "AnytimeRefreshCgmGlucoseData";
                    }else if(userBacklogListResp.getScheduleType().equals("PushMessagePrepareTreatmentOut")){
                        Logger.i("HomeViewModel", "接收到院内转院外信息");
                        ret.code = "PushMessagePrepareTreatmentOut";
                    }else if(userBacklogListResp.getScheduleType().equals("DistributeCouponPopup")){
                        Logger.i("HomeViewModel", "优惠券弹框");
                        ret.code = "DistributeCouponPopup";
                    }else if(userBacklogListResp.getScheduleType().equals("RefreshUserEvent")){
                        Logger.i("HomeViewModel", "刷新用户事件");
                        // Blocks on a download of the event table for the logged-in user. code is
                        // set only if the download reports success. An exception is logged and
                        // swallowed, so the item is still acknowledged.
                        try {
                            EventDAO eventDAO = new EventDAO();
                            SyncRet syncRet = syncRepository.downloadData(eventDAO, PreferenceSource.getLoginId(), "").blockingFirst();
                            if(syncRet.success){
                                ret.code = "RefreshUserEvent";
                            }
                        }catch (Exception e){
                            Logger.e("HomeViewModel", "handleUserBackLog "+e);
                        }
                    }
                }
                // Emitted even when code stays empty, so that completeBacklog acknowledges every
                // non-null item.
                emitter.onNext(ret);
            }
            emitter.onComplete();
        });
    }

    /**
     * Builds or updates an Event from backlog JSON. The times are epoch-millisecond strings, so a
     * non-numeric value makes Long.valueOf throw back to the caller. The event is linked to the
     * transmitter active at eventTime and to the readings around that time.
     */
    public final void saveTreatmentEvent(JSONObject json){
        Date eventTime = null;
        Date eventEndTime = null;
        Calendar calendar = Calendar.getInstance();
        if(json.containsKey("eventTime")){
            String eventTimeStr = json.getString("eventTime");
            if (!TextUtils.isEmpty(eventTimeStr)) {
                // One Calendar is reused for both times and for the glucose window; each use
                // resets it with setTimeInMillis or setTime first.
                calendar.setTimeInMillis(Long.valueOf(eventTimeStr));
                eventTime = calendar.getTime();
            }
        }
        if(json.containsKey("eventEndTime")){
            String eventEndTimeStr = json.getString("eventEndTime");
            if (!TextUtils.isEmpty(eventEndTimeStr)) {
                calendar.setTimeInMillis(Long.valueOf(eventEndTimeStr));
                eventEndTime = calendar.getTime();
            }
        }
        String idStr = json.getString("TreatmentEventUID");
        String eventId = json.getString("eventId");
        String content = json.getString("content");
        String eatTime = json.getString("eatTime");
        String typeName = json.getString("typeName");
        String useCount = json.getString("useCount");
        String eatFlag = json.getString("eatFlag");
        String userUid = PreferenceSource.getLoginId();
        Transmitter transmitter = transmitterRepository.findTransmitterWithinTime(userUid, eventTime);
        List<Glucose> glucoses = null;
        if(transmitter != null && eventTime != null){
            // The window spans 4 minutes either side of the event: for an event at 10:00, the
            // first add moves to 09:56 and the second add of 8 minutes gives 10:04.
            calendar.setTime(eventTime);
            calendar.add(Calendar.MINUTE, -4);
            Date startDate = calendar.getTime();
            calendar.add(Calendar.MINUTE, 8);
            Date endDate = calendar.getTime();
            glucoses = glucoseRepository.getGlucoseBetween(transmitter.objId, startDate, endDate);
        }
        Event event = null;
        // An existing event with the same TreatmentEventUID is updated in place; otherwise a new
        // Event is created. objId is then overwritten with idStr, which may be empty.
        if (!TextUtils.isEmpty(idStr)) {
            event = eventRepository.getEventByObjId(idStr);
        }
        if (event == null) {
            event = new Event();
        }
        event.objId = idStr;
        event.userUid = userUid;
        // An empty eventId falls back to enumEvent.NONE. The display name is looked up from that
        // id with the application context.
        event.eventId = TextUtils.isEmpty(eventId)? enumEvent.NONE.getEventId():Integer.valueOf(eventId);
        event.name = enumEvent.getString(this.getApplication(), event.eventId);
        event.transId = (transmitter == null)?"":transmitter.objId;
        event.eventTime = eventTime;
        event.content = content;
        event.eatTime = eatTime;
        event.typeName = typeName;
        event.useCount = useCount;
        event.eventEndTime = eventEndTime;
        // eatFlag is only overwritten when the JSON provides one, so an updated event keeps its
        // old flag otherwise.
        if(!TextUtils.isEmpty(eatFlag)) {
            event.eatFlag = eatFlag;
        }
        event.source = "1";
        Date now = new Date();
        // lastGluId starts at the first reading in the window and moves to each later reading in
        // list order whose time is already past; nextGluId is that id plus one. For example,
        // readings 120, 121 and 122 all in the past give lastGluId 122 and nextGluId 123.
        if(glucoses != null && glucoses.size() > 0){
            event.lastGluId = String.valueOf(glucoses.get(0).glucoseId);
            for(Glucose glucose: glucoses){
                if(glucose.time.before(now)){
                    event.lastGluId = String.valueOf(glucose.glucoseId);
                }
            }
            event.nextGluId = String.valueOf(Integer.valueOf(event.lastGluId) + 1);
        }
        eventRepository.saveEvent(event);
    }

    /**
     * Delegates to SyncRepository and uploads its tables; no subscription is made here.
     */
    public final Observable<SyncRet> uploadSyncTables(){
        Logger.i("HomeViewModel", "syncUpload");
        return syncRepository.uploadTables();
    }

    /**
     * Asks whether the sensor belongs to a store card, using SensorInfo or, when that is empty,
     * HandInputSensorCode. On success it writes "1" or "0" into the passed transmitter object and
     * returns that same object; on failure data stays null.
     */
    public final Observable<Ret<Transmitter>> querySensorBelongStoreCard(Transmitter transmitter){
        return cardRepository.isSensorBelongStoreCard(TextUtils.isEmpty(transmitter.SensorInfo)?transmitter.HandInputSensorCode:transmitter.SensorInfo)
                      .map(ret -> {
                          Ret<Transmitter> result = Ret.newRet(ret.success);
                          if(result.success){
                              transmitter.IsSensorBelongToStoreCard = ret.data?"1":"0";
                              result.data = transmitter;
                          }
                          return result;
                      });

    }

    /**
     * For the user's CT5 transmitters whose store-card flag is still empty, it queries the server
     * one at a time and keeps the successful answers. It saves them and uploads the sync tables,
     * then runs the callback once, after either the error or the completion. An empty query still
     * reaches the upload, because collect emits its empty list on completion.
     */
    public final void updateSensorBelongStoreCard(Runnable runnable){
        Observable.<List<Transmitter>>create(emitter -> {
                    List<Transmitter> dbTransmitters = transmitterRepository.getAllByUserUid(PreferenceSource.getLoginId());
                    if(dbTransmitters != null && !dbTransmitters.isEmpty()){
                      emitter.onNext(dbTransmitters);
                    }
                    emitter.onComplete();
                })
                .concatMap(transmitters -> Observable.fromIterable(transmitters))
                .filter(transmitter -> transmitter.isCT5Series() && TextUtils.isEmpty(transmitter.IsSensorBelongToStoreCard))
                .concatMap(transmitter -> querySensorBelongStoreCard(transmitter))
                .filter(ret -> ret.success)
                .collect(ArrayList<Transmitter>::new, (transmitters, ret) -> {
                  transmitters.add(ret.data);
                })
                .toObservable()
                .concatMap(transmitters -> {
                    // Saves the updated flags locally before uploading, so the upload includes
                    // them.
                    transmitterRepository.saveOrUpdate(transmitters);
                    return uploadSyncTables();
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("HomeViewModel", "syncUpload: " + ret);
                }, throwable -> {
                    Logger.e("HomeViewModel", "updateSensorBelongStoreCard error:" + throwable);
                    runnable.run();
                }, () -> {
                    Logger.i("HomeViewModel", "updateSensorBelongStoreCard finished");
                    runnable.run();
                });
    }

    /**
     * Runs only for an online-source device that still needs the reminder. The reminder fires once
     * the latest reading id reaches getEndNumber() - 1440 - 1 and the first character of the
     * repurchase mode is '1'. For example, with an end number of 20160 the threshold is 18719.
     */
    public void repurchaseReminder(Transmitter transmitter){
        if(transmitter != null && transmitter.isOnLineSource() && PreferenceSource.needRepurchaseReminder(transmitter.objId)){
            Observable.<Boolean>create(emitter -> {
                        Glucose latest = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                        emitter.onNext(latest != null && latest.glucoseId >= transmitter.getEndNumber() - 1440 - 1);
                        emitter.onComplete();
                    })
                    .map(result -> {
                        if(result){
                            String repurchaseMode = PreferenceSource.getRepurchaseMode();
                            return !TextUtils.isEmpty(repurchaseMode) && repurchaseMode.charAt(0) == '1';
                        } else {
                            return false;
                        }
                    })
                    .concatMap(result -> {
                        if (result) {
                            // When eligible, the best coupon is fetched; otherwise a failed Ret is
                            // emitted so nothing is posted.
                            return couponRepository.getMaxAmountCoupon();
                        } else {
                            return Observable.just(Ret.newRet(false));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        // Only a successful coupon lookup marks the reminder as shown for this
                        // device, so an ineligible or failed run is checked again on the next
                        // call. data holds the coupon Amount, or stays null when no coupon came
                        // back.
                        if (ret.success) {
                            PreferenceSource.setRepurchaseReminder(transmitter.objId);
                            Ret result = Ret.newRet(true);
                            Coupon coupon = (Coupon)ret.data;
                            if( coupon != null){
                                result.data = coupon.Amount;
                            }
                            maxCouponLiveData.postValue(result);
                        }
                    }, throwable -> {
                        Logger.e("HomeViewModel", "repurchaseReminder ", throwable);
                    }, () -> {});
        }
    }

    /**
     * Uploads only the setting table; the result is logged and nothing is posted to the UI.
     */
    public final void uploadSetting() {
        syncRepository.uploadData(new SettingDAO())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("HomeViewModel", "uploadSetting: " + ret);
                }, throwable -> {
                    Logger.e("HomeViewModel", "uploadSetting error:" + throwable);
                }, () -> {});
    }

    /**
     * Decoders for the flags in syncingLiveData. For example, flags 3 gives isSyncing true,
     * isSilence true and isRetry false.
     */
    public static boolean isSyncing(int flags) {
        return (flags & SYNC_BIT_SYNCING) != 0;
    }
    public static boolean isSilence(int flags) { return (flags & SYNC_BIT_SILENCE) != 0; }
    public static boolean isRetry(int flags) { return (flags & SYNC_BIT_RETRY) != 0; }

    /**
     * Combines the three booleans into bits; for example, (false, true, true) gives 2 | 4 = 6.
     */
    public static int buildSyncFlags(boolean syncing, boolean silence, boolean retry) {
        int flags = syncing ? SYNC_BIT_SYNCING : 0;
        if (silence) {
            flags |= SYNC_BIT_SILENCE;
        }
        if (retry) {
            flags |= SYNC_BIT_RETRY;
        }
        return flags;
    }

    /**
     * Preload path: the result arrives in transmitterPreloadLiveData, not through a return value.
     */
    public void getPreLoadDevice() {
        loadLatestDevice(true);
    }

    public MutableLiveData<Ret<Transmitter>> getTransmitterPreload() {
        return transmitterPreloadLiveData;
    }

    /**
     * Despite its name, returns nothing; the device arrives later through getTransmitter().
     */
    public void getLatestDevice() {
        loadLatestDevice(false);
    }

    public MutableLiveData<Ret<Transmitter>> getTransmitter() {
        return transmitterLiveData;
    }

    /**
     * Loads the user's transmitters with the limit argument 2 and keeps those with no device type
     * cached in preferences. It then asks transmitterRepository for each type, one at a time.
     * Failures are only logged.
     */
    public void getRecentDeviceType() {
        Observable.<List<Transmitter>>create(emitter -> {
                    TransmitterRepository transmitterRepository = new TransmitterRepository();
                    List<Transmitter> transmitterList = transmitterRepository.getTransmitterByUserUid(PreferenceSource.getLoginId(), 2);
                    if(transmitterList != null && !transmitterList.isEmpty()) {
                        List<Transmitter> filter = transmitterList.stream().filter(transmitter -> TextUtils.isEmpty(PreferenceSource.getDeviceType(transmitter.objId))).collect(Collectors.toList());
                        if(!filter.isEmpty()) {
                            emitter.onNext(filter);
                        }
                    }
                    emitter.onComplete();
                })
                .concatMap(transmitters -> Observable.fromIterable(transmitters))
                .concatMap(transmitter -> transmitterRepository.getDeviceType(transmitter))
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if (!ret.success) {
                        Logger.i("HomeViewModel", "getRecentDeviceType fail");
                    }
                }, throwable ->{
                    Logger.e("HomeViewModel", "getRecentDeviceType", throwable);
                }, () -> {});
    }

    /**
     * Skips the call while a run is in progress. Otherwise it fetches the backlog and, one item at
     * a time, filters it, applies it locally and acknowledges it; concatMap keeps every step in
     * order. The subscriber then publishes each item's code. Any error ends the run, so later
     * items wait for the next call. Both the error and the completion paths clear the guard and
     * re-init IotConnectUtil.
     */
    public void getUserBacklogList() {
        if(backlogSyncing){
           return;
        }
        backlogSyncing = true;
        userBacklogRepository.getUserBacklogList()
                .concatMap(ret -> handleUserBackLogList(ret))
                .concatMap(backLogList -> filterUserBackLog(backLogList))
                .concatMap(userBacklogListResps -> Observable.fromIterable(userBacklogListResps))
                .concatMap(userBacklogListResp -> handleUserBackLog(userBacklogListResp))
                .concatMap(ret -> completeBacklog(ret))
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // Items whose local change did not take effect carry an empty code and are
                    // skipped here.
                    if(ret.success && !TextUtils.isEmpty(ret.code)){
                        if(ret.code.equals("UPDATE_REALTIME")){
                            updateRealTimeLiveData.postValue(true);
                        }else if(ret.code.equals("SHARE_TREATMENT")){
                            JSONObject json = ret.data;
                            if(json != null) {
                                shareTreatmentLiveData.postValue(json);
                            }
                        } else if(ret.code.equals("UpdateBind4GBgmRelation")) {
                            JSONObject json = ret.data;
                            if(json != null) {
                                glucoseMeterBindStateLiveData.postValue(json);
                            }
                        } else if(ret.code.equals("UpdateBind4GPressureRelation")) {
                            JSONObject json = ret.data;
                            if(json != null) {
                                bpBindStateLiveData.postValue(json);
                            }
                        } else if(ret.code.equals("WatchLoggedIn") || ret.code.equals("WatchLogout")){
                            // Watch login and logout are announced on the default EventBus as a
                            // Message with what set to 101; WatchLogoutUsePhone is not among them.
                            Message message = Message.obtain();
                            message.what = 101;
                            EventBus.getDefault().post(message);
                        }

                        // These codes changed data the home screen shows, so a single refresh
                        // signal is posted for each of them.
                        if(ret.code.equals("UPDATE_REALTIME") || ret.code.equals("SAVE_IsShowBC") || ret.code.equals("UPDATE_CONFIG_LOW_HIGH")
                        || ret.code.equals("SAVE_EVENT") || ret.code.equals("DELETE_EVENT") || ret.code.equals("SAVE_FINGERBLOOD")){
                            refreshLiveData.postValue(Ret.newRet(true));
                        }

                        // AnytimeRefreshData downloads the table named by the JSON's "tablename";
                        // the other code downloads glucose. Progress is posted as flags 3 (syncing
                        // and silent). When the glucose table finishes, the latest reading is
                        // checked against the device and run through AlarmUtil with the stored
                        // setting, or a default one if none exists.
                        if(ret.code.equals("AnytimeRefreshData") || ret.code.equals("AnytimeRefreshCgmGlucoseData")){
                            // 触发同步
                            final String loginId = PreferenceSource.getLoginId();
                            JSONObject json = ret.data;
                            if (TextUtils.isEmpty(loginId)) {
                                Logger.e("HomeViewModel", "syncData : PreferenceSource.getLoginId is empty");
                                // Returns from this item's callback before any syncing flag is
                                // posted, so the UI never sees a sync start for it.
                                return;
                            }
                            Observable<SyncRet> syncRet = ret.code.equals("AnytimeRefreshData")
                                    ? SyncUtil.getInstance().downloadData(json.getString("tablename"))
                                    : SyncUtil.getInstance().downloadGlucose();
                            syncingLiveData.postValue(buildSyncFlags(true, true, false));
                            syncRet.concatMap((Function<SyncRet, ObservableSource<Ret>>) result -> {
                                        Logger.i("HomeViewModel", "syncData: " + result);
                                        if(result.success && result.isEnd){
                                            if("setting".equals(result.table)) {
                                                settingRepository.getSetting(loginId, true);
                                            }
                                            if("glucose".equals(result.table)) {
                                                Transmitter transmitter = transmitterRepository.getCurrentDevice();
                                                if (transmitter != null) {
                                                    Glucose latest = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                                                    Setting setting = settingRepository.getSetting(loginId);

                                                    if (setting == null) {
                                                        setting = new Setting();
                                                        Logger.w("HomeViewModel", "syncData: Setting not found, using default values for alarm");
                                                    }

                                                    if(latest != null) {
                                                        try {
                                                            afterSaleRepository.checkPsn(transmitter, latest).blockingFirst();
                                                        } catch (Exception e) {
                                                            Logger.e("HomeViewModel", "checkPsn:" + e);
                                                        }
                                                        AlarmUtil alarmUtil = new AlarmUtil(transmitter, setting);
                                                        alarmUtil.alarm(latest);
                                                    }
                                                }
                                            }
                                        }
                                        // Passes the outer backlog Ret downstream, not the sync
                                        // result, so ret1 below is the same Ret each time.
                                        return Observable.just(ret);
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .as(AutoDispose.autoDisposable(this))
                                    .subscribe(ret1 -> {
                                            // The widget update is sent for every emitted result
                                            // of the CGM glucose refresh.
                                            if(TextUtils.equals(ret.code, "AnytimeRefreshCgmGlucoseData")) MessageSender.getInstance().sendWidgetUpdate();
                                        }, throwable -> {
                                            Logger.e("HomeViewModel", "sync error:" + throwable);
                                            syncErrorLiveData.postValue(true);
                                        }, () -> {
                                            Logger.i("HomeViewModel", "sync finished");
                                            syncingLiveData.postValue(buildSyncFlags(false, false, false));
                                            MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.FINISH_REFRESH));
                                        }
                                    );
                        }

                        // Hospital-to-outpatient and coupon items are forwarded as push events
                        // with the JSON as extras; RefreshUserEvent sends one without extras.
                        if(ret.code.equals("PushMessagePrepareTreatmentOut")){
                            PushEventState pushEventState = PushEventState.newState(PushEventState.TRANSFORM_HOSPITAL_OUT);
                            pushEventState.extras = ret.data;
                            MessageSender.getInstance().sendPushEvent(pushEventState);
                        }

                        if(ret.code.equals("DistributeCouponPopup")){
                            PushEventState pushEventState = PushEventState.newState(PushEventState.COUPON_PUSH);
                            pushEventState.extras = ret.data;
                            MessageSender.getInstance().sendPushEvent(pushEventState);
                        }

                        if(TextUtils.equals(ret.code, "RefreshUserEvent")){
                            PushEventState pushEventState = PushEventState.newState(PushEventState.SHARE_EVENT);
                            MessageSender.getInstance().sendPushEvent(pushEventState);
                        }
                    }
                }, throwable -> {
                    // Clears the guard first so the next call can start a new run even though this
                    // one failed.
                    backlogSyncing = false;
                    String message = throwable.getMessage();
                    // The empty-list error from handleUserBackLogList is expected when there is
                    // nothing to do, so it is logged at info level instead of as an error.
                    if(!TextUtils.isEmpty(message) && message.equals("empty UserBackLogList")){
                        Logger.i("HomeViewModel", "getUserBacklogList:"+message);
                    }else {
                        throwable.printStackTrace();
                        Logger.e("HomeViewModel", "getUserBacklogList ", throwable);
                    }
                    IotConnectUtil.getInstance().init();
                }, () -> {
                    Logger.i("HomeViewModel", "getUserBacklogList finish");
                    backlogSyncing = false;
                    IotConnectUtil.getInstance().init();
                });
    }

    /**
     * Without a login id it returns before posting anything. Otherwise it posts the start flags
     * and runs SyncUtil.syncData on the single-thread executor. Finishing the setting table
     * reloads the setting with the second argument true. After an error or completion it runs
     * updateSensorBelongStoreCard and only then posts the error or the end flags.
     */
    public synchronized void syncData(boolean retry, boolean silence) {
        Logger.i("HomeViewModel", "syncData retry:" + retry + " slience:" + silence);
        if (TextUtils.isEmpty(PreferenceSource.getLoginId())) {
            Logger.e("HomeViewModel", "syncData : PreferenceSource.getLoginId is empty");
            return;
        }
        // For example, syncData(true, false) posts 1 | 4 = 5 here and 4 at the end, because the
        // end flags keep the silence and retry bits.
        syncingLiveData.postValue(buildSyncFlags(true, silence, retry));
        final String loginId = PreferenceSource.getLoginId();
        SyncUtil.getInstance().syncData()
                .subscribeOn(Schedulers.from(computationExecutor))
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("HomeViewModel", "syncData: " + ret);
                    if(ret.success && ret.isEnd){
                        if("setting".equals(ret.table)) {
                            settingRepository.getSetting(loginId, true);
                        }
                    }
                }, throwable -> {
                    Logger.e("HomeViewModel", "sync error:" + throwable);
                    updateSensorBelongStoreCard(() -> {
                        syncErrorLiveData.postValue(true);
                    });
                }, () -> {
                    Logger.i("HomeViewModel", "sync finished");
                    updateSensorBelongStoreCard(() -> {
                        syncingLiveData.postValue(buildSyncFlags(false, silence, retry));
                    });
                });
    }

    public MutableLiveData<Integer> getSyncing() {
        return syncingLiveData;
    }

    public MutableLiveData<Boolean> getSyncError() {
        return syncErrorLiveData;
    }

    public MutableLiveData<JSONObject> getGlucoseMeterBindState() {
        return glucoseMeterBindStateLiveData;
    }

    public MutableLiveData<JSONObject> getBpBindState() {
        return bpBindStateLiveData;
    }

    public MutableLiveData<Ret> getRefresh() {
        return refreshLiveData;
    }

    public MutableLiveData<Boolean> getUnread() {
        return unreadLiveData;
    }

    public MutableLiveData<Boolean> getNotifyBleDisabled() {
        return notifyBleDisabledLiveData;
    }

    /**
     * Completes silently when no user is logged in, so unreadLiveData keeps its old value. Only
     * the first data entry is read: an unreadCount above 0 gives true. Errors are ignored.
     */
    public void getUnreadMessage(Context context) {
        Logger.i("HomeViewModel", "getUnreadMessage");
        Observable.<User>create(emitter -> {
                    User user = userRepository.getLoginUser();
                    if(user != null){
                        emitter.onNext(user);
                    }
                    emitter.onComplete();
                })
                .concatMap(user -> customerRepository.getUnreadMessage(user.objId))
                .map(response -> {
                    List<UnreadMessageResponse.Data> data = response.data;
                    if (data != null && !data.isEmpty()) {
                       int unreadCount = data.get(0).unreadCount;
                       if(unreadCount > 0){
                          return true;
                       }else {
                          return false;
                       }
                    }
                    return false;
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(unRead -> {
                    unreadLiveData.postValue(unRead);
                }, throwable ->{
                });
    }

    /**
     * The flag is set before the request, so a second call never asks the server again even if
     * this one fails. A failure posts Ret.newRet(false).
     */
    public void checkVersion() {
        if (!versionChecked) {
            versionChecked = true;
            versionUtil.checkVersion()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        versionLiveData.postValue(ret);
                        Logger.i("HomeViewModel", "checkVersion " + ret);
                    }, throwable -> {
                        Logger.e("HomeViewModel", "checkVersion ", throwable);
                        throwable.printStackTrace();
                        versionLiveData.postValue(Ret.newRet(false));
                    });
        }
    }

    /**
     * 检查最新版本是否是强制更新
     */
    public void getNeedAppForceUpdateVersion() {
        // Not guarded like checkVersion, so it asks the server on every call; a failure posts
        // Ret.newRet(false).
        versionUtil.getNeedAppForceUpdateVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    appForceUpdateLiveData.postValue(ret);
                    Logger.i("HomeViewModel", "getNeedAppForceUpdateVersion " + ret);
                }, throwable -> {
                    Logger.e("HomeViewModel", "getNeedAppForceUpdateVersion ", throwable);
                    appForceUpdateLiveData.postValue(Ret.newRet(false));
                });
    }

    public MutableLiveData<Ret<VersionResp>> getVersion() {
        return versionLiveData;
    }

    public MutableLiveData<Ret<VersionResp>> getAppForceUpdateVersion() {
        return appForceUpdateLiveData;
    }

    /**
     * Records an app-open tracking event with the value 1.
     */
    public void openApp() {
        trackingRepository.openApp(1);
    }

    /**
     * Emits only when the current device is bound, so nothing is posted otherwise. It posts
     * setting.canNotification(), or false when no setting is stored.
     */
    public void notifyBleDisabled() {
        Observable.<Boolean>create(emitter -> {
                    Transmitter transmitter = transmitterRepository.getCurrentDevice();
                    if (transmitter != null && transmitter.isBound()) {
                        SettingRepository settingRepository = new SettingRepository();
                        Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                        if (setting != null) {
                            emitter.onNext(setting.canNotification());
                        } else {
                            emitter.onNext(false);
                        }
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    notifyBleDisabledLiveData.postValue(ret);
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e("HomeViewModel", "notifyDisconnect:", throwable);
                });
    }

    /**
     * The sticker is shown only for a CT5 device from the OTC or online source; every other case,
     * including no device or an error, posts false.
     */
    public void getReinforcementSticker() {
        Observable.<Ret>create(emitter -> {
                    Transmitter transmitter = transmitterRepository.getCurrentDevice();
                    Ret ret;
                    if (transmitter == null || !transmitter.isCT5Series() || !(transmitter.isOTCSource() || transmitter.isOnLineSource())) {
                        ret =  Ret.newRet(false);
                    } else {
                        ret =  Ret.newRet(true);
                    }
                    emitter.onNext(ret);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    showReinforcementStickerLiveData.postValue(ret);
                }, throwable -> {
                    Logger.e("HomeViewModel", "getReinforcementSticker ", throwable);
                    showReinforcementStickerLiveData.postValue(Ret.newRet(false));
                });
    }

    public MutableLiveData<Ret> getShowReinforcementSticker() {
        return showReinforcementStickerLiveData;
    }

    /**
     * Stores the server's choice in preferences and sets the fetched flag only on success.
     */
    public void getReportAiModel() {
        if (!selfAiModelFetched) {
            userRepository.getSelfAiReportModel()
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        if (ret.success) {
                            selfAiModelFetched = true;
                            PreferenceSource.setUseSelfAiModel(ret.data);
                        }
                    }, throwable -> {
                        Logger.e("HomeViewModel", "getReportAiModel error:" + throwable);
                    }, () -> {});
        }
    }

    public MutableLiveData<Boolean> getUpdateRealTime() {
        return updateRealTimeLiveData;
    }

    public MutableLiveData<JSONObject> getShareTreatment() {
        return shareTreatmentLiveData;
    }

    /**
     * Sends the current JPush registration id to the server; the result is only logged.
     */
    public void updateJPushId() {
        Context context = getApplication();
        String registrationId = JPushInterface.getRegistrationID(context);
        userRepository.updateJPushId(registrationId)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("HomeViewModel", "updateJPushId: " + ret);
                }, throwable -> {
                    Logger.e("HomeViewModel", "updateJPushId fail", throwable);
                });
    }

    public MutableLiveData<Ret<Boolean>> getInitCompleted() {
        return initCompletedLiveData;
    }

    /**
     * The server gets 1 or 0 for whether a transmitter was passed, then its objId, its bind and
     * unbind dates and its final source as an integer. The final source becomes 0 when it is
     * empty. Without a transmitter every other argument is null or 0. A null activity list is not
     * posted.
     */
    public void checkActivityInfo(Transmitter transmitter) {
        activityRepository.getHomePageActivity(
                    transmitter != null ? 1 : 0,
                    transmitter != null ? transmitter.objId : null,
                    transmitter != null ? (transmitter.bindDate == null ? null : transmitter.bindDate) : null,
                    transmitter != null ? (transmitter.unBindDate == null ? null : transmitter.unBindDate) : null,
                    transmitter != null ? ( !TextUtils.isEmpty(transmitter.getFinalSource()) ? Integer.parseInt(transmitter.getFinalSource()) : 0) : 0
            )
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if(ret.success){
                        List<ActivityInfo> activityInfoList = ret.data;
                        if(activityInfoList != null){
                            activityInfoLiveData.postValue(activityInfoList);
                        }
                    }
                }, throwable -> {
                    Logger.e("HomeViewModel", "checkActivityInfo ", throwable);
                }, () -> {});
    }

    /**
     * Results are observed on the main thread, so setValue is used. A SmartWatch counts as logged
     * in when LoginTime is set. The two self-developed types count as logged in when the QR code
     * is non-empty, and they also publish the watch info. Any other type, or null data, posts
     * false.
     */
    public void getOnlineWatch() {
        Logger.i("HomeViewModel", "getOnlineWatch()");
        watchRepository.getOnlineWatch().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                            if (ret.data != null) {
                                //在线智能手表
                                if (TextUtils.equals(ret.data.LoggedWatchType, "SmartWatch")) {
                                    watchLoginLiveData.setValue(ret.success && ret.data.LoginTime != null);
                                } else if (TextUtils.equals("SelfDevelopedWatch", ret.data.LoggedWatchType) || TextUtils.equals("SelfDevelopedReceiver", ret.data.LoggedWatchType)) {//自研手表登录
                                    watchLoginLiveData.setValue(ret.success && !TextUtils.isEmpty(ret.data.NorvefenWatchQRCode));
                                    onlineWatchInfoLiveData.setValue(ret.data);
                                    Logger.i("HomeViewModel", "getOnlineWatch() ret = " + ret);
                                } else {
                                    watchLoginLiveData.setValue(false);
                                }
                            } else {
                                watchLoginLiveData.setValue(false);
                            }
                        },
                        throwable -> {
                            Logger.i("HomeViewModel", "getOnlineWatch() throwable " + throwable);
                            // On a network error the login state falls back to preferences: either
                            // the stored logged-in flag or a stored watch QR code counts as logged
                            // in.
                            if (PreferenceSource.getWatchLoggedin() || !TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
                                watchLoginLiveData.setValue(true);
                            } else {
                                watchLoginLiveData.setValue(false);
                            }
                        });
    }

    public void userAgreeAgreementandPolicy() {
        // Reports the user's agreement to the server; the outcome is only logged.
        userRepository.userAgreeAgreementandPolicy().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                            Logger.i("HomeViewModel", "userAgreeAgreementandPolicy " + ret);
                        },
                        throwable -> {
                            Logger.i("HomeViewModel", "userAgreeAgreementandPolicy throwable" + throwable);
                        });
    }

    public MutableLiveData<String> getUnbindWatchTip() {
        return unbindWatchTipLiveData;
    }

    public MutableLiveData<OnlineWatchInfo> getOnlineWatchInfo() {
        return onlineWatchInfoLiveData;
    }

    //是否展示激活管控模式展示界面
    public MutableLiveData<Boolean> getIsCareMode() {
        return careModeLiveData;
    }

    /**
     * Care mode is reported as off when there is no device, for CT2-series devices and for
     * hospital-source devices. Otherwise it follows setting.isOpenCareMode(), and is off when no
     * setting exists.
     */
    public void getMode() {
        Observable.<Boolean>create(emitter -> {
                    Transmitter transmitter = transmitterRepository.getLatestDevice(PreferenceSource.getLoginId());
                    if (transmitter == null || transmitter.isCT2Series() || transmitter.isHospitalSource()) {
                        emitter.onNext(false);
                    } else {
                        Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                        Logger.i("HomeViewModel", null != setting ? setting.toLogSummary() : "empty setting");
                        emitter.onNext(null != setting && setting.isOpenCareMode());
                    }

                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    careModeLiveData.postValue(ret);
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e("HomeViewModel", "getMode:", throwable);
                    careModeLiveData.postValue(false);
                });
    }

    public void startOnlineSupport(Context context) {
        CustomerUtil.startCustomer(context);
    }

    public MutableLiveData<Boolean> isWatchLogin() {
        return watchLoginLiveData;
    }

    /**
     * Skipped once the check has already been marked done. The hypo alarm is raised to at least
     * 3.2 and the hyper alarm to at least 3.3; for example, a hypo value of 3.0 becomes 3.2, is
     * saved and then uploaded. When nothing needed raising, nothing is emitted and the done flag
     * stays unset, so the check repeats next time.
     */
    public void checkAlarmSetting() {
        if (PreferenceSource.getCheckAlarmSetting()) return;
        Observable.<Ret>create(emitter -> {
                    String userUid = PreferenceSource.getLoginId();
                    Setting setting = settingRepository.getSetting(userUid);
                    if (setting != null) {
                        boolean needSave = false;
                        if (setting.alarm_hypoglycemia_mm < 3.2f) {
                            setting.alarm_hypoglycemia_mm = 3.2f;
                            needSave = true;
                        }
                        if (setting.alarm_hyperglycemia_mm < 3.3f) {
                            setting.alarm_hyperglycemia_mm = 3.3f;
                            needSave = true;
                        }
                        if (needSave) {
                            PreferenceSource.setCheckAlarmSetting(true);
                            settingRepository.saveSetting(setting);
                            emitter.onNext(Ret.newRet(needSave));
                        }
                    } else {
                        // With no stored setting, defaults are created and uploaded, but the done
                        // flag is not set.
                        settingRepository.initSetting(userUid);
                        emitter.onNext(Ret.newRet(true));
                    }

                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if(ret.success){
                        uploadSetting();
                    }
                    Logger.i("HomeViewModel", "updateAlarmSetting " + ret.success);
                }, throwable -> {
                    Logger.e("HomeViewModel", "updateAlarmSetting", throwable);
                }, () -> {});
    }

    /**
     * Returns the Observable for the caller to subscribe to, so it is not bound through
     * AutoDispose here. It emits true only for a bound device outside the CT3, CT4 and CT5 series
     * that has no BG event yet.
     */
    public Observable<Boolean> needFirstCalibraton() {
        return Observable.<Boolean>create(emitter -> {
                    Transmitter transmitter = transmitterRepository.getCurrentDevice();
                    if (transmitter != null && transmitter.isBound()) {
                        if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                            emitter.onNext(false);
                        } else {
                            Event event = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                            emitter.onNext(event == null);
                        }
                    } else {
                        emitter.onNext(false);
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Records the latest reading id before downloading glucose, then compares it with the id after
     * the glucose table finishes. No reading, or an unchanged id, turns that result into a
     * failure. A new reading runs the psn check and AlarmUtil, then sends the widget update and
     * FINISH_REFRESH. Nothing happens without a current device.
     */
    public void refreshOPPOWatchData() {
        final String loginId = PreferenceSource.getLoginId();
        if (TextUtils.isEmpty(loginId)) {
            Logger.e("HomeViewModel", "refreshOPPOWatchData : PreferenceSource.getLoginId is empty");
            return;
        }
        Logger.i("HomeViewModel", "同步OPPO手表数据");
        Observable.<Ret>create(emitter -> {
                    Transmitter transmitter = transmitterRepository.getCurrentDevice();
                    if (transmitter != null) {
                        Glucose latest = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                        Ret ret = Ret.newRet(true);
                        ret.data = transmitter;
                        // The id is kept as text in msg so it can be compared by string; an empty
                        // string stands for no earlier reading.
                        ret.msg = (latest != null) ? String.valueOf(latest.glucoseId) : "";
                        emitter.onNext(ret);
                    }
                    emitter.onComplete();
                })
                .doOnNext(ret -> syncingLiveData.postValue(buildSyncFlags(true, true, false)))
                .concatMap((Function<Ret, ObservableSource<SyncRet>>) ret -> {
                    Transmitter transmitter = (Transmitter) ret.data;
                    String glucoseId = ret.msg;
                    return SyncUtil.getInstance().downloadGlucose()
                    .concatMap((Function<SyncRet, ObservableSource<SyncRet>>) result -> {
                        Logger.i("HomeViewModel", "refreshOPPOWatchData: " + result);
                        if(result.success && result.isEnd) {
                            if("glucose".equals(result.table)) {
                                Glucose latest = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                                // For example, a stored id "500" with the latest reading now 503
                                // counts as new data; a latest reading of 500 counts as none.
                                if(latest == null || TextUtils.equals(glucoseId, String.valueOf(latest.glucoseId))) {
                                    // 当前没有新数据
                                    result.success = false;
                                } else {
                                    Setting setting = settingRepository.getSetting(loginId);
                                    if (setting == null) {
                                        setting = new Setting();
                                        Logger.w("HomeViewModel", "refreshOPPOWatchData: Setting not found, using default values for alarm");
                                    }

                                    try {
                                        afterSaleRepository.checkPsn(transmitter, latest).blockingFirst();
                                    } catch (Exception e) {
                                        Logger.e("HomeViewModel", "checkPsn:" + e);
                                    }
                                    AlarmUtil alarmUtil = new AlarmUtil(transmitter, setting);
                                    alarmUtil.alarm(latest);
                                }
                            }
                        }
                        return Observable.just(result);
                    });
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                            if(ret.success) {
                                // 同步有新数据，刷新主页
                                MessageSender.getInstance().sendWidgetUpdate();
                                MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.FINISH_REFRESH));
                            }
                            // Posted for every emitted result, so a success posts false and a
                            // no-new-data result posts true.
                            syncErrorLiveData.postValue(!ret.success);
                        }, throwable -> {
                            Logger.e("HomeViewModel", "refreshOPPOWatchData error:" + throwable);
                            syncErrorLiveData.postValue(true);
                        }, () -> {
                            Logger.i("HomeViewModel", "refreshOPPOWatchData finished");
                            // Completion always resets the flags to 0; the error path leaves them
                            // as they were.
                            syncingLiveData.postValue(buildSyncFlags(false, false, false));
                        }
                );
    }

    /**
     * Keeps the status when its bindInfo is non-empty and either no user is logged in or it equals
     * the user's phone. Otherwise an empty ZyWatchStatus is posted in its place.
     */
    public void isZyWatchBind(ZyWatchStatus status) {
        Observable.<ZyWatchStatus>create(emitter -> {
                    User user = userRepository.getLoginUser();
                    if (!TextUtils.isEmpty(status.bindInfo) && (user == null || TextUtils.equals(status.bindInfo, user.phone))) {
                        Logger.i("HomeViewModel", "已绑定自研手表：");
                        emitter.onNext(status);
                    } else {
                        emitter.onNext(new ZyWatchStatus());
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    zyWatchBindLiveData.postValue(result);
                }, throwable -> {
                    Logger.e("HomeViewModel", "isZyWatchBind:", throwable);
                }, () -> {});
    }

    public MutableLiveData<ZyWatchStatus> getZyWatchBind() {
        return zyWatchBindLiveData;
    }

    /**
     * Soft-deletes every unfinished watch transmitter by setting its deleteFlag and saving the
     * list. When none exist, the tip is replaced by an empty string. After posting the tip it
     * starts a silent, retry-flagged syncData; on an error it posts an empty tip and starts no
     * sync.
     */
    public void deleteZyWatchUnFinishTransmitter(String unbindWatchTip) {
        Observable.<String>create(emitter -> {
                    String tip = unbindWatchTip;
                    List<Transmitter> unFinishWatchTransmitterList = transmitterRepository.getUnFinishWatchTransmitters();

                    if (unFinishWatchTransmitterList != null && !unFinishWatchTransmitterList.isEmpty()) {
                        // 将每个未结束的佩戴标记为删除
                        for (Transmitter transmitter : unFinishWatchTransmitterList) {
                            Logger.i("HomeViewModel", "删除佩戴：" + transmitter.objId);
                            transmitter.deleteFlag = BaseModel.DELETE_TRUE;
                        }

                        transmitterRepository.saveOrUpdate(unFinishWatchTransmitterList);
                    } else {
                        Logger.i("HomeViewModel", "未查询到未结束佩戴周期");
                        tip = "";
                    }

                    emitter.onNext(tip);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(tip -> {
                    unbindWatchTipLiveData.postValue(tip);
                    syncData(true, true);
                }, throwable -> {
                    unbindWatchTipLiveData.postValue("");
                    Logger.e("HomeViewModel", "dealZyWatchData:", throwable);
                }, () -> {});
    }

    /**
     * Sends the self-developed watch OTA result to the server and posts whether it succeeded;
     * errors are only logged and post nothing.
     */
    public void updateSelfDeviceOtaResult(UpdateSelfDeviceOtaResultReq updateSelfDeviceOtaResultReq) {
        Logger.i("HomeViewModel", "更新OTA升级结果:更新自研手表更新ota的结果 updateSelfDeviceOtaResultReq = " + updateSelfDeviceOtaResultReq);
        watchRepository.updateSelfDeviceOtaResult(updateSelfDeviceOtaResultReq).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                            watchOtaUpgradeResultLiveData.postValue(ret.success);
                        },
                        throwable -> Logger.i("HomeViewModel", "updateSelfDeviceOtaResult throwable :" + throwable));
    }

    public MutableLiveData<Boolean> getWatchOTAUpgradeResult() {
        return watchOtaUpgradeResultLiveData;
    }

    public MutableLiveData<Ret<PrivacyAgreementResp>> getPrivacyAgreementResp() {
        return privacyAgreementLiveData;
    }

    /**
     * Fetches whether the user must accept updated terms; an error posts Ret.newRet(false) so
     * observers still get an answer.
     */
    public void getUserNeedUpdateAgreementAndPrivacy() {
        userRepository.getUserNeedUpdateAgreementAndPrivacy().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                            Logger.i("HomeViewModel", "getUserNeedUpdateAgreementAndPrivacy " + ret);
                            privacyAgreementLiveData.setValue(ret);
                        },
                        throwable -> {
                            Logger.i("HomeViewModel", "getUserNeedUpdateAgreementAndPrivacy " + throwable);
                            privacyAgreementLiveData.setValue(Ret.newRet(false));
                        });
    }

    public MutableLiveData<List<ActivityInfo>> getActivityInfo() {
        return activityInfoLiveData;
    }

    /**
     * Synchronous preference read; true when a single-device id is stored.
     */
    public boolean isSingleDeviceIdExist() {
        String id = PreferenceSource.getSingleDeviceId();
        Logger.i("HomeViewModel", "getSingleDeviceId = " + id);
        return !TextUtils.isEmpty(id);
    }

    /**
     * Initialises the CGMController if it is not ready, otherwise asks it to connect. On the first
     * call only, it schedules a check one minute later: if the latest device is still bound but
     * past its end date by at least a day, is not connected and a user is logged in, a dialog
     * offers to force-end the wear.
     */
    public void initCGMController(Context ctx){
        if(!CGMController.getInstance(ctx).isReady()){
            Logger.i("HomeViewModel", "CGMController is not ready");
            CGMController.getInstance(ctx).init();
        }else{
            Logger.i("HomeViewModel", "CGMController is ready");
            CGMController.getInstance(ctx).startConnect();
        }
        if(cgmControllerPending) {
            cgmControllerPending = false;
            Observable.create(emitter -> {
                        Transmitter transmitter = transmitterRepository.getLatestDevice();
                        Date now = new Date();
                        // The real end date is initEndDate shifted by getEndDay() days; for
                        // example, an end day of 15 puts it 15 days after initEndDate. The device
                        // is emitted only once DateUtil.getDayBetween reports at least one day
                        // past that date.
                        Date realEndDate = DateUtil.getDateDelayDay(transmitter.initEndDate, transmitter.getEndDay());
                        if (transmitter.isBound() && now.after(realEndDate) && DateUtil.getDayBetween(now, realEndDate) >= 1) {
                            emitter.onNext(transmitter);
                        }
                        emitter.onComplete();
                    })
                    .delay(1, TimeUnit.MINUTES)
                    .concatMap((Function<Object, ObservableSource<Transmitter>>) (ret) -> {
                        Transmitter transmitter = transmitterRepository.getTransmitter(((Transmitter)ret).objId);
                        return Observable.just(transmitter);
                    })
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(transmitter -> {
                        if(transmitter.isBound()){
                            if(!CGMController.getInstance(ctx).isDeviceConnected() && !TextUtils.isEmpty(PreferenceSource.getLoginId())){
                                Logger.i("HomeViewModel", "force unbind");
                                // Shows a dialog with fixed text and a confirm action; cancelling
                                // does nothing.
                                CommonDialog.showDialog("长时间未同步数据", "您已长时间未进行数据同步，若您想开始新的佩戴周期，可点击我的-CGM设备，进行强制结束佩戴。", new String[]{"我的-CGM设备"}, "取消", "去强制结束", true, new CommonDialog.OnBtnClickListener() {
                                    @Override
                                    public void doConfirm() {
                                        // Each device series has its own unbind screen; any other
                                        // series uses the generic UnbindTransmitterActivity.
                                        if(transmitter.isCT3Series()){
                                            UnbindTransmitterCT3.start(ctx);
                                        }else if(transmitter.isCT4Series()){
                                            UnbindTransmitterCT4.start(ctx);
                                        }else if(transmitter.isCT5Series()){
                                            UnbindTransmitterCT5.start(ctx);
                                        }else{
                                            UnbindTransmitterActivity.start(ctx);
                                        }
                                    }

                                    @Override
                                    public void doCancel() {

                                    }
                                });
                            }
                        }else{
                            Logger.i("HomeViewModel", "device unbind");
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        Logger.e("HomeViewModel", "initCGMController:", throwable);
                    }, () -> {});
        }
    }
    /**
     * When the watch controller is not connected, the phone's CGMController is closed first and
     * the watch controller then connects with the stored QR code. If it is already connected,
     * nothing happens.
     */
    public void initZyWatchController(Context ctx){
        if(!WatchCGMController.getInstance().isConnected()){
            CGMController.getInstance(ctx).close();
            Logger.i("HomeViewModel", "WatchCGMController is not connected");
            WatchCGMController.getInstance().startConnect(PreferenceSource.getZyWatchQrCode());
        }
    }

    public MutableLiveData<Ret<String>> getMaxCoupon() {
        return maxCouponLiveData;
    }

    public MutableLiveData<Boolean> getHospitalIsWearing(){
        return hospitalIsWearingLiveData;
    }


    /**
     * Both a failed response and an error post true, so the UI assumes a hospital wear exists
     * unless the server says otherwise.
     */
    public void checkHospitalTreatmentExist(String hospitalId) {
        transformHosToOutRepository.checkHospitalTreatmentExist(hospitalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if (ret.success) {
                        hospitalIsWearingLiveData.postValue(ret.data);
                    } else {
                        hospitalIsWearingLiveData.postValue(true);
                    }
                }, throwable -> {
                    Logger.e("HomeViewModel", "checkHospitalTreatmentExist error:" + throwable);
                    hospitalIsWearingLiveData.postValue(true);
                });

}

    /**
     * Always posts a bean that carries the notification. Activity info is added only when the
     * latest device ended with the measure-finish unbind reason and the blocking server lookup
     * returns an entry with the fixed activity ID below. On an error the bean holds only the
     * notification.
     */
    public void checkUnbindWearActivity(UserNotification userNotification) {
        Observable.<EndWearActivityBean>create(emitter -> {
                    EndWearActivityBean endWearActivityBean = new EndWearActivityBean();
                    endWearActivityBean.usernotification = userNotification;

                    Transmitter lastTransmitter = transmitterRepository.getLatestDevice();
                    if(lastTransmitter != null){
                        Logger.i("HomeViewModel", "lastTransmitter: " + lastTransmitter.toLogSummary());
                        if(TextUtils.equals(lastTransmitter.unBindReason, String.valueOf(enumUnBind.UNBIND_MEASURE_FINISH.getType()))){
                            String transId = lastTransmitter.objId;
                            // Dates are sent as epoch-millisecond text, or as an empty string when
                            // missing.
                            String bindDate = lastTransmitter.bindDate != null ? String.valueOf(lastTransmitter.bindDate.getTime()) : "";
                            String unbindDate = lastTransmitter.unBindDate != null ? String.valueOf(lastTransmitter.unBindDate.getTime()) : "";
                            String finalSource = lastTransmitter.getFinalSourceStr();
                            Ret ret = activityRepository.getEndCgmWearActivityRemind(1, transId, bindDate, unbindDate, finalSource).blockingFirst();
                            if(ret.success && ret.data != null && !((List<?>)ret.data).isEmpty()){
                                List<EndWearActivityInfo> infoList = (List<EndWearActivityInfo>)ret.data;
                                for(EndWearActivityInfo info : infoList){
                                    // The first entry whose ActivityId equals this fixed value is
                                    // used; the rest are ignored.
                                    if(info.ActivityId.equals("7A2B9C4D-3E5F-6A8B-9C1D-2E3F4A5B6C7D")){
                                        endWearActivityBean.activityInfo = info;
                                        break;
                                    }
                                }
                            }

                            // isWearComplete is set only inside this branch, so it keeps its
                            // default for every other unbind reason and when there is no device.
                            endWearActivityBean.isWearComplete = TextUtils.equals(lastTransmitter.unBindReason, String.valueOf(enumUnBind.UNBIND_MEASURE_FINISH.getType()));
                        }else{
                            Logger.i("HomeViewModel", "lastTransmitter unbind type = " + lastTransmitter.unBindReason);
                        }
                    }else{
                        Logger.i("HomeViewModel", "lastTransmitter is null");
                    }
                    emitter.onNext(endWearActivityBean);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(bean -> {
                    endWearActivityLiveData.postValue(bean);
                }, throwable -> {
                    EndWearActivityBean endWearActivityBean = new EndWearActivityBean();
                    endWearActivityBean.usernotification = userNotification;
                    endWearActivityLiveData.postValue(endWearActivityBean);
                    Logger.e("HomeViewModel", "checkUnbindWearActivity", throwable);
                }, () -> {});
    }

    public MutableLiveData<EndWearActivityBean> getEndWearActivity(){
        return endWearActivityLiveData;
    }

}
