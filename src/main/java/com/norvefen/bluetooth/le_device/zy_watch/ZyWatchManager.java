/*
 * Manages a BLE link to a receiver device. It filters scan results, finds a command service and a
 * firmware-update service, turns notification frames into callback events, builds checksummed
 * command frames, and runs a firmware update over the update characteristic. Incoming
 * notifications pass through the inner GATT callback's dispatcher, keyed on the first byte, to one
 * handler per command. Outgoing commands are enqueued by sendCommand on the library queue. The
 * update path writes through the stored BluetoothGatt and blocks on the shared volatile rwBusy
 * flag until a write or read callback clears it, so it depends on initialize having stored the
 * GATT handle and sized the packets.
 */
package com.norvefen.bluetooth.le_device.zy_watch;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le_device.zy_watch.callback.IProgress;
import com.norvefen.bluetooth.le_device.zy_watch.command.CommandUtil;
import com.norvefen.bluetooth.le_device.zy_watch.entry.ChipType;
import com.norvefen.bluetooth.le_device.zy_watch.entry.CurrentImageInfo;
import com.norvefen.bluetooth.le_device.zy_watch.entry.ImageType;
import com.norvefen.bluetooth.le_device.zy_watch.utils.FileParseUtil;
import com.norvefen.bluetooth.le_device.zy_watch.utils.FormatUtil;
import com.norvefen.bluetooth.le_device.zy_watch.utils.ParseUtil;
import com.norvefen.bluetooth.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import no.nordicsemi.android.ble.ConnectionPriorityRequest;
import no.nordicsemi.android.ble.MtuRequest;
import no.nordicsemi.android.ble.ValueChangedCallback;
import no.nordicsemi.android.ble.WatchBleManager;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.utils.ParserUtils;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

/**
 * ZyWatch 接收器的蓝牙通信与OTA升级管理
 */
public class ZyWatchManager extends ZyWatchBleManager<ZyWatchCallbacks> {
    /**
     * Static, so a QR code set through any manager instance filters scans for every instance; both
     * fields must be non-empty before isSpecifiedDevice switches from name matching to exact
     * name-and-address matching.
     */
    public static String qrDeviceName = "";
    public static String qrDeviceMac = "";

    /**
     * First-byte command codes shared by the outgoing builders and the incoming dispatcher, so a
     * request and its reply are matched on the same value.
     */
    public static final int COMMAND_QUERY_EVENT = 0x24;//查询事件
    public static final int COMMAND_TRANSFER_ORIGINAL_DATA = 0x22;//快传原始数据

