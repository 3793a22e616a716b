/*
 * Turns raw scale readings into BodyData records and sends them to the server, keeping the scale,
 * the member being measured, the business callback and a main-looper Handler as shared state for
 * subclasses. calculateDetails fills a device body model with the member, device and unit
 * settings, runs the SDK body-fat calculation and returns the detail list; getFinalData,
 * saveHistoryData and recalculateBodyData each wrap that list in a BodyData. Only saveHistoryData
 * uploads, and only for a bound member. uploadData falls back to local storage when the server
 * refuses or the request errors. destroy clears pending handler work before calling the onDestroy
 * hook that subclasses override.
 */
package com.norvefen.cgm.ble.scale.handler.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.vo.PPUnitType;
import com.dornenex.ppbase.vo.PPUserModel;
import com.dornenex.ppcalculate.PPBodyFatModel;
import com.dornenex.ppcalculate.data.PPBodyDetailInfoModel;
import com.dornenex.ppcalculate.vo.PPBodyDetailModel;
import com.norveto.ppscale.business.ble.PPScaleHelper;
import com.norvefen.cgm.ble.scale.callback.base.ScaleCallback;
import com.norvefen.cgm.data.model.local.scale.BodyData;
import com.norvefen.cgm.data.model.local.scale.ScaleData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.scale.ScaleRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.lefu.scale.device.base.LefuScale;
import com.norvefen.lefu.scale.manager.LefuScaleManager;
import com.norvefen.lefu.scale.untils.BodyInfoUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 乐福体脂秤连接处理父类
 * @param <S> 对应体脂秤
 * @param <T> 对应子类业务回调
 */
public class ScaleHandler<S extends LefuScale, T extends ScaleCallback> {
    private static final String TAG = "ScaleHandler";
    /**
     * 业务回调
     */
    public T scaleCallback;
    /**
     * 体脂秤成员变量
     */
    public S scale;
    public BodyInfoUtil bodyInfoUtil;

    /**
     * 乐福sdk中的会员模型
     */
    public PPUserModel currentMember;

    /**
     * Each handler owns its own repository; it is used here for upload and local save and by
     * subclasses for bind requests.
     */
    public ScaleRepository mScaleRepository = new ScaleRepository();


    /**
     * Set to null by destroy, while getHandler recreates it on demand, so subclasses should go
     * through getHandler rather than this field.
     */
    public Handler handler;

