/*
 * Request body carrying the current app version and the platform type, both stored exactly as
 * passed.
 */
package com.norvefen.cgm.data.model.remote.request;

public class AppForceUpdateVersionBody {
    public String currentAppVersion;
    public String appPlatformType;

    public AppForceUpdateVersionBody(String currentAppVersion, String appPlatformType) {
        this.currentAppVersion = currentAppVersion;
        this.appPlatformType = appPlatformType;
    }
}
