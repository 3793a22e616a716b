// Stand-in for Aliyun face verification (ZIMFacade). There is no verification host and no face scan, so
// verify never verifies anyone; getMetaInfos describes this device and app.
package com.alipay.face.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ZIMFacade {

    public static String getMetaInfos(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("appName", context.getPackageName());
            try {
                info.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            info.put("deviceType", "android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("deviceModel", Build.MODEL);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return info.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = 2006;
        response.reason = "face verification is not available";
        callback.response(response);
    }
}
