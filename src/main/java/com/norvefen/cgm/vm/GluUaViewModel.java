/*
 * Loads the logged-in user's glucose and uric acid measurements from local repositories and turns
 * them into several views: a merged history, a summary card for one day, a per-device list,
 * per-device records, period statistics and single-measure levels. Each query runs on the RxJava
 * io scheduler, is tied to this view model's lifecycle through AutoDispose, and posts its result
 * into one of seven LiveData fields that the UI reads through the matching getter. On error, the
 * history, card, device, record and statistics queries post an empty or default value. The service
 * part shares a bound service reference and a scan mode flag between startService, the connection
 * callbacks and stopService.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.data.model.local.GluBgCardData;
import com.norvefen.cgm.data.model.local.GluBgMeasure;
import com.norvefen.cgm.data.model.local.GluUaCalculateData;
import com.norvefen.cgm.data.model.local.GluUaDevice;
import com.norvefen.cgm.data.model.local.GluUaMeasureData;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.UricacidMeasureDto;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.ua.UaTarget;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BloodSugarMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.UricacidMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.service.BgService;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.GluUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.UaTargetUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class GluUaViewModel extends BaseViewModel {
    private final String tag = "GluUaViewModel";
    private BloodSugarMeasureRepository bloodSugarRepository;
    private UricacidMeasureRepository uricacidRepository;
    private UserRepository userRepository;
    private SettingRepository settingRepository = new SettingRepository();

    /**
     * Each LiveData below is written only from subscribers through postValue, so observers receive
     * values on the main thread. If several posts arrive before the main thread runs, only the
     * last one is delivered.
     */
    private MutableLiveData<GluBgCardData> bgCardData = new MutableLiveData<>();
    private MutableLiveData<List<GluBgMeasure>> historyData = new MutableLiveData<>();
    private MutableLiveData<List<GluUaDevice>> deviceList = new MutableLiveData<>();
    private MutableLiveData<GluUaMeasureData> recordData = new MutableLiveData<>();
    private MutableLiveData<GluUaCalculateData> calculateData = new MutableLiveData<>();
    /**
     * Levels from getGluLevel and getUaLevel stay unset when no user, setting or matching target
     * is found.
     */
    private MutableLiveData<Integer> gluLevel = new MutableLiveData<>();
    private MutableLiveData<Integer> uaLevel = new MutableLiveData<>();


    public GluUaViewModel(@NonNull Application application) {
        super(application);
        userRepository = new UserRepository();
        bloodSugarRepository = new BloodSugarMeasureRepository();
        uricacidRepository = new UricacidMeasureRepository();

    }

    /**
     * Maps a model name to a display label: GU300 and GU100 each get a fixed label, and any other
     * value, null included, gets a generic label. It never returns null, which the grouping in
     * queryDeviceList relies on, because Collectors.groupingBy rejects null keys.
     */
    private String getDeviceDisplayName(String ModelName) {
        if (TextUtils.equals(ModelName, "GU300")) {
            return "血糖尿酸测试仪GU300";
        } else if (TextUtils.equals(ModelName, "GU100")) {
            return "血糖尿酸测试仪GU100";
        } else {
            return "血糖仪";
        }
    }

    /**
     * 临时链接设备
     **/
    private BgService bgService;
    /**
     * Receives the local binder once the bindService call in startService completes. The scan mode
     * that startService stored is pushed here because it could not be set before the service
     * existed.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BgService.LocalBinder binder = (BgService.LocalBinder) service;
            bgService = binder.getService();
            bgService.setScanMode(scanMode);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.i(tag, "onServiceDisconnected");
            // Android calls this only when the connection is lost unexpectedly, not on
            // unbindService. Clearing the reference makes the next startService start and bind
            // again.
            bgService = null;
        }
    };

    /**
     * The first call, with no bound service, starts the service and binds to it; on Android O and
     * later it must use startForegroundService. Later calls reuse the bound service.
     */
    public void startService(Context context, boolean scanMode) {
        // Stored before binding so that onServiceConnected can apply it once the binder arrives.
        this.scanMode = scanMode;
        if (bgService == null) {
            Logger.i(tag, "initService");
            Intent intent = new Intent();
            intent.setClass(context, BgService.class);
            ComponentName componentName = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? context.startForegroundService(intent) : (context.startService(intent)));
            // A null ComponentName means the service could not be started; binding is still
            // attempted.
            if (componentName == null)
                Logger.e(tag, "start service failed");
            // BIND_AUTO_CREATE creates the service for this binding if it is not already running.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            bgService.setScanMode(scanMode);
            // With the service reused: scan when there is no BLE link, otherwise ask it to query
            // history for the device name held in PreferenceSource.
            if (!bgService.isBleConnect()) {
                bgService.startScan();
            } else {
                bgService.queryHistoryData(PreferenceSource.getLastMeasureGluBgDeviceName(), "startService");
            }
        }
    }

    /**
     * Defaults to scanning and is overwritten by each startService call.
     */
    private boolean scanMode = true;

    private void stopScan() {
        if (bgService != null) {
            bgService.stopScan();
        } else {
            Logger.i(tag, "stopScan Service is null");
        }
    }


    /**
     * Turns scan mode off before stopping the scan, then unbinds and stops the service. When no
     * service reference is held, it only logs; that includes the time after startService but
     * before onServiceConnected has run.
     */
    public void stopService(Context context) {
        if (bgService != null) {
            bgService.setScanMode(false);
            stopScan();
            context.unbindService(serviceConnection);
            BgService.stopService(context);
            // Cleared here because unbindService does not trigger onServiceDisconnected.
            bgService = null;
        } else {
            Logger.i(tag, "Service is null");
        }
    }


    /**
     * Wraps every glucose record and then every uric acid record in a GluBgMeasure without levels.
     * The result keeps that order and is unsorted, so the caller must sort it. Null and empty
     * inputs add nothing.
     */
    private List<GluBgMeasure> buildMeasureList(List<BloodSugarMeasureDto> glus, List<UricacidMeasureDto> uas) {
        List<GluBgMeasure> list = new ArrayList<>();
        GluBgMeasure measure;
        if (glus != null && !glus.isEmpty()) {
            for (BloodSugarMeasureDto bgDto : glus) {
                measure = new GluBgMeasure(bgDto);
                list.add(measure);
            }
        }
        if (uas != null && !uas.isEmpty()) {
            for (UricacidMeasureDto uaDto : uas) {
                measure = new GluBgMeasure(uaDto);
                list.add(measure);
            }
        }
        return list;
    }

    /**
     * Builds level-tagged measures. Glucose records get GluUtil levels from the user's setting and
     * uric acid records get UaTargetUtil levels from the target, each only when that argument is
     * non-null. Both lists are joined and sorted newest first by MeasureTime. The sort is stable,
     * so at equal times glucose entries stay ahead of uric acid ones. Passing null for one list
     * yields only the other kind.
     */
    private List<GluBgMeasure> mergeListWithLevel(List<BloodSugarMeasureDto> glus, List<UricacidMeasureDto> uas, Setting setting, UaTarget target) {


        // Null becomes an empty list, so the streams below need no null checks.
        if (glus == null || glus.isEmpty()) {
            glus = Collections.emptyList();
        }

        if (uas == null || uas.isEmpty()) {
            uas = Collections.emptyList();
        }


        List<GluBgMeasure> sugarMeasures = glus.stream()
                .map(item -> {
                    GluBgMeasure measure = new GluBgMeasure(item);
                    if (setting != null) {
                        measure.level = GluUtil.getLevel(item, setting);
                    }
                    return measure;
                })
                .collect(Collectors.toList());


        List<GluBgMeasure> uaMeasures = uas.stream()
                .map(item -> {
                    GluBgMeasure measure = new GluBgMeasure(item);
                    if (target != null) {
                        measure.level = UaTargetUtil.getLevel(target, item);
                    }
                    return measure;
                })
                .collect(Collectors.toList());

        // 合并、排序
        return Stream.concat(sugarMeasures.stream(), uaMeasures.stream())
                .sorted((o1, o2) -> Long.compare(o2.MeasureTime, o1.MeasureTime))
                .collect(Collectors.toList());

    }

    // Emits the logged-in user (default uric acid group "1"), or completes empty when none.
    private Observable<User> getUser() {
        return Observable.create(emitter -> {
            User user = userRepository.getLoginUser();
            if (user != null) {
                if (TextUtils.isEmpty(user.uricacidGroupCode)) {
                    user.uricacidGroupCode = "1";
                }
                emitter.onNext(user);
            }
            emitter.onComplete();
        });
    }

    /**
     * Completes without emitting when the user is null, has an empty objId or has no stored
     * setting, so downstream sees nothing instead of a null.
     */
    private Observable<Setting> getSetting(User user) {
        return Observable.create(emitter -> {
            if (user != null && !TextUtils.isEmpty(user.objId)) {
                Setting setting = settingRepository.getSetting(user.objId);
                if (setting != null) {
                    emitter.onNext(setting);
                }
            }
            emitter.onComplete();
        });
    }

    /**
     * 1.历史报告
     **/
    public MutableLiveData<List<GluBgMeasure>> getHistoryData() {
        return historyData;
    }

    /**
     * Reads all glucose and uric acid records of the login user and posts them merged, newest
     * first. Any exception posts an empty list instead.
     */
    public void getLocalHistoryData() {
        Observable.create(emitter -> {
            Logger.i(tag, "getLocalHistoryData：");
            // 1.加载本地数据
            User user = userRepository.getLoginUser();
            List<GluBgMeasure> list;

            List<BloodSugarMeasureDto> glus = bloodSugarRepository.getBloodSugarMeasureData(user.objId);
            List<UricacidMeasureDto> uas = uricacidRepository.getUricacidMeasureData(user.objId);
            list = buildMeasureList(glus, uas);
            // 2.排序
            if (!list.isEmpty()) {
                // Sorting is required because buildMeasureList puts all glucose entries before
                // uric acid entries whatever their times. For example, glucose at 300 and 100 plus
                // uric acid at 200 come out as 300, 200, 100.
                list.sort((o1, o2) -> Long.compare(o2.MeasureTime, o1.MeasureTime));
            }
            emitter.onNext(list);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(o -> {
                    // The cast is needed because this Observable.create is untyped.
                    historyData.postValue((List<GluBgMeasure>) o);
                }, t -> {
                    Logger.e(tag, "getLocalHistoryData error:" + t);
                    historyData.postValue(Collections.emptyList());
                });
    }

    /**
     * 2.查询卡片
     **/
    public void queryGluBgCardData(Date selectedDate) {
        // Builds the summary card for the day that contains selectedDate. The card is hidden only
        // when the user has no glucose and no uric acid record at all. Otherwise it is shown even
        // if that day has none; then the device name stays empty and both measures stay unset.
        Observable.create(emitter -> {
            // 1.加载本地数据
            User user = userRepository.getLoginUser();

            GluBgCardData cardData = new GluBgCardData();
            if (user != null) {
                BloodSugarMeasureDto lastglu = bloodSugarRepository.getLastBloodSugarMeasure(user.objId);
                UricacidMeasureDto lastua = uricacidRepository.getLastUricacidMeasure(user.objId);
                if (lastglu == null && lastua == null) {
                    cardData.isShowCard = false;
                } else {
                    cardData.isShowCard = true;
                    // Day bounds come from DateUtil for the selected date, and every query below
                    // uses the same millisecond range.
                    Date dateStart = DateUtil.currentDateStart(selectedDate);
                    Date dateEnd = DateUtil.currentDateEnd(selectedDate);
                    long measureTimeStart = dateStart.getTime();
                    long measureTimeEnd = dateEnd.getTime();
                    BloodSugarMeasureDto shositalGlu = bloodSugarRepository.getLastBloodSugarMeasureByTime(user.objId, measureTimeStart, measureTimeEnd);
                    UricacidMeasureDto hositalUa = uricacidRepository.getLastUricacidMeasureByTime(user.objId, measureTimeStart, measureTimeEnd);

                    String lastMeasureDeviceName = "";
                    String lastMeasureDeviceMac = "";

                    if (shositalGlu != null) {
                        lastMeasureDeviceName = shositalGlu.BluetoothRadioName;
                        lastMeasureDeviceMac = shositalGlu.MacAddr;
                    }

                    // Chooses the device of the later of the day's last glucose and last uric acid
                    // measure. The uric acid device wins when there is no glucose measure, or when
                    // the uric acid measure is strictly later; at equal times the glucose device
                    // is kept. For example, glucose at 09:00 and uric acid at 10:00 select the
                    // uric acid device.
                    if (hositalUa != null && (shositalGlu == null || shositalGlu.MeasureTime < hositalUa.MeasureTime)) {
                        lastMeasureDeviceName = hositalUa.BluetoothRadioName;
                        lastMeasureDeviceMac = hositalUa.MacAddr;
                    }

                    // Once a device is identified, the card shows that device's last glucose and
                    // last uric acid measure within the day, so both values come from one device.
                    if (!TextUtils.isEmpty(lastMeasureDeviceName) || !TextUtils.isEmpty(lastMeasureDeviceMac)) {
                        cardData.bgDto = bloodSugarRepository.getLastBloodSugarMeasureByDeviceByTime(user.objId, lastMeasureDeviceMac, lastMeasureDeviceName, measureTimeStart, measureTimeEnd);
                        cardData.uaDto = uricacidRepository.getLastUricacidMeasureByDeviceByTime(user.objId, lastMeasureDeviceMac, lastMeasureDeviceName, measureTimeStart, measureTimeEnd);
                    }
                    cardData.deviceName = lastMeasureDeviceName;
                }
            } else {
                cardData.isShowCard = false;
            }
            emitter.onNext(cardData);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(o -> {
                    bgCardData.postValue((GluBgCardData) o);
                }, t -> {
                    Logger.e(tag, "queryGluBgCardData error:" + t);
                    // On error a blank card is posted, with isShowCard left at the GluBgCardData
                    // default.
                    bgCardData.postValue(new GluBgCardData());
                });
    }

    public MutableLiveData<GluBgCardData> getGluBgCardData() {
        return bgCardData;
    }

    /**
     * 3.查询账号下所有设备
     **/
    public void queryDeviceList(String BluetoothRadioName, String MacAddr) {
        // Builds one entry per distinct MAC address found in either measurement table, each
        // holding the last glucose and the last uric acid record for that MAC.
        Observable.create(emitter -> {
            Logger.i(tag, "queryDeviceList：" + BluetoothRadioName + " " + MacAddr);
            User user = userRepository.getLoginUser();
            if (user != null) {
                String[] sugarMacs = bloodSugarRepository.getDistinctMacAddresses(user.objId);
                String[] uaMacs = uricacidRepository.getDistinctMacAddresses(user.objId);
                // A null array from a repository counts as no addresses.
                List<String> macList = sugarMacs == null ? Collections.emptyList() : Arrays.asList(sugarMacs);
                List<String> uaMacList = uaMacs == null ? Collections.emptyList() : Arrays.asList(uaMacs);
                // distinct removes a MAC that appears in both tables, so a device that records
                // both kinds gets only one entry.
                List<GluUaDevice> deviceList = Stream.concat(macList.stream(), uaMacList.stream())
                        .distinct()
                        .map((item) -> {
                            GluUaDevice su = new GluUaDevice();
                            BloodSugarMeasureDto bgDto = bloodSugarRepository.getLastBloodSugarMeasureByDevice(user.objId, item, "");
                            UricacidMeasureDto uaDto = uricacidRepository.getLastUricacidMeasureByDevice(user.objId, item, "");
                            su.sugarDto = bgDto;
                            su.uaDto = uaDto;
                            su.UserId = user.objId;
                            su.MacAddr = item;
                            // Name and model come from the uric acid record when there is one,
                            // else from the glucose record. MeasureTime is the later of the two, a
                            // missing record counting as 0, and the list is then sorted newest
                            // first.
                            su.BluetoothRadioName = uaDto == null ? (bgDto == null ? null : bgDto.BluetoothRadioName) : uaDto.BluetoothRadioName;
                            su.ModelName = uaDto == null ? (bgDto == null ? null : bgDto.ModelName) : uaDto.ModelName;
                            su.MeasureTime = Math.max(bgDto == null ? 0 : bgDto.MeasureTime, uaDto == null ? 0 : uaDto.MeasureTime);
                            // 获取展示名称
                            su.displayName = getDeviceDisplayName(su.ModelName);
                            return su;
                        })
                        .sorted((o1, o2) -> Long.compare(o2.MeasureTime, o1.MeasureTime))
                        .collect(Collectors.toList());

                // A device passed in with no stored measures is added at the top when its name and
                // MAC are both non-empty and its MAC is not yet in the list; its MeasureTime is 0.
                if (!TextUtils.isEmpty(BluetoothRadioName) && !TextUtils.isEmpty(MacAddr) && (deviceList.isEmpty() || deviceList.stream().noneMatch((item -> TextUtils.equals(item.MacAddr, MacAddr))))) {
                    GluUaDevice newDevice = new GluUaDevice();
                    newDevice.sugarDto = null;
                    newDevice.uaDto = null;
                    newDevice.UserId = user.objId;
                    newDevice.MacAddr = MacAddr;
                    newDevice.BluetoothRadioName = BluetoothRadioName;
                    newDevice.MeasureTime = 0;
                    if (BluetoothRadioName.contains("-")) {
                        // The model is the text between the first and second hyphen, so a name
                        // such as ABC-GU300-01 gives GU300. Without a hyphen ModelName stays unset
                        // and the generic label is used.
                        newDevice.ModelName = BluetoothRadioName.split("-", -1)[1].trim();
                    }
                    newDevice.displayName = getDeviceDisplayName(newDevice.ModelName);
                    deviceList.add(0, newDevice);
                }

                // Groups the devices by display label to find labels shared by more than one
                // device.
                Map<String, List<GluUaDevice>> nameCountMap = deviceList.stream().collect(Collectors.groupingBy(item -> item.displayName));
                Map<String, Integer> nameIndexMap = new HashMap<>();

                // Each shared label gets a running suffix in list order; three devices with the
                // same label become label-1, label-2 and label-3. A unique label is left as it is.
                // The items are changed in place.
                List<GluUaDevice> duplicateGroups = deviceList.stream().map(item -> {
                    List<GluUaDevice> duplicates = nameCountMap.get(item.displayName);
                    if (duplicates != null && duplicates.size() > 1) {
                        int index = nameIndexMap.getOrDefault(item.displayName, 0) + 1;
                        nameIndexMap.put(item.displayName, index);
                        item.displayName = item.displayName + "-" + index;
                    }
                    return item;
                }).collect(Collectors.toList());

                emitter.onNext(duplicateGroups);

            }
            // With no login user nothing is emitted, so the device LiveData keeps its previous
            // value.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(o -> {
                    deviceList.postValue((List<GluUaDevice>) o);
                }, t -> {
                    Logger.e(tag, "queryDeviceList error:" + t);
                    deviceList.postValue(Collections.emptyList());
                });
    }

    public MutableLiveData<List<GluUaDevice>> getDeviceList() {
        return deviceList;
    }

    /**
     * 4.查询历史
     **/
    public void getAllRecordsByDevice(String MacAddr, String BluetoothRadioName) {
        // Fetches the uric acid target configurations first. The local work below runs only after
        // that call emits, and an error from it also reaches the error handler.
        uricacidRepository.getTargetConfigList().map(ret -> ret.data)
                .flatMap(targets -> Observable.create(emitter -> {
                    Logger.i(tag, "getAllRecordsByDevice：" + BluetoothRadioName + "  " + MacAddr);
                    // 1.加载本地数据
                    User user = userRepository.getLoginUser();
                    // Without a login user an empty record object is posted.
                    if (user == null) {
                        emitter.onNext(new GluUaMeasureData());
                        emitter.onComplete();
                        return;
                    }
                    if (TextUtils.isEmpty(user.uricacidGroupCode)) {
                        user.uricacidGroupCode = "1";
                    }
                    // A null setting leaves glucose levels unset instead of failing.
                    Setting setting = settingRepository.getSetting(user.objId);

                    UaTarget target = null;
                    // The first target whose GroupCode equals the user's group code is used. If
                    // none matches, uric acid levels stay unset.
                    if (targets != null && !targets.isEmpty()) {
                        for (UaTarget item : targets) {
                            if (TextUtils.equals(item.GroupCode, user.uricacidGroupCode)) {
                                target = item;
                                break;
                            }
                        }
                    }

                    GluUaMeasureData data = new GluUaMeasureData();
                    List<BloodSugarMeasureDto> glus = bloodSugarRepository.getBloodSugarMeasureByDevice(user.objId, MacAddr, BluetoothRadioName);
                    GluUaMeasureData record;
                    record = data;
                    // 血糖所有数据
                    record.sugarList = mergeListWithLevel(glus, null, setting, target);


                    // sugarList and uaList each hold one kind only, while allList holds both kinds
                    // interleaved, newest first.
                    List<UricacidMeasureDto> uas = uricacidRepository.getUricacidMeasureByDevice(user.objId, MacAddr, BluetoothRadioName);
                    record.uaList = mergeListWithLevel(null, uas, setting, target);

                    List<GluBgMeasure> list = mergeListWithLevel(glus, uas, setting, target);
                    // 2.排序
                    if (!list.isEmpty()) {
                        list.sort((o1, o2) -> Long.compare(o2.MeasureTime, o1.MeasureTime));
                    }

                    record.allList = list;

                    emitter.onNext(record);
                    emitter.onComplete();
                }))
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(o -> {
                    recordData.postValue((GluUaMeasureData) o);
                }, t -> {
                    Logger.e(tag, "getAllRecordsByDevice error:" + t);
                    // On error an empty GluUaMeasureData is posted, so the observer still gets a
                    // value.
                    recordData.postValue(new GluUaMeasureData());
                });

    }

    public MutableLiveData<GluUaMeasureData> getRecordData() {
        return recordData;
    }

    /**
     * 5.报告计算
     **/
    public void calculateGluUaData(List<GluBgMeasure> dataList, int datetype, int duiaryType) {
        // Computes the average, minimum, maximum and range over measures of one kind within a
        // recent window, and posts them tagged with duiaryType.
        Logger.i(tag, "calculateGluUaData：");

        // A null or empty input posts a result with a null dataList at once, without scheduling
        // any work.
        if (dataList == null || dataList.isEmpty()) {
            GluUaCalculateData calculateDa = new GluUaCalculateData();
            calculateDa.dataList = null;
            calculateDa.type = duiaryType;
            calculateData.postValue(calculateDa);
            return;
        }

        Observable.create(emitter -> {

            // This local object shadows the calculateData field inside this lambda; the subscriber
            // below refers to the field.
            GluUaCalculateData calculateData = new GluUaCalculateData();
            calculateData.type = duiaryType;
            Date end = new Date();
            Date thisEndDate = DateUtil.currentDateEnd(end);
            Date thisStartDate = DateUtil.currentDateStart(end);
            // datetype 0, 1, 2 and 3 move the start back 7, 14, 30 and 90 days from now through
            // DateUtil.getDateDelayDay. Any other value keeps the start of today. The end is
            // always the end of today.
            if (datetype == 0) {
                thisStartDate = DateUtil.getDateDelayDay(end, -7);
            } else if (datetype == 1) {
                thisStartDate = DateUtil.getDateDelayDay(end, -14);
            } else if (datetype == 2) {
                thisStartDate = DateUtil.getDateDelayDay(end, -30);
            } else if (datetype == 3) {
                thisStartDate = DateUtil.getDateDelayDay(end, -90);
            }

            long startTime = thisStartDate.getTime();
            long endTime = thisEndDate.getTime();

            // Keeps the measures inside the window whose value passes the check for the requested
            // kind. Type 0 uses the glucose check and type 1 the uric acid check with the model
            // name. Any other type keeps nothing, which posts a null dataList.
            List<GluBgMeasure> averageList = dataList.stream()
                    .filter(item -> item.MeasureTime >= startTime && item.MeasureTime <= endTime && ((duiaryType == 0 && FormatUtil.shouldShowGlucoseUnit(item.Value)) || (duiaryType == 1 && FormatUtil.shouldShowUaUnit(item.Value, item.ModelName))))
                    .collect(Collectors.toList());

            if (!averageList.isEmpty()) {
                calculateData.dataList = averageList;
                float allValue = 0;
                float minValue = 0;
                float maxValue = 0;
                long minTime = 0;
                long maxTime = 0;
                int count = 0;
                for (int i = 0; i < averageList.size(); i++) {
                    // Entries with an empty Value are skipped and not counted.
                    if (!TextUtils.isEmpty(averageList.get(i).Value)) {
                        float value = Float.parseFloat(averageList.get(i).Value);
                        // A zero in minValue or maxValue is taken as not yet set, so the first
                        // parsed value fills both. Only strict comparisons replace an extreme, so
                        // when it repeats, the time of its first occurrence is kept.
                        if (minValue == 0 || value < minValue) {

                            minTime = averageList.get(i).MeasureTime;
                            minValue = value;
                        }
                        if (maxValue == 0 || value > maxValue) {

                            maxTime = averageList.get(i).MeasureTime;
                            maxValue = value;
                        }
                        allValue = allValue + value;
                        count = count + 1;
                    }
                }

                // All four figures are rounded half up to one decimal. For example, values 5.2,
                // 6.8 and 7.1 give a sum of 19.1 and a count of 3, so the average 6.366 rounds to
                // 6.4; the minimum is 5.2, the maximum 7.1 and the range 1.9.
                BigDecimal bg = new BigDecimal(allValue / count);
                float average = bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                BigDecimal min = new BigDecimal(minValue);
                min = min.setScale(1, BigDecimal.ROUND_HALF_UP);
                float minValue1 = min.floatValue();

                BigDecimal max = new BigDecimal(maxValue);
                max = max.setScale(1, BigDecimal.ROUND_HALF_UP);
                float maxValue1 = max.floatValue();

                // The range uses the unrounded extremes and is then rounded itself.
                BigDecimal range = new BigDecimal(maxValue - minValue);
                range = range.setScale(1, BigDecimal.ROUND_HALF_UP);
                float rangValue1 = range.floatValue();
                calculateData.avgValue = average;
                calculateData.minValue = minValue1;
                calculateData.minValueTime = minTime;
                calculateData.maxValue = maxValue1;
                calculateData.maxValueTime = maxTime;
                calculateData.range = rangValue1;


            } else {
                calculateData.dataList = null;
            }
            emitter.onNext(calculateData);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this))
                .subscribe(o -> {
                    // Here calculateData is the LiveData field, not the local result object.
                    calculateData.postValue((GluUaCalculateData) o);
                }, t -> {
                    Logger.e(tag, "calculateGluUaData error:" + t);
                    GluUaCalculateData calculate = new GluUaCalculateData();
                    calculate.dataList = null;
                    calculate.type = duiaryType;
                    calculateData.postValue(calculate);
                });
    }

    public MutableLiveData<GluUaCalculateData> getGluUaCalculateData() {
        return calculateData;
    }

    /**
     * 6.血糖等级计算
     **/
    public void getGluLevel(BloodSugarMeasureDto item) {
        // Posts a level only when a login user and a stored setting for that user both exist;
        // otherwise nothing is posted.
        getUser()
                .concatMap(user -> {
                    return getSetting(user);
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(setting -> {
                    gluLevel.postValue(GluUtil.getLevel(item, setting));
                });
    }

    public MutableLiveData<Integer> getGluLevel() {
        return gluLevel;
    }

    /**
     * 6.尿酸等级计算
     **/
    public void getUaLevel(UricacidMeasureDto item) {
        // Streams the target list one item at a time and keeps those whose GroupCode matches the
        // user's group code, which getUser defaults to 1. Each match posts a level, so with
        // several matches observers end with the last one posted. With no match nothing is posted.
        getUser()
                .concatMap(user -> {
                    return uricacidRepository.getTargetConfigList()
                            .map(ret -> ret.data)
                            .concatMap(Observable::fromIterable)
                            .filter(t -> TextUtils.equals(t.GroupCode, user.uricacidGroupCode));
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(target -> {
                    uaLevel.postValue(UaTargetUtil.getLevel(target, item));
                }, t -> {
                    // Errors are only logged, and uaLevel keeps its previous value.
                    Logger.e(tag, "getUaLevel error:" + t);
                });
    }

    public MutableLiveData<Integer> getUaLevel() {
        return uaLevel;
    }
}
