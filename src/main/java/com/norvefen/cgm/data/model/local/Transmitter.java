/*
 * Holds one transmitter and sensor record as an ObjectBox entity and works out the device model,
 * wear and warm-up timing, and purchase source from its stored sensor codes. Instance helpers pass
 * the record's name and its chosen sensor code to static overloads. Those overloads resolve a
 * marketNo and a lifeCode and look up an EDevice from the SDK; timing and device-type answers come
 * from that EDevice, with 0, "" or false when no device matches. Counts are multiplied by three
 * minutes to get hours or milliseconds. Bind, connect and warm-up state come from pairs of
 * nullable dates, and toJson and toLogSummary build the upload map and a masked log line.
 */
package com.norvefen.cgm.data.model.local;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.base.util.LogMask;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.customer.util.EncryptUtil;

import io.objectbox.annotation.Entity;

import ist.com.sdk.AlgorithmTools;
import ist.com.sdk.EDevice;
import ist.com.sdk.EGattMessage;

import java.util.Date;

/**
 * 发射器
 */
@Entity
public class Transmitter extends BaseModel {

    /**
     * fastjson reads and writes this field under the lower-case key "useruid"; toJson uses the
     * same key.
     */
    @JSONField(name = "useruid")
    public String userUid;
    public String name;
    public String address;
    public Date bindDate;
    public Date unBindDate;
    public Date connectDate;
    public Date disConnectDate;
    public Date initBeginDate;
    /**
     * Null here means getInitEndDate computes the end from initBeginDate plus the device's warm-up
     * duration.
     */
    @Nullable
    public Date initEndDate;
    public int bindCounts;
    @JSONField(name = "algorithmVersion")
    public String algorithm;
    @JSONField(name = "unBind")
    public String unBindReason;
    public String DeviceCommunicateId;
    public float k;
    public float r;
    /**
     * endDay, endHour and endNumber are stored strings sent as-is by toJson; the int getters of
     * the same names compute fresh values from the EDevice instead of reading these.
     */
    public String endDay;
    public int EffectiveWearTimes;
    public String endHour;
    public String endNumber;
    public String deviceType;
    /**
     * toLogSummary logs only whether this is non-zero, under the label hasCipher.
     */
    public int sureClose;
    public int BloodCount;
    public double longitude;
    public double latitude;
    /**
     * The default "1" equals GUIDE_UNFINISHED.
     */
    public String isFinishGuide = "1";
    /**
     * getFinalSource reads DeviceSource for CT2-named devices and DeviceCombinationSource for CT3,
     * CT4 and CT5 names.
     */
    public String DeviceSource;
    public String DeviceCombinationSource;

    public int UserType = 0;

    /**
     * Sensor code precedence across getLifeCode, getMarketNo and getSensorCode is UpdateSensorInfo
     * first, then SensorInfo, then HandInputSensorCode.
     */
    public String SensorInfo;
    public String HandInputSensorCode;
    public String UpdateSensorInfo;
    public String Anytimefive21Sensorcode;
    public String UpdateAnyFive21Sensorcode;
    //终端型号和版本信息
    public String Version = "3.8.22.0";
    /**
     * Brand and model are captured from android.os.Build when the object is constructed, so a
     * record built on one phone carries that phone's values.
     */
    public String PhoneBrand = Build.BRAND;
    public String PhoneModel = Build.MODEL;
    public String WatchBrand;
    public String WatchModel;
    public String WatchAppVersion;
    public String EmitterfirmwareVersion;
    public String IsRealTime;

    public boolean isArchived;

    public String iotRegisterId;

    /**
     * isZyWatch is true only when this equals 1.
     */
    public int DataSource;

    public String NorvefenWatchTransid;

    public int IsHospitalTransformout;

    public String IsSensorBelongToStoreCard;

    public String data_source_pre;

    public String end_time_pre;

    public String record_id_pre;

    public int gLuFromTransmitter;

    public String ValidBloodCount;

    /**
     * 0：不实时展示数据
     */
    public static final String REALTIME_NOT_DISPLAY = "0";
    /**
     * 1：实时展示数据
     */
    public static final String REALTIME_DISPLAY = "1";

    public static final String GUIDE_UNKNOWN = "0";
    public static final String GUIDE_UNFINISHED = "1";
    public static final String GUIDE_FINISHED = "2";

