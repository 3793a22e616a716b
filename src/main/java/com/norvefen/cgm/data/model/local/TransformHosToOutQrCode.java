/*
 * Serializable holder of two treatment uids, a number string, a manufacturer id and an integer
 * connection way, which toString renders.
 */
package com.norvefen.cgm.data.model.local;

import java.io.Serializable;

/**
 * 院内转院间外扫码的二维码对象
 */
public class TransformHosToOutQrCode implements Serializable {
    /**
     * treatment的uid
     */
    public String treatmentUid;
    /**
     * 门诊或住院号
     */
    public String phoneNumber;
    /**
     * 设备制造商ID
     */
    public String manufacturerId;
    /**
     * 连接方式
     */
    public int connectWay;
    /**
     * 任意时长治疗uid
     */
    public String anytimeTreatmentUid;

    @Override
    public String toString() {
        // A null string field prints as 'null' in quotes, so it cannot be told apart from the
        // literal text null.
        return "TransformHosToOutQrCode{" +
                "treatmentUid='" + treatmentUid + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", manufacturerId='" + manufacturerId + '\'' +
                ", connectWay=" + connectWay +
                ", anytimeTreatmentUid='" + anytimeTreatmentUid + '\'' +
                '}';
    }
}
