/*
 * Wraps one integer state code, taken from the constants below, with an optional untyped payload
 * and a point count, so that the state can be passed around as a serializable object. Callers
 * build one through newState, may then set extras or receivedPointsCounts directly, and test it
 * with isStateOf against one or more codes. toString turns the code back into its constant name
 * for logging.
 */
package com.norvefen.cgm.data.model.local;

import java.io.Serializable;

public class TransmitterState implements Serializable {
    public static final String TAG = "TRANSMITTER_STATE";
    /**
     * Codes run from -1 to 30 and are all distinct; toString prints NONE for -1 and also for any
     * value outside this range.
     */
    public static final int NONE = -1;
    public static final int DISCONNECTED = 0;
    public static final int CONNECTED = 1;
    public static final int INIT_SUCCESS = 2;
    public static final int INIT_FAIL = 3;
    public static final int INIT_COMPLETE = 4;
    public static final int PULLING_DATA_START = 5;
    public static final int PULLING_DATA_END = 6;
    public static final int NEW_DATA_PUSH = 7;
    public static final int UNBINDING = 8;
    public static final int UNBINDED = 9;
    public static final int CALIBRATION = 10;
    public static final int INIT_IN_PROGRESS = 11;
    public static final int CALIBRATION_ALARM = 12;
    public static final int REFRESH_BACKLOG = 13;
    public static final int FINISH_GUIDE = 14;

    /**
     * The numbering carries on after FINISH_GUIDE without a gap, so a new code should take 31 and
     * gain its own branch in toString.
     */
    public static final int NEW_DATA_PULL = 15;
    public static final int MISMATCH = 16;
    public static final int CHECK_SUCCESS = 17;
    public static final int CHECK_FAIL = 18;
    public static final int MODIFY_VOLTAGE_SUCCESS = 19;
    public static final int MODIFY_VOLTAGE_FAIL = 20;
    public static final int FINISH_REFRESH = 21;
    public static final int CANCEL_CALIBRATION = 22;

    public static final int CHECK_TRANSMITTER_VERSION_FAIL = 23;

    public static final int ERROR_SENSOR_INFO = 24;


    public static final int DISCONNECTED_UI = 25;
    public static final int CONNECTED_UI = 26;
    public static final int PULLING_DATA_UI = 27;
    public static final int CONNECTING_UI = 28;

    public static final int OPPO_SYNC_DATA = 29;

    //血糖边界
    public static final int ERROR_BOUND = 30;

    /**
     * Public and not final, so the code can change after construction and any holder of the object
     * sees the change.
     */
    public int newState;
    /**
     * Null unless a caller sets it; its type depends on the state, so readers must cast it
     * themselves.
     */
    public Object extras;
    //接收整个天数点数之和
    public int receivedPointsCounts;

    /**
     * Private, so newState is the only way to create an instance; receivedPointsCounts starts at 0
     * and extras at null.
     */
    private TransmitterState(int newState) {
        this.newState = newState;
    }

    public static TransmitterState newState(int newState) {
        return new TransmitterState(newState);
    }

    /**
     * Linear scan that stops at the first match; with no arguments it returns false. Example: with
     * newState 26, isStateOf(CONNECTED, CONNECTED_UI) checks 1 and then 26 and returns true.
     */
    public boolean isStateOf(int... states) {
        for (int state : states) {
            if (newState == state) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Each code matches at most one branch, so the order of the tests does not change the
        // output; for example, 31 falls through to "State: NONE".
        return "State: " +
            (newState == CONNECTED ? "CONNECTED"
                : newState == DISCONNECTED ? "DISCONNECTED"
                : newState == INIT_SUCCESS ? "INIT_SUCCESS"
                : newState == INIT_FAIL ? "INIT_FAIL"
                : newState == PULLING_DATA_START ? "PULLING_DATA_START"
                : newState == PULLING_DATA_END ? "PULLING_DATA_END"
                : newState == NEW_DATA_PUSH ? "NEW_DATA_PUSH"
                : newState == UNBINDING ? "UNBINDING"
                : newState == UNBINDED ? "UNBINDED"
                : newState == INIT_COMPLETE ? "INIT_COMPLETE"
                : newState == INIT_IN_PROGRESS ? "INIT_IN_PROGRESS"
                : newState == CALIBRATION ? "CALIBRATION"
                : newState == CALIBRATION_ALARM ? "CALIBRATION_ALARM"
                : newState == REFRESH_BACKLOG ? "REFRESH_BACKLOG"
                : newState == FINISH_GUIDE ? "FINISH_GUIDE"
                : newState == NEW_DATA_PULL ? "NEW_DATA_PULL"
                : newState == MISMATCH ? "MISMATCH"
                : newState == CHECK_SUCCESS ? "CHECK_SUCCESS"
                : newState == CHECK_FAIL ? "CHECK_FAIL"
                : newState == MODIFY_VOLTAGE_FAIL ? "MODIFY_VOLTAGE_FAIL"
                : newState == MODIFY_VOLTAGE_SUCCESS ? "MODIFY_VOLTAGE_SUCCESS"
                : newState == FINISH_REFRESH ? "FINISH_REFRESH"
                : newState == CANCEL_CALIBRATION ? "CANCEL_CALIBRATION"
                : newState == CHECK_TRANSMITTER_VERSION_FAIL ? "CHECK_TRANSMITTER_VERSION_FAIL"
                    : newState == ERROR_SENSOR_INFO ? "ERROR_SENSOR_INFO"
                    : newState == DISCONNECTED_UI ? "DISCONNECTED_UI"
                        : newState == CONNECTED_UI ? "CONNECTED_UI"
                        : newState == PULLING_DATA_UI ? "PULLING_DATA_UI"
                                :newState ==CONNECTING_UI?"CONNECTING_UI"
                        : newState == OPPO_SYNC_DATA ? "OPPO_SYNC_DATA"
                            : newState == ERROR_BOUND ? "ERROR_BOUND"



                : "NONE");
    }
}
