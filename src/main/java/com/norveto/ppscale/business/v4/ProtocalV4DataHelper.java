/*
 * Routes notification frames from V4 scales, by their leading hex bytes, to whichever listener is
 * registered for that kind of result. Between calls it also collects WiFi names and log data. One
 * process-wide instance is reached through getInstance. Listeners stay until replaced, so the most
 * recently set one of each kind receives later frames. Weight and history frames go to
 * SearchDataValidator, with history records rebuilt to start with F2. Frames matching no prefix go
 * to the V4Delegate data handle when one exists.
 */
package com.norveto.ppscale.business.v4;

import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.util.Logger;
import com.dornenex.ppbluetoothkit.core.SearchDataValidator;
import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiAppleStateMenu;
import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiInfoInterface;
import com.norveto.ppscale.business.ble.listener.BleReviveDataHandle;
import com.norveto.ppscale.business.ble.listener.PPDeviceLogInterface;
import com.norveto.ppscale.business.ble.listener.PPDeviceSetInfoInterface;
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface;
import com.norveto.ppscale.business.ble.listener.PPTorreDeviceModeChangeInterface;
import com.norveto.ppscale.business.ota.OnOTAStateListener;
import com.norveto.ppscale.util.ByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * V4 秤通知数据的解析：CE/CF 体重帧交给 DataParser；FDA0 心率开关状态；0A 配网结果；EF OTA 结果；
 * F2 历史结束；其余交给 V4Delegate.dataHandle
 */
public class ProtocalV4DataHelper {

    /**
     * volatile is needed for the double-checked locking in getInstance, so a half-built instance
     * is never seen by another thread.
     */
    private static volatile ProtocalV4DataHelper instance;

    /**
     * A StringBuffer, so appends are synchronized. It keeps growing until clearStringBuffer is
     * called.
     */
    private final StringBuffer stringBuffer = new StringBuffer();
    /**
     * Every SSID received since the last clearWifiModels, in arrival order.
     */
    private final List<String> wifiModels = new ArrayList<>();
    private PPConfigWifiInfoInterface configWifiInfoInterface;
    private PPHistoryDataInterface historyDataInterface;
    private OnOTAStateListener otaStateListener;
    private PPDeviceSetInfoInterface resetDeviceInterface;
    private PPDeviceLogInterface deviceLogInterface;
    private String logFilePath;
    private PPTorreDeviceModeChangeInterface modeChangeInterface;

    public static ProtocalV4DataHelper getInstance() {
        if (instance == null) {
            synchronized (ProtocalV4DataHelper.class) {
                if (instance == null) {
                    instance = new ProtocalV4DataHelper();
                }
            }
        }
        return instance;
    }

    public void protocoFilterData(String hex, PPDeviceModel deviceModel) {
        Logger.d("V4 protocoFilterData " + hex);
        // Frames shorter than 2 characters get an empty head and fall through the prefix checks.
        // The CE/CF test is case-insensitive, but the later startsWith tests are not.
        String head = hex.length() >= 2 ? hex.substring(0, 2).toUpperCase() : "";
        if ("CE".equals(head) || "CF".equals(head)) {
            SearchDataValidator.get().dispatchFinalData(hex, deviceModel);
        } else if (hex.startsWith("FDA0") && hex.length() >= 8) {
            if (modeChangeInterface != null) {
                modeChangeInterface.readHeartRateStateCallBack(0, "00".equals(hex.substring(6, 8)) ? 0 : 1);
            }
        } else if (hex.startsWith("0A") && hex.length() >= 4) {
            if (configWifiInfoInterface != null) {
                // Only the last byte decides the outcome. "00" means success; anything else is
                // reported as CONFIG_STATE_OTHER_FAIL.
                if ("00".equals(hex.substring(hex.length() - 2))) {
                    configWifiInfoInterface.monitorConfigWifiSuccess();
                } else {
                    configWifiInfoInterface.monitorConfigFail(PPConfigWifiAppleStateMenu.CONFIG_STATE_OTHER_FAIL);
                }
            }
        } else if (hex.startsWith("EF") && hex.length() >= 4) {
            if (otaStateListener != null) {
                // The second byte is the result code. "EF00" calls otaSuccess, while for example
                // "EF01" calls otaFail.
                if ("00".equals(hex.substring(2, 4))) {
                    otaStateListener.otaSuccess();
                } else {
                    otaStateListener.otaFail();
                }
            }
        } else if (hex.startsWith("F2")) {
            if (historyDataInterface != null) {
                historyDataInterface.monitorHistoryEnd(deviceModel);
            }
        } else {
            // The delegate and its handle may both be absent, and in that case the frame is
            // dropped.
            V4Delegate delegate = V4Delegate.Companion.getInstance();
            BleReviveDataHandle handle = delegate != null ? delegate.getDataHandle() : null;
            if (handle != null) {
                handle.onReciveDataHex(hex);
            }
        }
    }