    /**
     * The numbering differs from DEVICE_SOURCE_*: here OTC is "3" and hospital is "1", while the
     * device-source set uses "2" and "3". getFinalSource and its predicates compare only against
     * the DEVICE_SOURCE_* values.
     */
    public static final String SENSOR_SOURCE_HOSPITAL = "1";
    public static final String SENSOR_SOURCE_ONLINE = "2";
    public static final String SENSOR_SOURCE_OTC = "3";

    //发射器型号系列
    public static final int SERIES_UNKNOWN = 0;
    /**
     * getSeries and getSeriesNew return these codes; CT5 is 5, so the codes are not contiguous.
     */
    public static final int SERIES_CT2 = 1;
    public static final int SERIES_CT3 = 2;
    public static final int SERIES_CT4 = 3;
    public static final int SERIES_CT5 = 5;

    private static final String TAG = "Transmitter";

    /**
     * 设备来源
     * 1(线上购买)、2(店内发卡)、3(医院发卡)
     */
    public static final String DEVICE_SOURCE_ONLINE = "1";
    public static final String DEVICE_SOURCE_OTC = "2";
    public static final String DEVICE_SOURCE_HOSPITAL = "3";
    public static final String DEVICE_SOURCE_OTHER = "4";

    public static final String SENSOR_NOT_STORE_CARD = "0";
    public static final String SENSOR_STORE_CARD = "1";

    /**
     * Each end count is three minutes. The cast to long comes before the multiplication so a large
     * count cannot overflow int; for example, 4800 counts give 4800*3*60*1000 = 864,000,000 ms,
     * ten days. No matching device gives 0.
     */
    public static long getAllTimeMills(String name, int lifeCode, String marketNo) {
        int mint = 3;
        return (long) getEndNumber(name, lifeCode, marketNo) * mint * 60 * 1000;
    }

    public long getAllTimeMills() {
        return getAllTimeMills(name, getLifeCode(), getMarketNo());
    }

    public int getEndHour() {
        return getEndHour(name, getLifeCode(), getMarketNo());
    }

    /**
     * Integer division truncates: 4800 counts give 4800*3/60 = 240 hours, and 10 counts give 30/60
     * = 0.
     */
    public static int getEndHour(String name, int lifeCode, String marketNo) {
        int mint = 3;
        return getEndNumber(name, lifeCode, marketNo) * mint / 60;
    }

    public int getInitHour() {
        return getInitHour(name, getLifeCode(), getMarketNo());
    }

    /**
     * Same three-minute conversion for warm-up counts: 20 counts give 20*3/60 = 1 hour.
     */
    public static int getInitHour(String name, int lifeCode, String marketNo) {
        int mint = 3;
        return getInitNumber(name, lifeCode, marketNo) * mint / 60;
    }

    public long getInitTimeMillis() {
        return getInitTimeMillis(name, getLifeCode(), getMarketNo());
    }

    /**
     * Like getAllTimeMills, this widens to long before multiplying; 20 counts give 3,600,000 ms.
     */
    public static long getInitTimeMillis(String name, int lifeCode, String marketNo) {
        return (long) getInitNumber(name, lifeCode, marketNo) * 3 * 60 * 1000;
    }

    public int getInitNumber() {
        return getInitNumber(name, getLifeCode(), getMarketNo());
    }

    /**
     * Every EDevice lookup here passes name, marketNo, lifeCode and a trailing null, and maps a
     * null result to 0.
     */
    public static int getInitNumber(String name, int lifeCode, String marketNo) {
        EDevice eDevice = EDevice.getEnumDevice(name, marketNo, lifeCode, null);
        return eDevice == null ? 0 : eDevice.getInitNumber();
    }

    public int getEndDay() {
        return getEndDay(name, getLifeCode(), getMarketNo());
    }

    public static int getEndDay(String name, int lifeCode, String marketNo) {
        EDevice eDevice = EDevice.getEnumDevice(name, marketNo, lifeCode, null);
        return eDevice == null ? 0 : eDevice.getEndDay();
    }

    /**
     * This overload derives the lifeCode from the scanned code, falling back to the hand-entered
     * code, before looking up the device.
     */
    public static int getEndDay(String name, String sensorCode, String handInputSensorCode, String marketNo) {
        return getEndDay(name, getLifeCode(sensorCode, handInputSensorCode), marketNo);
    }

