/*
 * Keeps one app-wide LiveData of the transmitter state. Every change reuses one static
 * TransmitterState: getState overwrites its newState and clears extras, then setStateValue
 * publishes it to observers from whatever thread calls.
 */
package com.norvefen.cgm.data.source.local;

import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.norvefen.cgm.data.model.local.TransmitterState;

public class TransmitterStateLiveData extends MutableLiveData<TransmitterState> {

    private static TransmitterState state = TransmitterState.newState(TransmitterState.NONE);

    private static class Holder {
        /**
         * The JVM builds this instance the first time getInstance touches Holder, and class
         * initialisation makes that lazy creation thread-safe.
         */
        public static final TransmitterStateLiveData INSTANCE = new TransmitterStateLiveData();
    }

    public static TransmitterStateLiveData getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized TransmitterState getState(int newState) {
        if (state == null) {
            state = TransmitterState.newState(newState);
        } else {
            state.newState = newState;
        }
        // Extras from the previous state are dropped, so a new state never carries them over.
        state.extras = null;
        return state;
    }

    public void setStateValue(TransmitterState t) {
        Log.v("TransmitterStateLiveData", "setStateValue: " + t);
        // setValue may run only on the main thread. Other threads use postValue, which delivers
        // later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(t);
        } else {
            postValue(t);
        }
    }

    public void setStateValue(int newState) {
        setStateValue(getState(newState));
    }

    /**
     * Returns the shared object last updated by getState, which need not be the value LiveData
     * last dispatched.
     */
    public TransmitterState getStateValue() {
        return state;
    }
}
