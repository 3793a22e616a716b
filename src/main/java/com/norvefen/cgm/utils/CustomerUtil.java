/*
 * Opens the online customer-service web page with visitor details attached as query parameters,
 * and routes the links the page sends back. startCustomer installs a JavaScript listener, then
 * runs three Observables in sequence on a single background scheduler, each filling one shared
 * map. They add fixed page options, the logged-in user's identity, and a JSON blob of Bluetooth,
 * location, current device and recent CT5 sensor details. The subscriber uploads logs, appends
 * each non-empty map entry to the service URL and starts the page. The status helpers return fixed
 * strings such as Authorized or PoweredOn that become values in that blob.
 */
package com.norvefen.cgm.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.customer.constant.ConstantsLibrary;
import com.norvefen.customer.util.EncryptUtil;
import com.norvefen.customer.util.TWebViewUtils;
import com.norvefen.customer.view.Customer;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Description: 在线客服工具类
 */
public class CustomerUtil {
    /**
     * 获取定位权限状态
     */
    public static String getLocationPermissionStatus(Context context) {
        // Only coarse location is checked, so a coarse grant alone reports Authorized.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "Unauthorized";
        } else {
            return "Authorized";
        }
    }

    /**
     * 获取蓝牙权限状态
     * BLE Status: Authorized（已授权）Unauthorized（未授权）
     */
    public static String getBluetoothPermissionStatus(Context context) {
        // BLUETOOTH_SCAN is a runtime permission only from Android 12 (S), so older versions
        // always report Authorized.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return "Unauthorized";
            } else {
                return "Authorized";
            }
        }
        return "Authorized";
    }

    /**
     * 获取定位服务开关状态
     */
    public static String getLocationSwitchStatus(Context context) {
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // A missing LOCATION_MODE setting reports Unknown rather than off.
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return "Unknown";
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF ? "PoweredOn" : "PoweredOff";
        } else {
            // Older versions judge by the allowed-providers list, where null or empty means
            // PoweredOff.
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders) ? "PoweredOn" : "PoweredOff";
        }
    }

    /**
     * 创建通用参数
     *
     * @return map
     */
    public static Observable<Map<String, String>> createCommonInfo(String imgPath) {
        return Observable.create(emitter -> {
            Map<String, String> commonInfoMap = new HashMap<>();
            commonInfoMap.put("language", "zh_CN");//语言
            commonInfoMap.put("headerDisplay", EncryptUtil.encodeUrl("0"));
            commonInfoMap.put("disablePreviewDownload", EncryptUtil.encodeUrl("1"));
            // The screenshot flag is added only when a screenshot path was given.
            if (!TextUtils.isEmpty(imgPath)) {
                commonInfoMap.put("sendBase64Image", EncryptUtil.encodeUrl("1"));//传入截图base64
            }
            emitter.onNext(commonInfoMap);
            emitter.onComplete();
        });
    }

    /**
     * 创建用户参数
     */
    public static Observable<Map<String, String>> createUserInfo(Map<String, String> commonInfoMap) {
        // Mutates and re-emits the map it receives; with no stored user for the login id, the map
        // passes through unchanged.
        return Observable.create(emitter -> {
            User user = new UserRepository().getUser(PreferenceSource.getLoginId());
            if (user != null) {
                commonInfoMap.put("visitorId", EncryptUtil.encodeUrl(user.objId));//游客ID
                commonInfoMap.put("tel", EncryptUtil.encodeUrl(user.phone));//手机号
                // visitorName is omitted for an empty name, while visitorId and tel are always
                // added for a found user.
                if (!TextUtils.isEmpty(user.name)) {
                    commonInfoMap.put("visitorName", EncryptUtil.encodeUrl(user.name));//游客姓名
                }
            }

            emitter.onNext(commonInfoMap);
            emitter.onComplete();
        });
    }


    /**
     * 创建访客参数
     */
    public static Observable<Map<String, String>> createVisitorExtraInfo(Context context, Map<String, String> commonInfoMap) {
        // All three helpers write into one JSON object, which becomes a single encoded
        // visitorExtraInfo parameter.
        return Observable.create(emitter -> {
            JSONObject visitorExtraInfo = new JSONObject();
            //BLE 和定位相关
            putBleAndLocationInfo(context, visitorExtraInfo);
            //血糖监测设备信息
            putDeviceInfo(visitorExtraInfo);
            //获取最近佩戴设备信息
            putRecentWearingInfo(visitorExtraInfo);
            commonInfoMap.put("visitorExtraInfo", EncryptUtil.encodeUrl(visitorExtraInfo.toJSONString()));//基础信息
            emitter.onNext(commonInfoMap);
            emitter.onComplete();
        });
    }

    public static void putTransmitterInfo(Transmitter transmitter, int index, JSONObject visitorExtraInfo) {
        // Keys get a 1-based suffix, so index 0 writes TransId1, EmitterSn1 and so on, letting
        // several transmitters share one object.
        String num = String.valueOf(index + 1);
        String deviceType = PreferenceSource.getDeviceType(transmitter.objId);
        visitorExtraInfo.put("TransId" + num, transmitter.objId);//当前设备id
        visitorExtraInfo.put("EmitterSn" + num, transmitter.name);//发射器sn
        // CT5 series reports its sensor code as serial; other series report the transmitter name.
        visitorExtraInfo.put("DeviceSerialNumber" + num, transmitter.isCT5Series() ?transmitter.getSensorCode():transmitter.name);//发射器sn-cgm序列号
        visitorExtraInfo.put("CompleteInitialStatus" + num, "1");//初始化状态
        visitorExtraInfo.put("SensorSeries" + num, transmitter.getSensorSeries());//设备型号
        // A stored device type has its spaces removed, for example "A 5" becomes "A5"; without
        // one, the transmitter's own type string is used.
        visitorExtraInfo.put("DeviceType" + num, !TextUtils.isEmpty(deviceType) ? deviceType.replaceAll(" ", "") : transmitter.getDeviceTypeString());//设备机型
        if (transmitter.isCT4Series()) {
            // CT4 series joins name and sensor code into one string.
            visitorExtraInfo.put("SensorInfo" + num, transmitter.name + transmitter.getSensorCode());//传感器型号
        } else {
            visitorExtraInfo.put("SensorInfo" + num, transmitter.getSensorCode());//传感器型号
        }
        visitorExtraInfo.put("StartTime" + num, transmitter.bindDate != null ? DateUtil.formatYMDHM(transmitter.bindDate) : "");//开始使用时间
        visitorExtraInfo.put("UnbindTime" + num, transmitter.unBindDate != null ? DateUtil.formatYMDHM(transmitter.unBindDate) : "");//结束使用时间
        // Minutes run to the unbind date, or to now while still bound; with no bind date the value
        // is empty.
        if (transmitter.unBindDate != null) {
            visitorExtraInfo.put("UseTime" + num, transmitter.bindDate != null ? String.valueOf(DateUtil.getMinuteBetween(transmitter.bindDate, transmitter.unBindDate)) : "");//使用时长(分钟)
        } else {
            visitorExtraInfo.put("UseTime" + num, transmitter.bindDate != null ? String.valueOf(DateUtil.getMinuteBetween(transmitter.bindDate, new Date())) : "");//使用时长
        }
        visitorExtraInfo.put("Channel" + num, transmitter.isOnLineSource() ? "Online" : "Offline");//传感器通道
        int[] error = {
                enumError.ERROR_CURRENT_SMALL.getErrorId(),
                enumError.ERROR_NOISE.getErrorId(),
                enumError.ERROR_SENSITIVITY_ATTENUATION.getErrorId(),
                enumError.ERROR_BREAKAGE.getErrorId(),
                enumError.ERROR_TAKE_OFF.getErrorId(),
                enumError.ERROR_TOUCH.getErrorId(),
                enumError.ERROR_FLOODING_WATER.getErrorId()
        };
        // Searches for a record with any of the seven error ids listed above; without one, the
        // three record fields below are empty strings.
        Glucose errorGlucose = new GlucoseRepository().getErrorGlucose(transmitter.objId, true, error);
        visitorExtraInfo.put("RecordId" + num, errorGlucose != null ? String.valueOf(errorGlucose.glucoseId) : "");//异常血糖记录标识
        visitorExtraInfo.put("RecordTime" + num, errorGlucose != null ? String.valueOf(errorGlucose.time.getTime()) : "");//血糖记录时间
        visitorExtraInfo.put("ErrorCode" + num, errorGlucose != null ? getErrorCode(errorGlucose,transmitter) : "");//错误码
    }

    /**
     * Checks run in a fixed order and the first match wins; an error not listed returns an empty
     * code.
     */
    public static String getErrorCode(Glucose errorGlucose,Transmitter transmitter) {
        if (errorGlucose.isErrorOf(enumError.ERROR_CURRENT_SMALL)) {
            // For example, with an init number of 10, a record with glucoseId 5 gives INIT_103 and
            // one with 12 gives WEARING_103.
            return errorGlucose.glucoseId < transmitter.getInitNumber()?"INIT_103":"WEARING_103";
        }
        if (errorGlucose.isErrorOf(enumError.ERROR_NOISE)) {
            return "E11";
        }
        if (errorGlucose.isErrorOf(enumError.ERROR_SENSITIVITY_ATTENUATION)) {
            return "E12";
        }
        if (errorGlucose.isErrorOf(enumError.ERROR_TAKE_OFF)) {
            return "E13";
        }
        if (errorGlucose.isErrorOf(enumError.ERROR_BREAKAGE)) {
            return "E14";
        }
        if (errorGlucose.isErrorOf(enumError.ERROR_TOUCH)) {
            return "E15";
        }
        if (errorGlucose.isErrorOf(enumError.ERROR_FLOODING_WATER)) {
            return "E16";
        }
        return "";
    }

    public static void putRecentWearingInfo(JSONObject visitorExtraInfo) {
        // Fetches the logged-in user's transmitters; null or empty adds nothing.
        List<Transmitter> transmitterList = new TransmitterRepository().getTransmitterByUserUid(PreferenceSource.getLoginId(), 2);
        if (transmitterList == null || transmitterList.isEmpty()) {
            return;
        }

        // Keeps CT5 series only, from the online source or from the OTC source when the sensor
        // code does not start with C2.
        List<Transmitter> list = transmitterList.stream().filter(transmitter -> transmitter.isCT5Series() && (transmitter.isOnLineSource() || (transmitter.isOTCSource() && !transmitter.getSensorCode().startsWith("C2")))
        ).collect(Collectors.toList());
        if (list.isEmpty()) {
            return;
        }

        // Suffixes follow positions in the filtered list, so they stay contiguous from 1 even when
        // entries were dropped.
        for (int index = 0; index < list.size(); index++) {
            Transmitter transmitter = list.get(index);
            putTransmitterInfo(transmitter, index, visitorExtraInfo);
        }
    }

    public static void putDeviceInfo(JSONObject visitorExtraInfo) {
        Transmitter transmitter = new TransmitterRepository().getCurrentDevice();
        // With no current device, none of the device keys are written.
        if (transmitter == null) {
            return;
        }

        visitorExtraInfo.put("treatmentUid", EncryptUtil.encodeUrl(transmitter.objId));
        // Series other than CT3, CT4 and CT5 leave sensorSeries absent.
        if (transmitter.isCT3Series()) {
            visitorExtraInfo.put("sensorSeries", EncryptUtil.encodeUrl("AT3"));
        } else if (transmitter.isCT4Series()) {
            visitorExtraInfo.put("sensorSeries", EncryptUtil.encodeUrl("AT4"));
        } else if (transmitter.isCT5Series()) {
            visitorExtraInfo.put("sensorSeries", EncryptUtil.encodeUrl("AT5"));
        }

        // Strictly greater than 48 hours from DateUtil.getHourBetween gives OverThan48, so 49
        // gives OverThan48 and 48 gives LessThan48.
        visitorExtraInfo.put("cntGlucoseNow", EncryptUtil.encodeUrl(DateUtil.getHourBetween(new Date(), transmitter.initBeginDate) > 48 ? "OverThan48" : "LessThan48"));
    }

    public static void putBleAndLocationInfo(Context context, JSONObject visitorExtraInfo) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter reports Unknown for both Bluetooth keys; the
        // location keys are written either way.
        if (bluetoothAdapter != null) {
            visitorExtraInfo.put("BLEStatus", getBluetoothPermissionStatus(context));//蓝牙权限
            visitorExtraInfo.put("BLESwitch", bluetoothAdapter.isEnabled() ? "PoweredOn" : "PoweredOff");//蓝牙状态
        } else {
            visitorExtraInfo.put("BLEStatus", "Unknown");
            visitorExtraInfo.put("BLESwitch", "Unknown");
        }
        visitorExtraInfo.put("LocationStatus", getLocationPermissionStatus(context));//位置信息权限
        visitorExtraInfo.put("LocationSwitch", getLocationSwitchStatus(context));//位置服务
    }

    /**
     * 打开客服
     */
    public static void startCustomer(Context context) {
        // A null path means no screenshot flag is added and none is passed to the page.
        startCustomer(context, null);
    }

    /**
     * 打开客服
     */
    public static void startCustomer(Context context, String imgPath) {
        // The listener is installed before the page opens so links the page sends are handled;
        // redirect opens a web page only for a non-empty url field.
        TWebViewUtils.setJavascriptListener(new TWebViewUtils.JavascriptListener() {
            @Override
            public void redirect(String params) {
                JSONObject jsonObject = JSON.parseObject(params);
                if (jsonObject.containsKey("url")) {
                    String redictUrl = jsonObject.getString("url");
                    if (!TextUtils.isEmpty(redictUrl)) {
                        CGMWebViewActivity.start(context, redictUrl);
                    }
                }
            }

            @Override
            public void selfAfterSale(String url) {
                handleSelfAfterSale(context, url);
            }
        });
        // concatMap runs the three steps one after another on the same map; subscribeOn moves the
        // repository and settings reads onto the single scheduler.
        createCommonInfo(imgPath).concatMap(CustomerUtil::createUserInfo) //用户相关
                .concatMap(commonInfoMap -> createVisitorExtraInfo(context, commonInfoMap))
                .subscribeOn(Schedulers.single())
                .subscribe(commonInfoMap -> {
                            // There is no observeOn, so the uploads and Customer.start below run
                            // on the Schedulers.single() thread.
                            LogUploadUtil.upLoad();
                            LogUploadUtil.uploadPermissionFile();
                            String strUrl = ConstantsLibrary.getSaleAfterCustomerUrl("");
                            if (commonInfoMap != null) {
                                Iterator<String> keyArr = commonInfoMap.keySet().iterator();
                                if (keyArr != null) {
                                    // HashMap iteration order is unspecified, so the parameter
                                    // order in the URL is not fixed.
                                    while (keyArr.hasNext()) {
                                        String key = keyArr.next();
                                        String val = commonInfoMap.get(key);
                                        // Empty values are left out, so a missing user adds no
                                        // visitorId or tel to the URL.
                                        if (!TextUtils.isEmpty(val)) {
                                            strUrl = strUrl + "&" + key + "=" + val;
                                        }
                                    }
                                }
                            }
                            Logger.i("CustomerUtil", "strUrl = " + strUrl);
                            Customer.start(context, strUrl, imgPath, "");
                        }
                        , throwable -> Logger.e("CustomerUtil", "startOnlineSupport ", throwable)
                        , () -> {

                        });
    }

    /**
     * 处理售后逻辑
     *
     * @param context 上下文
     * @param url     售后链接
     */
    public static void handleSelfAfterSale(Context context, String url) {
        openSelfAfterSales(context, url);
    }

    /**
     * 打开自营售后界面
     */
    public static void openSelfAfterSales(Context context, String targetUrl) {
        // Target URLs containing jdAfterSales map to the jdAfterSales page with OrderSource 1; all
        // others map to the csAfterSales page with 0.
        String OrderSource = targetUrl.contains("jdAfterSales") ? "1" : "0";
        String baseUrl = TextUtils.equals(OrderSource, "1") ? "https://cgm.example/cgmweb2/#/jdAfterSales" : "https://cgm.example/cgmweb2/#/csAfterSales";
        // Only the text between the first and second question mark is kept as the query.
        String[] params = targetUrl.split("\\?");
        String paramsStr = params.length > 1 ? params[1] : "";

        Map<String, String> mParamsPar = new HashMap<>();
        if (!TextUtils.isEmpty(paramsStr)) {
            String[] split = paramsStr.split("&");
            for (String param : split) {
                if (param.contains("=")) {
                    // For each pair, the value is the text between the first and second equals
                    // sign; pairs with an empty value or the literal None are dropped, and a
                    // repeated key keeps its last value.
                    String[] s = param.split("=");
                    if (s.length > 1 && !TextUtils.isEmpty(s[1]) && !TextUtils.equals(s[1], "None")) {
                        mParamsPar.put(s[0], s[1]);
                    }
                }
            }
        }

        // Each kept pair ends with an ampersand that the final OrderSource entry closes off; for
        // example, the query id=7&x=None&y= on a jdAfterSales link gives
        // baseUrl?id=7&OrderSource=1.
        StringBuilder jumpUrl = new StringBuilder();
        jumpUrl.append(baseUrl).append("?");
        if (!mParamsPar.isEmpty()) {
            Iterator<String> iterator = mParamsPar.keySet().iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                jumpUrl.append(next).append("=").append(mParamsPar.get(next)).append("&");
            }
        }
        jumpUrl.append("OrderSource").append("=").append(OrderSource);
        Logger.i("CustomerUtil", "jumpSelfAfterSales targetUrl:" + jumpUrl);
        CGMWebViewActivity.start(context, jumpUrl.toString());
    }
}
