package com.norvefen.cgm.ble.scale.callback.impl;

import com.norvefen.cgm.ble.scale.callback.base.ScaleCallback;
import com.norvefen.cgm.data.model.local.scale.ScaleData;

import java.util.List;

/**
 * Callbacks for a Borre scale measurement: live weight while measuring, history for tourists or
 * members, the locked reading, and the final result.
 */
public interface MeasureBorreScaleCallback  extends ScaleCallback {
    /**
     * 络华测量处理中数据
     * @param weightKg 体重，千克
     */
    void onProcessDataRead(float weightKg);
    /**
     * 络华 体重测量结果的从未登录的游客历史返回
     * @param list 测量的历史数据
     */
    void onTouristDataRead(List<ScaleData> list);
    /**
     * 络华 体重测量结果的已登录的游客历史返回
     * @param userId 成员用户id
     * @param list 测量的历史数据
     */
    void onUserHistoryDataRead(List<ScaleData> list, String userId);
    /**
     * 络华 体重测量结果的数据的锁定数据返回
     * @param bodyData 锁定的身体成分数据
     */
    void onLockDataRead(ScaleData bodyData);
    /**
     * 络华 体重测量结果的最终数据返回
     * @param bodyData 最终数据
     */
    void onFinalDataRead(ScaleData bodyData);
}
