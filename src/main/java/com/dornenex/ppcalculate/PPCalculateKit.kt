/*
 * Entry object whose initSdk only logs the caller's package name.
 */
package com.dornenex.ppcalculate

import android.content.Context
import com.dornenex.ppbase.util.Logger

/**
 * 体成分计算入口；计算本身在 PPBodyFatModel 中完成，不需要联网或密钥文件
 */
object PPCalculateKit {

    fun initSdk(context: Context) {
        Logger.d("PPCalculateKit initSdk ${context.packageName}")
    }
}
