/*
 * Manages every kind of transmitter record the app stores, on the device and on the server. It
 * combines the local transmitter, glucose, event, user and sync-upload DAOs with two Retrofit
 * APIs, and each remote call sends the authorization read from PreferenceSource at call time. Most
 * local changes go through saveOrUpdate, which writes the record and queues it for upload in one
 * ObjectBox transaction. A binding starts in saveTransmitterFirstInit, which builds the record
 * from sensor codes, K, R and firmware values already held in preferences. Connect, guide, version
 * and init updates follow, and unbindDevice ends the binding: it archives the record, computes
 * reading counts and clears pairing preferences.
 */
package com.norvefen.cgm.data.source.local.repository;

import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Enum.enumUnBind;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.UpdateSensorCodeRequest;
import com.norvefen.cgm.data.model.remote.response.CgmDeviceResp;
import com.norvefen.cgm.data.model.remote.response.CombinationInfoResponse;
import com.norvefen.cgm.data.model.remote.response.DeviceCombinedResponse;
import com.norvefen.cgm.data.model.remote.response.SensorCodeHotUpdateResponse;
import com.norvefen.cgm.data.source.local.ObjectBox;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.EventDAO;
import com.norvefen.cgm.data.source.local.dao.GlucoseDAO;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.data.source.local.dao.TransmitterDAO;
import com.norvefen.cgm.data.source.local.dao.UserDAO;
import com.norvefen.cgm.data.source.remote.DeviceSourceInfo;
import com.norvefen.cgm.data.source.remote.SensorCodeAPI;
import com.norvefen.cgm.utils.AlgorithVersionUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.OTAUtils;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import ist.com.sdk.DataInput;

import java.util.Date;
import java.util.List;

public class TransmitterRepository {
    /**
     * Prefix that isAlgorithmDownFirmware looks for at the start of the stored firmware version:
     * "V1150.3" matches, "V1140" does not.
     */
    public static final String FIRMWARE_VERSION_V1150 = "V1150";

    /**
     * The DAOs and API proxies are created once per repository instance, and each call passes its
     * own authorization, so the proxies hold no per-user state.
     */
    public TransmitterDAO transmitterDAO = new TransmitterDAO();
    public GlucoseDAO glucoseDAO = new GlucoseDAO();
    public EventDAO eventDAO = new EventDAO();
    public DeviceSourceInfo deviceSourceInfoAPI = ServiceGenerator.createService(DeviceSourceInfo.class);
    public UserDAO userDAO = new UserDAO();
    public SyncUploadDAO syncUploadDAO = new SyncUploadDAO();
    public SensorCodeAPI sensorCodeAPI = ServiceGenerator.createService(SensorCodeAPI.class);

    /**
     * Error ids passed to glucoseDAO.getValidBloodCount when unbindDevice fills ValidBloodCount,
     * so that count depends on exactly these seven error kinds.
     */
    public final int[] errorIds = new int[]{
            enumError.ERROR_CURRENT_SMALL.getErrorId(),
            enumError.ERROR_NOISE.getErrorId(),
            enumError.ERROR_SENSITIVITY_ATTENUATION.getErrorId(),
            enumError.ERROR_TAKE_OFF.getErrorId(),
            enumError.ERROR_BREAKAGE.getErrorId(),
            enumError.ERROR_TOUCH.getErrorId(),
            enumError.ERROR_FLOODING_WATER.getErrorId()
    };

    /**
     * Only forwards to OTAUtils with the sensor code and the hand-entered code.
     */
    public final boolean isNewCT3Sensor(String sensorCode, String handInputSensorCode) {
        return OTAUtils.isNewCT3Sensor(sensorCode, handInputSensorCode);
    }


    // 找到给定时间所在的发射器
    public Transmitter findTransmitterWithinTime(String userUid, Date time) {
        return transmitterDAO.getTransmitterWithinTime(userUid, time);
    }

    @Nullable
    public Transmitter getById(long transmitterId) {
        return transmitterDAO.getById(transmitterId);
    }