    public static final UUID SERVICE_UUID = UUID.fromString("00001000-1212-efde-1523-785feabcd123");
    public static final UUID NOTIFY_UUID = UUID.fromString("00001001-1212-efde-1523-785feabcd123");
    public static final UUID WRITE_UUID = UUID.fromString("00001002-1212-efde-1523-785feabcd123");
    public static final UUID OTA_ServiceUUID = UUID.fromString("0000FEE0-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_CharacterUUID = UUID.fromString("0000FEE1-0000-1000-8000-00805f9b34fb");

    /**
     * Filled by isRequiredServiceSupported and cleared by onServicesInvalidated; sendCommand and
     * the synchronous write path return early while these are null.
     */
    public BluetoothGattCharacteristic notifyCharacteristic, dataWriteCharacteristic;
    public BluetoothGatt connectedGatt;
    /**
     * Despite the name, this characteristic carries both the update commands and their responses;
     * it is set to write-without-response when discovered.
     */
    public BluetoothGattCharacteristic OTAReadCharacteristic;
    /**
     * Set at the start of startOTAUpdate so checkOtaCancel can report a cancel through it.
     */
    public IProgress progressCallback;
    /**
     * Receives each synchronous read; it starts at 20 bytes and is replaced with an array of
     * maxPacketLength bytes once the MTU is known, so longer read values are truncated to that
     * size.
     */
    public byte[] readBuffer = new byte[20];
    public int readLength = 0;
    /**
     * Frame size used by writeImpl; 20 until initialize or the MTU chain recomputes it with
     * getSpecificMaxPacketForOTAAlign.
     */
    public int maxPacketLength = 20;
    /**
     * syncReadRepeat makes retryCount + 8 attempts, so 3 gives 11.
     */
    public final int retryCount;
    /**
     * Set before each synchronous write or read and cleared by onCharacteristicWrite, by the read
     * callback, or by waitForIdle on timeout; volatile because the GATT callbacks run on another
     * thread than the polling caller.
     */
    public volatile boolean rwBusy;
    public volatile boolean readFailed;
    /**
     * Written by cancelOTAUpdate and polled between program and verify frames only, so an erase in
     * progress runs to completion.
     */
    public volatile boolean otaCancelled;
    /**
     * Running sum of poll iterations spent in waitForIdle, used only for logging.
     */
    public int totalIdleCount;

    public ZyWatchManager(@NonNull Context context) {
        super(context, new Handler());
        retryCount = 3;
        rwBusy = false;
        readFailed = false;
        otaCancelled = false;
        totalIdleCount = 0;
    }

    /**
     * Returns a new manager on every call rather than a shared instance; only the static QR fields
     * are shared.
     */
    public static ZyWatchManager getInstance(@NonNull Context context) {
        return new ZyWatchManager(context);
    }

    public static UUID getServiceUuid() {
        return SERVICE_UUID;
    }

    public static UUID getNotifyUuid() {
        return NOTIFY_UUID;
    }

    public static UUID getWriteUuid() {
        return WRITE_UUID;
    }

    /**
     * These static helpers only read or assign instance fields or forward to library requests, and
     * the inner callback class goes through them.
     */
    public static BluetoothGattCharacteristic getNotifyCharacteristic(ZyWatchManager manager) {
        return manager.notifyCharacteristic;
    }

    public static BluetoothGattCharacteristic setNotifyCharacteristic(ZyWatchManager manager, BluetoothGattCharacteristic characteristic) {
        manager.notifyCharacteristic = characteristic;
        return characteristic;
    }

    public static BluetoothGattCharacteristic setDataWriteCharacteristic(ZyWatchManager manager, BluetoothGattCharacteristic characteristic) {
        manager.dataWriteCharacteristic = characteristic;
        return characteristic;
    }

    public static BluetoothGattCharacteristic getOtaCharacteristic(ZyWatchManager manager) {
        return manager.OTAReadCharacteristic;
    }

    public static BluetoothGattCharacteristic setOtaCharacteristic(ZyWatchManager manager, BluetoothGattCharacteristic characteristic) {
        manager.OTAReadCharacteristic = characteristic;
        return characteristic;
    }

    public static BluetoothGatt setConnectedGatt(ZyWatchManager manager, BluetoothGatt gatt) {
        manager.connectedGatt = gatt;
        return gatt;
    }

    public static int getMaxPacketLength(ZyWatchManager manager) {
        return manager.maxPacketLength;
    }

    public static int setMaxPacketLength(ZyWatchManager manager, int length) {
        manager.maxPacketLength = length;
        return length;
    }

    public static byte[] setReadBuffer(ZyWatchManager manager, byte[] buffer) {
        manager.readBuffer = buffer;
        return buffer;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean connectable(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
        // Accepts a device only if the base class accepts it and it also passes the QR or name
        // filter.
        return super.connectable(device, rssi, scanRecord) && isSpecifiedDevice(device.getName(), device.getAddress());
    }

    /*----------------------------------------------------具体指令解析相关---------------------------------------------*/

    /**
     * 握手结果
     *
     * @param manager manager
     * @param recData recData
     */
    public static void dispatchSharkResult(ZyWatchManager manager, byte[] recData) {
        manager.handleSharkResult(recData);
    }

    /**
     * Passes byte 1 as an unsigned value (0..255) to the callback, without checking the frame
     * length.
     */
    public final void handleSharkResult(byte[] recData) {
        int result = Utils.unsignedByteToInt(recData[1]);
        getCallbacks().sharkResult(result);
    }

    /**
     * 查询接收器本地时间
     *
     * @param manager manager
     * @param recData recData
     */
    public static void dispatchLocalTime(ZyWatchManager manager, byte[] recData) {
        manager.handleLocalTime(recData);
    }

    public final void handleLocalTime(byte[] recData) {
        // Expected frame: command byte, six time bytes, one trailing byte; any other length is
        // logged and dropped.
        if (recData.length != 8) {
            log(Log.DEBUG, "ZyWatchManager 查询接收器本地时间-数据长度异常：len=" + recData.length);
            return;
        }

        byte[] timeHex = new byte[6];
        System.arraycopy(recData, 1, timeHex, 0, timeHex.length);
        ByteUtils.hexBytesToTime(timeHex);
        if (getCallbacks() == null) {
            log(Log.DEBUG, "ZyWatchManager 蓝牙回调Callbacks为空");
        }
    }

    /**
     * 事件查询
     *
     * @param manager manager
     * @param recData recData
     */
    public static void dispatchEvents(ZyWatchManager manager, byte[] recData) {
        manager.handleEvents(recData);
    }

    public final void handleEvents(byte[] recData) {
        // The first and last bytes are excluded, so a frame of 2 + 12n bytes holds n event
        // records; for example, 26 bytes gives two records.
        int dataLength = recData.length - 2;//有效数据内容
        if (dataLength > 0 && dataLength % 12 == 0) {//每12字节为一组数据
            byte[] result = new byte[recData.length - 2];//减去帧头以及校验码
            System.arraycopy(recData, 1, result, 0, result.length);

            //拆分事件
            List<byte[]> infoByteList = new ArrayList<>();
            for (int i = 0; i < result.length / 12; i++) {
                byte[] infoHex = new byte[12];
                System.arraycopy(result, i * 12, infoHex, 0, infoHex.length);
                infoByteList.add(infoHex);
            }

            List<EventData> infos = new ArrayList<>();
            for (byte[] bytes : infoByteList) {
                boolean isEmpty = true;
                for (byte item : bytes) {
                    // A record of twelve 0xFF bytes marks the end of valid records; the loop stops
                    // there and ignores anything after it.
                    if (item != (byte) 0xFF) {
                        isEmpty = false;
                        break;
                    }
                }
                if (isEmpty) {
                    break;
                }

                EventData data = new EventData();
                // Record layout: bytes 0-1 event number, 2 event type, 3 period code (interpreted
                // together with the type), 4-9 time, 10-11 value.
                data.eventNo = Utils.unsignedBytesToInt(bytes[0], bytes[1]);
                int typeItem = Utils.unsignedByteToInt(bytes[2]);
                int timePeriod = Utils.unsignedByteToInt(bytes[3]);
                data.eventName = EventData.getEventName(typeItem);
                data.timePeriod = EventData.getTimePeriod(typeItem, timePeriod);

                byte[] timeHex = new byte[6];
                System.arraycopy(bytes, 4, timeHex, 0, timeHex.length);
                data.eventTime = ByteUtils.hexBytesToTime(timeHex);

                // The two bytes are joined as integer and fraction text, so 5 and 6 become "5.6"
                // and 5 and 12 become "5.12", not a numeric conversion.
                data.showGlu = Utils.unsignedByteToInt(bytes[10]) + "." + Utils.unsignedByteToInt(bytes[11]);

                infos.add(data);
            }

            if (getCallbacks() == null) {
                log(Log.DEBUG, "ZyWatchManager 蓝牙回调Callbacks为空");
            }
        } else {
            log(Log.DEBUG, "ZyWatchManager 查询事件-数据长度异常：len=" + recData.length);
        }
    }

    /**
     * 快传原始数据
     *
     * @param manager manager
     * @param recData recData
     */
    public static void dispatchRawData(ZyWatchManager manager, byte[] recData) {
        manager.handleRawData(recData);
    }

    public final void handleRawData(byte[] recData) {
        // Frame layout: command, cycle, two id bytes, then 6-byte samples, then one trailing byte;
        // so 5 + 6n bytes are required, for example 17 bytes gives two samples.
        int dataLength = recData.length - 5;//有效数据内容
        if (dataLength > 0 && dataLength % 6 == 0) {//每6字节为一组数据
            int cycle = Utils.unsignedByteToInt(recData[1]);
            int glucoseId = Utils.unsignedBytesToInt(recData[2], recData[3]);

            //截取原始数据
            byte[] result = new byte[recData.length - 5];//减去帧头以及校验码
            System.arraycopy(recData, 4, result, 0, result.length);

            //每6个字节解析一组数据,遇到全FF的数据停止解析
            List<byte[]> infoByteList = new ArrayList<>();
            for (int i = 0; i < result.length / 6; i++) {
                byte[] enduranceHex = new byte[6];
                System.arraycopy(result, i * 6, enduranceHex, 0, enduranceHex.length);
                infoByteList.add(enduranceHex);
            }

            boolean lastDataFinished = false;
            List<SugarData> sugarDataList = new ArrayList<>();
            for (int i = 0; i < infoByteList.size(); i++) {
                byte[] infoBytes = infoByteList.get(i);
                boolean isEmpty = true;
                for (byte item : infoBytes) {
                    if (item != (byte) 0xFF) {
                        isEmpty = false;
                        break;
                    }
                }
                if (isEmpty) {
                    lastDataFinished = true;
                    break;
                }

                SugarData sugarData = new SugarData();
                // Samples carry consecutive ids starting from the frame's id, so the third sample
                // of a frame with id 100 gets 102.
                sugarData.glucoseId = (glucoseId + i);
                // Each current value is built from two bytes passed high-index first and scaled by
                // 0.01.
                sugarData.Ib = (float) (Utils.unsignedBytesToInt(infoBytes[1], infoBytes[0]) * 0.01);
                sugarData.Iw = (float) (Utils.unsignedBytesToInt(infoBytes[3], infoBytes[2]) * 0.01);
                // Temperature is byte 4 minus 40 plus byte 5 hundredths: bytes 77 and 50 give
                // 37.5.
                float temperature = (float) (Utils.unsignedByteToInt(infoBytes[4]) - 40 + (Utils.unsignedByteToInt(infoBytes[5]) * 0.01));
                sugarData.T = temperature;
                sugarDataList.add(sugarData);
            }

            if (getCallbacks() != null) {
                // The last argument is 1 when an all-0xFF sample ended the frame early and 0 when
                // every slot held data, so the caller can tell whether more samples remain.
                getCallbacks().transferData(cycle, sugarDataList, lastDataFinished ? 1 : 0);
            } else {
                log(Log.DEBUG, "ZyWatchManager 蓝牙回调Callbacks为空");
            }
        } else {
            log(Log.DEBUG, "ZyWatchManager 快传原始数据-数据长度异常：len=" + recData.length);
        }

    }

    /**
     * 查询发射器佩戴信息
     *
     * @param manager manager
     * @param recData recData
     */
    public static void dispatchTransmitterInfo(ZyWatchManager manager, byte[] recData) {
        manager.handleTransmitterInfo(recData);
    }

    public final void handleTransmitterInfo(byte[] recData) {
        // Bytes 1-4 are the device number shown as hex; frames shorter than 6 bytes are dropped.
        if (recData.length < 6) {
            log(Log.DEBUG, "ZyWatchManager 查询发射器佩戴信息-数据长度异常：len=" + recData.length);
            return;
        }

        byte[] deviceNameHex = new byte[4];
        System.arraycopy(recData, 1, deviceNameHex, 0, deviceNameHex.length);
        String deviceNumber = ByteUtils.hexBytesToHexStr(deviceNameHex);

        //以下字段依次为：1字节长度 + 内容
        int next = 5;
        byte[] codeNameHex = null;
        int codeLength = 0;
        if (recData.length > next + 2) {
            codeLength = ByteUtils.byteToInt(recData[next]);
            next++;
            if (recData.length >= next + codeLength + 1) {
                codeNameHex = new byte[codeLength];
                System.arraycopy(recData, next, codeNameHex, 0, codeNameHex.length);
                next += codeLength;
            }
        }

        byte[] deviceCodeHex = null;
        int deviceCodeLength = 0;
        if (recData.length > next + 2) {
            deviceCodeLength = ByteUtils.byteToInt(recData[next]);
            next++;
            if (recData.length >= next + deviceCodeLength + 1) {
                deviceCodeHex = new byte[deviceCodeLength];
                System.arraycopy(recData, next, deviceCodeHex, 0, deviceCodeHex.length);
                next += deviceCodeLength;
            }
        }

        byte[] electrodeMacHex = null;
        int electrodeMacLength = 0;
        if (recData.length > next + 2) {
            electrodeMacLength = ByteUtils.byteToInt(recData[next]);
            next++;
            if (recData.length >= next + electrodeMacLength + 1) {
                electrodeMacHex = new byte[electrodeMacLength];
                System.arraycopy(recData, next, electrodeMacHex, 0, electrodeMacHex.length);
                next += electrodeMacLength;
            }
        }

        byte[] deviceTypeHex = null;
        int deviceTypeLength = 0;
        if (recData.length > next + 2) {
            deviceTypeLength = ByteUtils.byteToInt(recData[next]);
            next++;
            if (recData.length >= next + deviceTypeLength + 1) {
                deviceTypeHex = new byte[deviceTypeLength];
                System.arraycopy(recData, next, deviceTypeHex, 0, deviceTypeHex.length);
                next += deviceTypeLength;
            }
        }

        byte[] startTimeHex = null;
        int startTimeLength = 0;
        if (recData.length > next + 2) {
            startTimeLength = ByteUtils.byteToInt(recData[next]);
            next++;
            if (recData.length >= next + startTimeLength + 1) {
                startTimeHex = new byte[startTimeLength];
                System.arraycopy(recData, next, startTimeHex, 0, startTimeHex.length);
                next += startTimeLength;
            }
        }

        byte[] endTimeHex = null;
        int endTimeLength = 0;
        if (recData.length > next + 2) {
            endTimeLength = ByteUtils.byteToInt(recData[next]);
            next++;
            if (recData.length >= next + endTimeLength + 1) {
                endTimeHex = new byte[endTimeLength];
                System.arraycopy(recData, next, endTimeHex, 0, endTimeHex.length);
                next += endTimeLength;
            }
        }

        // Info type is the next single byte; the format flag is the byte after the one that
        // follows it, which is read and discarded.
        int infoType = 0;
        if (recData.length >= next + 2) {
            infoType = ByteUtils.byteToInt(recData[next]);
            next++;
        }
        int codeFormat = 0;
        if (recData.length >= next + 2) {
            ByteUtils.byteToInt(recData[next]);
            codeFormat = ByteUtils.byteToInt(recData[next + 1]);
        }

        String accu = (ByteUtils.hexByteArrayToASCLLString(codeNameHex));
        // With format 0 the code name is cut to its first 12 characters.
        if (!TextUtils.isEmpty(accu) && codeFormat == 0) {
            if (accu.length() > 12) {
                accu = accu.substring(0, 12);
            }
        }
        String deviceNumberCode;
        // With format 0 the second-to-last byte of the device code is removed: bytes A B C D
        // become A B D before conversion to text.
        if (codeFormat == 0 && deviceCodeHex != null && deviceCodeHex.length > 1) {
            //去掉倒数第二个字节
            byte[] newCodeHex = new byte[deviceCodeHex.length - 1];
            System.arraycopy(deviceCodeHex, 0, newCodeHex, 0, deviceCodeHex.length - 2);
            System.arraycopy(deviceCodeHex, deviceCodeHex.length - 1, newCodeHex, deviceCodeHex.length - 2, 1);
            deviceNumberCode = ByteUtils.hexByteArrayToASCLLString(newCodeHex);
        } else {
            deviceNumberCode = ByteUtils.hexByteArrayToASCLLString(deviceCodeHex);
        }
        String macAdd = ByteUtils.hexBytesToMacDesc(electrodeMacHex);
        String deviceModel = ByteUtils.hexByteArrayToASCLLString(deviceTypeHex);
        String startTime = ByteUtils.hexBytesToTime(startTimeHex);
        String endTime = ByteUtils.hexBytesToTime(endTimeHex);
        if (getCallbacks() != null) {
            getCallbacks().queryTransmitterInfo(deviceNumber, accu, deviceNumberCode, macAdd, deviceModel, startTime, endTime, infoType);
        } else {
            log(Log.DEBUG, "ZyWatchManager 蓝牙回调Callbacks为空");
        }
    }

    /**
     * 新固件提醒回应
     *
     * @param manager manager
     * @param recData recData
     */
    public static void dispatchFirmwareInfo(ZyWatchManager manager, byte[] recData) {
        manager.handleFirmwareInfo(recData);
    }

    public final void handleFirmwareInfo(byte[] recData) {
        // Only 6-byte frames are accepted; the other lengths are logged and dropped.
        if (recData.length != 6) {
            log(Log.DEBUG, "ZyWatchManager 新固件提醒-数据长度异常：len=" + recData.length);
            return;
        }

        Utils.unsignedByteToInt(recData[1]);
        Utils.unsignedByteToInt(recData[4]);
        Utils.unsignedByteToInt(recData[3]);
        Utils.unsignedByteToInt(recData[2]);
        if (getCallbacks() == null) {
            log(Log.DEBUG, "ZyWatchManager 蓝牙回调Callbacks为空");
        }
    }

    /**
     * 升级指令回应
     *
     * @param manager manager
     * @param recData recData
     */
    public static void dispatchFirmwareReminder(ZyWatchManager manager, byte[] recData) {
        manager.handleFirmwareReminder(recData);
    }

    public final void handleFirmwareReminder(byte[] recData) {
        // Only 3-byte frames (command, one value, trailing byte) are accepted.
        if (recData.length != 3) {
            log(Log.DEBUG, "ZyWatchManager 新固件提醒-数据长度异常：len=" + recData.length);
            return;
        }

        Utils.unsignedByteToInt(recData[1]);
        if (getCallbacks() == null) {
            log(Log.DEBUG, "ZyWatchManager 蓝牙回调Callbacks为空");
        }
    }

    /**
     * 查询接收器最新数据时间戳
     *
     * @param manager manager
     * @param recData recData
     */
    public static void dispatchLatestDataTime(ZyWatchManager manager, byte[] recData) {
        manager.handleLatestDataTime(recData);
    }

    public final void handleLatestDataTime(byte[] recData) {
        // Without callbacks nothing is parsed; with them every path reports a value, an empty
        // string for a bad length or an all-zero date.
        if (getCallbacks() == null) {
            log(Log.DEBUG, "ZyWatchManager 蓝牙回调Callbacks为空");
            return;
        }

        if (recData.length != 7) {
            log(Log.DEBUG, "ZyWatchManager 查询接收器最新数据时间戳-数据长度异常：len=" + recData.length);
            getCallbacks().queryLatestDataTime("");
            return;
        }

        byte[] dateBytes = new byte[5];
        System.arraycopy(recData, 1, dateBytes, 0, dateBytes.length);

        // Byte 1 is an offset from 1900, so 124 gives 2024; bytes 2-5 are month, day, hour and
        // minute.
        int yeatItem = ByteUtils.byteToInt(recData[1]) + 1900;
        int monthItem = ByteUtils.byteToInt(recData[2]);
        int dayItem = ByteUtils.byteToInt(recData[3]);
        int hourItem = ByteUtils.byteToInt(recData[4]);
        int minutesItem = ByteUtils.byteToInt(recData[5]);
        // Five zero bytes mean no data yet and are reported as an empty string rather than
        // 1900-00-00.
        if (yeatItem - 1900 == 0 && monthItem == 0 && dayItem == 0 && hourItem == 0 && minutesItem == 0) {
            log(Log.DEBUG, "ZyWatchManager 查询接收器最新数据时间戳：空");
            getCallbacks().queryLatestDataTime("");
        } else {
            String time = yeatItem
                    + "-" + ByteUtils.getFormatValue(monthItem)
                    + "-" + ByteUtils.getFormatValue(dayItem)
                    + " " + ByteUtils.getFormatValue(hourItem)
                    + ":" + ByteUtils.getFormatValue(minutesItem);
            log(Log.DEBUG, "ZyWatchManager 查询接收器最新数据时间戳：" + time);
            getCallbacks().queryLatestDataTime(time);
        }
    }

    /**
     * 设备状态查询
     *
     * @param manager manager
     * @param recData recData
     */
    public static void dispatchDeviceStatus(ZyWatchManager manager, byte[] recData) {
        manager.handleDeviceStatus(recData);
    }

    public final void handleDeviceStatus(byte[] recData) {
        // Fixed 41-byte layout: byte 2 holds charge and wear bits, 3-4 current time, 5-6 boot
        // time, 7-10 and 16-19 two digests, 11-12 sensor time, 13-14 firewall, 15 frame number,
        // 20-25 MAC, 26-28 version, 29-39 extension.
        if (recData.length != 41) {
            log(Log.DEBUG, "ZyWatchManager 查询接收器状态-数据长度异常：len=" + recData.length);
            return;
        }

        String binaryStr = Utils.byteToBit(recData[2]);
        // The first character of the bit string becomes the charge status; all the remaining bits
        // together form the wear status.
        int chargeStatus = Integer.parseInt(binaryStr.substring(0, 1));
        int wearStatus = Utils.bitToInt(binaryStr.substring(1));

        int currentTime = Utils.unsignedBytesToInt(recData[3], recData[4]);
        int boot_time = Utils.unsignedBytesToInt(recData[5], recData[6]);

        String softMd5 = ByteUtils.hexBytesToHexStr(new byte[]{recData[7], recData[8], recData[9], recData[10]});
        int sensorTime = Utils.unsignedBytesToInt(recData[11], recData[12]);
        int firewall = Utils.unsignedBytesToInt(recData[13], recData[14]);
        int frameNum = Utils.unsignedByteToInt(recData[15]);

        String privateSoftMd5 = ByteUtils.hexBytesToHexStr(new byte[]{recData[16], recData[17], recData[18], recData[19]});
        String macHex = ByteUtils.hexBytesToMacDesc(new byte[]{recData[20], recData[21], recData[22], recData[23], recData[24], recData[25]});

        // The version bytes are stored in reverse order, so bytes 26, 27 and 28 holding 3, 2 and 1
        // produce "1.2.3"; remindNewFirmware writes versions in the same reversed order.
        int controlVersion0 = Utils.unsignedByteToInt(recData[28]);
        int controlVersion1 = Utils.unsignedByteToInt(recData[27]);
        int controlVersion2 = Utils.unsignedByteToInt(recData[26]);
        String controlVersion = controlVersion0 + "." + controlVersion1 + "." + controlVersion2;

        //剩余11字节全为FF时视为空
        byte[] emptyData = new byte[11];
        System.arraycopy(recData, 29, emptyData, 0, emptyData.length);
        boolean isEmpty = true;
        for (byte item : emptyData) {
            if (item != (byte) 0xFF) {
                isEmpty = false;
                break;
            }
        }
        // The extension is decoded with the platform default charset unless all 11 bytes are 0xFF.
        String extendInfo = !isEmpty ? new String(emptyData) : "";

        if (getCallbacks() != null) {
            getCallbacks().queryDeviceStatus(chargeStatus, wearStatus, currentTime, softMd5, boot_time, privateSoftMd5, sensorTime, firewall, frameNum, macHex, controlVersion, extendInfo);
        } else {
            log(Log.DEBUG, "ZyWatchManager 蓝牙回调Callbacks为空");
        }
    }

    /**
     * 同步接收器信息
     *
     * @param manager manager
     * @param recData recData
     */
    public static void dispatchBindInfo(ZyWatchManager manager, byte[] recData) {
        manager.handleBindInfo(recData);
    }

    public final void handleBindInfo(byte[] recData) {
        // Only 19-byte frames are accepted, and only bytes 1-11 are decoded, as ASCII.
        if (recData.length != 19) {
            log(Log.DEBUG, "ZyWatchManager 同步绑定信息-数据长度异常：len=" + recData.length);
            return;
        }

        byte[] phoneInfo = new byte[11];
        System.arraycopy(recData, 1, phoneInfo, 0, phoneInfo.length);
        String result = ByteUtils.hexByteArrayToASCLLString(phoneInfo);
        if (getCallbacks() != null) {
            getCallbacks().syncBindInfo(result);
        } else {
            log(Log.DEBUG, "ZyWatchManager 蓝牙回调Callbacks为空");
        }
    }

    /**
     * 同步接收器时间
     *
     * @param manager manager
     * @param recData recData
     */
    public static void dispatchSyncTime(ZyWatchManager manager, byte[] recData) {
        manager.handleSyncTimeReply(recData);
    }

    public final void handleSyncTimeReply(byte[] recData) {
        // Expects command, six time bytes and a trailing byte; the decoded time is only logged.
        if (recData.length != 8) {
            log(Log.DEBUG, "ZyWatchManager 同步接收器时间-数据长度异常：len=" + recData.length);
            return;
        }

        byte[] timeHex = new byte[6];
        System.arraycopy(recData, 1, timeHex, 0, timeHex.length);
        String time = ByteUtils.hexBytesToTime(timeHex);
        log(Log.DEBUG, "ZyWatchManager 同步接收器时间回应：" + time);

        if (getCallbacks() == null) {
            log(Log.DEBUG, "ZyWatchManager 蓝牙回调Callbacks为空");
        }
    }

    public static void dispatchUnbind(ZyWatchManager manager, byte[] recData) {
        manager.handleUnbind(recData);
    }

    public final void handleUnbind(byte[] recData) {
        if (recData.length != 4) {
            log(Log.DEBUG, "ZyWatchManager 解除绑定-数据长度异常：len=" + recData.length);
            return;
        }

        // Success means the device echoed the 0x55 0xAA pattern that unbindDevice sends.
        boolean result = recData[1] == (byte) 0x55 && recData[2] == (byte) 0xAA;
        if (getCallbacks() != null) {
            getCallbacks().unbindDevice(result);
        } else {
            log(Log.DEBUG, "ZyWatchManager 蓝牙回调Callbacks为空");
        }
    }

    public static ValueChangedCallback enableNotifyCallback(ZyWatchManager manager, BluetoothGattCharacteristic characteristic) {
        return manager.setNotificationCallback(characteristic);
    }

    public static MtuRequest requestMtuValue(ZyWatchManager manager, int value) {
        return manager.requestMtu(value);
    }

    public static WriteRequest enableNotifyRequest(ZyWatchManager manager, BluetoothGattCharacteristic characteristic) {
        return manager.enableNotifications(characteristic);
    }

    public static ConnectionPriorityRequest requestPriority(ZyWatchManager manager, int value) {
        return manager.requestConnectionPriority(value);
    }

    public static int getMtuValue(ZyWatchManager manager) {
        return manager.getMtu();
    }

    /**
     * 不可靠写数据，例如OTA，按最大包长分包写入
     *
     * @param characteristic 写特征
     * @param data           数据
     * @param len            数据长度
     * @return 实际写入长度
     */
    public int writeImpl(BluetoothGattCharacteristic characteristic, byte[] data, int len) throws Exception {//for W/O
        // Precondition: the characteristic must support a write property; an empty array or a zero
        // length writes nothing and returns 0.
        if (characteristic == null || len < 0) {
            throw new Exception("characteristic is null,or length is negative");
        }
        if (((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0)
                && ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == 0)) {
            throw new Exception("This characteristic doesn't has WRITE/WRITE_NO_RESPONSE Property");
        }

        if (data.length == 0 || len == 0) {
            return 0;
        }

        int maxFramLength = maxPacketLength;
        logInfo("current max pack length:" + maxFramLength);
        int i = 0, result = 0;

        // Split data to packets according to max frame length for Android
        for (i = 0; i < Math.min(len, data.length) / maxFramLength; i++) {
            byte[] newFrame = new byte[maxFramLength];//创建新数据帧

            //从data数组的i*maxFramLength位置，复制单个maxFramLength长度的数据到newFrame
            System.arraycopy(data, i * maxFramLength, newFrame, 0, maxFramLength);

            // Each frame blocks until the write callback fires or waitForIdle times out, so frames
            // go out strictly one at a time.
            if (syncWriteCharacteristic(characteristic, newFrame)) {
                result += newFrame.length;
            } else {
                return result;
            }

            if (i == Math.min(len, data.length) / maxFramLength - 1) {
                if (data.length % maxFramLength == 0) {
                    break;
                }
            }
        }

        //写入不足一包的剩余数据
        if (0 != (Math.min(len, data.length) % maxFramLength)) {
            byte[] newFrame = new byte[Math.min(len, data.length) % maxFramLength];
            System.arraycopy(data, Math.min(len, data.length) / maxFramLength * maxFramLength, newFrame, 0, newFrame.length);
            if (syncWriteCharacteristic(characteristic, newFrame)) {
                result += newFrame.length;
            } else {
                return result;
            }
        }

        return result;
    }

    /**
     * 同步写特征值，写入后等待写完成回调
     *
     * @param characteristic 写特征
     * @param data           数据
     * @return 是否写入成功
     */
    public boolean syncWriteCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        // Writes through the stored BluetoothGatt instead of the library queue, so this path needs
        // connectedGatt set by initialize and cleared on service invalidation.
        if (connectedGatt == null || characteristic == null) {
            return false;
        }

        if (!isConnected()) {
            return false;
        }

        characteristic.setValue(data);

        // rwBusy must be set before writeCharacteristic; otherwise the completion callback could
        // clear it first and the later wait would see a stale busy state.
        setRwBusy(true);
        log(Log.DEBUG, "ZyWatchManager try write :" + FormatUtil.bytesToHexString(data));
        boolean samplingCount = connectedGatt.writeCharacteristic(characteristic);
        if (samplingCount) {//等待写完成
            logInfo("wait...");
            // Returns false if the stack rejects the write, the link drops, or no write callback
            // arrives within the wait.
            samplingCount = waitForIdle(1000);
        }

        logInfo("waitIdle " + samplingCount);

        return samplingCount;
    }

    /**
     * 单次同步读取特征值，等待读取回调
     *
     * @param characteristic 读特征
     * @return 是否在超时前读取完成
     */
    public boolean syncReadSingle(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return false;
        }
        if (!isConnected()) {
            return false;
        }

        // The read is enqueued on the library queue; its callback copies up to readBuffer.length
        // bytes, sets readLength, and clears rwBusy. An empty value sets readFailed instead, so
        // the wait returns true but the read is not usable.
        setRwBusy(true);
        readCharacteristic(characteristic).with((device, data) -> {
            if (data.getValue() == null || data.getValue().length == 0) {
                logInfo("READ NULL");
                readFailed = true;
                rwBusy = false;
                readLength = 0;
            } else {
                readFailed = false;
                logInfo("onCharacteristicRead:" + FormatUtil.bytesToHexString(data.getValue()));
                byte[] value = data.getValue();
                int copyLength = Math.min(value.length, readBuffer.length);
                readLength = copyLength;
                System.arraycopy(value, 0, readBuffer, 0, copyLength);
                rwBusy = false;
            }
        }).enqueue();

        return waitForIdle(1000);
    }

