/*
 * Declares the capability of syncing time through one no-argument method.
 */
package com.norvefen.lefu.scale.feature.impl;

import com.norvefen.lefu.scale.feature.base.Feature;

/**
 * 同步时间
 */
public interface FeatureTime extends Feature {

    void syncTime();
}