    /**
     * False when no firmware version is stored. saveTransmitterFirstInit turns the result into
     * gLuFromTransmitter 1 or 0.
     */
    public boolean isAlgorithmDownFirmware() {
        String version = PreferenceSource.getCgmDeviceVersion();
        return version != null && version.startsWith(FIRMWARE_VERSION_V1150);
    }

    public void updateConnectCount(Transmitter transmitter, String address, boolean isConnect) {
        // A null transmitter is logged and ignored, so callers may pass the result of a lookup
        // that found nothing.
        if (transmitter == null) {
            Logger.i("TransmitterRepository", "updateConnectCount empty transmitter");
            return;
        }
        // Fills the address only when the record has none, so a stored address is never replaced
        // by a later one.
        if (TextUtils.isEmpty(transmitter.address) && !TextUtils.isEmpty(address)) {
            transmitter.address = address;
        }
        // A connect stamps connectDate and a disconnect stamps disConnectDate, both with the
        // current time, and the record is then saved and queued for upload.
        if (isConnect) {
            transmitter.connectDate = new Date();
        } else {
            transmitter.disConnectDate = new Date();
        }
        saveOrUpdate(transmitter);
    }

    public void unbindDevice(Transmitter mTransmitter, enumUnBind unBindReason) {
        // Uses the current time as the unbind time.
        unbindDevice(mTransmitter, unBindReason, new Date());
    }

    public Transmitter getLastedNotWatchTransmitter() {
        // Lookups without a user argument are scoped to the logged-in user id from preferences.
        return transmitterDAO.getLastedNotWatchTransmitter(PreferenceSource.getLoginId());
    }

    public Transmitter getLastedUnFinishWatchTransmitters() {
        return transmitterDAO.getLastedUnFinishWatchTransmitters(PreferenceSource.getLoginId());
    }

    public int getMaxBindCount() {
        return transmitterDAO.getMaxBindCount();
    }

    public List<Transmitter> getTransmitter(String[] objIds) {
        return transmitterDAO.getTransmitter(objIds);
    }

    public List<Transmitter> getUnFinishWatchTransmitters() {
        return transmitterDAO.getUnFinishWatchTransmitters(PreferenceSource.getLoginId());
    }

    public List<Transmitter> getBindedTransmitter(String userUid) {
        return transmitterDAO.getBindedTransimitter(userUid);
    }

    public List<Transmitter> getAllByUserUid(String userUid) {
        return transmitterDAO.getAllByUserUid(userUid);
    }

    public Transmitter getTransmitter(String transmitterId) {
        return transmitterDAO.getByObjId(transmitterId);
    }

    public List<Transmitter> getTransmitterByDate(String userUid, Date date) {
        return transmitterDAO.getTransmitterByDate(userUid, date);
    }

    public List<Transmitter> getDailyTransmitter(String userUid, int startTime, int stopTime) {
        return transmitterDAO.getDailyTransmitter(userUid, startTime, stopTime);
    }

    public List<Transmitter> getDailyTransmitter(String userUid, Date today) {
        return transmitterDAO.getDailyTransmitter(userUid, today);
    }

    public List<Transmitter> getTransmitterByUserUid(String userUid, int limit) {
        return transmitterDAO.getTransmitterByUserUid(userUid, limit);
    }

    public List<Transmitter> getTransmitterBySN(String sn) {
        return transmitterDAO.getTransmitterBySN(sn);
    }

    public List<Transmitter> getTransmitterBySNAnUserId(String sn, String userId) {
        return transmitterDAO.getTransmitterBySNAnUserId(sn, userId);
    }

    public Transmitter getZyWatchTransmitter(String sn) {
        return transmitterDAO.getZyWatchTransmitter(PreferenceSource.getLoginId(), sn);
    }

    public Transmitter getLatestDevice() {
        return getLatestDevice(PreferenceSource.getLoginId());
    }

    public Transmitter getCurrentDevice() {
        return transmitterDAO.getCurrentDevice(PreferenceSource.getLoginId());
    }

