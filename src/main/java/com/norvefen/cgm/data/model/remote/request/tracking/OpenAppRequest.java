/*
 * Records an app launch. On construction it reads the login id from PreferenceSource, stores the
 * current epoch milliseconds as a decimal string, and sets a fixed version literal.
 */
package com.norvefen.cgm.data.model.remote.request.tracking;

import com.norvefen.cgm.data.source.local.PreferenceSource;

import java.util.Date;

public class OpenAppRequest {
    //用户Id
    public String UserUID;
    //打开app时间戳
    public String AccessAppTime;
    //APP版本号
    public String AppVersion;

    public OpenAppRequest() {
        UserUID = PreferenceSource.getLoginId();
        AccessAppTime = String.valueOf(new Date().getTime());
        AppVersion = "android_3.8.22.0";
    }
}