    public int getEndNumber() {
        return getEndNumber(name, getLifeCode(), getMarketNo());
    }

    public static int getEndNumber(String name, int lifeCode, String marketNo) {
        EDevice eDevice = EDevice.getEnumDevice(name, marketNo, lifeCode, null);
        return eDevice == null ? 0 : eDevice.getEndNumber();
    }

    public static int getEndNumber(String name, String sensorCode, String handInputSensorCode, String marketNo) {
        return getEndNumber(name, getLifeCode(sensorCode, handInputSensorCode), marketNo);
    }

    /**
     * UpdateSensorInfo wins over SensorInfo. If both are empty, the static overload falls back to
     * HandInputSensorCode.
     */
    public int getLifeCode() {
        String marketNo = "";
        if (!TextUtils.isEmpty(UpdateSensorInfo)) {
            marketNo = UpdateSensorInfo;
        } else {
            marketNo = SensorInfo;
        }
        return getLifeCode(marketNo, HandInputSensorCode);
    }

    /**
     * The lifeCode is the code's second character read as a digit; for example, "X3ABC" gives 3.
     * Lowercasing does not change digits. A non-digit second character throws
     * NumberFormatException, a one-character code throws StringIndexOutOfBoundsException, and
     * empty codes give 0.
     */
    public static int getLifeCode(String sensorCode, String handInputSensorCode) {
        int lifeCode = 0;
        if (!TextUtils.isEmpty(sensorCode)) {
            lifeCode = Integer.parseInt(sensorCode.toLowerCase().charAt(1) + "");
        } else if (!TextUtils.isEmpty(handInputSensorCode)) {
            lifeCode = Integer.parseInt(handInputSensorCode.toLowerCase().charAt(1) + "");
        }
        return lifeCode;
    }

    public String getMarketNo() {
        return getMarketNo(name, UpdateSensorInfo, SensorInfo, HandInputSensorCode);
    }

    /**
     * 获取市场编号
     */
    public static String getMarketNo(String name, String sensorCode, String sensorInfo, String handInputSensorCode) {
        // The scanned code is preferred over the stored one. For CT5-named devices, and for a
        // hand-entered code, the market number is just the first character; other scanned codes
        // are decoded by AlgorithmTools.decodeCT. With every code empty the result is "".
        String result = "";
        String code = sensorCode;
        if (TextUtils.isEmpty(sensorCode)) {
            code = sensorInfo;
        }
        if (!TextUtils.isEmpty(code)) {
            if (Transmitter.isCT5Series(name)) {
                result = code.substring(0, 1);
            } else {
                // The result depends on the name, so the same code can yield different market
                // numbers for CT5 and non-CT5 devices.
                result = AlgorithmTools.getInstance().decodeCT(code.toCharArray()).getMarketNo();
            }
        } else if (!TextUtils.isEmpty(handInputSensorCode)) {
            result = handInputSensorCode.substring(0, 1);
        }
        return result;
    }

    /**
     * 获取发射器类型
     *
     * @param marketNo 厂商id
     * @param lifeCode 寿命码
     */
    public static String getDeviceType(String name, int lifeCode, String marketNo) {
        // Returns "" rather than null when no device matches, so callers can test it with
        // TextUtils.isEmpty.
        EDevice eDevice = EDevice.getEnumDevice(name, marketNo, lifeCode, null);
        return eDevice == null ? "" : eDevice.getDeviceType();
    }

    /**
     * Uses the same code precedence as getMarketNo, so the lifeCode and marketNo are derived from
     * the same sensor code.
     */
    public static EDevice getEnumDevice(String name, String sensorCode, String sensorInfo, String handInputSensorCode) {
        return EDevice.getEnumDevice(name, getMarketNo(name, sensorCode, sensorInfo, handInputSensorCode),
                getLifeCode(TextUtils.isEmpty(sensorCode) ? sensorInfo : sensorCode, handInputSensorCode), null);
    }

    public EDevice getEnumDevice() {
        return getEnumDevice(name, UpdateSensorInfo, SensorInfo, HandInputSensorCode);
    }

    public boolean isCT2Series() {
        return isCT2Series(name);
    }

