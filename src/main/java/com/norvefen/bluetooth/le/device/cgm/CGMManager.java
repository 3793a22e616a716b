/*
 * Connects to continuous glucose monitors over Bluetooth LE and routes traffic between the GATT
 * link and a model-specific CGMDevice. During service discovery, the GATT callback resolves the
 * device name, with an override set by connect or setDeviceSn taking priority over the advertised
 * name. It looks that name up in EDevice, builds the matching CGMDevice, and finds the service and
 * the read and write characteristics from that entry's UUIDs; initialize then subscribes to the
 * read characteristic. Incoming notifications pass the device's filter and an optional receive
 * hook before reaching CGMDevice.handleData, while outgoing bytes pass an optional send hook in
 * write. Most public methods just forward to cgmDevice and do nothing while it is null.
 */
package com.norvefen.bluetooth.le.device.cgm;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.core.YUBleManager;
import com.norvefen.bluetooth.le.device.cgm.decode.AuthInfo;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;
import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT2;
import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT2_5;
import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT3;
import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT3_ULTRASONIC;
import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT3_NORVEFEN;
import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT4;
import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT5;

import ist.com.sdk.EDevice;
import ist.com.sdk.EGattMessage;

import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.ConnectRequest;
import no.nordicsemi.android.ble.ConnectionPriorityRequest;
import no.nordicsemi.android.ble.MtuRequest;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.utils.ParserUtils;

/**
 * Lint permission checks are suppressed, so the caller must already hold the Bluetooth permissions
 * before connecting, writing or reading names.
 */
@SuppressLint("MissingPermission")
public class CGMManager extends YUBleManager<CGMCallbacks> {

    /**
     * Name override that resolveName uses in place of the advertised name; it is set by connect
     * and setDeviceSn and cleared by close.
     */
    public String deviceName;
    /**
     * Model-specific handler created in isRequiredServiceSupported; it stays null until a
     * supported device has been discovered, and every forwarding method checks it.
     */
    public CGMDevice cgmDevice;
    /**
     * Both come from the matched EDevice's UUIDs during discovery and are reset to null in
     * onServicesInvalidated.
     */
    public BluetoothGattCharacteristic writeCharacteristic, readCharacteristic;

    public OnDataReceiveHandler dataReceiveHandler;// 解析数据之前有个处理器
    public OnDataSendHandler dataSendHandler;// 发送数据之前有个处理器

