/*
 * Carries a bind result: whether binding succeeded, when, and the device brand.
 */
package com.norvefen.cgm.data.model.remote.response.watch;

public class BindZyWatchBean {

    public boolean BindSuccess;            // 是否绑定成功
    public String BindTime;                // 绑定时间
    public String DeviceBrand;             // 设备品牌
}
