/*
 * Tests whether valueStr from start to end equals expected, throwing for an out-of-range index.
 */
package com.dornenex.ppbluetoothkit.core

object SubstringMatcher {
    @JvmStatic
    fun isSubstringEqual(valueStr: String, start: Int, end: Int, displayKey: String, expected: String): Boolean {
        val r = valueStr.substring(start, end)
        return r == expected
    }
}
