/*
 * Drives a Bluetooth body scale through scan, connect, setup and measurement, logging every step.
 * The constructor prepares the body-info helper, the scale manager and one fixed user profile.
 * Calling test starts a scan, and the first matching device is connected with this object as its
 * callback. From then on the device's callbacks chain each setup step: an MTU change triggers time
 * sync, then unit sync, then either deleting all users or confirming the current user, and finally
 * registering for data. A locked reading is turned into a body-composition report and may start a
 * history sync. The lefuDevice and userModel fields are shared by every step of that chain.
 */
package com.norvefen.cgm.view.normal.home;

import android.bluetooth.le.ScanFilter;
import android.content.Context;

import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.vo.PPBodyFatInScaleVo;
import com.dornenex.ppbase.vo.PPScaleFootState;
import com.dornenex.ppbase.vo.PPScaleState;
import com.dornenex.ppbase.vo.PPUnitType;
import com.dornenex.ppbase.vo.PPUserGender;
import com.dornenex.ppbase.vo.PPUserModel;
import com.dornenex.ppcalculate.PPBodyFatModel;
import com.dornenex.ppcalculate.data.PPBodyDetailInfoModel;
import com.dornenex.ppcalculate.vo.PPBodyDetailModel;
import com.norveto.ppscale.business.ble.PPScaleHelper;
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface;
import com.norveto.ppscale.business.ble.listener.PPSearchDeviceInfoInterface;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norvefen.lefu.scale.callback.impl.LefuScaleCallbackBorre;
import com.norvefen.lefu.scale.device.impl.LefuScaleBorre;
import com.norvefen.lefu.scale.log.Logger;
import com.norvefen.lefu.scale.manager.LefuScaleManager;
import com.norvefen.lefu.scale.untils.BodyInfoUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LefuScaleTest implements Logger, LefuScaleCallbackBorre {
    private static final String TAG = "LefuScaleTest";

    public LefuScaleManager scaleManager;
    public BodyInfoUtil bodyInfoUtil;
    /**
     * Set only in connectDevice; the callbacks below dereference it, so they rely on a device
     * having been found and connected first.
     */
    public LefuScaleBorre lefuDevice;
    /**
     * Chooses the branch taken after unit sync: true wipes the scale's users and re-syncs this
     * one, false confirms the user directly.
     */
    public boolean deleteAllUsers = false;
    /**
     * The single profile used for user sync, user confirmation, body calculation and history sync.
     */
    public PPUserModel userModel;

    public LefuScaleTest(Context c) {
        bodyInfoUtil = BodyInfoUtil.getInstance();
        bodyInfoUtil.init(c, this);

        scaleManager = new LefuScaleManager();
        scaleManager.setLogger(this);
        new Date();

        // Fixed test profile: male, height 180, age 20, index 1; the member ID here is the same
        // value written back in onDeleteUserInfoSuccess.
        userModel = new PPUserModel.Builder().setUserID("0EFA1294-A2D4-4476-93DC-1C2A2D8F1FEE").setMemberId("0EFA1294-A2D4-4476-93DC-1C2A2D8F1FFF").setHeight(180).setSex(PPUserGender.PPUserGenderMale).setAge(20).setPIndex(1).setUserName("测试用户").build();
    }

    public void test() {
        // Scans for up to 30 * 1000 = 30000 ms, reporting only devices whose advertised name
        // matches the filter; each hit goes to connectDevice, and adapter and work-state changes
        // go to BleStateInterface.
        scaleManager.startScan(30 * 1000, Arrays.asList(new ScanFilter.Builder().setDeviceName("Acme Smart Scale").build()), new PPSearchDeviceInfoInterface() {
            @Override
            public void onSearchDevice(PPDeviceModel deviceModel, String advData) {
                connectDevice(deviceModel, advData);
            }
        }, new BleStateInterface());
    }

    /**
     * Listener that only logs Bluetooth switch, work-state and MTU events; enum values without a
     * case pass through the switches without logging.
     */
    public class BleStateInterface extends PPBleStateInterface {
        @Override
        public void monitorBluetoothSwitchState(PPBleSwitchState pPBleSwitchState) {
            switch (pPBleSwitchState) {
                case PPBleSwitchStateOn: {
                    com.norvefen.cgm.utils.Logger.i(TAG, "BleStateInterface PPBleSwitchStateOn");
                    break;
                }
                case PPBleSwitchStateOff: {
                    com.norvefen.cgm.utils.Logger.i(TAG, "BleStateInterface PPBleSwitchStateOff");
                    break;
                }
            }

        }

        @Override
        public void monitorBluetoothWorkState(PPBleWorkState state, PPDeviceModel pPDeviceModel) {
            switch (state) {
                case PPBleWorkSearchTimeOut: {
                    com.norvefen.cgm.utils.Logger.i(TAG, "BleStateInterface PPBleWorkSearchTimeOut");
                    break;
                }
                case PPBleStateSearchCanceled: {
                    com.norvefen.cgm.utils.Logger.i(TAG, "BleStateInterface PPBleStateSearchCanceled");
                    break;
                }
                case PPBleWorkStateSearching: {
                    com.norvefen.cgm.utils.Logger.i(TAG, "BleStateInterface PPBleWorkStateSearching");
                    break;
                }
                case PPBleWorkStateWritable: {
                    com.norvefen.cgm.utils.Logger.i(TAG, "BleStateInterface PPBleWorkStateWritable");
                    break;
                }
                case PPBleWorkStateConnected: {
                    com.norvefen.cgm.utils.Logger.i(TAG, "BleStateInterface PPBleWorkStateConnected");
                    break;
                }
            }
        }

        @Override
        public void monitorMtuChange(PPDeviceModel pPDeviceModel) {
            // Dereferences the model to read the negotiated MTU, so a null model would throw here.
            com.norvefen.cgm.utils.Logger.i(TAG, "BleStateInterface monitorMtuChange " + pPDeviceModel.getMtu());
        }
    }

    /**
     * Handles a scan hit: the scan is stopped first, then the manager supplies the device object
     * for the model, which is cast to LefuScaleBorre.
     */
    public final void connectDevice(PPDeviceModel deviceModel, String advData) {
        com.norvefen.cgm.utils.Logger.i(TAG, "onSearchDevice " + deviceModel + "\n data " + advData);
        scaleManager.stopScan();
        lefuDevice = (LefuScaleBorre) LefuScaleManager.getLefuDevice(deviceModel);
        // When the manager returns null, nothing connects, yet the scan has already been stopped,
        // so no further devices are reported.
        if (lefuDevice != null) {
            // Logger and callback are attached before connect so that events raised while
            // connecting already reach this object.
            lefuDevice.setLogger(this);
            lefuDevice.setCallback(this);
            lefuDevice.connect(deviceModel);
        }
    }

    @Override
    public void log(String message) {
        com.norvefen.cgm.utils.Logger.i(TAG, message);
    }

    /**
     * Completes a locked reading with the user, device, kilogram unit, secret and body-age type,
     * then builds the fat model and its detail list and logs each entry that has a standard, one
     * per line.
     */
    public final void startCalculate(PPBodyBaseModel p) {
        p.setUserModel(userModel);
        p.setDeviceModel(lefuDevice.getPPDeviceModel());
        p.setUnit(PPUnitType.Unit_KG);
        // The secret is chosen by the device's calculation type, so devices with different
        // calculation types get different secrets.
        p.setSecret(LefuScaleManager.getSecret(lefuDevice.getPPDeviceModel().getDeviceCalcuteType().getType()));
        // Requires a device configuration for the device's setting ID, because its advanced config
        // is read without a null check.
        p.setBodyAgeType(PPScaleHelper.INSTANCE.getConfigDevice(lefuDevice.getPPDeviceModel().getDeviceSettingId()).getAdvancedConfig().bodyAgeType);
        PPBodyFatModel model = new PPBodyFatModel(p, null);
        PPBodyDetailModel detailModel = new PPBodyDetailModel(model);
        List<PPBodyDetailInfoModel> bodyDetail = detailModel.getPpBodyDetailInfoModelToJsonVo().getLefuBodyData();
        StringBuffer sb = new StringBuffer();
        sb.append("\n");
        // A null detail list leaves the buffer holding only the leading newline, so the log shows
        // an empty report.
        if (bodyDetail != null)
            bodyDetail.forEach(it -> {
                if (it.getHasStandard()) {
                    // Each line reads name:info:valueUnit standard title info, for example a value
                    // of 70.5 with unit kg printed as 70.5kg.
                    sb.append(it.getBodyParamNameString() + ":" + bodyInfoUtil.getBodyInfo(it.getBodyParamNameString()) + ":" +
                            it.getCurrentValue() + it.getUnit() + " " +
                            it.getCurrentStandard() + " " +
                            it.getStandardTitle() + " " +
                            bodyInfoUtil.getBodyInfo(it.getStandardTitle()));
                    sb.append("\n");
                }
            });
        log("body detail data:" + sb.toString());
    }

    @Override
    public void onSyncUserInfoSuccess() {
        // After the user is stored on the scale, the same profile is confirmed as the current
        // user, which leads on to registering for data.
        lefuDevice.confirmCurrentUser(userModel);
    }

    @Override
    public void onSyncUserInfoFail() {

    }

    @Override
    public void onDeleteUserInfoSuccess(PPUserModel model) {
        // Resets the member ID to the constructor's value before re-syncing, so the user synced
        // after a wipe always carries that ID.
        userModel.memberID = "0EFA1294-A2D4-4476-93DC-1C2A2D8F1FFF";
        lefuDevice.syncUser(userModel);
    }

    @Override
    public void onDeleteUserInfoFail(PPUserModel model) {

    }

    @Override
    public void onClearDeviceUserInfoSuccess() {

    }

    @Override
    public void onClearDeviceUserInfoFail() {

    }

    @Override
    public void onConfirmCurrentUserInfoSuccess() {
        // Registering here and in the failure callback means measurement data starts flowing
        // whether or not confirmation succeeds.
        lefuDevice.registerDataChangedListener();
    }

    @Override
    public void onConfirmCurrentUserInfoFail() {
        lefuDevice.registerDataChangedListener();
    }

    @Override
    public void onUserListReceivedSuccess(List<String> userInfoList) {
        log("onUserListReceivedSuccess");
        if (userInfoList != null)
            userInfoList.forEach(it -> {
                log(it);
            });
    }

    @Override
    public void onUserListReceivedByUserModelSuccess(List<PPUserModel> users) {
        log("onUserListReceivedByUserModelSuccess");
        if (users != null)
            users.forEach(it -> {
                log(it.toString());
            });
    }

    @Override
    public void onReadDeviceInfo(PPDeviceModel deviceModel) {

    }

    @Override
    public void onMonitorMtuChange(PPDeviceModel deviceModel) {
        // The MTU change is the first link of the setup chain: time sync, then unit sync, then
        // user handling.
        lefuDevice.syncTime();
    }

    @Override
    public void onStartMeasureSuccess() {

    }

    @Override
    public void onStartMeasureFail() {

    }

    @Override
    public void onStopMeasureSuccess() {

    }

    @Override
    public void onStopMeasureFail() {

    }

    @Override
    public void onDeviceShutdown() {

    }

    @Override
    public void monitorScaleState(PPScaleState state) {

    }

    @Override
    public void monitorDataFail(PPBodyBaseModel model, PPDeviceModel deviceModel) {

    }

    @Override
    public void monitorLockData(PPBodyBaseModel dataModel, PPDeviceModel deviceModel) {
        com.norvefen.cgm.utils.Logger.i(TAG, "monitorLockData " + dataModel);
        // Heart-rate readings are skipped; all other locked readings are calculated and may
        // trigger history sync.
        if (!dataModel.isHeartRating()) {
            startCalculate(dataModel);
            if (lefuDevice.isSupportHistoryData()) {
                log("support history data");
                // History is requested for the profile user first and then for tourist
                // measurements, only on devices reporting history support.
                lefuDevice.syncUserHistory(userModel);
                lefuDevice.syncTouristHistory();
            } else {
                log("do not support history data");
            }
        }
    }

    @Override
    public void monitorProcessData(PPBodyBaseModel dataModel, PPDeviceModel deviceModel) {
        com.norvefen.cgm.utils.Logger.i(TAG, "monitorProcessData " + dataModel);
    }

    @Override
    public void onHistoryChange(PPUserModel userModel) {

    }

    @Override
    public void onMonitorHistoryData(PPBodyBaseModel historyModel, String mac, PPUserModel userModel) {
        com.norvefen.cgm.utils.Logger.i(TAG, "onMonitorHistoryData" + ":" + mac);
    }

    @Override
    public void onMonitorHistoryEnd(PPDeviceModel deviceModel, PPUserModel userModel) {

    }

    @Override
    public void onMonitorHistoryFail(PPUserModel userModel) {

    }

    @Override
    public void onUnitReadSuccess(PPUnitType unitType) {

    }

    @Override
    public void onUnitReadFail() {

    }

    @Override
    public void onSyncUnitSuccess() {
        // With deleteAllUsers set, the chain continues through onDeleteUserInfoSuccess, which
        // re-syncs the user; otherwise it confirms directly.
        if (deleteAllUsers)
            lefuDevice.deleteAllUserInfo(userModel);
        else
            lefuDevice.confirmCurrentUser(userModel);
    }

    @Override
    public void onSyncUnitFail() {

    }

    @Override
    public void onSyncTimeSuccess() {
        // Kilograms matches the unit that startCalculate sets on each reading.
        lefuDevice.syncUnit(PPUnitType.Unit_KG);
    }

    /**
     * The setup failure callbacks do nothing, so the chain halts at whichever step failed.
     */
    @Override
    public void onSyncTimeFail() {

    }

    @Override
    public void onDataClearResult(boolean isSuccess) {

    }

    @Override
    public void onImpedanceFatting() {

    }

    @Override
    public void monitorLockDataByCalculateInScale(PPBodyFatInScaleVo fatModel) {

    }

    @Override
    public void onImpendanceState(boolean isSuccess) {

    }

    @Override
    public void onImpendanceResult(boolean isSuccess) {

    }

    @Override
    public void monitorFootLenMeasure(PPScaleFootState scaleFootState, int footLengthValue) {

    }

    @Override
    public void monitorOverWeight() {

    }
}
