/*
 * Carries a forced-update check result: a required flag, the latest version, the package checksum
 * and the download address.
 */
package com.norvefen.cgm.data.model.remote.response;

public class AppForceUpdateVersionResp {
    /**
     * 是否需要强制升级
     */
    public boolean IsNeedForceUpdate;
    /**
     * 最新版本
     */
    public String LatestVersion;
    /**
     * 升级包md5
     */
    public String DownloadFileMd5;
    /**
     * 升级包下载链接
     */
    public String Downurls;
}