    public Transmitter getLatestDevice(String userUid) {
        // Returns null at once for an empty user id.
        if (TextUtils.isEmpty(userUid)) {
            return null;
        }
        // Prefers the current device, which is looked up by the login id rather than by userUid,
        // and only falls back to the DAO's latest device for userUid when there is no current
        // device.
        Transmitter transmitter = getCurrentDevice();
        if (transmitter == null) {
            transmitter = transmitterDAO.getLatestDevice(userUid);
        }
        return transmitter;
    }

    public void deviceFinishGuide(Transmitter transmitter, String isFinishGuide) {
        if (transmitter == null) {
            Logger.i("TransmitterRepository", "deviceFinishGuide empty transmitter");
            return;
        }
        // The guide flag is stored as a string and saved even when it is unchanged.
        transmitter.isFinishGuide = isFinishGuide;
        Logger.i("TransmitterRepository", "deviceFinishGuide: " + transmitter.toLogSummary());
        saveOrUpdate(transmitter);
    }

    /**
     * 更新发射器记录的App版本与手机信息
     */
    public void updateVersionInfo(Transmitter transmitter) {
        if (transmitter == null) return;
        // changed is worked out before the fields are overwritten, so the record is saved only
        // when the fixed app version string, Build.BRAND or Build.MODEL differed. A second call on
        // the same phone writes nothing.
        boolean changed = !TextUtils.equals(transmitter.Version, "3.8.22.0")
                || !TextUtils.equals(transmitter.PhoneBrand, Build.BRAND)
                || !TextUtils.equals(transmitter.PhoneModel, Build.MODEL);
        if (!TextUtils.equals(transmitter.Version, "3.8.22.0")) {
            transmitter.Version = "3.8.22.0";
        }
        if (!TextUtils.equals(transmitter.PhoneBrand, Build.BRAND)) {
            transmitter.PhoneBrand = Build.BRAND;
        }
        if (!TextUtils.equals(transmitter.PhoneModel, Build.MODEL)) {
            transmitter.PhoneModel = Build.MODEL;
        }

        if (changed) {
            Logger.i("TransmitterRepository", "deviceFinishGuide: " + transmitter.toLogSummary());
            saveOrUpdate(transmitter);
        }
    }

    public Observable<Ret<String>> getDeviceSourceInfo(String sn) {
        return deviceSourceInfoAPI.getDeviceSourceInfo(PreferenceSource.getAuthorization(), sn);
    }

    public Observable<Ret<String>> getDeviceType(Transmitter transmitter) {
        // Checks run in the order CT2, CT3, CT4, CT5 and the first match wins. An unmatched series
        // sends an empty name.
        String name = "";
        if (transmitter.isCT2Series()) {
            name = "CT2";
        } else if (transmitter.isCT3Series()) {
            name = "CT3";
        } else if (transmitter.isCT4Series()) {
            name = "CT4";
        } else if (transmitter.isCT5Series()) {
            name = "CT5";
        }

        String sensorCode = "";
        // Sensor code priority is UpdateSensorInfo, then SensorInfo, then HandInputSensorCode.
        // Example: with only SensorInfo set, SensorInfo is sent.
        if (TextUtils.isEmpty(transmitter.UpdateSensorInfo)) {
            if (TextUtils.isEmpty(transmitter.SensorInfo)) {
                sensorCode = transmitter.HandInputSensorCode;
            } else {
                sensorCode = transmitter.SensorInfo;
            }
        } else {
            sensorCode = transmitter.UpdateSensorInfo;
        }

        return deviceSourceInfoAPI
                .getDeviceType(PreferenceSource.getAuthorization(), transmitter.name, sensorCode, name)
                .map(deviceTypeRet -> {
                    // Only a successful response is cached in preferences, keyed by the
                    // transmitter's objId. A failure reaches the subscriber unchanged and leaves
                    // the cached type as it was.
                    if (deviceTypeRet.success) {
                        PreferenceSource.setDeviceType(transmitter.objId, deviceTypeRet.data);
                    }
                    return deviceTypeRet;
                });
    }

