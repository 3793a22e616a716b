/*
 * Carries one integer state code plus an optional payload in extras; instances are made only
 * through newState. isStateOf tests the code against several values at once, and toString labels
 * it, printing codes without a branch, such as SAVE_DATA or unknown values, as NONE.
 */
package com.norvefen.cgm.data.model.local;

import java.io.Serializable;

public class BpState implements Serializable{
	public static final String TAG = "BpState";
	public static final int DISCONNECTED = 0;
	public static final int CONNECTED = 1;
	public static final int NEW_DATA = 2;
	public static final int BLOOD_TOOK = 3;
	public static final int ERROR = 4;
	public static final int MEASURE_TYPE = 5;
	public static final int BATTERY = 6;
	public static final int SAVE_DATA = 7;
	public static final int NONE = -1;

	public int newState;
	public Object extras;

	private BpState(int newState) {
		this.newState = newState;
	}

	public static BpState newState(int newState) {
		return new BpState(newState);
	}

	/**
	 * Returns true on the first match. With no arguments the loop never runs, so the result is
	 * false.
	 */
	public boolean isStateOf(int... newStates) {
		for (int state : newStates) {
			if (newState == state) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		String s;
		if (newState == CONNECTED)
			s = "CONNECTED";
		else if (newState == DISCONNECTED)
			s = "DISCONNECTED";
		else if (newState == NEW_DATA)
			s = "NEW_DATA";
		else if (newState == BLOOD_TOOK)
			s = "BLOOD_TOOK";
		else if (newState == ERROR) {
			s = "ERROR";
		} else if (newState == MEASURE_TYPE) {
			s = "MEASURE_TYPE";
        } else if (newState == BATTERY) {
            s = "BATTERY";
        } else {
			s = "NONE";
		}
		return "State: " + s;
	}
}
