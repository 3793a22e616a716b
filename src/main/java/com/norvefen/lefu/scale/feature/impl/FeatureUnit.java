/*
 * Declares unit handling: reading the current unit and syncing a chosen PPUnitType.
 */
package com.norvefen.lefu.scale.feature.impl;

import com.dornenex.ppbase.vo.PPUnitType;
import com.norvefen.lefu.scale.feature.base.Feature;

//获取单位与同步单位
public interface FeatureUnit extends Feature {
    void getUnit();
    /**
     * 同步单位
     */
    void syncUnit(PPUnitType unitType);
}
