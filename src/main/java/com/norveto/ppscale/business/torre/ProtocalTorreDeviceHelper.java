/*
 * Turns hex-string notifications from a Torre-series scale into listener calls. analyticalData
 * picks a parser by characteristic: settings acks map to PPTorreDeviceModeChangeInterface, data
 * acks drive user sync, deletion, user lists, history and clearing, and measurement packets become
 * PPBodyBaseModel readings. Multi-packet payloads come as continuation packets appended to
 * stringBuffer, which is parsed and then cleared only when the matching end response arrives.
 * Steps that must send a follow-up command go through getDelegate, which is null in this class, so
 * there those steps are skipped or report failure.
 */
package com.norveto.ppscale.business.torre;

import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.PPScaleHelper;
import com.dornenex.ppbase.util.Logger;
import com.dornenex.ppbase.util.UserUtil;
import com.dornenex.ppbluetoothkit.core.HistoryConstants;
import com.dornenex.ppbase.vo.PPUserModel;
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface;
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener;
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface;
import com.norveto.ppscale.business.ble.listener.PPTorreDeviceModeChangeInterface;
import com.norveto.ppscale.business.ble.listener.PPUserInfoInterface;
import com.norveto.ppscale.business.torre.listener.OnDFUStateListener;
import com.norveto.ppscale.business.torre.listener.PPClearDataInterface;
import com.norveto.ppscale.business.torre.listener.PPCommonInterface;
import com.norveto.ppscale.util.ByteUtil;
import com.norveto.ppscale.util.UnitUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 解析 Torre 系列秤的通知：fff1 为设置应答，fff2 为用户/历史等数据(命令 应答码 状态)，fff3 为实时测量。
 * 子类处理各型号特有的命令，其余交给这里。
 */
public class ProtocalTorreDeviceHelper {

    /**
     * Replaced on each analyticalData or analyticalDFUData call and stamped onto every model
     * built.
     */
    protected PPDeviceModel deviceModel;
    /**
     * Holds continuation payload until an end response consumes it; getStringBuffer hands out this
     * same object and clearStringBuffer empties it.
     */
    protected StringBuffer stringBuffer = new StringBuffer();
    protected List<String> historyList = new ArrayList<>();
    protected List<String> numberList = new ArrayList<>();
    protected PPUserInfoInterface userInfoInterface;
    protected PPTorreDeviceModeChangeInterface modeChangeInterface;
    protected PPHistoryDataInterface historyDataInterface;
    protected PPDataChangeListener dataChangeListener;
    protected PPClearDataInterface clearDataInterface;
    protected PPBleStateInterface bleStateInterface;
    protected PPCommonInterface commonInterface;
    protected OnDFUStateListener torreDFUListener;

    /**
     * Returns null in this class; every caller checks for null and then skips the follow-up
     * command or uses a fallback.
     */
    public TorreDelegate getDelegate() {
        return null;
    }

    /**
     * 按特征分发：fff1、fff2 按 UUID 判断，其余按测量数据处理
     */
    public void analyticalData(String reciveData, PPDeviceModel deviceModel, UUID characterUUID) {
        this.deviceModel = deviceModel;
        // Anything shorter than one hex byte is dropped before any parser runs.
        if (reciveData == null || reciveData.length() < 2) {
            return;
        }
        // UUID.toString gives lowercase hex, so these checks match a UUID such as 0000fff1-...;
        // fff1 is tested first, and a characteristic matching neither goes to the measurement
        // parser.
        String uuid = characterUUID.toString();
        if (uuid.contains("fff1")) {
            protocoDataF1(reciveData);
        } else if (uuid.contains("fff2")) {
            protocoDataF2(reciveData);
        } else {
            protocoDataF3(reciveData);
        }
    }