    /**
     * WiFi 列表：每条为 "00" + SSID 的 UTF-8；FF 结束
     */
    public void protocoFilterWifiData(String hex, PPDeviceModel deviceModel) {
        // Frames of two characters or fewer add nothing. Longer ones lose their first byte and the
        // rest is decoded as a string.
        if (hex.length() > 2) {
            wifiModels.add(ByteUtil.hexStringToString(hex.substring(2)));
        }
        // Each frame re-reports the newest SSID, so even a short frame repeats the last name while
        // the list is non-empty.
        if (configWifiInfoInterface != null && !wifiModels.isEmpty()) {
            configWifiInfoInterface.monitorWifiSSIDNameData(wifiModels.get(wifiModels.size() - 1), deviceModel);
        }
    }

    /**
     * 历史数据(第 3 字节为 AA)：去掉前 3 字节后为 F2 + 时间 + 体重帧
     */
    public void protocoFilterHistoryData(byte[] bytes, PPDeviceModel deviceModel) {
        // Drops 6 hex characters (3 bytes). The New variant below drops 4 (2 bytes).
        dispatchHistory(ByteUtil.byteToString(bytes).substring(6), deviceModel);
    }

    /**
     * 新版历史数据(第 2 字节为 AA)
     */
    public void protocoFilterHistoryDataNew(byte[] bytes, PPDeviceModel deviceModel) {
        dispatchHistory(ByteUtil.byteToString(bytes).substring(4), deviceModel);
    }

    private void dispatchHistory(String hex, PPDeviceModel deviceModel) {
        // Without a device model the record is discarded.
        if (deviceModel == null) {
            return;
        }
        SearchDataValidator validator = SearchDataValidator.get();
        // Set again for every record, so the parser reports to the listener registered here at the
        // time the record arrives.
        validator.getDataParser().setHistoryDataInterface(historyDataInterface);
        validator.dispatchFinalData("F2" + hex, deviceModel);
    }

    /**
     * 设备日志：追加到缓冲
     */
    public void protocoFilterReadLogData(byte[] bytes, PPDeviceModel deviceModel) {
        // Each packet is appended as hex with no separator, so packet boundaries are not kept.
        stringBuffer.append(ByteUtil.byteToString(bytes));
    }

    public void clearStringBuffer() {
        stringBuffer.setLength(0);
    }

    public void clearWifiModels() {
        wifiModels.clear();
    }

    public void setConfigWifiInfoInterface(PPConfigWifiInfoInterface configWifiInfoInterface) {
        this.configWifiInfoInterface = configWifiInfoInterface;
    }

    public void setHistoryDataInterface(PPHistoryDataInterface historyDataInterface) {
        this.historyDataInterface = historyDataInterface;
    }

    public void setOtaStateListener(OnOTAStateListener otaStateListener) {
        this.otaStateListener = otaStateListener;
    }

    public void setResetDeviceInterface(PPDeviceSetInfoInterface resetDeviceInterface) {
        this.resetDeviceInterface = resetDeviceInterface;
    }

    /**
     * Stores the path and the listener as a pair; a later call replaces both.
     */
    public void setTorreDeviceLogInterface(String logFilePath, PPDeviceLogInterface deviceLogInterface) {
        this.logFilePath = logFilePath;
        this.deviceLogInterface = deviceLogInterface;
    }

    public void setTorreDeviceModeChangeInterface(PPTorreDeviceModeChangeInterface modeChangeInterface) {
        this.modeChangeInterface = modeChangeInterface;
    }
}
