/*
 * Abstract base for one connected device: it holds the Bluetooth device, the manager that owns the
 * link, and a protocol agreement that the subclass supplies during construction. Outgoing commands
 * go through the agreement's sender, incoming bytes go to its handler through filt and handleData,
 * and writes, disconnect, MTU and logging go through the manager. It also keeps per-connection
 * state (sync state, connection priority, auth info, life code), and onServicesInvalidated resets
 * part of it. Many commands have empty bodies here, so they act only when a protocol subclass
 * overrides them.
 */
package com.norvefen.bluetooth.le.device.cgm.device.base;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.device.cgm.CGMCallbacks;
import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.bluetooth.le.device.cgm.Constants;
import com.norvefen.bluetooth.le.device.cgm.agreement.base.CGMAgreement;
import com.norvefen.bluetooth.le.device.cgm.decode.AuthInfo;
import com.norvefen.bluetooth.le.device.cgm.device.handler.base.CGMDeviceHandler;
import com.norvefen.bluetooth.le.device.cgm.device.sender.base.CGMDeviceSender;

import ist.com.sdk.EDevice;
import ist.com.sdk.ProtocolTools;

import no.nordicsemi.android.ble.MtuRequest;

@SuppressLint("MissingPermission")
public abstract class CGMDevice<T extends CGMDeviceSender, S extends CGMDeviceHandler> implements ICGMDevice {
    /**
     * Uses the runtime class, so a subclass logs under its own simple name, not CGMDevice.
     */
    public final String tag = this.getClass().getSimpleName();

    public BluetoothDevice bluetoothDevice;

    /**
     * Starts at 4, the value onServicesInvalidated restores; isPullingData counts only 3 as
     * pulling.
     */
    public int synchronizationState = 4;
    public int connectionPriority = Constants.CONNECTION_PRIORITY_DEFAULT; //-1: 설정 없음
    public CGMManager cgmManager;
    /**
     * Created per instance, so each device has its own ProtocolTools and AuthInfo until
     * setAuthInfo replaces the latter.
     */
    public ProtocolTools protocolTools = new ProtocolTools();
    public AuthInfo authInfo = new AuthInfo();

    public int lifeCode;//수명
    public EDevice ed;
    /**
     * Set only by the constructor from getAgreement; every sender and handler call goes through
     * it, so a null agreement makes those calls throw NullPointerException.
     */
    public CGMAgreement<T, S> cgmAgreement;

    /**
     * Builds a disconnect request and enqueues it on the manager's queue instead of running it at
     * once.
     */
    public void disconnect() {
        cgmManager.disconnect().enqueue();
    }

    @Override
    public int getConnectionPriority() {
        return connectionPriority;
    }

    @Override
    public void setConnectionPriority(int connectionPriority) {
        this.connectionPriority = connectionPriority;
    }

    @Override
    public int getLifeCode() {
        return lifeCode;
    }

    public void setLifeCode(int lifeCode) {
        this.lifeCode = lifeCode;
    }

    public S getDataHandler() {
        return cgmAgreement.getHandler();
    }

    @Override
    public T getDataSender() {
        return cgmAgreement.getSender();
    }

    /**
     * Hands the bytes to the agreement's handler and returns its answer unchanged.
     */
    public boolean filt(byte[] datas) {
        return getDataHandler().filt(datas);
    }

    @Override
    public int getSynchronizationState() {
        return synchronizationState;
    }

    @Override
    public void setSynchronizationState(int synchronizationState) {
        this.synchronizationState = synchronizationState;
    }

    // state 3: data is being pulled from the device
    public boolean isPullingData() {
        return getSynchronizationState() == 3;
    }

    /**
     * Resets only sync state and priority; authInfo, lifeCode and the agreement stay as they were.
     */
    public void onServicesInvalidated() {
        setSynchronizationState(4);
        setConnectionPriority(Constants.CONNECTION_PRIORITY_DEFAULT);
    }

    public CGMCallbacks getCallbacks() {
        return cgmManager.getCallbacks();
    }

    /**
     * The manager, device and EDevice are assigned before getAgreement is called, so an override
     * may use them. That call runs inside this superclass constructor, before the subclass's own
     * field initializers and constructor body, so the override must not rely on those.
     */
    public CGMDevice(BluetoothDevice bluetoothDevice, CGMManager cgmManager, EDevice eDevice) {
        this.cgmManager = cgmManager;
        this.bluetoothDevice = bluetoothDevice;
        this.ed = eDevice;
        cgmAgreement = getAgreement();
    }

    @Override
    public EDevice getEDevice() {
        return ed;
    }


    public abstract CGMAgreement<T, S> getAgreement();

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    @Override
    public CGMManager getCGMManager() {
        return cgmManager;
    }

    @Override
    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    /**
     * Replaces the reference, so the instance made at field initialization is no longer held here.
     */
    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Not cached: each call reads the current value from the manager.
     */
    @Override
    public int getMtu() {
        return cgmManager.getBleMtu();
    }

    @Override
    public MtuRequest requestMtu(int mtu) {
        return cgmManager.requestMtuSize(mtu);
    }

    @Override
    public ProtocolTools getProtocolTools() {
        return protocolTools;
    }



    /**
     * Delegates to the agreement's handler; nothing is filtered here, so callers decide whether to
     * check filt first.
     */
    public void handleData(byte[] data) {
        getDataHandler().handleData(data);
    }

    public void sendInitRequest() {
        getDataSender().sendInitRequest();
    }

    public void setDate() {
        getDataSender().setDate();
    }

    public void sendCheckRequest() {
        getDataSender().sendCheckRequest();
    }

    public void sendVersionRequest() {
        getDataSender().sendVersionRequest();
    }

    /**
     * This and the other empty commands below, such as handshake, getSSN, setId and
     * fastPullGlucose, do nothing in this class; only a subclass override sends anything.
     */
    public void sendFormalVersionRequest() {

    }

    public void unbindDevice() {
        getDataSender().unbindDevice();
    }

    public void handshake() {

    }

    public void sendCheckDeviceResetRequest() {

    }

    public void pullGlucose(int amount, boolean isCover) {
        getDataSender().pullGlucose(amount, isCover);
    }

    public void sendLowPowerRequest() {
        getDataSender().sendLowPowerRequest();
    }

    public void getSSN() {

    }

    public void getBSN() {

    }

    public void setId(int[] randomA, int[] randomB) {

    }

    /**
     * Unlike the D sender's setConfig, this takes no isMouth argument, so an override that
     * forwards must supply that value itself.
     */
    public void setConfig(float lowGlucose, float highGlucose, String foodTime) {

    }

    public void sendModifyVoltageRequest(int voltageType) {

    }

    public void setVoltage(int voltageType) {

    }

    public void fastPullGlucose(int amount, boolean isCover) {
    }

    public void fastPullGlucose(int amount, boolean isCover, boolean isWriteWithoutResponse) {
    }

    public void checkId(int[] randomB) {

    }

    /**
     * Writes through the manager directly, bypassing the agreement's sender.
     */
    public void write(byte[] data) {
        cgmManager.write(data);
    }

    /**
     * Forwards both arguments to the sender's two-argument overload; the no-argument
     * sendInitRequest above calls the other overload.
     */
    public void sendInitRequest(boolean withMAC, int mtu) {
        getDataSender().sendInitRequest(withMAC, mtu);
    }

    /**
     * With a subclass named FooDevice, log(p, "ok") passes "FooDevice ok" to the manager.
     */
    public void log(int priority, @NonNull String message) {
        String m = tag + " " + message;
        cgmManager.log(priority, m);
    }
}