    public Observable<Ret<CgmDeviceResp>> getCgmDeviceInfo(Transmitter transmitter) {
        String sensorCode = "";
        // Uses the same fallback order as getDeviceType: updated code, then original, then
        // hand-entered.
        if (TextUtils.isEmpty(transmitter.UpdateSensorInfo)) {
            if (TextUtils.isEmpty(transmitter.SensorInfo)) {
                sensorCode = transmitter.HandInputSensorCode;
            } else {
                sensorCode = transmitter.SensorInfo;
            }
        } else {
            sensorCode = transmitter.UpdateSensorInfo;
        }
        return deviceSourceInfoAPI.getCgmDeviceInfo(PreferenceSource.getAuthorization(), transmitter.name, sensorCode);
    }

    public Observable<Ret<String>> getSensorExpireDate(Transmitter transmitter) {
        // Unlike getCgmDeviceInfo, the hand-entered code is sent as its own argument and not as a
        // fallback. The first argument is UpdateSensorInfo when non-empty, otherwise SensorInfo,
        // which may itself be empty.
        return deviceSourceInfoAPI.getSensorExpireDate(PreferenceSource.getAuthorization(),
                TextUtils.isEmpty(transmitter.UpdateSensorInfo) ? transmitter.SensorInfo : transmitter.UpdateSensorInfo,
                transmitter.HandInputSensorCode);
    }

    public Observable<Ret<String>> getSensorManufactureDate(Transmitter transmitter) {
        return deviceSourceInfoAPI.getSensorManufactureDate(PreferenceSource.getAuthorization(),
                TextUtils.isEmpty(transmitter.UpdateSensorInfo) ? transmitter.SensorInfo : transmitter.UpdateSensorInfo,
                transmitter.HandInputSensorCode);
    }

    public Observable<Ret<CombinationInfoResponse>> getVerifySensorCodeAndCombinationInfo(String sn, String sensorCode) {
        // The series is decided from the serial number alone. CT4 devices use a separate endpoint.
        if (Transmitter.isCT4Series(sn)) {
            return deviceSourceInfoAPI.getVerifySensorCodeAndCombinationInfoCT4(PreferenceSource.getAuthorization(), sn, sensorCode);
        } else {
            return deviceSourceInfoAPI.getVerifySensorCodeAndCombinationInfo(PreferenceSource.getAuthorization(), sn, sensorCode);
        }
    }

    public Observable<Ret<DeviceCombinedResponse>> getDeviceCombined(String sn, String sensorCode) {
        return deviceSourceInfoAPI.getDeviceCombined(PreferenceSource.getAuthorization(), sn, sensorCode);
    }

    public Observable<Ret<Boolean>> getAllowChangeCgmDevice() {
        // Emits the logged-in user only if the local lookup finds one. Otherwise the stream
        // completes empty, the API is never called and subscribers receive no value.
        return Observable.create(e -> {
            User user = userDAO.getByObjId(PreferenceSource.getLoginId());
            if (user != null) {
                e.onNext(user);
            }
            e.onComplete();
        })
                .concatMap(user -> deviceSourceInfoAPI.getAllowChangeCgmDevice(PreferenceSource.getAuthorization(), ((User) user).phone));
    }

    /**
     * Writes without a transaction or a sync-upload entry, so the change is not queued for upload.
     * Returns the DAO's id.
     */
    public long localSaveOrUpdate(Transmitter transmitter) {
        return transmitterDAO.saveOrUpdate(transmitter);
    }

    public void saveOrUpdate(Transmitter transmitter) {
        // The save and the upload-queue insert share one ObjectBox transaction. The queue entry is
        // added only when the DAO returns an id above 0.
        ObjectBox.get().runInTx(() -> {
            long id = transmitterDAO.saveOrUpdate(transmitter);
            Logger.i("TransmitterRepository", "save finsh");
            try {
                if (id > 0) {
                    syncUploadDAO.insertNewSyncableData(
                            transmitter.objId,
                            transmitterDAO.getSyncUploadTableName());
                    Logger.i("TransmitterRepository", "insertNewSyncableData finish ");
                } else {
                    Logger.i("TransmitterRepository", "id = " + id);
                }
            } catch (Exception e) {
                Logger.e("TransmitterRepository", e.getMessage());
            }
        });
    }