    public boolean syncReadRepeat(BluetoothGattCharacteristic characteristic) {
        // Retries until one read both completes and carries data; readFailed is reset after each
        // attempt so it never leaks into the next call.
        for (int index = 0; index < retryCount + 8; index++) {
            logInfo("syncReadRepeat-->" + index);
            if (syncReadSingle(characteristic)) {
                if (!readFailed) {
                    readFailed = false;
                    return true;
                }
                readFailed = false;
            }
        }

        return false;
    }

    /**
     * Polled once per frame in the program and verify loops; when set it notifies the progress
     * listener and the caller returns without an error callback.
     */
    public final boolean checkOtaCancel() {
        if (otaCancelled) {
            if (progressCallback != null) {
                progressCallback.onCancel();
            }
            return true;
        }
        return false;
    }

    /**
     * 轮询等待读写空闲，超时返回false
     *
     * @return 是否在超时前空闲
     */
    public final boolean waitForIdle(long seconds) {
        // Polls seconds * 50 + 1 times, sleeping 20000 ns between polls; 1000 gives 50001 polls.
        // It returns early on idle or on disconnect.
        long delay = seconds * 50 + 1;
        int i = 0;
        while (delay-- > 0) {
            i++;
            if (!rwBusy) {
                logInfo("waitIdle break i = " + i);
                totalIdleCount += i;
                logInfo("waitIdle break total = " + totalIdleCount);
                return true;
            }
            if (!isConnected()) {
                return false;
            }
            try {
                Thread.sleep(0, 20000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        logInfo("waitIdle Timeout!");
        // On timeout the flag is cleared so the next synchronous operation does not start out
        // seeing busy.
        rwBusy = false;
        return false;
    }

    /**
     * 写操作+一段延时+读取，返回读取的数据
     *
     * @param outCharacteristic 写特征
     * @param inCharacteristic  读特征
     * @param message           写入指令
     * @param len               写入通信长度
     * @param delay             读取前的延时（毫秒）
     */
    public byte[] writeAndRead(BluetoothGattCharacteristic outCharacteristic, BluetoothGattCharacteristic
            inCharacteristic, byte[] message, int len, int delay) throws Exception {
        // Throws if fewer bytes than the whole message were written; the reply is then fetched
        // with the repeating read, so it returns null after 11 unsuccessful attempts.
        if (!writeChecked(outCharacteristic, message, len)) {
            throw new Exception("write fail");
        }

        if (delay > 0) {//等待下位机反馈
            Thread.sleep(delay);
        }

        return read(inCharacteristic, false);
    }

    /**
     * 读取特征值
     *
     * @param bCharacteristic 特征
     * @param singleRead      true时只读一次，否则重复读
     * @return 读取的数据，失败返回null
     */
    public byte[] read(@NonNull BluetoothGattCharacteristic bCharacteristic, boolean singleRead) {
        // Returns null for a characteristic without the read property and after a failed read;
        // otherwise it returns a copy of the first readLength bytes of the shared buffer.
        if ((bCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            return null;
        }

        boolean result;
        if (singleRead) {
            result = syncReadSingle(bCharacteristic);//单读
        } else {
            result = syncReadRepeat(bCharacteristic);//重复读
        }

        if (result) {
            byte[] result1 = new byte[readLength];
            System.arraycopy(readBuffer, 0, result1, 0, result1.length);
            return result1;
        } else {
            return null;
        }
    }

    /**
     * 写入并检查写入长度
     *
     * @param characteristic 写特征
     * @param data           数据
     * @param len            数据长度
     * @return 全部写入返回true，否则false
     */
    public final boolean writeChecked(BluetoothGattCharacteristic characteristic, byte[] data, int len) throws Exception {
        // True only when the written count equals data.length, so a len shorter than the array
        // reports failure even if all requested bytes were sent.
        return writeImpl(characteristic, data, len) == data.length;
    }

    @NonNull
    @Override
    public WatchBleManager.BleManagerGattCallback getGattCallback() {
        return new ZyWatchGattCallback();
    }

    /**
     * 根据MTU计算OTA包长：去掉3字节后再减4字节，按16字节对齐，再加回4字节
     *
     * @param mtu 当前MTU
     */
    public int getSpecificMaxPacketForOTAAlign(int mtu) {
        // Keeps 4 bytes of header plus a payload rounded down to 16 bytes from mtu minus 7: MTU
        // 247 gives 240 + 4 = 244, MTU 185 gives 176 + 4 = 180, MTU 23 gives 16 + 4 = 20.
        int maxPayload = (mtu - 3 - 4) / 16 * 16;
        return 4 + maxPayload;
    }

    public static int getCurrentMtuOnSuccess(ZyWatchManager manager) {
        return manager.getMtu();
    }

    public static int getCurrentMtuOnFail(ZyWatchManager manager) {
        return manager.getMtu();
    }

    public static int getCurrentMtuForOta(ZyWatchManager manager) {
        return manager.getMtu();
    }

    /**
     * Asks the device for its current image information over the update characteristic and parses
     * the reply read back from that same characteristic; writeAndRead throws if the write is
     * incomplete.
     */
    public CurrentImageInfo getCurrentImageInfo() throws Exception {
        logInfo("getCurrentImageInfo");
        byte[] writeBuffer = CommandUtil.getImageInfoCommand();
        byte[] responseData = writeAndRead(OTAReadCharacteristic, OTAReadCharacteristic, writeBuffer, writeBuffer.length, 0);
        return ParseUtil.parseImageFromResponse(responseData);
    }

    /**
     * Library-side callback that wires notifications, discovers characteristics, sizes frames from
     * the MTU, and releases the write wait.
     */
    public class ZyWatchGattCallback extends WatchBleManager.BleManagerGattCallback {

        /**
         * 处理接收到的指令
         *
         * @param data 返回数据
         */
        private void handleSend(BluetoothDevice device, Data data) {
            // Routes each notification by its first byte to the matching handler; empty values and
            // unknown command bytes are ignored.
            byte[] recData = data.getValue();
            ZyWatchManager.this.log(Log.DEBUG, "ZyWatchManager  = Data Receive:" + ParserUtils.parse(recData));
            if (recData == null || recData.length <= 0) {
                return;
            }
            byte command = recData[0];
            switch (command) {
                case 0X03://解绑接收器
                    dispatchUnbind(ZyWatchManager.this, recData);
                    break;
                case 0X05://查询接收器状态
                    dispatchDeviceStatus(ZyWatchManager.this, recData);
                    break;
                case 0X06://同步接收器时间
                    dispatchSyncTime(ZyWatchManager.this, recData);
                    break;
                case 0X07://查询接收器本地时间
                    dispatchLocalTime(ZyWatchManager.this, recData);
                    break;
                case 0X08://新固件提醒回应
                    dispatchFirmwareInfo(ZyWatchManager.this, recData);
                    break;
                case 0X09://升级指令回应
                    dispatchFirmwareReminder(ZyWatchManager.this, recData);
                    break;
                case COMMAND_TRANSFER_ORIGINAL_DATA://快传原始数据
                    dispatchRawData(ZyWatchManager.this, recData);
                    break;
                case 0X16://握手结果
                    dispatchSharkResult(ZyWatchManager.this, recData);
                    break;
                case 0X17://查询接收器最新数据时间戳
                    dispatchLatestDataTime(ZyWatchManager.this, recData);
                    break;
                case COMMAND_QUERY_EVENT://查询事件
                    dispatchEvents(ZyWatchManager.this, recData);
                    break;
                case 0x01://查询发射器佩戴信息
                    dispatchTransmitterInfo(ZyWatchManager.this, recData);
                    break;
                case 0X02:// 同步接收器绑定信息
                    dispatchBindInfo(ZyWatchManager.this, recData);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void initialize() {
            super.initialize();
            // The notification callback must be registered before notifications are enabled so no
            // early frame is missed.
            enableNotifyCallback(ZyWatchManager.this, getNotifyCharacteristic(ZyWatchManager.this))
                    .with((device, data) -> handleSend(device, data));

            enableNotifyRequest(ZyWatchManager.this, getNotifyCharacteristic(ZyWatchManager.this))
                    .done(device -> onReadSuccess(device))
                    .fail((device, status) -> onReadFail(device, status))
                    .enqueue();

            // The GATT handle is stored here; syncWriteCharacteristic returns false until this has
            // run.
            setConnectedGatt(ZyWatchManager.this, bluetoothGatt);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requestPriority(ZyWatchManager.this, BluetoothGatt.CONNECTION_PRIORITY_HIGH).enqueue();
            }

            int mtuValue = getMtuValue(ZyWatchManager.this);
            // An MTU of 247 or more is used directly; otherwise 247 is requested and the then-step
            // computes the frame size from whatever MTU is current afterwards.
            if (mtuValue >= 247) {//MTU已达247时不再请求，直接设置帧长
                ZyWatchManager.this.log(Log.DEBUG, "ZyWatchManager  = mOTAReadCharacteristic enable ");
                setMaxPacketLength(ZyWatchManager.this, getSpecificMaxPacketForOTAAlign(mtuValue));
                ZyWatchManager.this.log(Log.DEBUG, "ZyWatchManager for OTA,frame len is set to:" + getMaxPacketLength(ZyWatchManager.this));

                // The read buffer is resized with the frame length so one read can hold a full
                // frame.
                setReadBuffer(ZyWatchManager.this, new byte[getMaxPacketLength(ZyWatchManager.this)]);
            } else {
                requestMtuValue(ZyWatchManager.this, 247)
                        .done(device -> onMtuSuccess(device))
                        .fail((device, status) -> onMtuFail(device, status))
                        .then(device -> onOtaEnabled(device))
                        .enqueue();
            }
        }

        /**
         * 检查设备是否符合指定得到服务以及特征，并且存入对应实例变量中
         *
         * @param gatt gatt interface
         * @return 是否支持
         */
        @Override
        public boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            // Both the command service and the update service must exist; their characteristics
            // are stored as a side effect even when the result is false.
            boolean result = false;
            BluetoothDevice device = gatt.getDevice();
            if (device != null) {
                BluetoothGattService gattService = gatt.getService(getServiceUuid());
                if (gattService != null) {
                    setNotifyCharacteristic(ZyWatchManager.this, gattService.getCharacteristic(getNotifyUuid()));//接收数据
                    setDataWriteCharacteristic(ZyWatchManager.this, gattService.getCharacteristic(getWriteUuid()));//发送数据
                }
                BluetoothGattService gattService1 = gatt.getService(OTA_ServiceUUID);
                if (gattService1 != null) {
                    setOtaCharacteristic(ZyWatchManager.this, gattService1.getCharacteristic(OTA_CharacterUUID));//OTA
                    getOtaCharacteristic(ZyWatchManager.this).setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                }
                if (gattService != null && gattService1 != null) {
                    result = true;
                }
            }
            ZyWatchManager.this.log(Log.DEBUG, "ZyWatchManager  = isRequiredServiceSupported " + result);
            return result;
        }


        private void onMtuSuccess(BluetoothDevice device) {
            ZyWatchManager.this.log(Log.DEBUG, "ZyWatchManager  request Mtu success, current Mtu:" + getCurrentMtuOnSuccess(ZyWatchManager.this));
        }

        private void onOtaEnabled(BluetoothDevice device) {
            ZyWatchManager.this.log(Log.DEBUG, "ZyWatchManager  = mOTAReadCharacteristic enable ");
            setMaxPacketLength(ZyWatchManager.this, getSpecificMaxPacketForOTAAlign(getCurrentMtuForOta(ZyWatchManager.this)));
            ZyWatchManager.this.log(Log.DEBUG, "ZyWatchManager for OTA,frame len is set to:" + getMaxPacketLength(ZyWatchManager.this));

            setReadBuffer(ZyWatchManager.this, new byte[getMaxPacketLength(ZyWatchManager.this)]);
        }

        private void onMtuFail(BluetoothDevice device, int status) {
            ZyWatchManager.this.log(Log.DEBUG, "ZyWatchManager  request Mtu fail, current Mtu:" + getCurrentMtuOnFail(ZyWatchManager.this));
        }


        private void onReadSuccess(BluetoothDevice device) {
            ZyWatchManager.this.log(Log.DEBUG, "Read data Success");
        }

        private void onReadFail(BluetoothDevice device, int status) {
            ZyWatchManager.this.log(Log.DEBUG, "Read data fail: " + status);
        }

        @Override
        public void onCharacteristicWrite(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic) {
            logInfoFor(ZyWatchManager.this, "onCharacteristicWrite");
            // This is what releases waitForIdle inside syncWriteCharacteristic; without it every
            // update write would wait out the full timeout.
            setBusyFlag(ZyWatchManager.this, false);
        }

        @Override
        public void onConnectionUpdated(@NonNull BluetoothGatt gatt, int interval, int latency, int timeout) {
            super.onConnectionUpdated(gatt, interval, latency, timeout);
            logInfoFor(ZyWatchManager.this, "interval = " + interval + " latency = " + latency + " timeout = " + timeout);

        }

        //清空缓存
        @Override
        public void onServicesInvalidated() {
            // Clearing all references makes later sends and synchronous writes return early
            // instead of using stale objects.
            ZyWatchManager.this.log(Log.DEBUG, "ZyWatchManager  onServicesInvalidated");
            setNotifyCharacteristic(ZyWatchManager.this, null);
            setDataWriteCharacteristic(ZyWatchManager.this, null);
            setOtaCharacteristic(ZyWatchManager.this, null);
            setConnectedGatt(ZyWatchManager.this, null);
        }
    }

    /**
     * 新固件提醒
     *
     * @param enable     是否有更新
     * @param newVersion 新版本号，格式为x.y.z
     */
    public void remindNewFirmware(int enable, String newVersion) {
        log(Log.DEBUG, "ZyWatchManager 新固件提醒：是否有更新=" + enable + "  新版本号=" + newVersion);
        byte[] writeBytes = new byte[6];
        writeBytes[0] = 0X08;
        // Frame: 0x08, the update flag, three version bytes in reverse order (patch, minor,
        // major), then a checksum of the first five bytes. A version that is not three
        // dot-separated parts leaves all three bytes 0, and a non-numeric part makes
        // Integer.parseInt throw.
        writeBytes[1] = (byte) (enable & 0XFF);
        byte control0 = 0;
        byte control1 = 0;
        byte control2 = 0;
        if (!TextUtils.isEmpty(newVersion) && newVersion.contains(".")) {
            String[] arr = newVersion.split("\\.");
            if (arr.length == 3) {
                control0 = (byte) Utils.decimalToHex(Integer.parseInt(arr[2]));
                control1 = (byte) Utils.decimalToHex(Integer.parseInt(arr[1]));
                control2 = (byte) Utils.decimalToHex(Integer.parseInt(arr[0]));
            }
        }
        writeBytes[2] = control0;
        writeBytes[3] = control1;
        writeBytes[4] = control2;

        // The checksum is the byte sum truncated to 8 bits; the same rule is used by every command
        // builder.
        byte checkSum = 0;
        for (int i = 0; i < 5; i++) {
            checkSum += writeBytes[i];
        }
        int checkSumNew = (checkSum & 0XFF);
        writeBytes[5] = (byte) checkSumNew;
        sendCommand(writeBytes);
    }

    /**
     * 快传原始数据
     *
     * @param type            数据周期（为1时发送1，否则发送0）
     * @param nextGlucoseId   起始数据索引
     * @param maxOutGlucoseId 数据条数
     */
    public void transferGlucoseData(int type, int nextGlucoseId, int maxOutGlucoseId) {
        log(Log.DEBUG, "ZyWatchManager 快传原始数据-：cycle=" + type + " index=" + nextGlucoseId + " size=" + maxOutGlucoseId);
        byte[] writeBytes = new byte[6];
        writeBytes[0] = (byte) COMMAND_TRANSFER_ORIGINAL_DATA;//二级指令名
        // Any type other than 1 is sent as 0.
        writeBytes[1] = (byte) (type == 1 ? 1 : 0);

        int index0 = nextGlucoseId;
        index0 = index0 & 0XFF;
        // The start index is sent low byte first: 300 (0x012C) becomes 0x2C then 0x01. The count
        // keeps only its low 8 bits, so 256 is sent as 0.
        writeBytes[2] = (byte) (index0 & 0XFF);

        int index1 = nextGlucoseId;
        index1 = index1 >> 8;
        index1 = index1 & 0XFF;
        writeBytes[3] = (byte) (index1 & 0XFF);

        writeBytes[4] = (byte) (maxOutGlucoseId & 0XFF);

        byte checkSum = 0;
        for (int i = 0; i < 5; i++) {
            checkSum += writeBytes[i];
        }
        int checkSumNew = (checkSum & 0XFF);
        writeBytes[5] = (byte) checkSumNew;
        sendCommand(writeBytes);
    }

    /**
     * 事件查询
     *
     * @param index 查询起始索引
     * @param size  查询条数
     */
    public void queryEvents(int index, int size) {
        log(Log.DEBUG, "ZyWatchManager 查询事件-：index=" + index + " size=" + size);
        byte[] writeBytes = new byte[4];
        writeBytes[0] = (byte) COMMAND_QUERY_EVENT;//二级指令名

        // Only the low byte of the index is sent, so 260 goes out as 4.
        int index0 = index;
        index0 = index0 & 0XFF;
        writeBytes[1] = (byte) (index0 & 0XFF);

        writeBytes[2] = (byte) (size & 0XFF);

        byte checkSum = 0;
        for (int i = 0; i < 3; i++) {
            checkSum += writeBytes[i];
        }
        int checkSumNew = (checkSum & 0XFF);
        writeBytes[3] = (byte) checkSumNew;
        sendCommand(writeBytes);
    }

    /**
     * 解除绑定
     */
    public void unbindDevice() {
        // Fixed frame 0x03 0x55 0xAA plus checksum: 3 + 85 + 170 = 258, which truncates to 0x02;
        // handleUnbind checks that the device echoes the 0x55 0xAA pattern.
        byte[] writeBytes = new byte[4];
        writeBytes[0] = (byte) 0x03;//二级指令名
        writeBytes[1] = (byte) 0x55;
        writeBytes[2] = (byte) 0xAA;

        byte checkSum = 0;
        for (int i = 0; i < writeBytes.length - 1; i++) {
            checkSum += writeBytes[i];
        }
        int checkSumNew = (checkSum & 0XFF);
        writeBytes[writeBytes.length - 1] = (byte) checkSumNew;
        sendCommand(writeBytes);
    }

    /**
     * 同步接收器时间
     *
     * @param timeInfo 时间，长度为19的字符串
     */
    public void syncDeviceTime(String timeInfo) {
        log(Log.DEBUG, "ZyWatchManager 同步接收器时间：" + timeInfo);
        // Only 19-character strings are converted; the 8-byte frame leaves room for six time bytes
        // between the command byte and the checksum.
        if (!TextUtils.isEmpty(timeInfo) && timeInfo.length() == 19) {
            byte[] secondHex = new byte[8];
            byte[] threeHex = ByteUtils.timeToHexBytes(timeInfo);

            secondHex[0] = (byte) 0x06;//二级指令名
            System.arraycopy(threeHex, 0, secondHex, 1, threeHex.length);

            byte checkSum = 0;
            for (int i = 0; i < secondHex.length - 1; i++) {
                checkSum += secondHex[i];
            }
            int checkSumNew = (checkSum & 0XFF);
            secondHex[secondHex.length - 1] = (byte) checkSumNew;
            sendCommand(secondHex);
        } else {
            log(Log.DEBUG, "ZyWatchManager  Error:时间格式不正确");
        }
    }

    /**
     * 设备状态查询
     */
    public void queryDeviceStatus() {
        // Same fixed pattern with command 0x05, giving a checksum of 0x04; the reply must be 41
        // bytes long for handleDeviceStatus.
        byte[] writeBytes = new byte[4];
        writeBytes[0] = (byte) 0x05;//二级指令名
        writeBytes[1] = (byte) 0x55;
        writeBytes[2] = (byte) 0xAA;

        byte checkSum = 0;
        for (int i = 0; i < writeBytes.length - 1; i++) {
            checkSum += writeBytes[i];
        }
        int checkSumNew = (checkSum & 0XFF);
        writeBytes[writeBytes.length - 1] = (byte) checkSumNew;
        sendCommand(writeBytes);
    }

    /**
     * 查询接收器本地时间
     */
    public void queryDeviceLocalTime() {
        // Command 0x07 with the fixed pattern; the checksum is 0x06.
        byte[] writeBytes = new byte[4];
        writeBytes[0] = (byte) 0x07;//二级指令名
        writeBytes[1] = (byte) 0x55;
        writeBytes[2] = (byte) 0xAA;

        byte checkSum = 0;
        for (int i = 0; i < writeBytes.length - 1; i++) {
            checkSum += writeBytes[i];
        }
        int checkSumNew = (checkSum & 0XFF);
        writeBytes[writeBytes.length - 1] = (byte) checkSumNew;
        sendCommand(writeBytes);
    }

    /**
     * 查询发射器和佩戴信息
     *
     * @param deviceNumber 发射器编号，HEX字符串
     */
    public void queryTransmitterInfo(String deviceNumber) {
        // An empty number or all-zero "00000000" is rejected before anything is sent; otherwise
        // the frame is command, the hex-decoded number bytes, and a checksum.
        if (TextUtils.isEmpty(deviceNumber) || TextUtils.equals(deviceNumber, "00000000")) {
            log(Log.DEBUG, "ZyWatchManager 查询发射器佩戴信息-佩戴编号为空");
            return;
        }
        byte[] deviceNumberHex = ByteUtils.hexStrToHexBytes(deviceNumber);
        byte[] writeHex = new byte[deviceNumberHex.length + 2];
        writeHex[0] = (byte) 0X01;
        System.arraycopy(deviceNumberHex, 0, writeHex, 1, deviceNumberHex.length);

        byte hex = 0;
        for (int i = 0; i < writeHex.length - 1; i++) {
            hex += writeHex[i];
        }
        int fireHex = (hex & 0XFF);
        writeHex[writeHex.length - 1] = (byte) fireHex;

        sendCommand(writeHex);
    }

    public static void logInfoFor(ZyWatchManager manager, String info) {
        manager.logInfo(info);
    }

    /**
     * 检测是否为指定设备：设置过二维码时比对名称和地址，否则按名称匹配
     *
     * @param name    设备名称
     * @param address 设备地址
     * @return 是否为指定设备
     */
    public static boolean isSpecifiedDevice(String name, String address) {
        // With both QR values set, name and address must match them exactly; otherwise any
        // non-empty name containing the fixed uppercase marker is accepted, so any such device
        // nearby qualifies.
        if (!TextUtils.isEmpty(qrDeviceName) && !TextUtils.isEmpty(qrDeviceMac)) {
            return TextUtils.equals(qrDeviceName, name) && TextUtils.equals(qrDeviceMac, address);
        } else {
            return !TextUtils.isEmpty(name) && name.toUpperCase().contains("ANYTIME GR");
        }
    }

    public final void logInfo(String s) {
        log(Log.DEBUG, "ZyWatchManager " + s);
    }

    public final void sendCommand(byte[] bytes) {
        // Commands use the library's queued write with the characteristic's own write type, unlike
        // the update path; they are dropped silently, apart from a log line, when there is no
        // characteristic or no connection.
        if (dataWriteCharacteristic == null) {
            log(Log.DEBUG, "ZyWatchManager  mDataWriteCharacteristic为空");
            return;
        }
        if (!isConnected()) {
            log(Log.DEBUG, "ZyWatchManager  蓝牙断开连接");
            return;
        }
        log(Log.DEBUG, "ZyWatchManager 发送指令:" + bytes[0] + " 发送数据:" + Arrays.toString(bytes));
        int writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        if (dataWriteCharacteristic != null) {
            writeType = dataWriteCharacteristic.getWriteType();
        }
        writeCharacteristic(dataWriteCharacteristic, bytes, writeType).enqueue();
    }

    /**
     * Command 0x09 with the fixed pattern; the checksum is 9 + 85 + 170 = 264, which truncates to
     * 0x08.
     */
    public void forceUpdate() {
        byte[] writeBytes = new byte[4];
        writeBytes[0] = (byte) 0X09;
        writeBytes[1] = (byte) 0x55;
        writeBytes[2] = (byte) 0xAA;
        byte hex = 0;
        for (int i = 0; i < 3; i++) {
            hex += writeBytes[i];
        }
        int fireHex = (hex & 0XFF);
        writeBytes[3] = (byte) fireHex;
        sendCommand(writeBytes);
    }

    public void queryLatestDataTime() {
        log(Log.DEBUG, "ZyWatchManager 查询接收器最新数据时间戳：");
        byte[] writeBytes = new byte[4];
        // 23 is 0x17, the same code the dispatcher routes to handleLatestDataTime; the checksum is
        // 0x16.
        writeBytes[0] = (byte) 23;
        writeBytes[1] = (byte) 0x55;
        writeBytes[2] = (byte) 0xAA;

        byte checkSum = 0;
        for (int i = 0; i < writeBytes.length - 1; i++) {
            checkSum += writeBytes[i];
        }
        int checkSumNew = (checkSum & 0XFF);
        writeBytes[writeBytes.length - 1] = (byte) checkSumNew;
        sendCommand(writeBytes);
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns the 16-byte digest, or
     * null if MD5 is not available.
     */
    public final byte[] md5Digest(String label) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(label.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        //计算后获得字节数组,这就是那128位了
        return md5.digest();
    }

    /**
     * 同步接收器信息
     *
     * @param deviceNumber 绑定信息
     * @param syncTime     同步时间
     */
    public void syncBindInfo(String deviceNumber, String syncTime) {
        log(Log.DEBUG, "ZyWatchManager 同步绑定信息:bindInfo = " + deviceNumber + "  syncTime = " + syncTime);
        if (TextUtils.isEmpty(deviceNumber) || TextUtils.isEmpty(syncTime)) {
            log(Log.DEBUG, "ZyWatchManager syncBindInfo:入参格式不正确");
            return;
        }
        byte[] secondHex = ByteUtils.stringToBytes(deviceNumber);
        byte[] threeHex = ByteUtils.timeToHexBytes(syncTime);

        // Frame: 0x02, the converted bind text, the converted time bytes, and a checksum.
        byte[] writeBytes = new byte[2 + secondHex.length + threeHex.length];
        writeBytes[0] = (byte) 0x02;//二级指令名
        System.arraycopy(secondHex, 0, writeBytes, 1, secondHex.length);
        System.arraycopy(threeHex, 0, writeBytes, 1 + secondHex.length, threeHex.length);

        byte checkSum = 0;
        for (int i = 0; i < writeBytes.length - 1; i++) {
            checkSum += writeBytes[i];
        }
        int checkSumNew = (checkSum & 0XFF);
        writeBytes[writeBytes.length - 1] = (byte) checkSumNew;
        sendCommand(writeBytes);

    }

    /**
     * 握手指令，发送设备号的MD5
     */
    public void shark(String deviceNumber) {
        log(Log.DEBUG, "ZyWatchManager 握手指令:" + deviceNumber);
        byte[] md5Bytes = md5Digest(deviceNumber);
        // 18 bytes: command 0x16, the 16-byte digest of the device number, and a checksum; the
        // reply comes back through handleSharkResult.
        byte[] writeBytes = new byte[18];
        writeBytes[0] = 0X16;//二级指令名
        System.arraycopy(md5Bytes, 0, writeBytes, 1, md5Bytes.length);
        byte checkSum = 0;
        for (int i = 0; i < writeBytes.length - 1; i++) {
            checkSum += writeBytes[i];
        }
        int checkSumNew = (checkSum & 0XFF);
        writeBytes[writeBytes.length - 1] = (byte) checkSumNew;
        sendCommand(writeBytes);
    }

    public void setRwBusy(boolean rwBusy) {
        this.rwBusy = rwBusy;
    }

    /**
     * Static form used by the inner callback to clear the busy flag.
     */
    public static boolean setBusyFlag(ZyWatchManager manager, boolean busy) {
        manager.rwBusy = busy;
        return busy;
    }

    /**
     * 解析设备二维码：末尾12位为倒序的MAC地址，其余为设备名称
     */
    public void setDeviceQrCode(String qrCode) {
        // The code must be non-null; codes of 12 characters or fewer leave the previous QR values
        // unchanged.
        qrCode = qrCode.trim();
        if (!TextUtils.isEmpty(qrCode) && qrCode.length() > 12) {
            qrDeviceName = qrCode.substring(0, qrCode.length() - 12).trim();

            // The last 12 characters are split into pairs, reversed, and colon-joined:
            // "DEVICEAABBCCDDEEFF" gives name "DEVICE" and MAC "FF:EE:DD:CC:BB:AA".
            String mac = qrCode.substring(qrCode.length() - 12);
            StringBuilder stringBuilder = new StringBuilder();
            int i = 0;
            List<String> list = new ArrayList<>();
            while (i < mac.length()) {
                list.add(0, mac.substring(i, Math.min(i + 2, mac.length())));
                i += 2;
            }
            for (int j = 0; j < list.size(); j++) {
                stringBuilder.append(list.get(j));
                if (j < (list.size() - 1)) {
                    stringBuilder.append(":");
                }
            }
            qrDeviceMac = stringBuilder.toString();
        }
    }

    public int getHexFileEraseAddr(@NonNull File hexFile) throws Exception {
        // Only the file extension is checked before the start address is parsed from the file.
        if (hexFile.getName().endsWith(".hex") ||
                hexFile.getName().endsWith(".HEX")) {
            return FileParseUtil.parseHexFileStartAddr(hexFile);
        } else {
            throw new Exception("only support hex file");
        }
    }

    public void startOTAUpdate(int addrInReg, @NonNull File f, IProgress progress) throws Exception {
        // The image info is queried before the cancel flag is reset, so a cancel that arrives
        // during this query is discarded.
        CurrentImageInfo currentImageInfo = getCurrentImageInfo();
        otaCancelled = false;
        this.progressCallback = progress;

        //step0:
        if (currentImageInfo.getChipType() == ChipType.UNKNOWN) {
            throw new IOException("unknown chip type");
        }
        logInfo("current chip type:" + currentImageInfo.getChipType().toString());
        logInfo("start update use file: " + f.getAbsolutePath());

        // For the first chip group, a bin file keeps the caller's address, a hex file takes its
        // own start address, and any other file is rejected; the current image must be A or B. For
        // the two single-chip branches, image A writes at the reported offset and image B at 0;
        // all other chips write at 0.
        if (currentImageInfo.getChipType() == ChipType.CH573
                || currentImageInfo.getChipType() == ChipType.CH583
                || currentImageInfo.getChipType() == ChipType.CH592
                || currentImageInfo.getChipType() == ChipType.CH32V208
                || currentImageInfo.getChipType() == ChipType.CH32F208) {
            if (!FileParseUtil.isBinFile(f)) {
                if (FileParseUtil.isHexFile(f)) {//HEX文件解析
                    addrInReg = getHexFileEraseAddr(f);//获取hex文件的起始地址
                } else {
                    throw new Exception("invalid file type");
                }
            }
            if ((currentImageInfo.getType() != ImageType.A) &&
                    (currentImageInfo.getType() != ImageType.B)) {
                throw new Exception("CurrentImageInfo illegal");
            }
        } else if (currentImageInfo.getChipType() == ChipType.CH579) {
            if (currentImageInfo.getType() == ImageType.A) {
                addrInReg = currentImageInfo.getOffset();
            } else if (currentImageInfo.getType() == ImageType.B) {
                addrInReg = 0;
            } else {
                throw new Exception("CurrentImageInfo illegal");
            }
        } else if (currentImageInfo.getChipType() == ChipType.H8318) {
            if (currentImageInfo.getType() == ImageType.A) {
                addrInReg = currentImageInfo.getOffset();
            } else if (currentImageInfo.getType() == ImageType.B) {
                addrInReg = 0;
            } else {
                throw new Exception("CurrentImageInfo illegal");
            }
        } else {
            addrInReg = 0;
        }

        //step1：获取文件
        Locale locale = Locale.getDefault();
        ByteBuffer byteBuffer;
        logInfo("读取文件");

        // The first chip group parses bin files with the start address; other chips parse them
        // without it; hex files use the hex parser; all other names are rejected.
        if (f.getName().endsWith(".bin") || f.getName().endsWith(".BIN")) {
            if (currentImageInfo.getChipType() == ChipType.CH573
                    || currentImageInfo.getChipType() == ChipType.CH583
                    || currentImageInfo.getChipType() == ChipType.CH592
                    || currentImageInfo.getChipType() == ChipType.CH32V208
                    || currentImageInfo.getChipType() == ChipType.CH32F208) {
                byteBuffer = FileParseUtil.parseBinFile2(f, addrInReg);
            } else {
                byteBuffer = FileParseUtil.parseBinFile(f);
            }
        } else if (f.getName().endsWith(".hex") || f.getName().endsWith(".HEX")) {
            byteBuffer = FileParseUtil.parseHexFile(f);
        } else {
            throw new Exception("only support hex and bin image file");
        }

        if (byteBuffer == null) {
            throw new Exception("parse file fail");
        }
        logInfo("byteBuffer  capacity: " + byteBuffer.capacity());

        int totalSize = byteBuffer.capacity();
        logInfo("total size: " + totalSize);

        //step2:解析文件区域
        logInfo("解析文件");
        int startAddr = addrInReg;
        logInfo("blockSize: " + currentImageInfo.getBlockSize());

        //step3:计算所需要擦除的块的大小
        int nBlocks = (totalSize + (currentImageInfo.getBlockSize() - 1)) / currentImageInfo.getBlockSize();
        logInfo("erase nBlocks: " + (nBlocks & 0XFFFF));

        //step4:擦除
        if (progress != null) {
            progress.onInformation(String.format(locale, "erase address 0x%x block %d", startAddr, nBlocks));
            progress.onEraseStart();
        }

        logInfo("start erase... ");
        logInfo("startAddr: " + startAddr);

        logInfo("nBlocks: " + nBlocks);

        {
            //获取文件长度
            long[] fwLen;
            // Element 0 is the firmware length and element 1 the source length; both are read even
            // when the array is empty.
            fwLen = FileParseUtil.parseBinFwLen(f);
            if (fwLen.length > 0) {
                if (progress != null) {
                    progress.onInformation("fw len:" + fwLen[0] + "src len:" + fwLen[1]);
                }
            }
            int usrLen = (int) fwLen[0];
            int srcLen = (int) fwLen[1];

            if (progress != null) {
                progress.onInformation("start erase fw zone...");
            }
            // 88 bytes are added to the firmware length before the erase range is sized.
            usrLen += 88;
            boolean ok;
            byte[] rsp;
            byte[] cmd;
            //按16K为单位擦除，不足16K的部分按4K扇区擦除
            int eraseFwCount = usrLen / (16 * 1024) + (usrLen % (16 * 1024) > 0 ? 1 : 0);
            int eraseSrcCount = srcLen / (16 * 1024) + (srcLen % (16 * 1024) > 0 ? 1 : 0);
            int totalEraseCount = eraseFwCount + eraseSrcCount;
            int localStartAddr = startAddr;
            for (int i = 0; i < usrLen / (16 * 1024); i++) {
                cmd = CommandUtil.getEraseCommand2(localStartAddr, 16 * 1024 / (4 * 1024), (byte) 0x40);
                // Each erase waits 170 ms before the repeated read of its reply; a rejected reply
                // reports an error and returns without throwing, while a failed write throws from
                // writeAndRead.
                rsp = writeAndRead(OTAReadCharacteristic, OTAReadCharacteristic, cmd, cmd.length, 170);
                ok = ParseUtil.parseEraseResponse(rsp);
                if (!ok) {
                    logInfo("erase fail!");
                    if (progress != null) {
                        progress.onError("erase fail!");
                    }
                    return;
                }
                logInfo("erase success!");

                if (progress != null) {
                    progress.onEraseFinish(totalEraseCount);
                }

                localStartAddr += 16 * 1024;
            }
            if (usrLen % (16 * 1024) > 0) {
                cmd = CommandUtil.getEraseCommand2(localStartAddr, (usrLen % (16 * 1024) / (4 * 1024) + (
                        usrLen % (4 * 1024) > 0 ? 1 : 0)), (byte) 0x40);
                rsp = writeAndRead(OTAReadCharacteristic, OTAReadCharacteristic, cmd, cmd.length, 170);
                ok = ParseUtil.parseEraseResponse(rsp);
                if (!ok) {
                    logInfo("erase fail!");
                    if (progress != null) {
                        progress.onError("erase fail!");
                    }
                    return;
                }
                logInfo("erase success!");

                if (progress != null) {
                    progress.onEraseFinish(totalEraseCount);
                }
            }

            if (srcLen > 0) {
                if (progress != null) {
                    progress.onInformation("start erase source zone...");
                }
                // The source zone is erased from the same start address as the firmware zone,
                // using the other erase command.
                localStartAddr = startAddr;
                for (int i = 0; i < srcLen / (16 * 1024); i++) {
                    cmd = CommandUtil.getEraseCommand3(localStartAddr, (16 * 1024) / (4 * 1024), (byte) 0x40);
                    rsp = writeAndRead(OTAReadCharacteristic, OTAReadCharacteristic, cmd, cmd.length, 170);
                    ok = ParseUtil.parseEraseResponse(rsp);
                    if (!ok) {
                        logInfo("erase fail!");
                        if (progress != null) {
                            progress.onError("erase fail!");
                        }
                        return;
                    }
                    logInfo("erase success!");

                    if (progress != null) {
                        progress.onEraseFinish(totalEraseCount);
                    }
                    localStartAddr += 16 * 1024;
                }
                if (srcLen % (16 * 1024) > 0) {
                    cmd = CommandUtil.getEraseCommand3(localStartAddr, (srcLen % (16 * 1024) / (4 * 1024) + (
                            srcLen % (4 * 1024) > 0 ? 1 : 0)), (byte) 0x40);
                    rsp = writeAndRead(OTAReadCharacteristic, OTAReadCharacteristic, cmd, cmd.length, 170);
                    ok = ParseUtil.parseEraseResponse(rsp);
                    if (!ok) {
                        logInfo("erase fail!");
                        if (progress != null) {
                            progress.onError("erase fail!");
                        }
                        return;
                    }
                    logInfo("erase success!");

                    if (progress != null) {
                        progress.onEraseFinish(totalEraseCount);
                    }
                }
            }
        }

        //step5:编程
        if (progress != null) {
            progress.onProgramStart();
        }
        byte[] writeBuffer = byteBuffer.array();
        int current = 0;
        try {
            CommandUtil.updateAddressBase(currentImageInfo.getChipType());
            // The command layer is given maxPacketLength + 3 (for example 244 + 3 = 247) together
            // with the chip's address base; a failure here is only printed and programming
            // continues.
            int maxFrameLen = maxPacketLength + 3;
            logInfo("getCurrentMtu =  " + maxFrameLen);
            CommandUtil.updateMTU(maxFrameLen);
        } catch (Exception e) {
            e.printStackTrace();
        }

        logInfo("start program... ");
        while (current < writeBuffer.length) {
            if (checkOtaCancel())
                return;
            // The command layer decides how many bytes each program frame takes from the current
            // offset; the device address is startAddr plus that offset.
            int programmeLength = CommandUtil.getProgrammeLength2(writeBuffer, current);
            logInfo("start program programmeLength = " + programmeLength);
            byte[] programmeCommand = CommandUtil.getProgrammeCommand2(startAddr + current, writeBuffer, current);
            logInfo("start program programmeCommand = " + programmeCommand.length);
            // Each frame is written whole through the blocking path; a short write reports an
            // error and stops the update.
            if (!writeChecked(OTAReadCharacteristic, programmeCommand, programmeCommand.length)) {
                if (progress != null) {
                    progress.onError("program fail!");
                }
                return;
            }

            current += programmeLength;
            logInfo("progress: " + current + "/" + writeBuffer.length);
            if (progress != null) {
                progress.onProgramProgress(current, writeBuffer.length);
            }
        }
        logInfo("program complete! ");
        if (progress != null) {
            progress.onProgramFinish();
        }

        //step6:校验
        if (progress != null) {
            progress.onVerifyStart();
        }
        logInfo("start verify... ");
        current = 0;
        while (current < writeBuffer.length) {
            if (checkOtaCancel())
                return;
            // Verify frames follow the same offset scheme as programming, but no reply is read
            // until all of them have been sent.
            int verifyLength = CommandUtil.getVerifyLength2(writeBuffer, current);
            byte[] verifyCommand = CommandUtil.getVerifyCommand2(startAddr + current, writeBuffer, current);
            if (!writeChecked(OTAReadCharacteristic, verifyCommand, verifyCommand.length)) {
                if (progress != null) {
                    progress.onError("verify fail!");
                }
                return;
            }
            current += verifyLength;
        }

        try {
            // One 1.5 s pause before a single repeated read of the overall verify result.
            Thread.sleep(1500);//等待设备完成校验
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        boolean verifyStatus = ParseUtil.parseVerifyResponse(read(OTAReadCharacteristic, false));
        if (!verifyStatus) {
            if (progress != null) {
                logInfo("---->verify fail!");
                progress.onError("verify fail!");
            }
            return;
        }

        logInfo("verify complete! ");
        if (progress != null) {
            progress.onVerifyFinish();
        }


        //step7:重启
        logInfo("start ending... ");
        // Only after a successful verify is the end command sent; a failed write reports an error,
        // and success calls onEnd.
        byte[] cmd = CommandUtil.getEndCommand();
        if (!writeChecked(OTAReadCharacteristic, cmd, cmd.length)) {
            if (progress != null) {
                progress.onError("ending fail!");
            }
            return;
        }
        logInfo("ending success!");
        if (progress != null) {
            progress.onEnd();
        }
    }

    public void cancelOTAUpdate() {
        // Only sets the flag; the running update notices it at its next program or verify frame.
        otaCancelled = true;
    }
}
