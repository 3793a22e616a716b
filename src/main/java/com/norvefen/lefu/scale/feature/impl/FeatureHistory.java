/*
 * Declares history syncing: one call for tourist measurements, one for a given PPUserModel's
 * history.
 */
package com.norvefen.lefu.scale.feature.impl;

import com.dornenex.ppbase.vo.PPUserModel;
import com.norvefen.lefu.scale.feature.base.Feature;

public interface FeatureHistory extends Feature {
    /**
     * 开始同步游客测量数据
     */
    void syncTouristHistory();

    /**
     * 同步当前测量用户历史数据
     */
    void syncUserHistory(PPUserModel user);
}