    public void saveOrUpdate(List<Transmitter> transmitters) {
        ObjectBox.get().runInTx(() -> {
            // The batch save queues records only when the DAO reports success, and then only those
            // whose deviceId equals this app's id. Records from other devices are saved locally
            // but never queued.
            boolean flag = transmitterDAO.saveOrUpdate(transmitters);
            try {
                if (flag) {
                    Logger.i("TransmitterRepository", "save finsh");
                    for (Transmitter t : transmitters) {
                        if (PreferenceSource.getAppId().equals(t.deviceId)) {
                            syncUploadDAO.insertNewSyncableData(
                                    t.objId,
                                    transmitterDAO.getSyncUploadTableName());
                            Logger.i("TransmitterRepository", "insertNewSyncableData finish : " + t.objId + "  ");
                        } else {
                            Logger.i("TransmitterRepository", "appid = " + PreferenceSource.getAppId());
                            Logger.i("TransmitterRepository", "t.deviceId = " + t.deviceId);
                        }
                    }
                } else {
                    Logger.i("TransmitterRepository", "save fail");
                }
            } catch (Exception e) {
                Logger.e("TransmitterRepository", e.getMessage());
            }
        });
    }

    @Nullable
    public Transmitter saveTransmitterFirstInit(String deviceCommunicateId, String userUid, String deviceName, String address) {
        // The overload chain fills defaults: no location, sureClose 0, and a null bindTime, which
        // later becomes the current time.
        return saveTransmitterFirstInit(deviceCommunicateId, userUid, deviceName, address, null);
    }

    public Transmitter saveTransmitterFirstInit(String deviceCommunicateId, String userUid, String deviceName, String address, Location location) {
        return saveTransmitterFirstInit(deviceCommunicateId, userUid, deviceName, address, location, 0);
    }

    public Transmitter saveTransmitterFirstInit(String deviceCommunicateId, String userUid,
                                                String deviceName, String address,
                                                Location location, int sureClose) {
        return saveTransmitterFirstInit(deviceCommunicateId, userUid, deviceName, address, location, sureClose, null);
    }

