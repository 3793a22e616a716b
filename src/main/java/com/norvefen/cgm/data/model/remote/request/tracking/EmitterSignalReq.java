/*
 * Reports a Bluetooth signal reading. The caller supplies only Transid and rssi.
 */
package com.norvefen.cgm.data.model.remote.request.tracking;

import com.norvefen.cgm.data.source.local.PreferenceSource;

import java.util.Date;

public class EmitterSignalReq {
    //系统反馈Id
    public String Transid;
    //创建时间
    public Date Timestamp;
    //蓝牙信号强度
    public String rssi;
    //用户Id
    public String UserId;

    public EmitterSignalReq(String Transid, String rssi) {
        this.Transid = Transid;
        // The constructor stamps the creation time and reads UserId from
        // PreferenceSource.getLoginId(), so both reflect the moment the object is built.
        this.Timestamp = new Date();
        this.rssi = rssi;
        UserId = PreferenceSource.getLoginId();
    }
}