    /**
     * Unlike isCT2Series and isCT5Series, the CT3 and CT4 instance checks use the device type
     * resolved from the sensor codes rather than the name alone.
     */
    public boolean isCT3Series() {
        return isCT3SeriesNew(name, getLifeCode(), getMarketNo());
    }

    public boolean isCT4Series() {
        return isCT4SeriesNew(name, getLifeCode(), getMarketNo());
    }

    public boolean isCT5Series() {
        return isCT5Series(name);
    }

    /**
     * Name-only lookup with a null market number and lifeCode 0. Either CT2 or CT2_5 GATT message
     * counts as CT2.
     */
    public static boolean isCT2Series(String name) {
        EDevice eDevice = EDevice.getEnumDevice(name, null, 0, null);
        if (eDevice == null) {
            return false;
        }
        return eDevice.geteGattMessage() == EGattMessage.CT2 || eDevice.geteGattMessage() == EGattMessage.CT2_5;
    }

    public static boolean isCT3Series(String name) {
        EDevice eDevice = EDevice.getEnumDevice(name, null, 0, null);
        if (eDevice == null) {
            return false;
        }
        // Any of the three CT3 GATT variants counts as CT3.
        return eDevice.geteGattMessage() == EGattMessage.CT3_NORVEFEN || eDevice.geteGattMessage() == EGattMessage.CT3_ULTRASONIC
                || eDevice.geteGattMessage() == EGattMessage.CT3_PLUS;
    }

    public static boolean isCT4Series(String name) {
        EDevice eDevice = EDevice.getEnumDevice(name, null, 0, null);
        return eDevice != null && eDevice.geteGattMessage() == EGattMessage.CT4;
    }

    public static boolean isCt3OrCt4Series(String name) {
        return isCT3Series(name) || isCT4Series(name);
    }

    /**
     * Non-CT4 names always pass. A CT4 name passes only for firmware "v1400", "v1410" or "v1500",
     * compared ignoring case; a null firmwareVersion with a CT4 name throws NullPointerException.
     */
    public static boolean isAvaliableVersion(String name, String firmwareVersion) {
        return !isCT4Series(name) || firmwareVersion.equalsIgnoreCase("v1400") || firmwareVersion.equalsIgnoreCase("v1410")
                || firmwareVersion.equalsIgnoreCase("v1500");
    }

    /**
     * Matches on the device-type prefix ignoring case, so "CT3..." and "ct3..." both qualify; a
     * missing device or a null type gives false.
     */
    public static boolean isCT3SeriesNew(String name, int lifeCode, String marketNo) {
        EDevice eDevice = EDevice.getEnumDevice(name, marketNo, lifeCode, null);
        return eDevice != null && eDevice.getDeviceType() != null && eDevice.getDeviceType().toLowerCase().startsWith("ct3");
    }

    public static boolean isCT4SeriesNew(String name, int lifeCode, String marketNo) {
        EDevice eDevice = EDevice.getEnumDevice(name, marketNo, lifeCode, null);
        return eDevice != null && eDevice.getDeviceType() != null && eDevice.getDeviceType().toLowerCase().startsWith("ct4");
    }

    public static boolean isCT5Series(String name) {
        EDevice eDevice = EDevice.getEnumDevice(name, null, 0, null);
        return eDevice != null && eDevice.geteGattMessage() == EGattMessage.CT5;
    }

    // 仅 SN27、SN29、SN78、SN80、SN82、SN86 开头的设备在类型 1、3、5、6 下成立
    public static boolean isSpecialAHospital(EDevice device, int type) {
        // device must be non-null. Each prefix is matched with case-sensitive equals against
        // getNameStart.
        if (!device.getNameStart().equals("SN27") && !device.getNameStart().equals("SN29")
                && !device.getNameStart().equals("SN78") && !device.getNameStart().equals("SN80")
                && !device.getNameStart().equals("SN82") && !device.getNameStart().equals("SN86")) {
            return false;
        }
        return type == 1 || type == 3 || type == 5 || type == 6;
    }

    public boolean isFast() {
        return isFast(name);
    }