    /**
     * DFU 应答：第 2 字节 00 为成功
     */
    public void analyticalDFUData(byte[] value, PPDeviceModel deviceModel, UUID characterUUID) {
        this.deviceModel = deviceModel;
        // Success only when at least two bytes arrived and the second is zero; a null or one-byte
        // value counts as failure.
        boolean success = value != null && value.length > 1 && value[1] == 0;
        TorreDelegate delegate = getDelegate();
        // A delegate takes the ack first; the listener hears only when there is no delegate, with
        // "1" as the failure reason.
        if (delegate != null) {
            delegate.onDfuAck(success);
        } else if (torreDFUListener != null) {
            if (success) {
                torreDFUListener.onDfuSucess();
            } else {
                torreDFUListener.onDfuFail("1");
            }
        }
    }

    /**
     * 设置应答：命令、类型、状态[、值]
     */
    public void protocoDataF1(String reciveData) {
        Logger.d("protocoDataF1 " + reciveData);
        // Needs command, type and state bytes; without a listener nothing is parsed.
        if (reciveData.length() < 6 || modeChangeInterface == null) {
            return;
        }
        // Commands compare as uppercase text, so an ack written in lowercase hex such as 3a
        // matches no case.
        String cmd = reciveData.substring(0, 2);
        int type = ByteUtil.hexToTen(reciveData.substring(2, 4));
        int state = ByteUtil.hexToTen(reciveData.substring(4, 6));
        switch (cmd) {
            case "35":
                // The unit byte is optional and reads as 0 in a six-character ack; for 35010002
                // the type comes from 01, the state from 00 and the unit from 02.
                int unit = reciveData.length() >= 8 ? ByteUtil.hexToTen(reciveData.substring(6, 8)) : 0;
                modeChangeInterface.readDeviceUnitCallBack(type, state, UnitUtil.unitTorre2PPUnit(unit));
                break;
            case "36":
                modeChangeInterface.controlImpendanceCallBack(type, state);
                break;
            case "37":
                modeChangeInterface.readHeartRateStateCallBack(type, state);
                break;
            case "38":
                modeChangeInterface.switchBabyModeCallBack(state);
                break;
            case "3A":
                modeChangeInterface.demoModeSwitchCallBack(type, state);
                break;
            case "3B":
                modeChangeInterface.bindStateCallBack(type, state);
                break;
            case "3C":
                modeChangeInterface.startMeasureCallBack(state);
                break;
            case "3D":
                // Power is taken from the state byte and the type byte is dropped, as for baby
                // mode and measure start.
                modeChangeInterface.readDevicePower(state);
                break;
            default:
                break;
        }
    }

