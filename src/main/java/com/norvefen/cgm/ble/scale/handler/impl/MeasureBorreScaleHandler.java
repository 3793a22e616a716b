/*
 * Bridges a body-composition scale's device callbacks to the app's scale callback and drives
 * connection setup as a chain of callbacks. After an MTU change the tourist buffer is cleared and
 * time is synced. Either time result starts sending queued users, one per sync-user reply, and
 * once the queue is empty the impedance state is queried. That leads to confirming the current
 * member and then registering for data. Live weights are forwarded, locked results are reported
 * and uploaded, and history records are buffered per tourist or member and handed over when each
 * history ends.
 */
package com.norvefen.cgm.ble.scale.handler.impl;

import android.text.TextUtils;

import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.vo.PPBodyFatInScaleVo;
import com.dornenex.ppbase.vo.PPScaleFootState;
import com.dornenex.ppbase.vo.PPScaleState;
import com.dornenex.ppbase.vo.PPUnitType;
import com.dornenex.ppbase.vo.PPUserModel;
import com.norvefen.cgm.ble.scale.callback.impl.MeasureBorreScaleCallback;
import com.norvefen.cgm.ble.scale.handler.base.ScaleHandler;
import com.norvefen.cgm.data.model.local.scale.BodyData;
import com.norvefen.cgm.data.model.local.scale.ScaleData;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.lefu.scale.callback.impl.LefuScaleCallbackBorre;
import com.norvefen.lefu.scale.device.impl.LefuScaleBorre;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;

public class MeasureBorreScaleHandler extends ScaleHandler<LefuScaleBorre, MeasureBorreScaleCallback> implements LefuScaleCallbackBorre {

    /**
     * Parses history itemIndex strings; this one instance is shared by every onMonitorHistoryData
     * call.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Searched by findMember; setMembers replaces it together with both pending queues.
     */
    public List<PPUserModel> members = new ArrayList<>();

    /**
     * Users still to be sent to the scale, taken from the head by syncNextUser.
     */
    public List<PPUserModel> pendingSyncUsers = new ArrayList<>();// 同步身体数据

    /**
     * Users whose history is still to be requested; syncNextUserHistory takes one after each
     * history ends.
     */
    public List<PPUserModel> pendingHistoryUsers = new ArrayList<>();// 同步历史数据

    /**
     * Tourist history records; kept across history ends and emptied on each MTU change.
     */
    public List<ScaleData> touristData = new ArrayList<>();

    /**
     * Records of the member whose history is being read; copied out and cleared at that member's
     * history end.
     */
    public List<ScaleData> userHistoryData = new ArrayList<>();

    public MeasureBorreScaleHandler(LefuScaleBorre scale, PPUserModel activeUser) {
        super(scale, activeUser);
    }

    /**
     * Asks the scale to confirm the current member; either confirm callback below then registers
     * the data listener.
     */
    public final void confirmCurrentMember() {
        if(getCurrentMember() != null) {
            getScale().confirmCurrentUser(getCurrentMember());
        } else {
            Logger.i("MeasureBorreScaleHandler", "empty current user");
        }
    }

    /**
     * 通过Model寻找对应的user
     */
    public final PPUserModel findMember(PPUserModel user) {
        // Null list, empty list or null user gives null; otherwise the first member with an equal
        // memberID, where two null IDs also count as equal under TextUtils.equals.
        if(members == null || members.isEmpty() || user == null) return null;

        for(int i = 0; i < members.size(); i++) {
            PPUserModel member = members.get(i);
            if(TextUtils.equals(member.memberID, user.memberID)) {
                return member;
            }
        }
        return null;
    }

    @Override
    public void setCurrentMember(PPUserModel currentMember) {
        super.setCurrentMember(currentMember);
    }