    /**
     * True for CT2_5, CT3_NORVEFEN, CT3_ULTRASONIC, CT4 and CT5. CT2, CT3_PLUS and any other GATT
     * message give false, as does an unknown name.
     */
    public static boolean isFast(String name) {
        EDevice eDevice = EDevice.getEnumDevice(name, null, 0, null);
        if (eDevice == null) {
            return false;
        }
        return eDevice.geteGattMessage() == EGattMessage.CT2_5 || eDevice.geteGattMessage() == EGattMessage.CT3_NORVEFEN
                || eDevice.geteGattMessage() == EGattMessage.CT3_ULTRASONIC || eDevice.geteGattMessage() == EGattMessage.CT4
                || eDevice.geteGattMessage() == EGattMessage.CT5;
    }

    /**
     * Checks run in CT2, CT3, CT4, CT5 order and the first match wins, using the name only.
     */
    public static int getSeries(String name) {
        int series = SERIES_UNKNOWN;
        if (isCT2Series(name)) {
            series = SERIES_CT2;
        } else if (isCT3Series(name)) {
            series = SERIES_CT3;
        } else if (isCT4Series(name)) {
            series = SERIES_CT4;
        } else if (isCT5Series(name)) {
            series = SERIES_CT5;
        }
        return series;
    }

    /**
     * The series is first chosen from the name and then refined by the device type. A CT3-named
     * device whose resolved type starts with "ct4" is reported as SERIES_CT4, and a CT4-named
     * device whose type starts with "ct3" becomes SERIES_CT3.
     */
    public static int getSeriesNew(String name, int lifeCode, String marketNo) {
        int series = SERIES_UNKNOWN;
        if (isCT2Series(name)) {
            series = SERIES_CT2;
        } else if (isCT3Series(name)) {
            series = SERIES_CT3;
            if (isCT4SeriesNew(name, lifeCode, marketNo)) {
                series = SERIES_CT4;
            }
        } else if (isCT4Series(name)) {
            series = SERIES_CT4;
            if (isCT3SeriesNew(name, lifeCode, marketNo)) {
                series = SERIES_CT3;
            }
        } else if (isCT5Series(name)) {
            series = SERIES_CT5;
        }
        return series;
    }

    /**
     * Instance callers get the refined series from getSeriesNew, which can differ from the
     * name-only static getSeries.
     */
    public int getSeries() {
        return getSeriesNew(name, getLifeCode(), getMarketNo());
    }

    /**
     * A record is bound once bindDate is set and stays so until unBindDate is set.
     */
    public boolean isBound() {
        return bindDate != null && unBindDate == null;
    }

    public boolean isConnect() {
        return connectDate != null && disConnectDate == null;
    }

    /**
     * The initBeginDate null check must come first: getInitEndDate dereferences initBeginDate
     * whenever initEndDate is null.
     */
    public boolean isInit() {
        return initBeginDate != null && new Date().getTime() < getInitEndDate().getTime();
    }

    /**
     * Compares elapsed time since warm-up began with the device's warm-up duration. If no device
     * matches, that duration is 0, so this is true as soon as warm-up has begun.
     */
    public boolean isInitShouldComplete() {
        return initBeginDate != null && System.currentTimeMillis() - initBeginDate.getTime() >= getInitTimeMillis();
    }

    /**
     * Queries the repository on every call. Warm-up counts as complete when the latest glucose for
     * this record has glucoseId at least initNumber - 1; for example, an initNumber of 20 needs an
     * id of 19 or more.
     */
    public boolean isInitComplete() {
        GlucoseRepository glucoseRepository = new GlucoseRepository();
        Glucose latestGlucose = glucoseRepository.getLatestGlucoseByTransId(objId);
        return latestGlucose != null && latestGlucose.glucoseId >= getInitNumber() - 1;
    }

    public Date getInitEndDate() {
        // Precondition: when initEndDate is null, initBeginDate must be set, or this throws
        // NullPointerException.
        return initEndDate != null ? initEndDate : new Date(initBeginDate.getTime() + getInitTimeMillis());
    }

    /**
     * Returns the first non-empty code in precedence order, or "" when all three are empty.
     */
    public String getSensorCode() {
        String marketNo = "";
        if (!TextUtils.isEmpty(UpdateSensorInfo)) {
            marketNo = UpdateSensorInfo;
        } else if (!TextUtils.isEmpty(SensorInfo)) {
            marketNo = SensorInfo;
        } else if (!TextUtils.isEmpty(HandInputSensorCode)) {
            marketNo = HandInputSensorCode;
        }
        return marketNo;
    }

