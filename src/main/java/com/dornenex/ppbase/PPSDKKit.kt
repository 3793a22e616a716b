/*
 * Forwards an app's log callback into Logger; passing null stops forwarding SDK messages.
 */
package com.dornenex.ppbase

import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.util.OnLogCallBack

/**
 * SDK 公共设置
 */
object PPSDKKit {

    fun setDebugLogCallBack(logCallBack: OnLogCallBack?) {
        Logger.logCallBack = logCallBack
    }
}
