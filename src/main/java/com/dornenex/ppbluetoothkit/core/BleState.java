/*
 * Holds the current connection's device, service UUID, characteristic UUID and Bluetooth client,
 * and writes byte packets through that client. Each write's result is reported as a
 * PPScaleSendState. Several getter and setter pairs are aliases for the same fields. Each write
 * records resetCount, and resetSendListener increases it, so results of writes made before the
 * reset are dropped when they arrive.
 */
package com.dornenex.ppbluetoothkit.core;

import android.os.Handler;
import android.os.Looper;

import com.dornenex.bluetooth.library.BluetoothClient;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.util.Logger;
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack;
import com.norveto.ppscale.util.ByteUtil;
import com.norveto.ppscale.util.DateUtil;
import com.norveto.ppscale.vo.PPScaleSendState;

import java.util.UUID;

/**
 * 当前连接：设备、写入用的服务与特征、客户端；写入结果通过 PPBleSendResultCallBack 回调
 */
public class BleState {

    private PPDeviceModel deviceModel;
    private UUID serviceUuid;
    private UUID characteristicUuid;
    private BluetoothClient bluetoothClient;
    private PPBleSendResultCallBack sendListener;
    private int resetCount;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PPDeviceModel getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(PPDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    public PPDeviceModel getCurrentDevice() {
        return deviceModel;
    }

    public void setCurrentDevice(PPDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(UUID serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public UUID getServerUUID() {
        return serviceUuid;
    }

    public void setServerUUID(UUID serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public void setCharacteristicUuid(UUID characteristicUuid) {
        this.characteristicUuid = characteristicUuid;
    }

    public UUID getCharacterUUID() {
        return characteristicUuid;
    }

    public void setCharacterUUID(UUID characteristicUuid) {
        this.characteristicUuid = characteristicUuid;
    }

    public BluetoothClient getBluetoothClient() {
        // Falls back to MessageSender2's client when none has been set here.
        return bluetoothClient != null ? bluetoothClient : MessageSender2.INSTANCE.getBluetoothClient();
    }

    public void setBluetoothClient(BluetoothClient bluetoothClient) {
        this.bluetoothClient = bluetoothClient;
    }

    public boolean isConnected() {
        // Only checks that all four values are present; it does not query the link state.
        return deviceModel != null && serviceUuid != null && characteristicUuid != null && getBluetoothClient() != null;
    }

    /**
     * 写一包数据；未连接时回调 PP_DEVICE_NO_CONNECT
     */
    public void writeData(byte[] bytes, PPBleSendResultCallBack callBack) {
        // Stored even when the write is refused below.
        sendListener = callBack;
        // A null packet is also reported as PP_DEVICE_NO_CONNECT.
        if (!isConnected() || bytes == null) {
            Logger.e("writeData fail because ble not connected");
            if (callBack != null) {
                callBack.onResult(PPScaleSendState.PP_DEVICE_NO_CONNECT);
            }
            return;
        }
        Logger.d("writeData " + ByteUtil.byteToString(bytes));
        // Example: a write made at resetCount 0, followed by resetSendListener, gets its result at
        // count 1; 0 != 1, so that result is skipped.
        final int resetAt = resetCount;
        getBluetoothClient().write(deviceModel.getDeviceMac(), serviceUuid, characteristicUuid, bytes, code -> {
            PPBleSendResultCallBack listener = callBack;
            if (listener != null && resetAt == resetCount) {
                // Any code other than REQUEST_SUCCESS is reported as PP_SEND_FAIL.
                listener.onResult(code == BluetoothClient.REQUEST_SUCCESS ? PPScaleSendState.PP_SEND_SUCCESS : PPScaleSendState.PP_SEND_FAIL);
            }
        });
    }

    public void sendBytes(byte[] bytes, PPBleSendResultCallBack callBack) {
        writeData(bytes, callBack);
    }

    /**
     * Takes a single array and behaves exactly like writeData.
     */
    public void sendDataList(byte[] bytes, PPBleSendResultCallBack callBack) {
        writeData(bytes, callBack);
    }

    /**
     * 按手机本地时间同步秤的时间
     */
    public void sendSyncTimeData(PPBleSendResultCallBack callBack) {
        // DateUtil supplies the command as a hex string, which is converted to bytes before
        // writing.
        writeData(ByteUtil.stringToBytes(DateUtil.getCmdSyncTimeCMD()), callBack);
    }

    /**
     * 不再回调上一次写入的结果
     */
    public void resetSendListener() {
        sendListener = null;
        // Increasing the count invalidates the results of every write still pending.
        resetCount++;
    }
}
