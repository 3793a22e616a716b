/*
 * Runs the firmware over-the-air update for a transmitter over BLE through the Nordic BleManager.
 * On connect, OTAGattCallback looks up the update service (mode and data characteristics) and the
 * version service (version and control characteristics), enables notifications on control and
 * data, and parses their replies in handleResponse into OTACallback version events. setMtu
 * negotiates the link and can then enable OTA and switch the mode. File transfer goes one chunk at
 * a time: each write result posts a message to a main-looper handler, which writes the current
 * head of the static chunk list. A success removes that head first, and an empty list ends with
 * onSendFinish. finishUpdate writes the final mode byte and then disconnects.
 */
package com.norvefen.cgm.ble.cgm.ota;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.core.YUBleManager;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.EDevice;
import ist.com.sdk.ProtocolTools;
import ist.com.sdk.TransmitterVersion;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.utils.ParserUtils;

@SuppressLint("MissingPermission")
public class OTAManager extends YUBleManager<OTACallback> {

    /**
     * Both codes lead to writeUpdateFileData. They differ only in that success is posted after the
     * head chunk was removed, while failure leaves it in place.
     */
    private static final int SEND_FILE_SUCCESS = 100;
    private static final int SEND_FILE_FAIL = 200;

    public BluetoothGattCharacteristic otaModeCharacteristic;
    public BluetoothGattCharacteristic otaDataCharacteristic;
    public BluetoothGattCharacteristic otaVersionCharacteristic;
    public BluetoothGattCharacteristic otaControlCharacteristic;

    public OnSendFileListener sendListener;
    public ProtocolTools protocolTools;
    /**
     * Static, so the chunk queue is shared by every OTAManager instance; index 0 is always the
     * next chunk to write.
     */
    public static CopyOnWriteArrayList<byte[]> fileDataByteList = new CopyOnWriteArrayList<>();
    /**
     * Running total of bytes whose write succeeded, reported to onSendIng after each chunk.
     */
    public static volatile long sendByteCount = 0;
    private static final String TAG = "OTAManager";
    /**
     * Starting each next chunk from a main-thread message keeps exactly one chunk write
     * outstanding, because a new write is queued only after the previous one's done or fail
     * callback.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case SEND_FILE_SUCCESS:
                case SEND_FILE_FAIL:
                    writeUpdateFileData();
                    break;
            }
        }
    };

    public OTAManager(Context context) {
        super(context);
        protocolTools = new ProtocolTools();
    }

    /**
     * 校验指定设备
     */
    public static boolean isSpecfiedDevice(String mac) {
        // Compares against the OTA transmitter MAC kept in preferences; a null or empty argument
        // is always false.
        if (!TextUtils.isEmpty(mac)) {
            return PreferenceSource.getOTACgmMac().equals(mac);
        }
        return false;
    }

