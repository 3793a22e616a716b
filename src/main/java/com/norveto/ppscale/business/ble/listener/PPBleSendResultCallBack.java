/*
 * Reports the outcome of one send to the scale as a PPScaleSendState.
 */
package com.norveto.ppscale.business.ble.listener;

import com.norveto.ppscale.vo.PPScaleSendState;

public interface PPBleSendResultCallBack {
    void onResult(PPScaleSendState sendState);
}