    public CGMManager(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns true when the trimmed name begins with the name prefix of any EDevice value; a null
     * or empty name returns false without scanning.
     */
    public static boolean isSpecfiedDevice(String s) {
        if (!TextUtils.isEmpty(s)) {
            String name = s.trim();
            EDevice[] devices = EDevice.values();
            for (int i = 0; i < devices.length; i++) {
                if (name.startsWith(devices[i].getNameStart())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void close() {
        super.close();
        // Cleared after the base close so the next connection resolves its name from the device,
        // unless connect or setDeviceSn sets it again.
        deviceName = null;
    }

    /**
     * @param bluetoothDevice Device to which to connect.
     * @param deviceName Name used to identify the device; falls back to the device's own name when empty.
     */
    public ConnectRequest connect(BluetoothDevice bluetoothDevice, String deviceName) {
        // An empty override falls back to the advertised name, which is null when the device is
        // null and may also be null if the device reports no name.
        if (TextUtils.isEmpty(deviceName))
            deviceName = bluetoothDevice != null ? bluetoothDevice.getName() : null;
        // Stored before connecting because isRequiredServiceSupported picks the device type from
        // this name during discovery.
        this.deviceName = deviceName;
        return connect(bluetoothDevice);
    }

    @Override
    public BleManager.BleManagerGattCallback getGattCallback() {
        // A new callback object is built on each call, but its state lives in the outer manager's
        // fields, so every instance shares cgmDevice and the characteristics.
        return new CGMGattCallback();
    }

    public class CGMGattCallback extends BleManagerGattCallback {

        /**
         * With no cgmDevice, every notification is rejected, so nothing reaches handleNotification
         * until discovery has created one.
         */
        private boolean filterData(byte[] data) {
            return cgmDevice == null ? false : cgmDevice.filt(data);
        }

        /**
         * Null or empty payloads are dropped. Otherwise the bytes go to cgmDevice.handleData
         * unless a receive hook claims them: the hook's handler runs only when its filter returns
         * true, and normal parsing is skipped only when both return true.
         */
        private void handleNotification(BluetoothDevice device, Data data) {
            log(Log.DEBUG, "CGMManager setNotificationCallback");
            if (data == null) {
                log(Log.DEBUG, "CGMManager data == null");
                return;
            }
            byte[] input = data.getValue();
            if (input == null || input.length <= 0) {
                log(Log.DEBUG, "CGMManager error data");
                return;
            }
            log(Log.DEBUG, "CGMManager Data Receive:" + ParserUtils.parse(input));
            // Routing stops once onServicesInvalidated has cleared the read characteristic, so a
            // late notification is logged but not parsed.
            if (readCharacteristic != null) {
                if (cgmDevice == null)
                    log(Log.DEBUG, "CGMManager empty CGMDevice");
                else if (dataReceiveHandler == null)
                    cgmDevice.handleData(input);
                else if (dataReceiveHandler.filter(input) && dataReceiveHandler.handler(device, input)) {
                    // do nothing
                } else
                    cgmDevice.handleData(input);
            }
        }

        /**
         * Runs once enabling notifications succeeds; it reports the manager's current device
         * rather than the parameter, and only when cgmDevice has a data handler.
         */
        private void handleDeviceReady(BluetoothDevice bluetoothDevice) {
            if (cgmDevice != null && cgmDevice.getDataHandler() != null)
                cgmDevice.getDataHandler().getCallback().onDevicePrepared(getBluetoothDevice());
        }

        @Override
        public void initialize() {
            // The notification callback is registered first and enabling is then enqueued;
            // readCharacteristic is the one found in isRequiredServiceSupported, which the library
            // calls before initialize.
            setNotificationCallback(readCharacteristic)
                    .filter(data -> filterData(data))
                    .with((device, data) -> handleNotification(device, data));
            enableNotifications(readCharacteristic)
                    .done(device -> handleDeviceReady(device))
                    .enqueue();
        }

        /**
         * The resolved name picks an EDevice entry, createDevice builds the handler, and the
         * entry's service, write and read UUIDs locate the characteristics. Returns true only when
         * the service and both characteristics exist; an unknown name, an entry without a GATT
         * message, or a message createDevice does not map returns false.
         */
        @Override
        public boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            BluetoothDevice bluetoothDevice = gatt.getDevice();
            if (bluetoothDevice != null) {
                String name = resolveName(bluetoothDevice);
                EDevice value = EDevice.getEnumDevice(name, null, 0, null);
                if (value != null && value.geteGattMessage() != null) {
                    // cgmDevice is assigned before the service lookup, so it remains set even when
                    // the service or a characteristic is missing and the method returns false.
                    cgmDevice = createDevice(bluetoothDevice);
                    if (cgmDevice == null)
                        log(Log.DEBUG, "CGMManager unsupported gatt message mapping: " + value.geteGattMessage());
                    else {
                        // UUID.fromString throws IllegalArgumentException if the entry's UUID
                        // string is not in standard UUID form.
                        BluetoothGattService bluetoothGattService = gatt.getService(UUID.fromString(value.geteGattMessage().getUUID_SERVICE()));
                        if (bluetoothGattService != null) {
                            writeCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(value.geteGattMessage().getUUID_WRITE()));
                            readCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(value.geteGattMessage().getUUID_READ()));
                            if (writeCharacteristic == null)
                                log(Log.DEBUG, "CGMManager empty WriteCharacteristic");
                            if (readCharacteristic == null)
                                log(Log.DEBUG, "CGMManager empty ReadCharacteristic");
                        } else
                            log(Log.DEBUG, "CGMManager empty service");
                        return bluetoothGattService != null && writeCharacteristic != null && readCharacteristic != null;
                    }
                } else
                    log(Log.DEBUG, "CGMManager unsupported device: " + bluetoothDevice.getName());
            }
            return false;
        }

        @Override
        public void onServicesInvalidated() {
            log(Log.DEBUG, "CGMManager onServicesInvalidated");
            // With both characteristics cleared, handleNotification ignores data, and write passes
            // a null characteristic with the default write type until discovery runs again.
            readCharacteristic = null;
            writeCharacteristic = null;
            if (cgmDevice != null)
                cgmDevice.onServicesInvalidated();
        }

        @Override
        public void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicNotified(gatt, characteristic);
            log(Log.DEBUG, "CGMManager onCharacteristicNotified");
        }

        /**
         * Repeats the name lookup and picks the CGMDevice subclass for the entry's EGattMessage,
         * passing the device, this manager and the matched entry; it returns null when there is no
         * match, no GATT message, or a message not listed here.
         */
        public final CGMDevice createDevice(BluetoothDevice bluetoothDevice) {
            String name = resolveName(bluetoothDevice);
            EDevice value = EDevice.getEnumDevice(name, null, 0, null);
            if (value == null || value.geteGattMessage() == null)
                return null;
            if (value.geteGattMessage() == EGattMessage.CT2)
                return new CGMDeviceCT2(bluetoothDevice, CGMManager.this, value);
            else if (value.geteGattMessage() == EGattMessage.CT2_5)
                return new CGMDeviceCT2_5(bluetoothDevice, CGMManager.this, value);
            else if (value.geteGattMessage() == EGattMessage.CT3)
                return new CGMDeviceCT3(bluetoothDevice, CGMManager.this, value);
            else if (value.geteGattMessage() == EGattMessage.CT3_ULTRASONIC)
                return new CGMDeviceCT3_ULTRASONIC(bluetoothDevice, CGMManager.this, value);
            else if (value.geteGattMessage() == EGattMessage.CT3_NORVEFEN)
                return new CGMDeviceCT3_NORVEFEN(bluetoothDevice, CGMManager.this, value);
            else if (value.geteGattMessage() == EGattMessage.CT4)
                return new CGMDeviceCT4(bluetoothDevice, CGMManager.this, value);
            else if (value.geteGattMessage() == EGattMessage.CT5)
                return new CGMDeviceCT5(bluetoothDevice, CGMManager.this, value);
            else
                return null;
        }

    }

    /**
     * Hook that handleNotification consults before normal parsing; because of short-circuit
     * evaluation, handler is not called when filter returns false.
     */
    public interface OnDataReceiveHandler {
        boolean filter(byte[] input);// 返回true时交给handler处理

        boolean handler(BluetoothDevice device, byte[] input);// 返回true时不再正常解析
    }

    /**
     * Passing null removes the hook, after which every accepted packet goes straight to
     * cgmDevice.handleData.
     */
    public void setOnDataReceiveHandler(OnDataReceiveHandler handler) {
        dataReceiveHandler = handler;
    }

    /**
     * Hook that write consults before sending; a null or empty result from handler leaves the
     * original bytes to be sent.
     */
    public interface OnDataSendHandler {
        boolean filter(byte[] data);// 返回true时交给handler处理
        byte[] handler(BluetoothDevice device, byte[] data);// 返回非空数据时替换原数据发送
    }

    public void setOnDataSendHandler(OnDataSendHandler handler) {
        dataSendHandler = handler;
    }

    /**
     * Null or empty data is dropped with a log. The send hook may swap the payload, and the write
     * is then enqueued on writeCharacteristic using that characteristic's own write type, or
     * WRITE_TYPE_DEFAULT when it is null.
     */
    public void write(byte[] data)
    {
        if(data==null||data.length<=0)
        {
            log(Log.DEBUG, "CGMManager empty data");
            return;
        }
        if(dataSendHandler!=null&&dataSendHandler.filter(data))
        {
            byte[] output = dataSendHandler.handler(getBluetoothDevice(), data);
            if(output!=null&&output.length>0)
            data = output;
        }
        writeCharacteristic(writeCharacteristic, data, writeCharacteristic!=null?writeCharacteristic.getWriteType():BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).enqueue();
    }

    public int getBleMtu() {
        return getMtu();
    }

    /**
     * 获取当前连接设备的名称信息
     */
    public String getDeviceName() {
        // Prefers the override name, so after setDeviceSn this returns that value instead of the
        // advertised name.
        return resolveName(getBluetoothDevice());
    }

    /**
     * An empty override counts as unset: with deviceName "" it returns the device's advertised
     * name, and with a null device it returns null.
     */
    public final String resolveName(BluetoothDevice bluetoothDevice) {
        if (!TextUtils.isEmpty(deviceName))
            return deviceName;
        return bluetoothDevice != null ? bluetoothDevice.getName() : null;
    }

    public MtuRequest requestMtuSize(int mtuSize) {
        // The returned request does nothing until the caller enqueues it.
        return requestMtu(mtuSize);
    }

    public ConnectionPriorityRequest requestConnectPriority(int connectPriority) {
        // Below API 21 it logs and returns null, so callers must check the result before enqueuing
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)//requestConnectionPriority在API ≥ 21,才能使用 ,兼容
            return requestConnectionPriority(connectPriority);
        else {
            log(Log.DEBUG, "CGMManager can not set connection priority, need Android version:" +
                    Build.VERSION_CODES.LOLLIPOP + " current version:" + Build.VERSION.SDK_INT);
        }
        return null;
    }