    /**
     * 启动OTA升级
     *
     * @return WriteRequest
     */
    public final WriteRequest enableOta() {
        Logger.i(TAG, "enableOTA");
        // Fixed command written to the version characteristic. The request is returned
        // un-enqueued, so the caller must enqueue or chain it, as setMtu does with
        // then().enqueue().
        byte[] cmd = new byte[]{0x79, 0x55, (byte) 0xaa, 0x78};
        return writeCharacteristic(otaVersionCharacteristic, cmd,
                otaVersionCharacteristic != null ? otaVersionCharacteristic.getWriteType() : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    /**
     * 发送数据
     *
     * @param characteristic {@link BluetoothGattCharacteristic}
     * @param data           要发送的数据
     */
    public final void sendData(final BluetoothGattCharacteristic characteristic, final byte[] data) {
        // A null characteristic or empty payload is silently skipped, so version requests sent
        // after services are invalidated do nothing.
        if (characteristic != null && data != null && data.length != 0) {
            writeCharacteristic(characteristic, data, characteristic.getWriteType())
                    .enqueue();
        }
    }

    /**
     * 写入数据
     */
    public final WriteRequest writeData(BluetoothGattCharacteristic characteristic, byte[] cmd) {
        // Returns the request without enqueueing it; a null characteristic falls back to
        // WRITE_TYPE_DEFAULT for the write type.
        return writeCharacteristic(characteristic, cmd,
                characteristic != null ? characteristic.getWriteType() : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    public final void writeFileChunk(BluetoothGattCharacteristic characteristic, byte[] data) {
        if (characteristic != null && data != null && data.length != 0) {
            writeCharacteristic(characteristic, data, characteristic.getWriteType())
                    .done(device -> {
                        Logger.i(TAG, "writeUpdateFile success");
                        // The count grows by the chunk's length, e.g. three chunks of 240 bytes
                        // report 240, 480 and 720.
                        sendByteCount += data.length;
                        sendListener.onSendIng(sendByteCount);
                        /**移除已经发送出去的包*/
                        if (fileDataByteList.size() > 0) {
                            // Removing the head only after a confirmed write keeps the list's head
                            // equal to the next unsent chunk.
                            fileDataByteList.remove(0);
                            handler.sendEmptyMessage(SEND_FILE_SUCCESS);
                        }
                    })
                    .fail((device, status) -> {
                        Logger.i(TAG, "writeUpdateFile fail");
                        // The failed chunk stays at index 0, so the handler writes the same chunk
                        // again.
                        handler.sendEmptyMessage(SEND_FILE_FAIL);
                    })
                    .enqueue();
        }
    }

    /**
     * 修改OTA状态
     */
    public void changeOTAMode() {
        Logger.i(TAG, "changeOTAMode");
        // Single zero byte to the mode characteristic; setMtu sends it 100 ms after enableOta
        // completes.
        byte[] changeOTA = new byte[]{0x0};
        writeCharacteristic(otaModeCharacteristic, changeOTA,
                otaModeCharacteristic != null ? otaModeCharacteristic.getWriteType() : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).enqueue();
    }

    /**
     * 完成升级
     */
    public void finishUpdate() {
        // The 0x03 mode write must complete before the delayed disconnect is scheduled, one second
        // later on the IO scheduler.
        writeData(otaModeCharacteristic, new byte[]{0x03}).then(device -> {
            Observable.just(1)
                    .delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(v -> disconnect().enqueue(), e -> e.printStackTrace(), () -> {
                    });
            disconnect();
        }).enqueue();
    }

    @NonNull
    @Override
    public BleManager.BleManagerGattCallback getGattCallback() {
        return new OTAGattCallback();
    }

    /**
     * 获取传感器版本号
     */
    public void getVersion() {
        // The device type is resolved from the connected device's advertised name; the reply
        // arrives as a notification and reaches onVersionRead through handleResponse.
        EDevice device = EDevice
                .getEnumDevice(getBluetoothDevice().getName(), null, 0, null);
        sendData(otaVersionCharacteristic, protocolTools.transmitterFormal_request(device));
    }

    /**
     * 获取固件版本更新时间
     */
    public void getVersionDate() {
        EDevice device = EDevice
                .getEnumDevice(getBluetoothDevice().getName(), null, 0, null);
        // Same path as getVersion, but the request is for the version date, and the reply reaches
        // onVersionDateRead.
        sendData(otaVersionCharacteristic, protocolTools.transmitterVersion_request(device));
    }

    /**
     * 设置要发送的文件的字节集合
     *
     * @param fileDataByteList
     */
    public void setFileDataByteList(CopyOnWriteArrayList<byte[]> fileDataByteList) {
        // Assigns the static field, so the new list replaces the queue for all instances;
        // writeUpdateFileData then consumes it from index 0.
        this.fileDataByteList = fileDataByteList;
    }

    /**
     * 设置mtu
     */
    public void setMtu(boolean OTASucc) {
        // Connection priority is only queued on Lollipop and later, ahead of the MTU request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED).enqueue();
        }
        // Requests a 247-byte MTU and logs the negotiated value. Only when OTASucc is true does it
        // write the enable command and, 100 ms after that write completes, the mode change, so
        // enable always precedes the mode switch.
        requestMtu(247).done(device -> {
            Logger.i(TAG, "getMtu() " + getMtu());
            if (OTASucc) {
                enableOta().then(device1 -> {
                    Observable.just(1)
                            .delay(100, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .subscribe(v -> changeOTAMode(), e -> {
                            }, () -> {
                            });
                }).enqueue();
            }
        }).enqueue();
    }

    /**
     * 发送文件后回调
     *
     * @param sendListener
     */
    public void setOnSendFileFinishListener(OnSendFileListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * 写入更新文件包
     */
    public void writeUpdateFileData() {
        // Entry point and loop step of the transfer: it writes the head chunk while any remain,
        // and once the list is empty it reports completion to the listener if one is set.
        if (fileDataByteList.size() > 0) {
            writeFileChunk(otaDataCharacteristic, fileDataByteList.get(0));
        } else {
            if (sendListener != null) {
                sendListener.onSendFinish();
            }
        }
    }

    /**
     * 发送文件后回调，显示发送信息
     */
    public interface OnSendFileListener {

        /**
         * 文件发送结束
         */
        void onSendFinish();

        /**
         * 文件发送中
         *
         * @param successByteCount 成功发送数量
         */
        void onSendIng(long successByteCount);
    }


    /**
     * OTA升级连接处理
     */
    public class OTAGattCallback extends BleManager.BleManagerGattCallback {


        @Override
        public void initialize() {
            // Runs after isRequiredServiceSupported; control and data are null-checked because
            // only the update service is required, and a missing version service leaves control
            // null.
            if (otaControlCharacteristic != null) {
                setNotificationCallback(otaControlCharacteristic).with((device, data) -> handleControlNotification(device, data));
                enableNotifications(otaControlCharacteristic).enqueue();
            }

            if (otaDataCharacteristic != null) {
                setNotificationCallback(otaDataCharacteristic).with((device, data) -> handleDataNotification(device, data));
                enableNotifications(otaDataCharacteristic).enqueue();
            }
        }

        /**
         * Null or empty notifications are only logged. A non-empty value goes to handleResponse,
         * which reads its first byte.
         */
        private void handleControlNotification(BluetoothDevice device, Data data) {
            Logger.i(TAG, "setNotificationCallback");
            if (data != null) {
                byte[] value = data.getValue();
                if (value != null && value.length > 0) {
                    Logger.i(TAG, "Data Receive:" + ParserUtils.parse(value));
                    if (otaControlCharacteristic != null) {
                        handleResponse(value);
                    }
                } else {
                    Logger.i(TAG, "error data");
                }
            } else {
                Logger.i(TAG, "data == null");
            }
        }

        /**
         * Data-characteristic notifications use the same parser, but only while the control
         * characteristic is present.
         */
        private void handleDataNotification(BluetoothDevice device, Data data) {
            Logger.i(TAG, "mDataWriteCharacteristicOTAControl setNotificationCallback");
            if (data != null) {
                byte[] value = data.getValue();
                if (value != null && value.length > 0) {
                    Logger.i(TAG, "Data Receive:" + ParserUtils.parse(value));
                    if (otaControlCharacteristic != null) {
                        handleResponse(value);
                    }
                } else {
                    Logger.i(TAG, "error data");
                }
            } else {
                Logger.i(TAG, "data == null");
            }
        }

        /**
         * Accepts the connection only when the update service exists; the version service is
         * optional, so the version and control characteristics may remain null.
         */
        @Override
        public boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            BluetoothDevice device = gatt.getDevice();
            if (device != null) {
                /**获取ota升级服务的特征值*/
                BluetoothGattService OtaUpdateService =
                        gatt.getService(UUID.fromString("1d14d6ee-fd63-4fa1-bfa4-8f47b42119f0"));
                if (OtaUpdateService != null) {
                    otaModeCharacteristic =
                            OtaUpdateService.getCharacteristic(UUID.fromString("f7bf3564-fb6d-4e53-88a4-5e37e0326063"));
                    otaDataCharacteristic =
                            OtaUpdateService.getCharacteristic(UUID.fromString("984227f3-34fc-4045-a5d0-2c581f81a153"));
                }
                /**获取OTA版本服务的特征值*/
                BluetoothGattService OtaVersionService =
                        gatt.getService(UUID.fromString("00001000-1212-efde-1523-785feabcd123"));
                if (OtaVersionService != null) {
                    otaVersionCharacteristic =
                            OtaVersionService.getCharacteristic(UUID.fromString("00001002-1212-efde-1523-785feabcd123"));
                    otaControlCharacteristic =
                            OtaVersionService.getCharacteristic(UUID.fromString("00001001-1212-efde-1523-785feabcd123"));
                }
                if (OtaUpdateService != null) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Routes on the first byte, which callers guarantee exists. A value of 1 is parsed as a
         * version date for DEVICE39; 3 or 32 is parsed as a version for DEVICE9. A null parse
         * result disconnects, and any other first byte is ignored.
         */
        private void handleResponse(byte[] value) {
            // the first byte identifies the response type
            switch (value[0]) {
                case 1:
                    Logger.i(TAG, "handleVersion date");
                    final TransmitterVersion versionDate =
                            protocolTools.transmitterVersion_response(value, EDevice.DEVICE39);
                    if (versionDate == null) {
                        Logger.i(TAG, "handleVersion date fail: empty versoin");
                        disconnect().enqueue();
                    } else {
                        Logger.i(TAG, "handleVersion date success " + versionDate);
                        if (getCallbacks() != null) {
                            getCallbacks().onVersionDateRead(versionDate);
                        }
                    }
                    break;
                case 3:
                case 32:
                    Logger.i(TAG, "handleVersion");
                    TransmitterVersion version = protocolTools.transmitterFormal_response(value, EDevice.DEVICE9);
                    if (version == null) {
                        Logger.i(TAG, "handleVersion fail: empty versoin");
                        disconnect().enqueue();
                    } else {
                        Logger.i(TAG, "handleVersion success");
                        if (getCallbacks() != null) {
                            getCallbacks().onVersionRead(version);
                        }
                    }
                    break;
            }
        }

        /**
         * Clearing the four characteristics makes the writers skip requests after the services are
         * lost, rather than using stale objects.
         */
        @Override
        public void onServicesInvalidated() {
            Logger.i(TAG, "onServicesInvalidated");
            otaModeCharacteristic = null;
            otaDataCharacteristic = null;
            otaVersionCharacteristic = null;
            otaControlCharacteristic = null;
        }

        @Override
        public void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The superclass handling runs first; this override only adds a log line.
            super.onCharacteristicNotified(gatt, characteristic);
            Logger.i(TAG, "onCharacteristicNotified");
        }
    }
}
