/*
 * Manages one Bluetooth connection to a Torre scale: it finds the fff1/fff2/fff3 channels,
 * negotiates the MTU, and encodes settings, user, history and firmware commands as hex frames.
 * Settings commands go to F1 and user, history, clear and firmware traffic goes to F2, each split
 * into MTU-sized packets that are written strictly one after another. Subclasses supply the device
 * helper and open notifications in targetF1/F2/F3. Callers bind the client and device first, and
 * set the helper before the state interface, because the interface is only forwarded to a helper
 * that already exists. Shared fields hold the user being synced, the kind of request in flight
 * (sendTag) and the DFU listener, for use when replies arrive.
 */
package com.norveto.ppscale.business.torre;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import com.dornenex.bluetooth.library.BluetoothClient;
import com.dornenex.bluetooth.library.connect.response.BleMtuResponse;
import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse;
import com.dornenex.bluetooth.library.model.BleGattCharacter;
import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.util.Logger;
import com.dornenex.ppbase.vo.PPUserModel;
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack;
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface;
import com.norveto.ppscale.business.ble.listener.PPTorreDeviceModeChangeInterface;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norveto.ppscale.business.torre.listener.OnDFUStateListener;
import com.norveto.ppscale.device.BleGattProfileFliterInterface;
import com.norveto.ppscale.util.ByteUtil;
import com.norveto.ppscale.vo.PPKorreFoodInfo;
import com.norveto.ppscale.vo.PPScaleSendState;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.UUID;

/**
 * Torre 系列秤的一条连接。服务 fff0 下 fff1 为设置通道(F1)，fff2 为数据/用户通道(F2)，fff3 为测量通道(F3)，
 * 由子类在 targetF1/F2/F3 中打开通知。F2 帧为 命令(1字节) 长度(1字节) 内容，子命令 01 开始、02 结束；
 * 长内容按 MTU 分包，设备以 "00" 开头的续包返回数据。
 */
public abstract class TorreDelegate implements BleGattProfileFliterInterface {

    /**
     * Time in milliseconds that startDFU waits, via the main-thread handler, before the timeout
     * runnable fires; onDfuAck cancels it.
     */
    public static final long DFU_TIMEOUT = 30000L;