    /**
     * All four source predicates go through getFinalSource, which returns null for an unrecognised
     * name, so each of them is then false.
     */
    public boolean isOnLineSource() {
        return DEVICE_SOURCE_ONLINE.equals(getFinalSource());
    }

    public boolean isOTCSource() {
        return DEVICE_SOURCE_OTC.equals(getFinalSource());
    }

    public boolean isHospitalSource() {
        return DEVICE_SOURCE_HOSPITAL.equals(getFinalSource());
    }

    public boolean isOtherSource() {
        return DEVICE_SOURCE_OTHER.equals(getFinalSource());
    }

    /**
     * Uses the name-only series checks, so the field chosen does not depend on the sensor codes.
     */
    public String getFinalSource() {
        if (isCT2Series(name)) {
            return DeviceSource;
        } else if (isCT3Series(name) || isCT4Series(name) || isCT5Series(name)) {
            return DeviceCombinationSource;
        }
        return null;
    }

    /**
     * DEVICE_SOURCE_OTHER, null and any unmatched value all map to "Unknow".
     */
    public String getFinalSourceStr() {
        String finalSource = getFinalSource();
        if (TextUtils.equals(finalSource, DEVICE_SOURCE_HOSPITAL)) {
            return "Hospital";
        } else if (TextUtils.equals(finalSource, DEVICE_SOURCE_OTC)) {
            return "OTC";
        } else if (TextUtils.equals(finalSource, DEVICE_SOURCE_ONLINE)) {
            return "Ecommerce";
        } else {
            return "Unknow";
        }
    }

    public boolean isZyWatch() {
        return DataSource == 1;
    }


    /**
     * CT3 and CT4 are decided by resolved device type and CT5 by name, checked in that order; the
     * matching tag is URL-encoded with EncryptUtil. CT2 or unknown devices give "".
     */
    public String getSensorSeries() {
        String encode = "";
        if (isCT3Series()) {
            encode = EncryptUtil.encodeUrl("AT3");
        } else if (isCT4Series()) {
            encode = EncryptUtil.encodeUrl("AT4");
        } else if (isCT5Series()) {
            encode = EncryptUtil.encodeUrl("AT5");
        } else {
            encode = "";
        }
        return encode;
    }

    /**
     * Falls back to "CT5" both when the device type is empty and when it contains none of the
     * tags. The contains checks are case-sensitive, unlike the lower-cased prefix checks in
     * isCT3SeriesNew.
     */
    public String getDeviceTypeString() {
        String deviceType = getDeviceType(name, getLifeCode(), getMarketNo());
        String series = "CT5";
        if (!TextUtils.isEmpty(deviceType)) {
            if (deviceType.contains("CT2")) {
                series = "CT2";
            } else if (deviceType.contains("CT3")) {
                series = "CT3";
            } else if (deviceType.contains("CT4")) {
                series = "CT4";
            } else if (deviceType.contains("CT5")) {
                series = "CT5";
            } else {
                series = "CT5";
            }
        }
        return series;
    }

