/*
 * When run, reports a DFU failure with code "-1" to the delegate's listener, if set.
 */
package com.norveto.ppscale.business.torre

internal class TorreDfuTimeoutRunnable(private val delegate: TorreDelegate) : Runnable {
    override fun run() {
        delegate.dfuListener?.onDfuFail("-1")
    }
}
