/*
 * Reads a text asset into one string and logs read errors instead of throwing. On an error it
 * returns the text read up to that point.
 */
package com.dornenex.ppbase.util

import android.content.Context
import android.content.res.AssetManager

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object ReadJsonUtils {

    fun readLanguageJsonFromAssets(context: Context, filePath: String): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager: AssetManager = context.getAssets()
            assetManager.open(filePath).use { stream ->
                BufferedReader(InputStreamReader(
                        stream)).use { bf ->
                    var line = bf.readLine()
                    while (line != null) {
                        // readLine strips line terminators and none are added back, so a file
                        // holding "a\nb" comes back as "ab".
                        stringBuilder.append(line)
                        line = bf.readLine()
                    }
                }
            }
        } catch (e: IOException) {
            Logger.d("PPBluetoothKit", "json失败")
            e.printStackTrace()
        }
        // On IOException this holds only the lines appended before the failure, and nothing at all
        // if opening the asset failed.
        return stringBuilder.toString()
    }
}