    /**
     * Several keys differ from the field names, for example initbeginDate, initendDate and
     * dataflag. objId, deviceId, deleteFlag and operatetime come from BaseModel. Most numbers are
     * sent as strings via String.valueOf, but isArchived, DataSource, IsHospitalTransformout and
     * gLuFromTransmitter go in as native values.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("_id", objId);
        jsonObject.put("useruid", userUid);
        jsonObject.put("name", name);
        jsonObject.put("address", address);
        jsonObject.put("bindDate", DateUtil.formatDate2MillsString(bindDate));
        jsonObject.put("unBindDate", DateUtil.formatDate2MillsString(unBindDate));
        jsonObject.put("connectDate", DateUtil.formatDate2MillsString(connectDate));
        jsonObject.put("disConnectDate", DateUtil.formatDate2MillsString(disConnectDate));
        jsonObject.put("initbeginDate", DateUtil.formatDate2MillsString(initBeginDate));
        jsonObject.put("initendDate", DateUtil.formatDate2MillsString(initEndDate));
        jsonObject.put("bindCounts", String.valueOf(bindCounts));
        jsonObject.put("algorithmVersion", algorithm);
        jsonObject.put("unBind", unBindReason);
        jsonObject.put("BloodCount", String.valueOf(BloodCount));
        jsonObject.put("sureClose", String.valueOf(sureClose));
        jsonObject.put("deviceId", deviceId);
        jsonObject.put("dataflag", String.valueOf(deleteFlag));
        // A null operatetime is sent as "0"; otherwise it is sent as epoch milliseconds in a
        // string.
        jsonObject.put("operatetime", operatetime == null ? "0" : String.valueOf(operatetime.getTime()));
        jsonObject.put("isFinishGuide", String.valueOf(isFinishGuide));
        jsonObject.put("k", String.valueOf(k));
        jsonObject.put("r", String.valueOf(r));

        jsonObject.put("SensorInfo", SensorInfo);
        jsonObject.put("HandInputSensorCode", HandInputSensorCode);
        jsonObject.put("endDay", endDay);
        jsonObject.put("endHour", endHour);
        jsonObject.put("endNumber", endNumber);
        jsonObject.put("deviceType", deviceType);
        jsonObject.put("longitude", String.valueOf(longitude));
        jsonObject.put("latitude", String.valueOf(latitude));
        jsonObject.put("iotRegisterId", iotRegisterId);
        jsonObject.put("DeviceSource", DeviceSource);
        jsonObject.put("DeviceCombinationSource", DeviceCombinationSource);
        jsonObject.put("IsRealTime", IsRealTime);
        jsonObject.put("isArchived", isArchived);
        jsonObject.put("UserType", String.valueOf(UserType));
        jsonObject.put("UpdateSensorInfo", UpdateSensorInfo);
        jsonObject.put("WatchAppVersion", WatchAppVersion);
        jsonObject.put("Version", Version);
        jsonObject.put("PhoneBrand", PhoneBrand);
        jsonObject.put("PhoneModel", PhoneModel);
        jsonObject.put("WatchBrand", WatchBrand);
        jsonObject.put("WatchModel", WatchModel);
        jsonObject.put("DataSource", DataSource);
        jsonObject.put("NorvefenWatchTransid", NorvefenWatchTransid);
        jsonObject.put("DeviceCommunicateId", DeviceCommunicateId);
        jsonObject.put("EmitterfirmwareVersion", EmitterfirmwareVersion);
        jsonObject.put("ValidBloodCount", ValidBloodCount);

        jsonObject.put("Anytimefive21Sensorcode", Anytimefive21Sensorcode);
        jsonObject.put("UpdateAnyFive21Sensorcode", UpdateAnyFive21Sensorcode);
        jsonObject.put("IsSensorBelongToStoreCard", IsSensorBelongToStoreCard);
        jsonObject.put("data_source_pre", data_source_pre);
        jsonObject.put("record_id_pre", record_id_pre);
        jsonObject.put("end_time_pre", end_time_pre);
        jsonObject.put("IsHospitalTransformout", IsHospitalTransformout);
        jsonObject.put("gLuFromTransmitter", gLuFromTransmitter);
        return jsonObject;
    }

    /**
     * 日志摘要，不含传感器码等明文
     */
    public String toLogSummary() {
        // Sensor codes, coordinates and device identifiers are not logged. k, r and sureClose
        // appear only as non-zero flags, the id goes through LogMask.tail, and SensorInfo is
        // passed through LogMask.present.
        return "Transmitter{"
                + "id=" + LogMask.tail(objId)
                + ", deviceType=" + deviceType
                + ", dataSource=" + DataSource
                + ", deviceSource=" + DeviceSource
                + ", comboSource=" + DeviceCombinationSource
                + ", algorithm=" + algorithm
                + ", bindCounts=" + bindCounts
                + ", bindDate=" + DateUtil.formatDate2MillsString(bindDate)
                + ", unBindDate=" + DateUtil.formatDate2MillsString(unBindDate)
                + ", initEndDate=" + DateUtil.formatDate2MillsString(initEndDate)
                + ", finishGuide=" + isFinishGuide
                + ", unBindReason=" + unBindReason
                + ", hasK=" + (k != 0)
                + ", hasR=" + (r != 0)
                + ", hasCipher=" + (sureClose != 0)
                + ", hasSensorInfo=" + LogMask.present(SensorInfo)
                + ", firmware=" + EmitterfirmwareVersion
                + ", gLuFromTransmitter=" + gLuFromTransmitter
                + '}';
    }
}
