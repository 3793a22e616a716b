// Stand-in for JPush's JPushInterface. There is no push host, so the device never gets a registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
