/*
 * Base for per-model scale controllers. startConnect checks the SDK client and device, reports
 * Connecting, opens the connection and hands every result to onConnectResponse, which subclasses
 * override. State goes to the stored PPBleStateInterface: ConnectFailed on bad input, Connected on
 * a successful request, and Disconnected from the status listener. Subclasses get a writer through
 * getBleSendManager, which reuses one PPBleSendManager per controller.
 */
package com.norveto.ppscale.device;

import com.dornenex.bluetooth.library.BluetoothClient;
import com.dornenex.bluetooth.library.model.BleGattProfile;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.util.Logger;
import com.dornenex.ppbluetoothkit.core.PPBleSendManager;
import com.norveto.ppscale.PPBluetoothKit;
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norveto.ppscale.search.PPSearchManager;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 各型号秤控制器的基类：startConnect 连接设备并发现服务，结果交给子类的 onConnectResponse；
 * 断开时通过 PPBleStateInterface 报告 PPBleWorkStateDisconnected
 */
public class PPBlutoothPeripheralBaseController {

    /**
     * Defaults to the runtime subclass name, so log lines show which controller wrote them.
     */
    private String tag = getClass().getSimpleName();
    private PPDeviceModel deviceModel;
    private PPBleStateInterface bleStateInterface;
    /**
     * Runs submitted tasks one at a time, in submission order.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private long lastConnectTime;
    private PPBleSendManager bleSendManager;

    public void startConnect(PPDeviceModel deviceModel, PPBleStateInterface bleStateInterface) {
        // Stored before validation, so the failure report below uses this same model and listener.
        this.deviceModel = deviceModel;
        this.bleStateInterface = bleStateInterface;
        BluetoothClient client = PPBluetoothKit.INSTANCE.getBluetoothClient();
        if (client == null || deviceModel == null || deviceModel.getDeviceMac() == null) {
            Logger.e(tag + " startConnect fail, sdk not initialized or device is null");
            if (bleStateInterface != null) {
                bleStateInterface.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, deviceModel);
            }
            return;
        }
        Logger.d(tag + " startConnect " + deviceModel.getDeviceMac());
        // Taken before connecting, so it marks when the attempt began, not when it finished.
        lastConnectTime = System.currentTimeMillis();
        if (bleStateInterface != null) {
            bleStateInterface.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnecting, deviceModel);
        }
        String mac = deviceModel.getDeviceMac();
        client.connect(mac, (code, profile) -> {
            // Reads the field rather than the parameter, so a listener set later through
            // setBleStateInterface receives the result.
            if (code == BluetoothClient.REQUEST_SUCCESS && this.bleStateInterface != null) {
                this.bleStateInterface.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnected, deviceModel);
            }
            // Called for every result code, not only success, so overrides must check code
            // themselves.
            onConnectResponse(code, profile);
        });
        // Only disconnection is reported; other status values are ignored.
        client.registerConnectStatusListener(mac, (address, status) -> {
            if (status == BluetoothClient.STATUS_DISCONNECTED && this.bleStateInterface != null) {
                this.bleStateInterface.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateDisconnected, deviceModel);
            }
        });
    }

    /**
     * code 为 0 时 profile 为设备的服务表
     */
    public void onConnectResponse(int code, BleGattProfile profile) {
    }

    /**
     * 广播秤的广播数据(十六进制串)
     */
    public void onSearchResponse(String data) {
    }

    public void disConnect() {
        BluetoothClient client = PPBluetoothKit.INSTANCE.getBluetoothClient();
        // Nothing happens if the SDK client or the device model is missing.
        if (client != null && deviceModel != null) {
            client.disconnect(deviceModel.getDeviceMac());
        }
    }

    public void stopSeach() {
        PPSearchManager.getInstance().stopSearch();
    }

    /**
     * 写入 service/character 的发送器，每个控制器一个
     */
    public PPBleSendManager getBleSendManager(UUID service, UUID character) {
        BluetoothClient client = PPBluetoothKit.INSTANCE.getBluetoothClient();
        // Created on first use. Later calls retarget the same instance with update, so a reference
        // obtained earlier follows the newest model, service and characteristic.
        if (bleSendManager == null) {
            bleSendManager = new PPBleSendManager(deviceModel, service, character, client);
        } else {
            bleSendManager.update(deviceModel, service, character, client);
        }
        return bleSendManager;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public PPDeviceModel getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(PPDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    public PPBleStateInterface getBleStateInterface() {
        return bleStateInterface;
    }

    public void setBleStateInterface(PPBleStateInterface bleStateInterface) {
        this.bleStateInterface = bleStateInterface;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public long getLastConnectTime() {
        return lastConnectTime;
    }

    public void setLastConnectTime(long lastConnectTime) {
        this.lastConnectTime = lastConnectTime;
    }
}