    public void setMembers(List<PPUserModel> members) {
        this.members = members;
        // Each queue is a serialized deep copy, so removing from a queue leaves members untouched;
        // a null list nulls both queues, which the has-pending checks treat as empty.
        pendingSyncUsers = members == null ? null : SerializationUtils.clone(new ArrayList<>(members));
        pendingHistoryUsers = members == null ? null : SerializationUtils.clone(new ArrayList<>(members));
    }

    public final boolean hasPendingSyncUsers() {
        return pendingSyncUsers != null && !pendingSyncUsers.isEmpty();
    }

    public final boolean hasPendingHistoryUsers() {
        return pendingHistoryUsers != null && !pendingHistoryUsers.isEmpty();
    }

    public final void syncNextUser() {
        if(pendingSyncUsers == null || pendingSyncUsers.isEmpty())return;

        // Pops the head and sends it; the scale's sync-user reply calls back here for the next one
        // until the queue is empty.
        PPUserModel user = pendingSyncUsers.get(0);
        if(user != null) {
            pendingSyncUsers.remove(0);
            getScale().syncUser(user);
        }
    }

    public final void syncNextUserHistory() {
        if(pendingHistoryUsers == null || pendingHistoryUsers.isEmpty())return;

        // Same head-first pop for history; onMonitorHistoryEnd calls this again, so members'
        // histories are read one after another.
        PPUserModel user = pendingHistoryUsers.get(0);
        if(user != null) {
            pendingHistoryUsers.remove(0);
            getScale().syncUserHistory(user);
        }
    }

    @Override
    public void monitorDataFail(PPBodyBaseModel unsteadyEntity, PPDeviceModel ppDeviceModel) {
    }

    @Override
    public void monitorFootLenMeasure(PPScaleFootState ppScaleFootState, int footLen) {
        // 测量足长时
    }

