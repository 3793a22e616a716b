/*
 * Sets the Torre helper's DFU flag once one DFU block is sent successfully; any other state,
 * including null, is ignored.
 */
package com.norveto.ppscale.business.torre

import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.vo.PPScaleSendState

class TorreDfuSendCallback : PPBleSendResultCallBack {
    override fun onResult(state: PPScaleSendState?) {
        if (state == PPScaleSendState.PP_SEND_SUCCESS) {
            TorreHelper.isDFU = true
            Logger.d("DFU sendDfuData 文件DFU单块发送结束")
        }
    }
}