    public Transmitter saveTransmitterFirstInit(String deviceCommunicateId, String userUid,
                                                String deviceName, String address, Location location, int sureClose, @Nullable Date bindTime) {
        // The sensor and hand-entered codes all come from preferences, so they must be stored
        // before a binding is created.
        isNewCT3Sensor(TextUtils.isEmpty(PreferenceSource.getUpdateSensorInfo()) ? PreferenceSource.getSensorInfo() : PreferenceSource.getUpdateSensorInfo(), PreferenceSource.getHandInputSensorCode());
        // The life code and serial number are derived from the sensor codes and then drive the
        // algorithm choice and the end day, hour and number.
        int lifeCode = Transmitter.getLifeCode(PreferenceSource.getSensorInfo(), PreferenceSource.getHandInputSensorCode());
        String serialNumStr = Transmitter.getMarketNo(deviceName, "", PreferenceSource.getSensorInfo(), PreferenceSource.getHandInputSensorCode());
        Transmitter.getEnumDevice(deviceName, PreferenceSource.getUpdateSensorInfo(), PreferenceSource.getSensorInfo(), PreferenceSource.getHandInputSensorCode());
        DataInput dataInput = null;
        // The SDK DataInput is built with one-element zero arrays and the stored K and R, only so
        // getAlgorithm can report the algorithm for this name, serial and life code. If
        // construction throws, dataInput stays null.
        try {
            float[] data17_08 = {0};
            float[] data42 = {0};
            float[] data46 = {0};
            float K = PreferenceSource.getK();
            float R = PreferenceSource.getR();
            dataInput = new DataInput(0, data17_08, data42, data46,
                    null, null, K, R, 0
                    , deviceName, serialNumStr, lifeCode);
            dataInput.setStartTimeMillis(0);
            dataInput.setTransmitterName(deviceName, serialNumStr, lifeCode);
        } catch (Exception e) {
            Logger.e("TransmitterRepository", "DataInput", e);
        }

        // Falls back to algorithm value 11 when DataInput could not be built.
        int algorithm = dataInput == null ? 11 : dataInput.getAlgorithm();
        Transmitter transmitter = new Transmitter();
        transmitter.address = address;
        transmitter.name = deviceName;
        // With no bindTime the current time is used, and connectDate starts equal to bindDate.
        transmitter.bindDate = bindTime != null ? bindTime : new Date();
        transmitter.connectDate = transmitter.bindDate;
        transmitter.algorithm = AlgorithVersionUtil.getAlgorithmVersion(algorithm);
        // The bind count is one more than the highest stored count; a stored maximum of 4 gives 5.
        transmitter.bindCounts = getMaxBindCount() + 1;
        transmitter.userUid = userUid;
        transmitter.k = PreferenceSource.getK();
        transmitter.r = PreferenceSource.getR();
        transmitter.SensorInfo = PreferenceSource.getSensorInfo();
        transmitter.endDay = String.valueOf(Transmitter.getEndDay(deviceName, lifeCode, serialNumStr));
        transmitter.endHour = String.valueOf(Transmitter.getEndHour(deviceName, lifeCode, serialNumStr));
        transmitter.endNumber = String.valueOf(Transmitter.getEndNumber(deviceName, lifeCode, serialNumStr));
        transmitter.deviceType = Transmitter.getDeviceType(deviceName, lifeCode, serialNumStr);
        transmitter.HandInputSensorCode = PreferenceSource.getHandInputSensorCode();
        transmitter.UpdateSensorInfo = PreferenceSource.getUpdateSensorInfo();
        transmitter.PhoneBrand = Build.BRAND;
        transmitter.PhoneModel = Build.MODEL;
        transmitter.sureClose = sureClose;
        // Initialization starts 3000 ms after binding and lasts getInitTimeMillis. Bound at time
        // t, initBeginDate is t+3000 and initEndDate is t+3000 plus the init duration.
        final long initDelay = 3 * 1000L;
        Date initBeginDate = new Date(transmitter.bindDate.getTime() + initDelay);
        transmitter.initBeginDate = initBeginDate;
        Date initEndDate = new Date(transmitter.initBeginDate.getTime() + transmitter.getInitTimeMillis());
        transmitter.initEndDate = initEndDate;
        transmitter.DeviceCommunicateId = deviceCommunicateId;
        transmitter.EmitterfirmwareVersion = PreferenceSource.getCgmDeviceVersion();
        transmitter.gLuFromTransmitter = isAlgorithmDownFirmware() ? 1 : 0;
        // Only CT5 records keep the stored code; other series store an empty string.
        transmitter.Anytimefive21Sensorcode = transmitter.isCT5Series() ? PreferenceSource.getAnytime5Sensorcode() : "";

        // A missing location is stored as longitude and latitude 0.
        transmitter.longitude = location == null ? 0 : location.getLongitude();
        transmitter.latitude = location == null ? 0 : location.getLatitude();

        // CT3, CT4 and CT5 store the user type and put the source in DeviceCombinationSource.
        // Other series put the source in DeviceSource.
        if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
            transmitter.UserType = PreferenceSource.getInsulinUseType();
            transmitter.DeviceCombinationSource = PreferenceSource.getDeviceSource();
        } else {
            transmitter.DeviceSource = PreferenceSource.getDeviceSource();
        }