    @Override
    public void monitorLockData(PPBodyBaseModel lockEntity, PPDeviceModel ppDeviceModel) {
        BodyData finalData = getFinalData(lockEntity);
        ScaleData scaleData = ScaleData.toScaleData(finalData);
        // A heart-rate-only lock is just reported: no upload and no tourist history sync.
        if (lockEntity.isHeartRating()) {
            // 只测心率
            getScaleCallback().onLockDataRead(scaleData);
        } else {

            // Only a positive fat value is uploaded, e.g. a weight-only lock with ppFat 0 is still
            // reported as final but not uploaded.
            if (scaleData.ppFat > 0) {
                uploadData(Collections.singletonList(finalData));
            }
            getScaleCallback().onFinalDataRead(scaleData);

            // 拿完结果后延迟3秒再同步历史
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getScale().syncTouristHistory();
                }
            }, 3 * 1000);
        }

    }

    @Override
    public void monitorLockDataByCalculateInScale(PPBodyFatInScaleVo ppBodyFatInScaleVo) {
    }

    @Override
    public void monitorOverWeight() {
    }

    @Override
    public void monitorProcessData(PPBodyBaseModel processDataEntity, PPDeviceModel ppDeviceModel) {
        // Unlocked readings only pass on the weight in kilograms.
        getScaleCallback().onProcessDataRead(processDataEntity.getPpWeightKg());
    }

    @Override
    public void monitorScaleState(PPScaleState ppScaleState) {
    }

    @Override
    public void onClearDeviceUserInfoFail() {
    }

    @Override
    public void onClearDeviceUserInfoSuccess() {
    }

    @Override
    public void onConfirmCurrentUserInfoFail() {
        // Failure and success both register the data listener, so a failed confirm does not block
        // measuring.
        getScale().registerDataChangedListener();
    }

    @Override
    public void onConfirmCurrentUserInfoSuccess() {
        getScale().registerDataChangedListener();
    }

    @Override
    public void onDataClearResult(boolean isSuccess) {
    }

    @Override
    public void onDeleteUserInfoFail(PPUserModel deleteMember) {
    }

    @Override
    public void onDeleteUserInfoSuccess(PPUserModel deleteMember) {
    }

    @Override
    public void onDeviceShutdown() {
    }

    @Override
    public void onHistoryChange(PPUserModel changedHistoryMember) {
    }

    @Override
    public void onImpedanceFatting() {
    }

    @Override
    public void onImpendanceResult(boolean isSuccess) {
        // Confirms the member whether or not enabling impedance succeeded.
        confirmCurrentMember();
    }

    @Override
    public void onImpendanceState(boolean supportImpendance) {
        // Impedance off is switched on first and onImpendanceResult confirms the member; otherwise
        // the member is confirmed at once.
        if(!supportImpendance) {
            getScale().setImpendance(true);
        } else {
            confirmCurrentMember();
        }
    }

    @Override
    public void onMonitorHistoryData(PPBodyBaseModel history, String itemIndex, PPUserModel historyMember) {
        if(history != null) {
            // Defaults to now and stays so when itemIndex is empty or fails to parse with
            // dateFormat.
            Date historyTime = new Date();
            if(!TextUtils.isEmpty(itemIndex)) {
                try {
                    historyTime = dateFormat.parse(itemIndex);
                } catch (Exception e) {
                    Logger.e("MeasureBorreScaleHandler", "onMonitorHistoryData ", e);
                }
            }
            // Saved against the matching entry in members, which is null when no memberID matches.
            ScaleData result = saveHistoryData(history, historyTime, findMember(historyMember));
            if(isTourist(historyMember)) {
                touristData.add(result);
            } else {
                userHistoryData.add(result);
            }
        }
    }

    @Override
    public void onMonitorHistoryEnd(PPDeviceModel ppDeviceModel, PPUserModel historyMember) {
        if(isTourist(historyMember)) {
            // Passes the tourist buffer itself, not a copy, and does not clear it here.
            getScaleCallback().onTouristDataRead(touristData);
        } else {
            // A copy is handed over before clearing, so the delivered list keeps its records and
            // the next member starts from an empty buffer.
            getScaleCallback().onUserHistoryDataRead(new ArrayList<>(userHistoryData), historyMember.memberID);
            userHistoryData.clear();
        }

        syncNextUserHistory();
    }

    @Override
    public void onMonitorHistoryFail(PPUserModel onMonitorHistoryFailMember) {
    }

    @Override
    public void onMonitorMtuChange(PPDeviceModel ppDeviceModel) {
        // Drops tourist records from earlier runs before the setup chain starts with a time sync.
        touristData.clear();
        getScale().syncTime();
    }

    @Override
    public void onReadDeviceInfo(PPDeviceModel ppDeviceModel) {
    }

    @Override
    public void onStartMeasureFail() {
    }

    @Override
    public void onStartMeasureSuccess() {
    }

    @Override
    public void onStopMeasureFail() {
    }

    @Override
    public void onStopMeasureSuccess() {
    }

    @Override
    public void onSyncTimeFail() {
        // The time result is ignored; user syncing starts either way.
        syncNextUser();
    }

    @Override
    public void onSyncTimeSuccess() {
        syncNextUser();
    }

    @Override
    public void onSyncUnitFail() {
    }

    @Override
    public void onSyncUnitSuccess() {
    }

    @Override
    public void onSyncUserInfoFail() {
        // A failed user sync does not stop the chain: queued users keep going out, then impedance
        // state is queried to continue setup.
        if(hasPendingSyncUsers()) {
            syncNextUser();
        } else {
            getScale().getImpendanceState();
        }
    }

    @Override
    public void onSyncUserInfoSuccess() {
        if(hasPendingSyncUsers()) {
            syncNextUser();
        } else {
            getScale().getImpendanceState();
        }
    }

    @Override
    public void onUnitReadFail() {
    }

    @Override
    public void onUnitReadSuccess(PPUnitType ppUnitType) {
    }

    @Override
    public void onUserListReceivedByUserModelSuccess(List<PPUserModel> ppUserModels) {
    }

    @Override
    public void onUserListReceivedSuccess(List<String> list) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
