/*
 * Groups a CertifyId with the person's name, ID number and card type for a face-verification
 * request.
 */
package com.norvefen.cgm.data.model.remote.request.aliyun;

public class FinancialAuthenticateDescribeFaceVerifyRequest {

    public String CertifyId;
    public String CertName;

    public String CertNo;
    /**
     * 证件类型
     * ID_CARD：身份证
     * HKM：港澳通行证
     * HMTP：台湾通行证
     */
    public String EnumCardType;
}
