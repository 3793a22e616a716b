/*
 * Runs a firmware upgrade over BLE as one shared manager: OtaDelegate holds the device, client and
 * characteristic UUIDs and performs every write, while OTAManager sends the image block by block
 * and tells registered listeners how it went. Callers bind the device and client, record the
 * control and data characteristics, call startInternalCodeMode, then startUpgradeRequest. Each
 * block's write callback sends the next block, so blocks go out one at a time in order. The isOTA
 * flag both permits sending and stops it on success, failure or exitUpgrade.
 */
package com.norveto.ppscale.business.ota;

import android.content.Context;

import com.dornenex.bluetooth.library.BluetoothClient;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.util.Logger;
import com.norveto.ppscale.util.ByteUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * WiFi/广播秤的固件升级：OTA 服务 ffc0 下 ffc1 为控制特征，ffc2 为数据特征。
 * 控制特征写 01 进入升级模式，随后数据特征逐块写入(2 字节小端块号 + 16 字节数据)
 */
public class OTAManager {

    /**
     * Payload bytes per block; a two-byte block number goes in front, so each data write is 18
     * bytes.
     */
    public static final int BLOCK_SIZE = 16;

    private static final OTAManager INSTANCE = new OTAManager();

    public final OtaDelegate otaDelegate = new OtaDelegate();
    private final List<OnOTAStateListener> listeners = new ArrayList<>();

    public static OTAManager getInstance() {
        return INSTANCE;
    }

    public void addOnOtaStateListener(OnOTAStateListener listener) {
        // Null and already-registered listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 写控制特征进入升级模式，结果为是否写入成功
     */
    public void startInternalCodeMode(Callback callback) {
        // Any status other than REQUEST_SUCCESS gives false, including the delegate's own failure
        // when a client, device, service or characteristic is not set.
        otaDelegate.write(otaDelegate.controlCharacter, new byte[]{0x01}, code -> callback.onResult(code == BluetoothClient.REQUEST_SUCCESS));
    }

    public void startUpgradeRequest(String filePath, Context context) {
        // A missing, non-regular or unreadable file reports otaFail to each listener and sends
        // nothing.
        byte[] image = readFile(filePath);
        if (image == null) {
            Logger.e("OTA file not found " + filePath);
            for (OnOTAStateListener l : listeners) {
                l.otaFail();
            }
            return;
        }
        for (OnOTAStateListener l : listeners) {
            l.otaStart();
        }
        // otaStart has already gone out even if sendBlock then returns at once because isOTA is
        // false.
        sendBlock(image, 0);
    }

    public void exitUpgrade() {
        // Also drops every listener, so they must be added again before the next upgrade.
        otaDelegate.isOTA = false;
        listeners.clear();
    }

    private void sendBlock(byte[] image, int index) {
        int start = index * BLOCK_SIZE;
        // Checked before every block so exitUpgrade or a failure stops the chain; isOTA must
        // already be true when startUpgradeRequest runs, or no block is sent.
        if (!otaDelegate.isOTA) {
            return;
        }
        // Passing the end means every block was acknowledged; an empty image succeeds at once with
        // index 0.
        if (start >= image.length) {
            otaDelegate.isOTA = false;
            for (OnOTAStateListener l : listeners) {
                l.otaSuccess();
            }
            return;
        }
        // New arrays are zero-filled, so the last short block is padded: a 40-byte image sends
        // blocks 0 and 1 full and block 2 with 8 bytes plus 8 zeros, then index 3 starts at 48 and
        // ends the upgrade.
        byte[] block = new byte[2 + BLOCK_SIZE];
        // Block number in little-endian order, so 300 (0x012C) becomes 2C 01; above 65535 only the
        // low 16 bits are kept.
        block[0] = (byte) (index & 0xFF);
        block[1] = (byte) ((index >> 8) & 0xFF);
        System.arraycopy(image, start, block, 2, Math.min(BLOCK_SIZE, image.length - start));
        otaDelegate.write(otaDelegate.dataCharacter, block, code -> {
            if (code == BluetoothClient.REQUEST_SUCCESS) {
                sendBlock(image, index + 1);
            } else {
                otaDelegate.isOTA = false;
                for (OnOTAStateListener l : listeners) {
                    l.otaFail();
                }
            }
        });
    }

    private static byte[] readFile(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        File file = new File(path);
        // Sized from the file length up front; if the stream ends early the rest of the array
        // stays zero.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public interface Callback {
        void onResult(boolean result);
    }

    /**
     * 升级所用的设备、客户端与特征
     */
    public static class OtaDelegate {
        /**
         * Public so callers can set it; this class clears it on success, failure and exit.
         */
        public boolean isOTA;
        private PPDeviceModel deviceModel;
        private BluetoothClient client;
        private UUID service;
        private UUID controlCharacter;
        private UUID dataCharacter;
        private UUID stateService;
        private UUID stateCharacter;

        public void bindDevice(PPDeviceModel deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void bindBleClient(BluetoothClient client) {
            this.client = client;
        }

        /**
         * 普通写特征，升级状态指令经它发送
         */
        public void targetResponseOTAState(UUID service, UUID character) {
            this.stateService = service;
            this.stateCharacter = character;
        }

        public void onResponseOTA1(UUID service, UUID character) {
            this.service = service;
            this.controlCharacter = character;
        }

        public void onResponseOTA2(UUID service, UUID character) {
            // service is shared with onResponseOTA1, so whichever ran last decides the service
            // used for both control and data writes.
            this.service = service;
            this.dataCharacter = character;
        }

        void write(UUID character, byte[] value, com.dornenex.bluetooth.library.connect.response.BleWriteResponse response) {
            // Reports failure through the callback instead of throwing, so an unset value reaches
            // the same failure path as a rejected write.
            if (client == null || deviceModel == null || service == null || character == null) {
                response.onResponse(BluetoothClient.REQUEST_FAILED);
                return;
            }
            Logger.d("OTA write " + ByteUtil.byteToString(value));
            client.write(deviceModel.getDeviceMac(), service, character, value, response);
        }
    }
}
