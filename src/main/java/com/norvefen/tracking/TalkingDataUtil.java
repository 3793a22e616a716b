/*
 * Static wrappers over TalkingDataSDK for setup and analytics. init applies a config with
 * device-data collection switched off and then initializes the SDK; the other methods forward page
 * and custom events. The onEvent overloads chain down to the four-argument form, filling missing
 * maps with null.
 */
package com.norvefen.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.tendcloud.tenddata.TalkingDataSDKConfig;

import java.util.Map;

public class TalkingDataUtil {
    /**
     * TalkingDataSDK初始化
     */
    public static void init(Context context, String appID, String appKey, String channelID) {
        // One flag feeds all twelve collection setters below, so changing it switches them
        // together.
        boolean isEnabled = false;
        TalkingDataSDKConfig config = new TalkingDataSDKConfig();
        // Each setter's return value is reassigned, so the chain works whether it returns the same
        // or a new config.
        config = config.setIMEIAndMEIDEnabled(isEnabled);
        config = config.setMACEnabled(isEnabled);
        config = config.setAppListEnabled(isEnabled);
        config = config.setLocationEnabled(isEnabled);
        config = config.setWifiEnabled(isEnabled);
        config = config.setOAIDEnabled(isEnabled);
        config = config.setAAIDEnabled(isEnabled);
        config = config.setVAIDEnabled(isEnabled);
        config = config.setUDIDEnabled(isEnabled);
        config = config.setModelEnabled(isEnabled);
        config = config.setOSVersionEnabled(isEnabled);
        config = config.setPixelEnabled(isEnabled);
        TalkingDataSDK.setConfig(config);
        TalkingDataSDK.initSDK(context, appID, appKey, channelID);
    }

    /**
     * 延时进行初始化
     */
    public static void initDelay(Context context) {
        // A null context returns quietly; otherwise the application context is passed, not the
        // caller's context.
        if (context == null) {
            return;
        }
        TalkingDataSDK.startA(context.getApplicationContext());
    }

    /**
     * 自定义事件统计
     */
    public static void onEvent(Context context, String eventID, Map params, Map kv) {
        // Null or empty event IDs are ignored without any call to the SDK.
        if (!TextUtils.isEmpty(eventID))
            TalkingDataSDK.onEvent(context, eventID, params, kv);
    }

    /**
     * 统计启动页面
     */
    public static void onPageBegin(Context context, String pageName) {
        TalkingDataSDK.onPageBegin(context, pageName);
    }

    /**
     * 统计结束页面
     */
    public static void onPageEnd(Context context, String pageName) {
        TalkingDataSDK.onPageEnd(context, pageName);
    }

    /**
     * 自定义事件统计
     */
    public static void onEvent(Context context, String eventID, Map params) {
        onEvent(context, eventID, params, null);
    }

    /**
     * 自定义事件统计
     */
    public static void onEvent(Context context, String eventID) {
        onEvent(context, eventID, null);
    }
}