        Logger.i("TransmitterRepository", "saveTransmitterFirstInit:" + transmitter.toLogSummary());
        // Saved and queued before returning, so the returned object is the one that was persisted.
        saveOrUpdate(transmitter);
        return transmitter;
    }

    public void unbindDevice(Transmitter transmitter, enumUnBind unBindType, Date unBindTime) {
        if (transmitter == null) {
            Logger.i("TransmitterRepository", "unbindDevice empty transmitter");
            return;
        }
        // The disconnect time is always now, even when the caller passes an earlier or later
        // unbind time.
        transmitter.disConnectDate = new Date();
        transmitter.unBindDate = unBindTime;
        transmitter.unBindReason = String.valueOf(unBindType.getType());
        transmitter.isArchived = true;

        // The valid-reading count starts after index getInitNumber() - 1 and filters by errorIds.
        if (glucoseDAO != null) {
            transmitter.ValidBloodCount = String.valueOf(glucoseDAO.getValidBloodCount(transmitter.objId, transmitter.getInitNumber() - 1, errorIds));
        }

        // CT2 counts readings from the first BG event up to the unbind time. Without a BG event,
        // BloodCount keeps its old value.
        if (transmitter.isCT2Series()) {
            Event bgEvent = eventDAO.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
            if (bgEvent != null) {
                transmitter.BloodCount = (int) glucoseDAO.getGlucoseCountBetween(transmitter.objId, bgEvent.eventTime, transmitter.unBindDate);
            }
        } else {
            // Other series count from the last glucoseId: with init number 5 and last id 100,
            // BloodCount is 100 - 5 + 2 = 97. A last id at or below 4, or no reading at all, gives
            // 0.
            Glucose lastGlucose = glucoseDAO.getLastGlucose(transmitter.objId);
            if (lastGlucose != null && lastGlucose.glucoseId > transmitter.getInitNumber() - 1) {
                transmitter.BloodCount = lastGlucose.glucoseId - transmitter.getInitNumber() + 2;
            } else {
                transmitter.BloodCount = 0;
            }
        }
        // The insulin type is reset before the save. The stored MAC and the keep-alive check are
        // cleared only after the archived record has been written.
        PreferenceSource.setInsulinUseType(0);
        saveOrUpdate(transmitter);
        PreferenceSource.setCGMMac("", "");
        PreferenceSource.clearCheckKeepAlive();
    }

    /**
     * 更新款21版本传感器码
     */
    public Observable<Ret<SensorCodeHotUpdateResponse>> updateAnytime5SensorCode(String deviceName, String sensorCode) {
        // Returns the API Observable unchanged; nothing is stored locally.
        return sensorCodeAPI.updateAnytime5SensorCode(PreferenceSource.getAuthorization(), deviceName, sensorCode);
    }

    public Observable<Ret> pushResUpdateSensorCode(UpdateSensorCodeRequest request) {
        // Forwards the request body unchanged together with the stored authorization.
        return deviceSourceInfoAPI.pushResUpdateSensorCode(PreferenceSource.getAuthorization(), request);
    }

    /**
     * 更新是否实时切换状态信息
     *
     * @param deviceSource
     * @param isRealTime
     */
    public void updateDeviceSourceIsRealTime(Transmitter transmitter, String deviceSource, String isRealTime) {
        if (transmitter == null) {
            Logger.i("TransmitterRepository", "updateDeviceSourceIsRealTime empty transmitter");
            return;
        }
        // Each field changes only when the new value is non-empty and differs from the stored one.
        // Empty inputs never erase stored values, and when neither field changes no save or upload
        // entry is made.
        boolean isUpdateDeviceSource = !TextUtils.isEmpty(deviceSource) && !deviceSource.equals(transmitter.DeviceSource);
        boolean isUpdateIsRealtime = !TextUtils.isEmpty(isRealTime) && !isRealTime.equals(transmitter.IsRealTime);
        if (isUpdateDeviceSource || isUpdateIsRealtime) {
            if (isUpdateDeviceSource) {
                transmitter.DeviceSource = deviceSource;
            }
            if (isUpdateIsRealtime) {
                transmitter.IsRealTime = isRealTime;
            }
            saveOrUpdate(transmitter);
        }
    }

    /**
     * 传感器初始化完成后更新初始化结束时间
     *
     * @param transmitter
     * @return
     */
    public boolean transmitterInitComplete(Transmitter transmitter) {
        // Returns false for null and for records not in initialization. When it returns true,
        // initEndDate has been replaced by getInitEndDate's value and the record has been saved.
        if (transmitter == null) {
            Logger.i("TransmitterRepository", "transmitterInitComplete empty transmitter");
            return false;
        }
        if (transmitter.isInit()) {
            transmitter.initEndDate = transmitter.getInitEndDate();
            saveOrUpdate(transmitter);
            return true;
        }
        return false;
    }
}