    public boolean isPullingData() {
        // Reports false when no device has been created yet.
        return cgmDevice != null ? cgmDevice.isPullingData() : false;
    }

    public void pullGlucose(int type, boolean restart) {
        // This and the following forwarding methods do nothing while cgmDevice is null; among
        // them, only setLifeCode logs that case.
        if (cgmDevice != null)
            cgmDevice.pullGlucose(type, restart);
    }

    public void fastPullGlucose(int packets, boolean isSync) {
        if (cgmDevice != null)
            cgmDevice.fastPullGlucose(packets, isSync);
    }

    public void fastPullGlucose(int packets, boolean britishUnit, boolean isNewFast) {
        if (cgmDevice != null)
            cgmDevice.fastPullGlucose(packets, britishUnit, isNewFast);
    }

    public void handshake() {
        if (cgmDevice != null)
            cgmDevice.handshake();
    }

    public void sendInitRequest() {
        if (cgmDevice != null)
            cgmDevice.sendInitRequest();
    }

    public void sendInitRequest(boolean isMigudb, int dbAddr) {
        if (cgmDevice != null)
            cgmDevice.sendInitRequest(isMigudb, dbAddr);
    }

    public void sendVersionRequest() {
        if (cgmDevice != null)
            cgmDevice.sendVersionRequest();
    }

