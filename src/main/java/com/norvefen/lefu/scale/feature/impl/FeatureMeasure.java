package com.norvefen.lefu.scale.feature.impl;

import com.norvefen.lefu.scale.feature.base.Feature;

//开始测量与停止测量
public interface FeatureMeasure extends Feature {

    /**
     * 告诉下位机开始测量
     */
    void startMeasure();

    /**
     * 告诉下位机停止测量
     */
    void stopMeasure();

}
