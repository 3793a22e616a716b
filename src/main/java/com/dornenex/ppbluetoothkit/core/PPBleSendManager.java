package com.dornenex.ppbluetoothkit.core;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;

import com.dornenex.bluetooth.library.BluetoothClient;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.util.Logger;
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack;

import java.util.List;
import java.util.UUID;

/**
 * 控制器的发送器：单包经 bleState 写入，多包经 MessageSender2 按顺序写入；广播秤用 startAdvertising 下发数据
 */
@SuppressLint("MissingPermission")
public class PPBleSendManager {

    /**
     * 广播下发数据使用的厂商 id
     */
    public static final int MANUFACTURER_ID = 0xFFFF;

    public final BleState bleState = new BleState();
    public final Sender dataSender = new Sender();
    public final Sender commandSender = dataSender;
    private AdvertiseCallback advertiseCallback;

    public PPBleSendManager(PPDeviceModel deviceModel, UUID service, UUID character, BluetoothClient client) {
        bleState.setDeviceModel(deviceModel);
        bleState.setServiceUuid(service);
        bleState.setCharacteristicUuid(character);
        bleState.setBluetoothClient(client);
        MessageSender2.INSTANCE.setBluetoothClient(client);
    }

    public void sendBytes(byte[] bytes, PPBleSendResultCallBack callBack) {
        bleState.writeData(bytes, callBack);
    }

    public void sendList(List<?> packets, PPBleSendResultCallBack callBack) {
        PPDeviceModel device = bleState.getDeviceModel();
        MessageSender2.INSTANCE.sendList(device != null ? device.getDeviceMac() : null, bleState.getServiceUuid(),
                bleState.getCharacteristicUuid(), packets == null ? null : new java.util.ArrayList<Object>(packets), callBack);
    }

    public void sendSyncTimeData(PPBleSendResultCallBack callBack) {
        bleState.sendSyncTimeData(callBack);
    }

    public void syncTime(PPBleSendResultCallBack callBack) {
        bleState.sendSyncTimeData(callBack);
    }

    /**
     * 以厂商数据的形式持续广播 data，直到 stopAdvertising
     */
    public void startAdvertising(byte[] data) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeAdvertiser advertiser = adapter != null ? adapter.getBluetoothLeAdvertiser() : null;
        if (advertiser == null) {
            Logger.e("startAdvertising advertiser is null");
            return;
        }
        stopAdvertising();
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setConnectable(false)
                .build();
        AdvertiseData advertiseData = new AdvertiseData.Builder()
                .addManufacturerData(MANUFACTURER_ID, data == null ? new byte[0] : data)
                .build();
        advertiseCallback = new AdvertiseCallback() {
            @Override
            public void onStartFailure(int errorCode) {
                Logger.e("startAdvertising fail errorCode:" + errorCode);
            }
        };
        advertiser.startAdvertising(settings, advertiseData, advertiseCallback);
    }

    public void stopAdvertising() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeAdvertiser advertiser = adapter != null ? adapter.getBluetoothLeAdvertiser() : null;
        if (advertiser != null && advertiseCallback != null) {
            advertiser.stopAdvertising(advertiseCallback);
        }
        advertiseCallback = null;
    }

    public class Sender {
        public void sendData(byte[] bytes, PPBleSendResultCallBack callBack) {
            bleState.writeData(bytes, callBack);
        }

        public void writeBytes(byte[] bytes, PPBleSendResultCallBack callBack) {
            bleState.writeData(bytes, callBack);
        }
    }
}
