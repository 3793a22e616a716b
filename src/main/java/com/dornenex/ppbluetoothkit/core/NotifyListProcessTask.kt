/*
 * Hands MessageSender2's pending list to its list listener, if one is set.
 */
package com.dornenex.ppbluetoothkit.core

internal class NotifyListProcessTask() {
    fun run() {
        MessageSender2.listListener?.process(MessageSender2.pendingList)
    }
}
