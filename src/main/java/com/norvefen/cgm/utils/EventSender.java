/*
 * Broadcasts app events to receivers inside this package and remembers the last payload of each
 * event in a static map. A screen created later can then read the most recent state through
 * getHistory. The map key is the broadcast action, which is also what getHistory and removeHistory
 * take.
 */
package com.norvefen.cgm.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.UserNotification;

import java.util.HashMap;

/**
 * 事件分发
 */
public class EventSender {

    private static final String TAG = "EventSender";

    /**
     * A plain HashMap with no locking; the TransmitterState entry is seeded with a NONE state so
     * readers get a value for it before the first send, until removeHistory drops it.
     */
    private static HashMap<String, Object> mHashMapHistory = new HashMap<>();

    static {
        mHashMapHistory.put("TransmitterState", TransmitterState.newState(TransmitterState.NONE));
    }
    
    public static void sendTransmitterState(TransmitterState state) {
        Logger.i(TAG, "sendTransmitterState:" + state);
        mHashMapHistory.put("TransmitterState", state);
        Intent intent = new Intent();
        intent.setAction("TransmitterState");
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(CGMApplication.getInstance().getPackageName());
        intent.putExtra("content", state);
        CGMApplication.getInstance().sendBroadcast(intent);
    }
    
    public static void sendNotification(UserNotification notification) {
        Logger.i(TAG, "sendNotification:" + notification.dialogContent);
        mHashMapHistory.put("USER_NOTIFICATION", notification);
        Intent upgradeIntent = new Intent("USER_NOTIFICATION").setPackage("com.norvefen.cgm");
        upgradeIntent.putExtra("content", notification);
        CGMApplication.getInstance().sendBroadcast(upgradeIntent);
    }
    
    public static Object getHistory(String action) {
        Logger.i(TAG, "getHistory:" + action);
        // An empty action or an empty map returns null, the same result as an unknown action.
        if (!TextUtils.isEmpty(action) && mHashMapHistory.size() > 0) {
            return mHashMapHistory.get(action);
        }
        return null;
    }

    public static void removeHistory(String action) {
        Logger.i(TAG, "removeHistory:" + action);
        if (!TextUtils.isEmpty(action) && mHashMapHistory.containsKey(action)) {
            mHashMapHistory.remove(action);
        }
    }
}
