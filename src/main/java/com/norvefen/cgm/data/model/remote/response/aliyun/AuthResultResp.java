/*
 * Holds whether an identity-check result exists and, if it does, the person's name, number and
 * card type as strings.
 */
package com.norvefen.cgm.data.model.remote.response.aliyun;

public class AuthResultResp {
    /**
     * IsExistAuthResult : true
     * PersonAuthResultDetail : {"certName":"string","certNo":"string"}
     */

    public boolean IsExistAuthResult;
    public PersonAuthResultDetail PersonAuthResultDetail;

    public static class PersonAuthResultDetail {
        public String CertName;
        public String CertNo;
        public String EnumCardType;
    }

    /**
     * Card-type strings; compare them with EnumCardType using equals, since both are Strings.
     */
    public static final String CARD_TYPE_CHINESE = "ChineseMainlandResidentIDCard";
    public static final String CARD_TYPE_HK_MO = "ResidencePermitForHongKongandMacauResidents";
    public static final String CARD_TYPE_TW = "TaiwanResidentResidencePermit";
}
