/*
 * Gives apps one entry point for Torre scales. Each public method first registers the caller's
 * listener on the ProtocalTorreDeviceHelper reached through the current TorreDelegate, then asks
 * that delegate to send the matching command. The delegate is installed through setDelegate, and
 * subclasses supply initDelegate. Until a delegate exists, getDeviceHelper returns null and
 * listener registration is skipped. Unit values are converted through UnitUtil before sending, and
 * the static id strings give fixed-width hex ids.
 */
package com.norveto.ppscale.business.torre;

import com.dornenex.ppbase.vo.PPUnitType;
import com.dornenex.ppbase.vo.PPUserModel;
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack;
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener;
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface;
import com.norveto.ppscale.business.ble.listener.PPTorreDeviceModeChangeInterface;
import com.norveto.ppscale.business.ble.listener.PPUserInfoInterface;
import com.norveto.ppscale.business.torre.listener.OnDFUStateListener;
import com.norveto.ppscale.business.torre.listener.PPClearDataInterface;
import com.norveto.ppscale.util.UnitUtil;

/**
 * Torre 系列秤的对外接口：把回调交给 ProtocalTorreDeviceHelper，再由 TorreDelegate 发送指令
 */
public abstract class TorreDeviceManager {

    /**
     * 空的 userId/memberId：游客为全 0，删除时全 F 表示全部
     */
    public static final String normalMemberId = repeat('0', TorreHelper.userIdMormalLen * 2);
    /**
     * Built like normalMemberId but from 'F'. userIdMormalLen * 2 = 128 characters, so it fills
     * one 64-byte id field written in hex.
     */
    public static final String normalDeleteUId = repeat('F', TorreHelper.userIdMormalLen * 2);
    /**
     * Same character and length as normalDeleteUId, so the two strings are equal.
     */
    public static final String deleteNormalMemberId = repeat('F', TorreHelper.userIdMormalLen * 2);

    /**
     * Set from outside through setDelegate. Every command method below calls straight into it.
     */
    private TorreDelegate delegate;

    /**
     * Left to subclasses. The command methods call getDelegate() without a null check, so a
     * delegate has to be set before any command is sent.
     */
    public abstract void initDelegate();

