// Stand-in for TalkingData analytics: events and page views go to the Android log, nothing is sent.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataSDK {
    private static final String TAG = "TalkingData";

    public static void setConfig(TalkingDataSDKConfig config) {
    }

    public static void initSDK(Context context, String appId, String appKey, String channelId) {
    }

    public static void startA(Context context) {
    }

    /**
     * kv is ignored and only the event id and params are logged.
     */
    public static void onEvent(Context context, String eventId, Map params, Map kv) {
        Log.d(TAG, "event " + eventId + " " + params);
    }

    public static void onPageBegin(Context context, String pageName) {
        Log.d(TAG, "page begin " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "page end " + pageName);
    }
}