    protected BluetoothClient mBleClient;
    protected PPDeviceModel currentDevice;
    protected UUID serverUUID;
    protected UUID characterUUID1;
    protected UUID characterUUID2;
    protected UUID characterUUID3;
    protected ProtocalTorreDeviceHelper protocalTorreDeviceHelper;
    protected PPBleStateInterface bleStateInterface;
    protected PPUserModel userModel;
    protected PPUserModel syncUserModel;
    protected PPUserModel deleteUserModel;
    protected PPUserModel syncHistoryUserModel;
    protected PPBodyBaseModel bodyBaseModel;
    protected PPKorreFoodInfo foodInfo;
    protected String userDataHex;
    /**
     * Records which F2 request the current replies belong to. getUserList and syncHistory set it
     * before sending, and it starts as the history tag.
     */
    protected int sendTag = TorreHelper.SEND_TAG_HISTORY;
    protected OnDFUStateListener dfuListener;
    /**
     * Filled by targetDeviceInfo during service discovery and read later by
     * readDeviceInfoFromCharacter; null until discovery reports the device info service.
     */
    protected UUID characterDeviceInfoService;
    protected List<BleGattCharacter> characterDeviceInfoCharacters;
    /**
     * Bound to the main looper, so the DFU timeout runs on the main thread; onDfuAck clears every
     * pending callback on it.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * MTU 协商完成即可读写；失败时按 20 字节分包
     */
    protected BleMtuResponse mtuResponse = (code, mtu) -> {
        Logger.d("Torre requestMtu code:" + code + " mtu:" + mtu);
        if (currentDevice != null) {
            // The 3-byte ATT header is subtracted from the negotiated MTU to give the packet
            // payload size: an MTU of 247 becomes 244 bytes per packet, and any failure or null
            // MTU falls back to 20. sendData and the sync methods read this value when they split
            // hex.
            currentDevice.setMtu(code == BluetoothClient.REQUEST_SUCCESS && mtu != null ? mtu - 3 : 20);
        }
        if (bleStateInterface != null) {
            bleStateInterface.monitorMtuChange(currentDevice);
            // Writable is reported only after the packet size is stored, so sends that start from
            // this state already split at the right size.
            bleStateInterface.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateWritable, currentDevice);
        }
    };

    public abstract void initDeviceHelper();

    public abstract void targetF1(UUID serverUUID, UUID characterUUID1, int properties);

    public abstract void targetF2(UUID serverUUID, UUID characterUUID2, int properties);

    public abstract void targetF3(UUID serverUUID, UUID characterUUID3, int properties);

    /**
     * Must be called before any send or read; every BLE method returns early or reports no
     * connection while the client is null.
     */
    public void bindBleClient(BluetoothClient client) {
        this.mBleClient = client;
    }

    public void bindDevice(PPDeviceModel device) {
        this.currentDevice = device;
    }

    /**
     * Forwards the interface to the helper only if the helper is already set;
     * setProtocalTorreDeviceHelper does not forward it, so the helper has to be set first.
     */
    public void setBleStateInterfaceMethod(PPBleStateInterface bleStateInterface) {
        this.bleStateInterface = bleStateInterface;
        if (protocalTorreDeviceHelper != null) {
            protocalTorreDeviceHelper.setBleStateInterface(bleStateInterface);
        }
    }

    public void closeGatt() {
        if (currentDevice != null && mBleClient != null) {
            Logger.d("Torre closeGatt " + currentDevice.getDeviceMac());
            // Clears the cached GATT services and any queued requests for this address before
            // disconnecting, so a later connection starts with fresh discovery and no stale
            // writes.
            mBleClient.refreshCache(currentDevice.getDeviceMac());
            mBleClient.clearRequest(currentDevice.getDeviceMac(), 0);
            mBleClient.disconnect(currentDevice.getDeviceMac());
        }
    }

    /**
     * Torre 设备的 fff1/fff2/fff3 同在 fff0 服务下，找到 fff1 后依次打开三个通道
     */
    @Override
    public void targetWrite(UUID service, UUID character) {
        // The other two channel UUIDs come from the string form of fff1. For example,
        // 0000fff1-0000-1000-8000-00805f9b34fb becomes 0000fff2-… and 0000fff3-…, replacing only
        // the first "fff1".
        String f1 = character.toString();
        // All three channels get PROPERTY_NOTIFY here, whatever the characteristics actually
        // advertise, so notifyOrIndicate picks notify for them.
        int property = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        targetF1(service, character, property);
        targetF2(service, UUID.fromString(f1.replaceFirst("fff1", "fff2")), property);
        targetF3(service, UUID.fromString(f1.replaceFirst("fff1", "fff3")), property);
    }

    @Override
    public void targetNotify(UUID service, UUID character) {
    }

    @Override
    public void batteryRead(UUID service, UUID character) {
        if (mBleClient == null || currentDevice == null) {
            return;
        }
        // Reads the battery characteristic once and takes the first byte as unsigned, so 0xFF
        // gives 255 instead of -1. Empty or failed reads change nothing.
        mBleClient.read(currentDevice.getDeviceMac(), service, character, (code, data) -> {
            if (code == BluetoothClient.REQUEST_SUCCESS && data != null && data.length > 0 && currentDevice != null) {
                currentDevice.setDevicePower(data[0] & 0xFF);
                if (protocalTorreDeviceHelper != null && protocalTorreDeviceHelper.getModeChangeInterface() != null) {
                    protocalTorreDeviceHelper.getModeChangeInterface().readDevicePower(data[0] & 0xFF);
                }
            }
        });
    }

    @Override
    public void targetDeviceInfo(UUID service, List<BleGattCharacter> characters) {
        // Only stores the service and characteristics; no read happens until
        // readDeviceInfoFromCharacter is called.
        characterDeviceInfoService = service;
        characterDeviceInfoCharacters = characters;
    }

    /**
     * 没有找到 fff2 时服务发现失败，按连接失败处理
     */
    public void discoverServiceFail() {
        if (bleStateInterface != null) {
            bleStateInterface.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, currentDevice);
        }
    }

    /**
     * Reports the auth-failed work state for the current device; it does nothing when no state
     * interface is set.
     */
    public void authFailed() {
        if (bleStateInterface != null) {
            bleStateInterface.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateAuthFailed, currentDevice);
        }
    }

    /**
     * 按特征属性打开通知或指示
     */
    public void notifyOrIndicate(String mac, UUID service, UUID character, int properties, BleNotifyResponse response) {
        if (mBleClient == null) {
            return;
        }
        // Indicate is used only when the indicate bit is set and the notify bit is clear. For
        // example, 0x20 selects indicate, while 0x30 (both bits) or 0 (neither) selects notify.
        if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            mBleClient.indicate(mac, service, character, response);
        } else {
            mBleClient.notify(mac, service, character, response);
        }
    }

    /**
     * 读取设备信息服务中的型号、序列号与版本，读完回调 onReadDeviceInfo
     */
    public void readDeviceInfoFromCharacter(PPTorreDeviceModeChangeInterface modeChangeInterface) {
        List<BleGattCharacter> characters = characterDeviceInfoCharacters;
        // With no device info service, client or device, the callback still fires right away, so
        // callers waiting on onReadDeviceInfo never hang.
        if (characters == null || characters.isEmpty() || mBleClient == null || currentDevice == null) {
            Logger.e("Torre readDeviceInfoFromCharacter no device info service");
            if (modeChangeInterface != null) {
                modeChangeInterface.onReadDeviceInfo(currentDevice);
            }
            return;
        }
        // Completion is tied to the read callback for the last entry in the list, matched by
        // reference.
        BleGattCharacter last = characters.get(characters.size() - 1);
        for (BleGattCharacter character : characters) {
            // One read is issued per characteristic. Each value is hex-encoded and then turned
            // into a string, and stored on the device by its standard Device Information UUID:
            // 2a24 model, 2a25 serial, 2a26 firmware, 2a27 hardware, 2a28 software. Other UUIDs
            // are ignored.
            mBleClient.read(currentDevice.getDeviceMac(), characterDeviceInfoService, character.getUuid(), (code, data) -> {
                if (currentDevice == null) {
                    return;
                }
                String value = ByteUtil.hexStringToString(ByteUtil.byteToString(data));
                String uuid = character.getUuid().toString();
                if (uuid.contains("00002a24")) {
                    currentDevice.setModelNumber(value);
                } else if (uuid.contains("00002a25")) {
                    currentDevice.setSerialNumber(value);
                } else if (uuid.contains("00002a26")) {
                    currentDevice.setFirmwareVersion(value);
                } else if (uuid.contains("00002a27")) {
                    currentDevice.setHardwareVersion(value);
                } else if (uuid.contains("00002a28")) {
                    currentDevice.setSoftwareVersion(value);
                }
                if (character == last && modeChangeInterface != null) {
                    modeChangeInterface.onReadDeviceInfo(currentDevice);
                }
            });
        }
    }

    /*=================发送=================*/

    public void sendDataToF1(String hex) {
        sendDataToF1(hex, null);
    }

    public void sendDataToF1(String hex, PPBleSendResultCallBack callBack) {
        sendData(hex, characterUUID1, callBack);
    }

    public void sendDataToF2(String hex) {
        sendDataToF2(hex, null);
    }

    public void sendDataToF2(String hex, PPBleSendResultCallBack callBack) {
        sendData(hex, characterUUID2, callBack);
    }

    /**
     * packets 为已按 MTU 分好的十六进制串
     */
    public void sendDataToF2List(List<String> packets, PPBleSendResultCallBack callBack) {
        // A null list becomes null and is then reported as a successful send by sendPackets,
        // because there is nothing to write.
        sendPackets(packets == null ? null : ByteUtil.toBytesList(packets), characterUUID2, callBack);
    }

    public void sendDataToF1List(List<String> packets, PPBleSendResultCallBack callBack) {
        sendPackets(packets == null ? null : ByteUtil.toBytesList(packets), characterUUID1, callBack);
    }

    private void sendData(String hex, UUID character, PPBleSendResultCallBack callBack) {
        // Splits by the device's current payload size, or by 20 when no device is bound.
        int mtu = currentDevice != null ? currentDevice.getMtu() : 20;
        sendPackets(ByteUtil.toBytesList(ByteUtil.subAccordToMTU(hex, mtu)), character, callBack);
    }

    /**
     * 按顺序写入，前一包写成功后再写下一包
     */
    private void sendPackets(List<byte[]> packets, UUID character, PPBleSendResultCallBack callBack) {
        // The timestamp is updated on every send attempt, including attempts that fail at once
        // because nothing is connected.
        TorreHelper.lastSendOrReceiveDataTime = System.currentTimeMillis();
        if (mBleClient == null || currentDevice == null || serverUUID == null || character == null) {
            Logger.e("Torre send fail because ble not connected");
            if (callBack != null) {
                callBack.onResult(PPScaleSendState.PP_DEVICE_NO_CONNECT);
            }
            return;
        }
        // An empty packet list counts as success, so follow-up steps such as the end frame in
        // syncUserInfo still run.
        if (packets == null || packets.isEmpty()) {
            if (callBack != null) {
                callBack.onResult(PPScaleSendState.PP_SEND_SUCCESS);
            }
            return;
        }
        writePacket(packets, 0, character, callBack);
    }

    /**
     * Writes packet index and, only on success, recurses from the write callback to the next one,
     * so packets never overlap. For example, with 3 packets the writes run 0, 1, 2, and then
     * success is reported. A failure reports PP_SEND_FAIL once and leaves the rest unsent.
     */
    private void writePacket(List<byte[]> packets, int index, UUID character, PPBleSendResultCallBack callBack) {
        Logger.d("Torre send " + ByteUtil.byteToString(packets.get(index)));
        mBleClient.write(currentDevice.getDeviceMac(), serverUUID, character, packets.get(index), code -> {
            if (code != BluetoothClient.REQUEST_SUCCESS) {
                if (callBack != null) {
                    callBack.onResult(PPScaleSendState.PP_SEND_FAIL);
                }
            } else if (index + 1 < packets.size()) {
                writePacket(packets, index + 1, character, callBack);
            } else if (callBack != null) {
                callBack.onResult(PPScaleSendState.PP_SEND_SUCCESS);
            }
        });
    }

    /*=================用户=================*/

    /**
     * 开始同步用户：发送起始帧，设备确认后调用 syncUserInfo 发送内容
     */
    public void syncUserInfoStart(PPUserModel userModel) {
        syncUserModel = userModel;
        String hex = TorreHelper.getUseridHex(userModel.userID, userModel.memberID);
        // Start frame 05, length 03, sub-command 01, followed by the byte count of the user ID hex
        // (hex.length()/2), padded to four hex digits and put in little-endian order. The device's
        // answer then leads to syncUserInfo.
        sendDataToF2("050301" + ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(hex.length() / 2), 4)));
    }

    /**
     * 发送用户内容，子类按型号组包
     */
    public void syncUserInfo() {
        // Uses the user given to syncUserInfoStart, or else the user from confirmCurrentUser, and
        // sends empty content when neither is set.
        PPUserModel user = syncUserModel != null ? syncUserModel : userModel;
        String hex = user != null ? TorreHelper.getUseridHex(user.userID, user.memberID) : "";
        sendDataToF2List(ByteUtil.subAccordToMTU(hex, currentDevice != null ? currentDevice.getMtu() : 20), state -> {
            if (state == PPScaleSendState.PP_SEND_SUCCESS) {
                // The end frame 050102 goes out only after every content packet is written. On a
                // failure, no end frame is sent.
                setUserInfoEnd();
            }
        });
    }

    public void setUserInfoEnd() {
        sendDataToF2("050102");
    }

    /**
     * 同步最近体重：起始帧，设备确认后调用 syncUserSevenWeightInfoCF608
     */
    public void syncUserSevenWeightStartCF608(PPUserModel userModel) {
        syncUserModel = userModel;
        // Command 0A, length 03, sub-command 01, followed by two zero bytes.
        sendDataToF2("0A03010000");
    }

    public void syncUserSevenWeightInfoCF608() {
        // Sends only the end frame; no weight content is written here.
        setUserSevenWeighInfoEnd();
    }

    public void setUserSevenWeighInfoEnd() {
        sendDataToF2("0A0102");
    }

    public void confirmCurrentUser(PPUserModel userModel) {
        // Kept as the fallback user for syncUserInfo.
        this.userModel = userModel;
        sendDataToF2(frame("07", TorreHelper.getUseridHex(userModel.userID, userModel.memberID)));
    }

    public void deleteUserInfo(PPUserModel userModel) {
        deleteUserModel = userModel;
        // The content is the user ID part followed by the member ID part, each built by
        // TorreHelper.idHex with the manager's delete defaults as fallback.
        sendDataToF2(frame("06", TorreHelper.idHex(userModel.userID, TorreDeviceManager.normalDeleteUId)
                + TorreHelper.idHex(userModel.memberID, TorreDeviceManager.deleteNormalMemberId)));
    }

    public void getUserList() {
        // The tag and the emptied reply buffer are set before the request, so the reply packets
        // are gathered from scratch and read as a user list.
        sendTag = TorreHelper.SEND_TAG_USER_LIST;
        if (protocalTorreDeviceHelper != null) {
            protocalTorreDeviceHelper.clearStringBuffer();
        }
        sendDataToF2("080101");
    }

    /**
     * 用户列表接收完毕
     */
    public void userListConfirmEnd() {
        sendDataToF2("080102");
    }

    /*=================历史=================*/

    public void syncHistory(PPUserModel userModel) {
        syncHistoryUserModel = userModel;
        sendTag = TorreHelper.SEND_TAG_HISTORY;
        if (protocalTorreDeviceHelper != null) {
            protocalTorreDeviceHelper.clearStringBuffer();
        }
        // With no user, the member placeholder is sent twice as the ID. The content is sub-command
        // 01 followed by that ID, framed under command 09.
        String id = userModel == null ? TorreDeviceManager.normalMemberId + TorreDeviceManager.normalMemberId
                : TorreHelper.getUseridHex(userModel.userID, userModel.memberID);
        sendDataToF2(frame("09", "01" + id));
    }

    public void sendSyncHistoryEnd() {
        sendDataToF2("090102");
    }

    public void deleteHistory(PPBleSendResultCallBack callBack) {
        // Sub-command 03 of the history command 09; the callback reports only whether the write
        // succeeded.
        sendDataToF2("090103", callBack);
    }

    /*=================设置(F1)=================*/

    public void syncTime(PPBleSendResultCallBack callBack) {
        // Always sends the current time in 24-hour mode.
        syncTime24Hour(System.currentTimeMillis(), 0, callBack);
    }

    /**
     * @param timeType 0 为 24 小时制，1 为 12 小时制
     */
    public void syncTime24Hour(long timeMillis, int timeType, PPBleSendResultCallBack callBack) {
        // Command 30 with length 05: the encoded time followed by one byte for the time type.
        sendDataToF1("3005" + TorreHelper.timeHex(timeMillis) + ByteUtil.decimal2Hex(timeType), callBack);
    }

    public void syncUnit(int unit, PPBleSendResultCallBack callBack) {
        sendDataToF1("3501" + ByteUtil.decimal2Hex(unit), callBack);
    }

    public void getUnit() {
        sendDataToF1("3500");
    }

    /**
     * @param state 0 关闭阻抗测量(游客)，1 打开
     */
    public void controlImpendance(int state) {
        // Command 36, length 02, sub-command 01 (set), then the state byte. getImpendanceState
        // sends sub-command 02 with a zero byte.
        sendDataToF1("360201" + ByteUtil.decimal2Hex(state));
    }

    public void getImpendanceState() {
        sendDataToF1("36020200");
    }

    public void startMeasure(PPBleSendResultCallBack callBack) {
        // Command 3C, length 01: 01 starts measuring and 00 (stopMeasure) stops it.
        sendDataToF1("3C0101", callBack);
    }

    public void stopMeasure(PPBleSendResultCallBack callBack) {
        sendDataToF1("3C0100", callBack);
    }

    /**
     * 清除秤上数据：0 全部，1 仅用户
     */
    public void clearDeviceData(int type) {
        // Unlike the other settings this goes to F2: command 0B, length 01, then the type byte.
        sendDataToF2("0B01" + ByteUtil.decimal2Hex(type));
    }

    public void setRGB(String defaultColor, String againColor, String lossColor, int isDisturb, int isDefaultColor,
                       PPTorreDeviceModeChangeInterface modeChangeInterface) {
        // Only registers modeChangeInterface on the helper, so with no helper set the call has no
        // effect.
        if (protocalTorreDeviceHelper != null) {
            protocalTorreDeviceHelper.setTorreDeviceModeChangeInterface(modeChangeInterface);
        }
    }

    /*=================固件=================*/

    /**
     * 读取固件文件，按 MTU 分包经 F2 发送；DFU_TIMEOUT 内设备无应答即失败
     */
    public void startDFU(String path, OnDFUStateListener listener) {
        dfuListener = listener;
        byte[] firmware = readFile(path);
        // An unreadable file fails with "-1" before isDFU is set or the timer starts.
        if (firmware == null) {
            if (listener != null) {
                listener.onDfuFail("-1");
            }
            return;
        }
        if (listener != null) {
            listener.onDfuStart();
        }
        // The timeout is posted before the first packet is written and runs from the moment the
        // transfer starts. The whole image is hex-encoded and split at the current payload size.
        TorreHelper.isDFU = true;
        handler.postDelayed(new TorreDfuTimeoutRunnable(this), DFU_TIMEOUT);
        sendDataToF2List(ByteUtil.subAccordToMTU(ByteUtil.byteToString(firmware),
                currentDevice != null ? currentDevice.getMtu() : 20), new TorreDfuSendCallback());
    }

    public void startSmartDFU(String path, String resourcesDir, OnDFUStateListener listener) {
        // Runs the same F2 transfer as startDFU with the same path and listener.
        startDFU(path, listener);
    }

    /**
     * 设备应答了 DFU 数据
     */
    public void onDfuAck(boolean success) {
        // A null token removes every callback and message on this handler, which cancels the DFU
        // timeout along with anything else posted to it.
        handler.removeCallbacksAndMessages(null);
        if (dfuListener != null) {
            if (success) {
                dfuListener.onDfuSucess();
            } else {
                // A negative ack is reported with code "1", set apart from the "-1" used when the
                // file cannot be read.
                dfuListener.onDfuFail("1");
            }
        }
    }

    private static byte[] readFile(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        // The buffer is sized from the file length cast to int. The loop keeps reading until the
        // buffer is full or the stream ends, because a single read may return fewer bytes.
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
            Logger.e("readFile " + e.getMessage());
            // Any I/O error is logged and turned into null, which startDFU reports as failure
            // "-1".
            return null;
        }
    }

    /**
     * 命令 + 内容长度(1字节) + 内容
     */
    public static String frame(String cmd, String contentHex) {
        // The length is the number of content bytes, contentHex.length()/2, so the content must be
        // whole bytes. For example, 8 hex characters give a length of 4 between the command and
        // the content.
        return cmd + ByteUtil.decimal2Hex(contentHex.length() / 2) + contentHex;
    }

    /*=================属性=================*/

    public BluetoothClient getMBleClient() {
        return mBleClient;
    }

    public PPDeviceModel getCurrentDevice() {
        return currentDevice;
    }

    /**
     * Same effect as bindDevice; the new device's MTU is then used for all later splitting.
     */
    public void setCurrentDevice(PPDeviceModel currentDevice) {
        this.currentDevice = currentDevice;
    }

    public UUID getServerUUID() {
        return serverUUID;
    }

    public void setServerUUID(UUID serverUUID) {
        this.serverUUID = serverUUID;
    }

    public UUID getCharacterUUID1() {
        return characterUUID1;
    }

    public void setCharacterUUID1(UUID characterUUID1) {
        this.characterUUID1 = characterUUID1;
    }

    public UUID getCharacterUUID2() {
        return characterUUID2;
    }

    public void setCharacterUUID2(UUID characterUUID2) {
        this.characterUUID2 = characterUUID2;
    }

    public UUID getCharacterUUID3() {
        return characterUUID3;
    }

    public void setCharacterUUID3(UUID characterUUID3) {
        this.characterUUID3 = characterUUID3;
    }

    public ProtocalTorreDeviceHelper getProtocalTorreDeviceHelper() {
        return protocalTorreDeviceHelper;
    }

    /**
     * Does not pass on bleStateInterface; call setBleStateInterfaceMethod afterwards so the helper
     * gets it.
     */
    public void setProtocalTorreDeviceHelper(ProtocalTorreDeviceHelper protocalTorreDeviceHelper) {
        this.protocalTorreDeviceHelper = protocalTorreDeviceHelper;
    }

    public PPUserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(PPUserModel userModel) {
        this.userModel = userModel;
    }

    public PPUserModel getSyncUserModel() {
        return syncUserModel;
    }

    public void setSyncUserModel(PPUserModel syncUserModel) {
        this.syncUserModel = syncUserModel;
    }

    public PPUserModel getDeleteUserModel() {
        return deleteUserModel;
    }

    public PPUserModel getSyncHistoryUserModel() {
        return syncHistoryUserModel;
    }

    public PPBodyBaseModel getBodyBaseModel() {
        return bodyBaseModel;
    }

    public void setBodyBaseModel(PPBodyBaseModel bodyBaseModel) {
        this.bodyBaseModel = bodyBaseModel;
    }

    public PPKorreFoodInfo getFoodInfo() {
        return foodInfo;
    }

    public void setFoodInfo(PPKorreFoodInfo foodInfo) {
        this.foodInfo = foodInfo;
    }

    public String getUserDataHex() {
        return userDataHex;
    }

    public void setUserDataHex(String userDataHex) {
        this.userDataHex = userDataHex;
    }

    public int getSendTag() {
        return sendTag;
    }

    /**
     * Overrides the tag set by getUserList or syncHistory, which changes how the replies that
     * follow are treated.
     */
    public void setSendTag(int sendTag) {
        this.sendTag = sendTag;
    }

    public OnDFUStateListener getDfuListener() {
        return dfuListener;
    }

    /**
     * The caller that requests an MTU passes this callback to the client; its result sets the
     * device's payload size and reports the writable state.
     */
    public BleMtuResponse getMtuResponse() {
        return mtuResponse;
    }

    public PPBleStateInterface getBleStateInterface() {
        return bleStateInterface;
    }
}