    public TorreDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(TorreDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Null whenever no delegate is set, which is why each registration step checks it before use.
     */
    public ProtocalTorreDeviceHelper getDeviceHelper() {
        return delegate != null ? delegate.getProtocalTorreDeviceHelper() : null;
    }

    public void registDataChangeListener(PPDataChangeListener listener) {
        if (getDeviceHelper() != null) {
            getDeviceHelper().setDataChangeListener(listener);
        }
    }

    /**
     * The listener is placed on the helper before the command goes out, so a reply can be routed
     * to it. The model is stored on the delegate ahead of syncUserInfoStart.
     */
    public void syncUserInfo(PPUserModel userModel, PPUserInfoInterface userInfoInterface) {
        if (getDeviceHelper() != null) {
            getDeviceHelper().setUserInfoInterfaceMethod(userInfoInterface);
        }
        getDelegate().setUserModel(userModel);
        getDelegate().syncUserInfoStart(userModel);
    }

    /**
     * Shares one listener slot with syncUserInfo, confirmCurrentUser, deleteAllUserInfo and
     * getUserList. All five register through setUserInfoInterfaceMethod.
     */
    public void syncUserSevenWeighInfo(PPUserModel userModel, PPUserInfoInterface userInfoInterface) {
        if (getDeviceHelper() != null) {
            getDeviceHelper().setUserInfoInterfaceMethod(userInfoInterface);
        }
        getDelegate().syncUserSevenWeightStartCF608(userModel);
    }

    public void confirmCurrentUser(PPUserModel userModel, PPUserInfoInterface userInfoInterface) {
        if (getDeviceHelper() != null) {
            getDeviceHelper().setUserInfoInterfaceMethod(userInfoInterface);
        }
        getDelegate().confirmCurrentUser(userModel);
    }

    /**
     * Hands the single given model to delegate.deleteUserInfo. Which users are removed is left to
     * the delegate.
     */
    public void deleteAllUserInfo(PPUserModel userModel, PPUserInfoInterface userInfoInterface) {
        if (getDeviceHelper() != null) {
            getDeviceHelper().setUserInfoInterfaceMethod(userInfoInterface);
        }
        getDelegate().deleteUserInfo(userModel);
    }

    public void getUserList(PPUserInfoInterface userInfoInterface) {
        if (getDeviceHelper() != null) {
            getDeviceHelper().setUserInfoInterfaceMethod(userInfoInterface);
        }
        getDelegate().getUserList();
    }

    /**
     * The two clear methods differ only in the argument to clearDeviceData: 0 here and 1 in
     * clearDeviceUserInfo. Both report through the same PPClearDataInterface slot.
     */
    public void clearAllDeviceInfo(PPClearDataInterface clearDataInterface) {
        if (getDeviceHelper() != null) {
            getDeviceHelper().setClearDataInterface(clearDataInterface);
        }
        getDelegate().clearDeviceData(0);
    }

    public void clearDeviceUserInfo(PPClearDataInterface clearDataInterface) {
        if (getDeviceHelper() != null) {
            getDeviceHelper().setClearDataInterface(clearDataInterface);
        }
        getDelegate().clearDeviceData(1);
    }

    public void syncUserHistory(PPUserModel userModel, PPHistoryDataInterface historyDataInterface) {
        if (getDeviceHelper() != null) {
            getDeviceHelper().setHistoryDataInterface(historyDataInterface);
        }
        getDelegate().syncHistory(userModel);
    }

    /**
     * Tourist history uses the user history path with a null model, so the delegate receives null.
     */
    public void syncTouristHistory(PPHistoryDataInterface historyDataInterface) {
        syncUserHistory(null, historyDataInterface);
    }

    /**
     * Time sync, measure start and measure stop pass their result callback straight to the
     * delegate instead of registering it on the helper.
     */
    public void syncTime(PPBleSendResultCallBack callBack) {
        getDelegate().syncTime(callBack);
    }

    /**
     * The PPUnitType is mapped to the Torre integer code by UnitUtil.unitTorre2Int before it
     * reaches the delegate.
     */
    public void syncUnit(PPUnitType unitType, PPBleSendResultCallBack callBack) {
        getDelegate().syncUnit(UnitUtil.unitTorre2Int(unitType), callBack);
    }

    /**
     * Unit, impedance and device-info queries all route their answers through the single
     * mode-change listener set by setModeChangeInterface.
     */
    public void getUnit(PPTorreDeviceModeChangeInterface modeChangeInterface) {
        setModeChangeInterface(modeChangeInterface);
        getDelegate().getUnit();
    }

    public void controlImpendance(int state, PPTorreDeviceModeChangeInterface modeChangeInterface) {
        setModeChangeInterface(modeChangeInterface);
        getDelegate().controlImpendance(state);
    }

    public void getImpendanceState(PPTorreDeviceModeChangeInterface modeChangeInterface) {
        setModeChangeInterface(modeChangeInterface);
        getDelegate().getImpendanceState();
    }

    /**
     * Here the listener is both registered on the helper and passed to the delegate directly.
     */
    public void readDeviceInfoFromCharacter(PPTorreDeviceModeChangeInterface modeChangeInterface) {
        setModeChangeInterface(modeChangeInterface);
        getDelegate().readDeviceInfoFromCharacter(modeChangeInterface);
    }

    public void startMeasure(PPBleSendResultCallBack callBack) {
        getDelegate().startMeasure(callBack);
    }

    public void stopMeasure(PPBleSendResultCallBack callBack) {
        getDelegate().stopMeasure(callBack);
    }

    /**
     * The DFU listener is registered on the helper and also handed to the delegate. startSmartDFU
     * works the same way and adds a resources directory.
     */
    public void startDFU(String path, OnDFUStateListener listener) {
        if (getDeviceHelper() != null) {
            getDeviceHelper().setTorreDFUListener(listener);
        }
        getDelegate().startDFU(path, listener);
    }

    public void startSmartDFU(String path, String resourcesDir, OnDFUStateListener listener) {
        if (getDeviceHelper() != null) {
            getDeviceHelper().setTorreDFUListener(listener);
        }
        getDelegate().startSmartDFU(path, resourcesDir, listener);
    }

    /**
     * Does nothing when no delegate is set, matching the inline checks in the other methods.
     */
    private void setModeChangeInterface(PPTorreDeviceModeChangeInterface modeChangeInterface) {
        if (getDeviceHelper() != null) {
            getDeviceHelper().setTorreDeviceModeChangeInterface(modeChangeInterface);
        }
    }

    /**
     * Returns count copies of c, with the builder sized up front. A count of 0 gives an empty
     * string.
     */
    private static String repeat(char c, int count) {
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