    /**
     * 数据应答：命令 长度 子命令 状态；"00" 开头的续包追加到 stringBuffer
     */
    public void protocoDataF2(String reciveData) {
        Logger.d("protocoDataF2 " + reciveData);
        // Callers must pass at least two characters; analyticalData guarantees this.
        String cmd = reciveData.substring(0, 2);
        // Continuation packet: the command byte and the byte after it are skipped and the rest
        // appended, so 00020A0B adds 0A0B; four characters or fewer add nothing.
        if ("00".equals(cmd)) {
            if (reciveData.length() > 4) {
                stringBuffer.append(reciveData.substring(4));
            }
            return;
        }
        // Every other response needs command, length, sub-command and status bytes.
        if (reciveData.length() < 8) {
            return;
        }
        String sub = reciveData.substring(4, 6);
        // Status 00 is success; any other byte is failure.
        boolean ok = "00".equals(reciveData.substring(6, 8));
        TorreDelegate delegate = getDelegate();
        switch (cmd) {
            case "05":
                // Sub 01 with success asks the delegate to send user data, but without a delegate
                // it falls through to syncUserInfoFail; sub 02 with success is the final
                // confirmation.
                if ("01".equals(sub) && ok && delegate != null) {
                    delegate.syncUserInfo();
                } else if ("02".equals(sub) && ok) {
                    if (userInfoInterface != null) {
                        userInfoInterface.syncUserInfoSuccess();
                    }
                } else if (userInfoInterface != null) {
                    userInfoInterface.syncUserInfoFail();
                }
                break;
            case "0A":
                // Same two-step pattern for the seven-weight sync: 01 triggers the delegate's
                // send, 02 with success reports success, and anything else, including 01 with no
                // delegate, reports failure.
                if ("01".equals(sub) && ok && delegate != null) {
                    delegate.syncUserSevenWeightInfoCF608();
                } else if (modeChangeInterface != null) {
                    if ("02".equals(sub) && ok) {
                        modeChangeInterface.syncUserSevenWeightInfoSuccess();
                    } else {
                        modeChangeInterface.syncUserSevenWeightInfoFail();
                    }
                }
                break;
            case "06":
                if (userInfoInterface != null) {
                    // The deleted user comes from the delegate and is null when there is none.
                    PPUserModel user = delegate != null ? delegate.getDeleteUserModel() : null;
                    if (ok) {
                        userInfoInterface.deleteUserInfoSuccess(user);
                    } else {
                        userInfoInterface.deleteUserInfoFail(user);
                    }
                }
                break;
            case "07":
                if (userInfoInterface != null) {
                    if (ok) {
                        userInfoInterface.confirmCurrentUserInfoSuccess();
                    } else {
                        userInfoInterface.confirmCurrentUserInfoFail();
                    }
                }
                break;
            case "08":
                // Only sub 02 ends the user list; other subs leave the buffer growing.
                if ("02".equals(sub)) {
                    reciveUserInfoListEnd();
                }
                break;
            case "09":
                // Status is passed on, but only sub 01 reads it.
                onHistoryResponse(sub, ok);
                break;
            case "0B":
                if (clearDataInterface != null) {
                    if (ok) {
                        clearDataInterface.onClearSuccess();
                    } else {
                        clearDataInterface.onClearFail();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 历史应答：01 开始(状态非 00 表示没有历史)，02 单用户历史结束，03 全部历史结束，04 游客历史结束，05 秤上有新历史
     */
    protected void onHistoryResponse(String sub, boolean ok) {
        switch (sub) {
            case "01":
                // Sub 01 with a failure status means no history, so the transfer ends at once; on
                // success nothing happens until data and an end sub arrive.
                if (!ok && historyDataInterface != null) {
                    historyDataInterface.monitorHistoryEnd(deviceModel);
                }
                break;
            case "02":
                // The buffer is copied and cleared before parsing so the next transfer starts
                // empty; the delegate's end command goes out before listeners hear of the end.
                String data = stringBuffer.toString();
                clearStringBuffer();
                onUserHistorySync(data);
                if (getDelegate() != null) {
                    getDelegate().sendSyncHistoryEnd();
                }
                if (historyDataInterface != null) {
                    historyDataInterface.monitorHistoryEnd(deviceModel);
                }
                break;
            case "03":
                onAllHistorySync();
                if (historyDataInterface != null) {
                    historyDataInterface.monitorHistoryEnd(deviceModel);
                }
                break;
            case "04":
                onReceiveHistory04();
                break;
            case "05":
                if (historyDataInterface != null) {
                    historyDataInterface.onHistoryChange();
                }
                break;
            default:
                // Any unknown sub-command reports a history failure.
                if (historyDataInterface != null) {
                    historyDataInterface.monitorHistoryFail();
                }
                break;
        }
    }

    /**
     * 实时测量：状态(1字节) 体重(2字节，0.01kg) 20kHz阻抗(4字节) 100kHz阻抗(4字节) 心率(1字节)。
     * 状态 00 称重中，01 锁定，02 超重，03 测阻抗中，04 关机
     */
    public void protocoDataF3(String reciveData) {
        if (reciveData.length() < 2) {
            return;
        }
        int state = ByteUtil.hexToTen(reciveData.substring(0, 2));
        if (dataChangeListener == null) {
            return;
        }
        // States 2, 3 and 4 carry no reading and return early; every other value, 0, 1 or unknown,
        // goes on to build a reading.
        switch (state) {
            case 2:
                dataChangeListener.monitorOverWeight();
                return;
            case 3:
                dataChangeListener.onImpedanceFatting();
                return;
            case 4:
                dataChangeListener.onDeviceShutdown();
                return;
            default:
                break;
        }
        // A reading needs the state plus a two-byte weight, six characters.
        if (reciveData.length() < 6) {
            return;
        }
        PPBodyBaseModel model = new PPBodyBaseModel();
        TorreDelegate delegate = getDelegate();
        model.setDeviceModel(deviceModel);
        // The user comes from the delegate, so readings built in this class have none.
        model.setUserModel(delegate != null ? delegate.getUserModel() : null);
        model.setWeight(TorreHelper.getWeightKgInt(reciveData.substring(2, 6)));
        // Later fields are read only when the packet is long enough: 14 characters add 20 kHz
        // impedance, 22 add 100 kHz, 24 add heart rate, so a 12-character packet gives weight
        // alone.
        if (reciveData.length() >= 14) {
            model.setImpedance(TorreHelper.getImpedance(reciveData.substring(6, 14)));
        }
        if (reciveData.length() >= 22) {
            model.setPpImpedance100EnCode(TorreHelper.getImpedance(reciveData.substring(14, 22)));
        }
        if (reciveData.length() >= 24) {
            model.setHeartRate(ByteUtil.hexToTen(reciveData.substring(22, 24)));
        }
        // Only state 1 is a locked result; every other state is process data.
        if (state == 1) {
            dataChangeListener.monitorLockData(model, deviceModel);
        } else {
            dataChangeListener.monitorProcessData(model, deviceModel);
        }
    }

    /**
     * 单个用户的历史：用户 id 头(userIdMormalLen 字节)，随后是定长记录
     */
    public void onUserHistorySync(String historyData) {
        if (historyData == null || historyData.isEmpty()) {
            return;
        }
        // The id length in bytes, doubled to hex characters.
        int head = TorreHelper.userIdMormalLen * 2;
        if (historyData.length() < head) {
            return;
        }
        String memberId = ByteUtil.hexStringToString(historyData.substring(0, head));
        // Records are 96 hex characters (48 bytes) under eight-electrode calculation and 40 (20
        // bytes) otherwise; with no device model the helper is asked about a null type.
        int itemLen = PPScaleHelper.INSTANCE.isCalcute8(deviceModel != null ? deviceModel.getDeviceCalcuteType().getType() : null) ? 96 : 40;
        String detail = historyData.substring(head);
        // Whole records only: 100 characters of 40-character records give records at 0 and 40, and
        // the last 20 characters are dropped.
        for (int i = 0; i + itemLen <= detail.length(); i += itemLen) {
            historyItem(memberId, detail.substring(i, i + itemLen));
        }
    }

    /**
     * 全部用户的历史：每段为 memberId 头 + 定长记录
     */
    public void onAllHistorySync() {
        // Same copy-then-clear order as the single-user path, then the same parser.
        String data = stringBuffer.toString();
        clearStringBuffer();
        onUserHistorySync(data);
    }

    /**
     * 游客历史：没有用户 id 头
     */
    public void onReceiveHistory04() {
        String data = stringBuffer.toString();
        clearStringBuffer();
        // Guest records always use the 40-character layout and an empty member id, whatever the
        // device type.
        int itemLen = 40;
        for (int i = 0; i + itemLen <= data.length(); i += itemLen) {
            historyItem("", data.substring(i, i + itemLen));
        }
        // This path sends the end command and reports the end itself, since onHistoryResponse does
        // nothing else for sub 04.
        if (getDelegate() != null) {
            getDelegate().sendSyncHistoryEnd();
        }
        if (historyDataInterface != null) {
            historyDataInterface.monitorHistoryEnd(deviceModel);
        }
    }

    /**
     * 一条历史(20 字节)：时间(4) 体重(2) 20kHz阻抗(4) 100kHz阻抗(4) 心率(1) 成员序号(1) 年龄(1) 性别(1) 身高(2)；
     * 八电极(48 字节)：时间(4) 体重(2) 心率(1) 成员序号(1) 10 段阻抗各 4 字节
     */
    public void historyItem(String memberID, String itemStrHex) {
        // Shorter items are ignored; items of 40 to 95 characters use the 20-byte layout and read
        // only their first 40.
        if (itemStrHex.length() < 40) {
            return;
        }
        long timeL = TorreHelper.getTimeL(itemStrHex.substring(0, 8));
        // Timestamps below the abnormal-history threshold are logged and skipped, so no callback
        // fires for that record.
        if (timeL < HistoryConstants.ABNORMAL_HISTORY_INTERVAL_TIME_TORRE) {
            Logger.e("history time error " + itemStrHex);
            return;
        }
        PPBodyBaseModel model = new PPBodyBaseModel();
        model.setDeviceModel(deviceModel);
        model.setWeight(TorreHelper.getWeightKgInt(itemStrHex.substring(8, 12)));
        PPUserModel user = new PPUserModel();
        user.memberID = memberID;
        // 96 characters or more selects the eight-electrode layout: ten 8-character impedances
        // fill characters 16 to 96, a 20 kHz and 100 kHz pair each for right arm, left arm, trunk,
        // right leg and left leg.
        if (itemStrHex.length() >= 96) {
            model.setHeartRate(ByteUtil.hexToTen(itemStrHex.substring(12, 14)));
            user.PIndex = ByteUtil.hexToTen(itemStrHex.substring(14, 16));
            String z = itemStrHex.substring(16, 96);
            model.setZ20KhzRightArmEnCode(TorreHelper.getImpedance(z.substring(0, 8)));
            model.setZ100KhzRightArmEnCode(TorreHelper.getImpedance(z.substring(8, 16)));
            model.setZ20KhzLeftArmEnCode(TorreHelper.getImpedance(z.substring(16, 24)));
            model.setZ100KhzLeftArmEnCode(TorreHelper.getImpedance(z.substring(24, 32)));
            model.setZ20KhzTrunkEnCode(TorreHelper.getImpedance(z.substring(32, 40)));
            model.setZ100KhzTrunkEnCode(TorreHelper.getImpedance(z.substring(40, 48)));
            model.setZ20KhzRightLegEnCode(TorreHelper.getImpedance(z.substring(48, 56)));
            model.setZ100KhzRightLegEnCode(TorreHelper.getImpedance(z.substring(56, 64)));
            model.setZ20KhzLeftLegEnCode(TorreHelper.getImpedance(z.substring(64, 72)));
            model.setZ100KhzLeftLegEnCode(TorreHelper.getImpedance(z.substring(72, 80)));
        } else {
            model.setImpedance(TorreHelper.getImpedance(itemStrHex.substring(12, 20)));
            model.setPpImpedance100EnCode(TorreHelper.getImpedance(itemStrHex.substring(20, 28)));
            model.setHeartRate(ByteUtil.hexToTen(itemStrHex.substring(28, 30)));
            user.PIndex = ByteUtil.hexToTen(itemStrHex.substring(30, 32));
            user.age = ByteUtil.hexToTen(itemStrHex.substring(32, 34));
            // Age, sex and height exist only in the 20-byte layout; eight-electrode records leave
            // them unset.
            user.sex = UserUtil.getEnumSexType(ByteUtil.hexToTen(itemStrHex.substring(34, 36)));
            user.userHeight = ByteUtil.hexToTen(ByteUtil.hexToLittleEndianMode(itemStrHex.substring(36, 40)));
        }
        model.setUserModel(user);
        if (historyDataInterface != null) {
            // The date string is built from the same first four bytes the threshold check used.
            historyDataInterface.monitorHistoryData(model, TorreHelper.getTime(itemStrHex.substring(0, 8)));
        }
    }

    /**
     * 用户列表：逐段 userId 头 + 成员数 + 各成员 memberId，秤上每个 userId 一段
     */
    public void reciveUserInfoListEnd() {
        String data = stringBuffer.toString();
        clearStringBuffer();
        List<String> ids = new ArrayList<>();
        List<PPUserModel> users = new ArrayList<>();
        // Each segment is a user id of idLen characters, a one-byte count, then that many member
        // ids of idLen characters; segments repeat while an id and count still fit.
        int idLen = TorreHelper.userIdMormalLen * 2;
        int block = 0;
        while (data.length() >= block + idLen + 2) {
            String userId = ByteUtil.hexStringToString(data.substring(block, block + idLen));
            int count = ByteUtil.hexToTen(data.substring(block + idLen, block + idLen + 2));
            for (int i = 0; i < count; i++) {
                int start = block + idLen + 2 + i * idLen;
                // A member id cut short stops that segment's loop; block still advances by the
                // full count, so the outer loop then ends.
                if (start + idLen > data.length()) {
                    break;
                }
                PPUserModel user = new PPUserModel.Builder().setUserID(userId)
                        .setMemberId(ByteUtil.hexStringToString(data.substring(start, start + idLen))).build();
                // ids gets member ids, not user ids, in the same order as users.
                ids.add(user.memberID);
                users.add(user);
            }
            // With a 4-character idLen and count 2 a segment spans 4 + 2 + 8 = 14 characters; a
            // count of 0 spans 6 and adds no users.
            block += idLen + 2 + count * idLen;
        }
        // The delegate's confirmation goes out before listeners receive the lists.
        if (getDelegate() != null) {
            getDelegate().userListConfirmEnd();
        }
        if (userInfoInterface != null) {
            userInfoInterface.getUserListSuccess(ids);
            userInfoInterface.getUserListByUserModelSuccess(users);
        }
    }

    public void clearStringBuffer() {
        // Also empties numberList; historyList is left as it is.
        stringBuffer.setLength(0);
        numberList.clear();
    }

    public int getSendTag() {
        TorreDelegate delegate = getDelegate();
        // Without a delegate the history tag is the default.
        return delegate != null ? delegate.getSendTag() : TorreHelper.SEND_TAG_HISTORY;
    }

    public PPDeviceModel getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(PPDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    public StringBuffer getStringBuffer() {
        return stringBuffer;
    }

    public List<String> getHistoryList() {
        return historyList;
    }

    public List<String> getNumberList() {
        return numberList;
    }

    public PPUserInfoInterface getUserInfoInterface() {
        return userInfoInterface;
    }

    public void setUserInfoInterfaceMethod(PPUserInfoInterface userInfoInterface) {
        this.userInfoInterface = userInfoInterface;
    }

    public PPTorreDeviceModeChangeInterface getModeChangeInterface() {
        return modeChangeInterface;
    }

    public void setTorreDeviceModeChangeInterface(PPTorreDeviceModeChangeInterface modeChangeInterface) {
        this.modeChangeInterface = modeChangeInterface;
    }

    public PPHistoryDataInterface getHistoryDataInterface() {
        return historyDataInterface;
    }

    public void setHistoryDataInterface(PPHistoryDataInterface historyDataInterface) {
        this.historyDataInterface = historyDataInterface;
    }

    public void setDataChangeListener(PPDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public void setClearDataInterface(PPClearDataInterface clearDataInterface) {
        this.clearDataInterface = clearDataInterface;
    }

    public PPBleStateInterface getBleStateInterface() {
        return bleStateInterface;
    }

    public void setBleStateInterface(PPBleStateInterface bleStateInterface) {
        this.bleStateInterface = bleStateInterface;
    }

    public PPCommonInterface getCommonInterface() {
        return commonInterface;
    }

    public void setCommonInterface(PPCommonInterface commonInterface) {
        this.commonInterface = commonInterface;
    }

    public void setTorreDFUListener(OnDFUStateListener listener) {
        this.torreDFUListener = listener;
    }
}
