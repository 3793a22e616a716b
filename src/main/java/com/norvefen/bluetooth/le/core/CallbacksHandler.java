/*
 * Turns BLE connection callbacks into messages on the default EventBus. DefaultCallbacks gives
 * empty bodies for every connection and bonding callback. EventBusCallback overrides four of them
 * and posts an android.os.Message for each one, and subscribers tell these apart by the what
 * field.
 */
package com.norvefen.bluetooth.le.core;

import android.bluetooth.BluetoothDevice;
import android.os.Message;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.observer.BondingObserver;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

import org.greenrobot.eventbus.EventBus;

public class CallbacksHandler {

    /**
     * Every method is a no-op, so one instance satisfies both observer interfaces while reacting
     * to nothing.
     */
    public static class DefaultCallbacks implements ConnectionObserver, BondingObserver {
        @Override
        public void onBonded(BluetoothDevice device) {

        }

        @Override
        public void onBondingFailed(BluetoothDevice device) {

        }

        @Override
        public void onBondingRequired(BluetoothDevice device) {

        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {

        }

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {

        }

        @Override
        public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {

        }

        @Override
        public void onDeviceDisconnecting(BluetoothDevice device) {

        }

        @Override
        public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) {

        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {

        }

    }

    /**
     * Only connecting, connected, disconnected and ready produce posts. Disconnecting,
     * failed-to-connect and all bonding callbacks fall back to the inherited empty bodies.
     */
    public static class EventBusCallback extends DefaultCallbacks {

        // Connection state changes are posted with what = 4096 and the state in arg1
        public static void postConnectionState(int state) {
            postMessage(4096, state);
        }

        /**
         * arg1 keeps its default of 0, so a subscriber must check what before trusting arg1.
         */
        public static void postEvent(int what) {
            Message msg = new Message();
            msg.what = what;
            EventBus.getDefault().post(msg);

        }

        public static void postMessage(int what, int state) {
            Message msg = new Message();
            msg.arg1 = state;
            msg.what = what;
            EventBus.getDefault().post(msg);
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            // The state values are 0 for disconnected, 1 for connecting and 2 for connected, the
            // same numbers as BluetoothProfile's STATE_ constants.
            postConnectionState(2);
        }

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            postConnectionState(1);
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device, int reason) {
            // The reason code is dropped, so every disconnect posts state 0 whatever its cause.
            postConnectionState(0);
        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {
            postEvent(4608);
        }
    }

}
