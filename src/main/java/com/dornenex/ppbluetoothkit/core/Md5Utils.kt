/*
 * Returns the MD5 digest of a string's bytes as lowercase hex, or an empty string if MD5 is
 * unavailable.
 */
package com.dornenex.ppbluetoothkit.core

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Utils {
    fun md5(message: String): String {
        var hash = ""
        try {
            val digest = MessageDigest.getInstance("md5")
            val bytes = digest.digest(message.toByteArray())
            val hex = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Bytes below 0x10 get a leading "0", so each byte gives two digits; for example,
                // 0x0A becomes "0a".
                if (b.toInt() and 0xFF < 0x10) hex.append("0")
                hex.append(Integer.toHexString(b.toInt() and 0xFF))
            }
            hash = hex.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return hash
    }
}
