/*
 * Wraps one push-event code together with an optional payload object. Instances come only from
 * newState(int), which accepts any int. isStateOf checks the code against a set of codes, and
 * toString maps the three known codes to their names.
 */
package com.norvefen.cgm.data.model.local;

import java.io.Serializable;

public class PushEventState implements Serializable {
    public static final int TRANSFORM_HOSPITAL_OUT = 1;
    public static final int COUPON_PUSH = 2;
    public static final int SHARE_EVENT = 3;

    public static final String TAG = "PUSH_EVENT_STATE";
    public int newState;
    /**
     * Because the class is Serializable, a value here that is not Serializable makes Java
     * serialization fail with NotSerializableException.
     */
    public Object extras;

    private PushEventState(int state) {
        newState = state;
    }

    public static PushEventState newState(int state) {
        return new PushEventState(state);
    }

    /**
     * Gives true when any argument equals newState; with no arguments the loop never runs and the
     * result is false.
     */
    public boolean isStateOf(int... state) {
        boolean isState = false;
        for (int s : state) {
            if (newState == s) {
                isState = true;
                break;
            }
        }
        return isState;
    }

    @Override
    public String toString() {
        String s = "NONE";
        // Codes other than 1, 2 and 3 fall through and keep "NONE", so newState(7) prints "State:
        // NONE" and newState(2) prints "State: COUPON_PUSH".
        switch (newState) {
            case TRANSFORM_HOSPITAL_OUT:
                s = "TRANSFORM_HOSPITAL_OUT";
                break;
            case COUPON_PUSH:
                s = "COUPON_PUSH";
                break;
            case SHARE_EVENT:
                s = "SHARE_EVENT";
                break;
        }
        return "State: " + s;
    }

}
