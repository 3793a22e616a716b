/*
 * Holds the server's answer to a rights-activation request as two nested results: one for a
 * health-consultation right and one for a device-use cashback right. Each nested result carries a
 * string status and a message. The first also carries an order id, and the second a cashback
 * amount and a day count. The toString methods nest, so printing the outer object prints both
 * inner results, or null for either one that is unset.
 */
package com.norvefen.cgm.data.model.remote.response.userRights;

import java.io.Serializable;

/**
 * 激活用户权益
 */
public class ActiveUserRightsResp implements Serializable {
    /**
     * Stays null unless set; toString then prints null in its place.
     */
    public YidunHealthConsultationRightsResult YidunHealthConsultationRightsResultDto;
    public UseDeviceCashbackRightsResult UseDeviceCashbackRightsResultDto;

    public class YidunHealthConsultationRightsResult implements Serializable {
        public String EnumActiveUserRightsResult;
        public String OrderId;
        public String Message;

        @Override
        public String toString() {
            return "YidunHealthConsultationRightsResult{" +
                    "EnumActiveUserRightsResult='" + EnumActiveUserRightsResult + '\'' +
                    ", OrderId='" + OrderId + '\'' +
                    ", Message='" + Message + '\'' +
                    '}';
        }
    }

    public class UseDeviceCashbackRightsResult implements Serializable {
        public String EnumActiveUserRightsResult;
        /**
         * Held as a string, so any sum or comparison needs parsing first.
         */
        public String AmountCashback;
        public String Message;
        public String DaysApplyUse;

        @Override
        public String toString() {
            return "UseDeviceCashbackRightsResult{" +
                    "EnumActiveUserRightsResult='" + EnumActiveUserRightsResult + '\'' +
                    ", AmountCashback='" + AmountCashback + '\'' +
                    ", Message='" + Message + '\'' +
                    ", DaysApplyUse='" + DaysApplyUse + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, but the nested objects are not, because they print
        // through their own toString.
        return "ActiveUserRightsResp{" +
                "YidunHealthConsultationRightsResultDto=" + YidunHealthConsultationRightsResultDto +
                ", UseDeviceCashbackRightsResultDto=" + UseDeviceCashbackRightsResultDto +
                '}';
    }
}
