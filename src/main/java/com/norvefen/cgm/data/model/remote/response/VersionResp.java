/*
 * Carries the app-version check result as public fields. An instance can be created empty or built
 * from a GetSelfDeviceOtaUpdateTypeResponse.
 */
package com.norvefen.cgm.data.model.remote.response;

import com.norvefen.cgm.data.model.remote.response.watch.GetSelfDeviceOtaUpdateTypeResponse;

import java.io.Serializable;
import java.util.List;

public class VersionResp implements Serializable {

    /**
     * The Version.
     */
    public String Version;

    /**
     * The Platform.
     */
    public String Platform;

    /**
     * The Release notes.
     */
    public List<String> ReleaseNotes;

    /**
     * The Downurls.
     */
    public String Downurls;

    /**
    * The VerifyVersion.
    * 逗号分隔有差异的分包的版本号
    */
    public String VerifyVersion;

    /**
     * 0 忽略更新 静默升级 1 可选更新，提示至少一次升级 2 强制更新 强制升级
    */
    public int UpdateType;

    public boolean IsNeedForceUpdate;

    public String DownloadFileMd5;

    public String LatestVersion;

    @Override
    public String toString() {
        return "VersionResp{" +
                "Version='" + Version + '\'' +
                ", Platform='" + Platform + '\'' +
                ", ReleaseNotes=" + ReleaseNotes +
                ", Downurls='" + Downurls + '\'' +
                ", VerifyVersion='" + VerifyVersion + '\'' +
                ", UpdateType=" + UpdateType +
                '}';
    }

    public VersionResp(){}

    /**
     * Copies five fields by plain assignment, so ReleaseNotes refers to the same list object as
     * response.ReleaseNotesAnytimeApp. A null response throws NullPointerException.
     */
    public VersionResp(GetSelfDeviceOtaUpdateTypeResponse response) {
        Version = response.Version;
        Platform = response.Platform;
        ReleaseNotes = response.ReleaseNotesAnytimeApp;
        Downurls = response.Downurls;
        // VerifyVersion becomes an empty string, not null. IsNeedForceUpdate, DownloadFileMd5 and
        // LatestVersion keep their defaults: false, null and null.
        VerifyVersion = "";
        UpdateType = response.UpdateType;
    }
}