    /**
     * 构造函数
     * @param scale 体脂秤
     * @param currentMember 当前会员信息
     */
    public ScaleHandler(S scale, PPUserModel currentMember) {
        this.scale = scale;
        this.currentMember = currentMember;
        bodyInfoUtil = BodyInfoUtil.getInstance();
        // Runnables posted here run on the main thread, whatever thread posts them.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 是否是游客模式
     * @param ppUserModel 会员信息，为空或没有memberID时为游客
     */
    public boolean isTourist(PPUserModel ppUserModel) {
        // TextUtils.isEmpty treats both null and "" as empty, so a member whose memberID is null
        // or "" counts as a tourist.
        return ppUserModel == null || TextUtils.isEmpty(ppUserModel.memberID);
    }

    /**
     * Mutates deviceData in place before calculating, so the caller's model keeps the member,
     * device, unit and secret set here; scale and its device model are dereferenced, so both must
     * be set.
     */
    public final List<PPBodyDetailInfoModel> calculateDetails(PPBodyBaseModel deviceData, PPUserModel memberData) {
        // 基础值建模
        deviceData.setUserModel(memberData);
        deviceData.setDeviceModel(scale.getPPDeviceModel());
        deviceData.setUnit(PPUnitType.Unit_KG);
        // The secret is looked up by the device's calculation type, so scales of different types
        // get different secrets.
        deviceData.setSecret(LefuScaleManager.getSecret(scale.getPPDeviceModel().getDeviceCalcuteType().getType()));
        // 设备数据设置
        deviceData.setBodyAgeType(PPScaleHelper.INSTANCE.getConfigDevice(scale.getPPDeviceModel().getDeviceSettingId()).getAdvancedConfig().bodyAgeType);
        Logger.i(TAG, "startCalculate:" + deviceData);
        PPBodyFatModel bodyFatModel = new PPBodyFatModel(deviceData, null);
        PPBodyDetailModel bodyDetailModel = new PPBodyDetailModel(bodyFatModel);
        // 将计算结果转为Json格式提供给App使用
        return bodyDetailModel.getPpBodyDetailInfoModelToJsonVo().getLefuBodyData();
    }

    /**
     * 处理并更新body data
     * @param bodyBaseModel 从通用模型相关回调数据
     * @return 处理好的实体类
     */
    public BodyData getFinalData(PPBodyBaseModel bodyBaseModel) {
        // Either a missing reading or no current member yields null instead of a record, and so
        // does an empty calculation result, so callers must handle null.
        if(bodyBaseModel == null || currentMember == null) return null;
        List<PPBodyDetailInfoModel> list = calculateDetails(bodyBaseModel, currentMember);
        if(list == null || list.isEmpty()) return null;
        BodyData finalData = new BodyData();
        finalData.deviceSn = bodyBaseModel.getDeviceModel().getDeviceMac();
        // Measurement time is the phone's current time at processing, not a time reported by the
        // scale.
        finalData.measureTime = DateUtil.formatCustomPattern(
                "yyyy-MM-dd HH:mm:ss", new Date()
        );
        // 当前登录APP用户的userId
        finalData.userId = PreferenceSource.getLoginId();
        // 当前测量用户memberId
        finalData.memberId = currentMember.memberID;
        finalData.impedance = bodyBaseModel.getImpedance();
        finalData.impedance100EnCode = bodyBaseModel.getPpImpedance100EnCode();
        finalData.initData(list);
        return finalData;
    }

    /**
     * 处理body data，有测量用户时上传
     * @param bodyBaseModel 从通用模型相关回调数据
     * @param date 测量时间
     * @param bindMember 当前测量用户模型;没有登录（游客模式传空）
     */
    public ScaleData saveHistoryData(PPBodyBaseModel bodyBaseModel, Date date, PPUserModel bindMember) {
        if(bodyBaseModel == null) return null;
        // A null bindMember falls back to currentMember, so tourist readings are still calculated
        // against the current member's profile.
        PPUserModel member = bindMember != null ? bindMember : currentMember;
        List<PPBodyDetailInfoModel> list = calculateDetails(bodyBaseModel, member);
        if(list == null || list.isEmpty()) return null;
        BodyData finalData = new BodyData();
        finalData.deviceSn = bodyBaseModel.getDeviceModel().getDeviceMac();
        finalData.measureTime = DateUtil.formatCustomPattern(
                "yyyy-MM-dd HH:mm:ss", date
        );
        // 当前登录APP用户的userId
        finalData.userId = PreferenceSource.getLoginId();
        // 当前测量用户memberId;没有登录（游客模式传空）
        finalData.memberId = bindMember == null ? "" : bodyBaseModel.getMemberId();
        finalData.impedance = bodyBaseModel.getImpedance();
        finalData.impedance100EnCode = bodyBaseModel.getPpImpedance100EnCode();
        finalData.initData(list);
        // Only bound-member records are uploaded; tourist records are just converted and returned.
        if(bindMember != null) uploadData(Collections.singletonList(finalData));
        return ScaleData.toScaleData(finalData);
    }

    /**
     * 处理预览数据，不更新不上传数据
     * @param weight     体重，千克
     * @param memberData 会员信息对象
     * @return 处理好的实体类
     */
    public BodyData recalculateBodyData(float weight, long impedance, long impedance100Code, PPUserModel memberData) {
        // These guards come first because calculateDetails dereferences the scale's device model
        // and sets the member on the model.
        if(scale == null || scale.getPPDeviceModel() == null || memberData == null) return null;
        PPBodyBaseModel deviceData = new PPBodyBaseModel();
        // Weight is sent in hundredths of a kilogram: 65.37f × 100 gives roughly 6536.9995, which
        // Math.round turns into 6537, where a plain cast would give 6536.
        deviceData.setWeight(Math.round(weight * 100));
        deviceData.setImpedance(impedance);
        deviceData.setPpImpedance100EnCode(impedance100Code);
        List<PPBodyDetailInfoModel> list = calculateDetails(deviceData, memberData);
        if (list == null || list.isEmpty()) return null;
        // A preview record gets no deviceSn or measureTime, unlike the records built from device
        // data.
        BodyData finalData = new BodyData();
        // 当前登录APP用户的userId
        finalData.userId = PreferenceSource.getLoginId();

        // 当前测量用户memberId
        finalData.memberId = memberData.memberID;
        finalData.impedance = impedance;
        finalData.impedance100EnCode = impedance100Code;
        finalData.initData(list);
        return finalData;
    }

    /**
     * 上传数据，上传失败时保存到本地
     *
     * @param bodyDataList 上传后台数据集合
     */
    public void uploadData(List<BodyData> bodyDataList) {
        // Both the request and its result handlers run on the IO scheduler because there is no
        // observeOn.
        mScaleRepository.upload(bodyDataList)
                .subscribeOn(Schedulers.io())
                .subscribe(b -> {
                    // A response that is unsuccessful, or successful with data false, saves the
                    // whole list locally, as a thrown error does.
                    if (!b.success || !b.data) saveBodyData(bodyDataList);
                }, e -> {
                    Logger.e(TAG, "uploadData ", e);
                    saveBodyData(bodyDataList);
                }, () -> {});
    }

    /**
     * connect subscribes straight away with no scheduler, so the save runs synchronously on the
     * calling thread, here the IO thread of uploadData; null or empty lists are skipped.
     */
    private void saveBodyData(List<BodyData> bodyDataList) {
        if (bodyDataList != null && !bodyDataList.isEmpty()) {
            Observable.create(emitter -> {
                mScaleRepository.saveOrUpdate(
                        bodyDataList.stream().map(ScaleData::toScaleData).collect(Collectors.toList())
                );
                emitter.onComplete();
            }).publish().connect();
        }
    }

    /**
     * Removing every pending message first cancels timeouts posted by subclasses before their own
     * cleanup runs.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        onDestroy();
    }

    /**
     * Hook for subclass cleanup; destroy calls it after the handler is released.
     */
    public void onDestroy() {}
    public T getScaleCallback() {
        return scaleCallback;
    }

    public void setScaleCallback(T scaleCallback) {
        this.scaleCallback = scaleCallback;
    }

    public S getScale() {
        return scale;
    }

    public BodyInfoUtil getBodyInfoUtil() {
        return bodyInfoUtil;
    }

    public PPUserModel getCurrentMember() {
        return currentMember;
    }

    public void setCurrentMember(PPUserModel currentMember) {
        this.currentMember = currentMember;
    }

    /**
     * A call after destroy gets a fresh main-looper handler instead of null.
     */
    public Handler getHandler() {
        if(handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
