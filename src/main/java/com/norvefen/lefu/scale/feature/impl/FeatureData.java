/*
 * Declares the single capability of registering a data-change listener.
 */
package com.norvefen.lefu.scale.feature.impl;

import com.norvefen.lefu.scale.feature.base.Feature;

/**
 * 数据功能:
 * 注册数据变化监听
 */
public interface FeatureData extends Feature {
    void registerDataChangedListener();

}
