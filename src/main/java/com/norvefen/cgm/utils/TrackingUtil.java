/*
 * Thin wrappers around TalkingDataUtil for analytics initialisation, events and page timing. Each
 * method first checks isEnabled, and it prints and swallows any exception, so tracking failures
 * never reach the caller. All the event overloads funnel into the four-argument onEvent, which
 * supplies a default attribute map when none is given.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.text.TextUtils;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.tracking.TalkingDataUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TrackingUtil {

    /**
     * This is the single switch that every method consults before calling TalkingDataUtil.
     */
    public static boolean isEnabled() {
        return TextUtils.isEmpty("");
    }

    /**
     * 初始化统计服务
     */
    public static void init(Context context, String appId, String channelId, String adList) {
        if(isEnabled())
            try {
                TalkingDataUtil.init(context, appId, channelId, adList);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    
    /**
     * 启动统计服务
     */
    public static void initDelay(Context context) {
        if(isEnabled())
            try {
                TalkingDataUtil.initDelay(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * 统计点击行为事件。
     * <p>
     * 请确保在调用页面统计之后再调用事件统计。
     * 
     * @param eventId 事件ID
     * @param data 描述此事件的属性/值
     */
    public static void onEvent(Context context, String eventId, Map data, Map for_define_report) {
        // A null or empty event id is dropped without reporting.
        if(isEnabled() && !TextUtils.isEmpty(eventId)) {
            try {
                // Only a null map is replaced. A map from the caller, even an empty one, is passed
                // on without a userId entry.
                if(data == null) {
                    data = new HashMap();
                    if(!TextUtils.isEmpty(PreferenceSource.getLoginId())) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                        // The value is the login id, an ampersand and the local time formatted as
                        // yyyy/MM/dd HH:mm:ss. When no login id is stored, the map stays empty.
                        data.put("userId", PreferenceSource.getLoginId() + "&" + sdf.format(new Date()));
                    }
                }
                TalkingDataUtil.onEvent(context, eventId, data ,for_define_report);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 统计点击行为事件。
     * <p>
     * 请确保在调用页面统计之后再调用事件统计。
     * 
     * @param eventId 事件ID
     * @param data 描述此事件的属性/值
     */
    public static void onEvent(Context context, String eventId, Map data) {
        // The shorter overloads pass null for for_define_report and, through the next overload,
        // for data.
        onEvent(context, eventId, data, null);
    }
    
    /**
     * 统计点击行为事件。
     * <p>
     * 请确保在调用页面统计之后再调用事件统计。
     * 
     * @param eventId 事件ID
     */
    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    /**
     * 页面统计
     */
    public static void onPageBegin(Context context, String pageName) {
        if(isEnabled())
            try {
                TalkingDataUtil.onPageBegin(context, pageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * 页面统计
     */
    public static void onPageEnd(Context context, String pageName) {
        if(isEnabled())
            try {
                TalkingDataUtil.onPageEnd(context, pageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