    public void sendFormalVersionRequest() {
        if (cgmDevice != null)
            cgmDevice.sendFormalVersionRequest();
    }

    public void sendCheckRequest() {
        if (cgmDevice != null)
            cgmDevice.sendCheckRequest();
    }

    public void sendCheckDeviceResetRequest() {
        if (cgmDevice != null)
            cgmDevice.sendCheckDeviceResetRequest();
    }

    public void sendLowPowerRequest() {
        if (cgmDevice != null)
            cgmDevice.sendLowPowerRequest();
    }

    public void sendModifyVoltageRequest(int mVoltage) {
        if (cgmDevice != null)
            cgmDevice.sendModifyVoltageRequest(mVoltage);
    }

    public AuthInfo getAuthInfo() {
        // Without a device, a fresh AuthInfo is returned, so changes made to it are not stored
        // anywhere.
        return cgmDevice != null ? cgmDevice.getAuthInfo() : new AuthInfo();
    }

    public void setAuthInfo(AuthInfo authInfo) {
        if (cgmDevice != null)
            cgmDevice.setAuthInfo(authInfo);
    }

    public void setConfig(float f, float f_BloodSugar, String device_id) {
        if (cgmDevice != null)
            cgmDevice.setConfig(f, f_BloodSugar, device_id);
    }

    public void setDate() {
        if (cgmDevice != null)
            cgmDevice.setDate();
    }

    public void getBSN() {
        if (cgmDevice != null)
            cgmDevice.getBSN();
    }

    public void getSSN() {
        if (cgmDevice != null)
            cgmDevice.getSSN();
    }

    public void setLifeCode(int packets) {
        if (cgmDevice != null)
            cgmDevice.setLifeCode(packets);
        else
            log(Log.DEBUG, "CGMManager can not setLifeCode : empty CGMDevice");
    }

    public void setDeviceSn(String deviceSn) {
        // Stores the value as the override name, which drives the EDevice lookup at the next
        // discovery and getDeviceName until close clears it.
        this.deviceName = deviceSn;
    }

    public void setId(int[] id, int[] device_id){
        if (cgmDevice != null)
            cgmDevice.setId(id, device_id);
    }

    public void checkId(int[] id){
        if (cgmDevice != null)
            cgmDevice.checkId(id);
    }

    public void setVoltage(int voltageMv){
        if (cgmDevice != null)
            cgmDevice.setVoltage(voltageMv);
    }

    public void unbindDevice(){
        if (cgmDevice != null)
            cgmDevice.unbindDevice();
    }
}
