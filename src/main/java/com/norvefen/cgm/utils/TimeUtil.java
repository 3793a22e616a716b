/*
 * Turns a minute count into hour and minute text built from localised unit strings.
 */
package com.norvefen.cgm.utils;

import android.content.Context;

import com.norvefen.cgm.R;

public class TimeUtil {

    /**
     * xxh xxmin
     */
    public static String minuteFormat(Context context, int min) {
        StringBuilder stringBuilder = new StringBuilder();
        // For 135: hour 2, remainder 15, giving 2+hour2 then 15+minute2; 120 leaves out the zero
        // minutes, and 45 gives minutes only.
        int hour = min / 60;
        if (hour > 0) {
            stringBuilder.append(hour + context.getString(R.string.hour2));
            if (min % 60 > 0) {
                stringBuilder.append(min % 60 + context.getString(R.string.minute2));
            }
        } else {
            stringBuilder.append(min + context.getString(R.string.minute2));
        }
        return stringBuilder.toString();
    }
}
