/*
 * Carries one connection or sync state change for the watch, as an integer code taken from the
 * constants below plus an optional extras payload. Instances come only from the two newState
 * factories, because both constructors are private; receivers test the code with isStateOf, and
 * toString turns it into a readable label. The class is Serializable, so serializing an instance
 * also needs extras to be serializable.
 */
package com.norvefen.cgm.data.model.local;

import java.io.Serializable;

public class ZyWatchState implements Serializable {
    public static final String TAG = "ZyWatchState";
    public static final int CONNECTED = 1;
    public static final int DISCONNECTED = 0;
    public static final int CONNECT_FAIL = -1;
    public static final int WATCH_BIND = 4;
    public static final int WATCH_UNBIND = 5;
    public static final int DATA_SYNC_START = 10;
    public static final int DATA_SYNC_FINISH = 2;
    public static final int SYNC_BIND_INFO = 7;
    public static final int OTA_UPDATE = 8;
    public static final int QUERY_WATCH_INFO = 9;
    public static final int UPDATE_WATCH_TRANSMITTER = 11;
    public static final int UPDATE_WATCH_DATA = 12;
    public static final int NEW_DATA = 13;
    public static final int CANCEL_CALIBRATION = 14;
    public static final int WATCH_BIND_OTHER = 15;   //表示自研手表已绑定其他账号

    /**
     * Untyped payload, left null by newState(int), so readers have to check it and cast it
     * themselves.
     */
    public Object extras;

    @Override
    public String toString() {
        String newStateStr;
        // Cases use raw numbers that match the constants above; a code without a case, such as
        // CANCEL_CALIBRATION (14), prints as NONE.
        switch (newState) {
            case 1:
                newStateStr = "蓝牙连接成功";
                break;
            case 0:
                newStateStr = "蓝牙断开连接";
                break;
            case -1:
                newStateStr = "蓝牙连接失败";
                break;
            case 10:
                newStateStr = "开始同步数据";
                break;
            case 2:
                newStateStr = "自研手表数据同步完成";
                break;
            case 4:
                newStateStr = "自研手表绑定成功";
                break;
            case 5:
                newStateStr = "自研手表解绑";
                break;
            case 7:
                newStateStr = "同步绑定信息";
                break;
            case 8:
                newStateStr = "OTA升级";
                break;
            case 9:
                newStateStr = "查询自研接收器状态";
                break;
            case 11:
                newStateStr = "更新佩戴周期信息";
                break;
            case 12:
                newStateStr = "拉取血糖，刷新界面数据";
                break;
            case 13:
                newStateStr = "拉取到当前周期血糖";
                break;
            case 15:
                newStateStr = "自研手表已绑定其他账号";
                break;
            default:
                newStateStr = "NONE";
        }
        return "State: " + newStateStr;
    }

    public static ZyWatchState newState(int state) {
        return new ZyWatchState(state);
    }

    /**
     * True if newState equals any listed code; with no arguments the loop never runs and the
     * result is false.
     */
    public boolean isStateOf(int... states) {
        for (int s : states) {
            if (newState == s) {
                return true;
            }
        }
        return false;
    }

    private ZyWatchState(int state) {
        this.newState = state;
    }

    /**
     * Public and mutable: the constructors set it, but any holder can overwrite it afterwards.
     */
    public int newState;

    public static ZyWatchState newState(int state, Object extras) {
        return new ZyWatchState(state, extras);
    }

    private ZyWatchState(int state, Object extras) {
        this.newState = state;
        this.extras = extras;
    }
}
