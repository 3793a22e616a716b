/*
 * Base callback type for scales; adds nothing to PPDataChangeListener.
 */
package com.norvefen.lefu.scale.callback.base;

import com.norveto.ppscale.business.ble.listener.PPDataChangeListener;

public interface LefuScaleCallback extends PPDataChangeListener {}
