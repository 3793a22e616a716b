/*
 * Wraps one integer event code from a set of named constants into a serializable object, along
 * with an untyped extras slot for any payload. Instances come only from the static factory.
 * Callers then test the code with a variadic membership check and can print it by name for
 * logging.
 */
package com.norvefen.cgm.data.model.local;

import java.io.Serializable;

/**
 * 血糖
 */
public class BgGlucoseState implements Serializable {
    public final static String TAG = "BgGlucoseState";
    public final static int NONE = -1;
    public final static int DISCONNECTED = 0;
    public final static int CONNECTED = 1;
    public final static int NEW_DATA = 2;
    public final static int BLOOD_TOOK = 3;
    public final static int ERROR = 4;
    public final static int MEASURE_TYPE = 5;
    public final static int BATTERY = 6;
    public final static int SAVE_DATA = 7;
    public final static int GET_HISTORY_DATA_OVER = 8;
    public final static int NEW_DATA_UA = 9;
    public final static int SYNC_DATA = 10;
    public final static int NEED_SCAN_DEVICE = 11;

    /**
     * Public and mutable, so it can change after construction; isStateOf and toString read
     * whatever value it holds at the time of the call.
     */
    public int newState;
    /**
     * Untyped payload that stays null until a caller sets it; readers must cast it themselves.
     */
    public Object extras;


    private BgGlucoseState(int state) {
        newState = state;
    }

    public static BgGlucoseState newState(int state) {
        return new BgGlucoseState(state);
    }

    /**
     * Returns true when the code equals any argument, so isStateOf(CONNECTED, NEW_DATA) on code 2
     * returns true; with no arguments the loop never runs and the result is false.
     */
    public boolean isStateOf(int... states) {
        for (int state : states) {
            if (this.newState == state) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Any code without a branch in this chain, such as -1 or 7, prints as NONE.
        return "State: " + (
                newState == CONNECTED ? "CONNECTED" :
                        newState == DISCONNECTED ? "DISCONNECTED" :
                                newState == NEW_DATA ? "NEW_DATA" :
                                        newState == BLOOD_TOOK ? "BLOOD_TOOK" :
                                                newState == ERROR ? "ERROR" :
                                                        newState == MEASURE_TYPE ? "MEASURE_TYPE" :
                                                                newState == BATTERY ? "BATTERY" :
                                                                        newState == GET_HISTORY_DATA_OVER ? "GET_HISTORY_DATA_OVER" :
                                                                                newState == NEW_DATA_UA ? "NEW_DATA_UA" :
                                                                                        newState == SYNC_DATA? "SYNC_DATA" :
                                                                                                newState == NEED_SCAN_DEVICE?
                                                                                                        "NEED_SCAN_DEVICE" : "NONE"
        );
    }
}
