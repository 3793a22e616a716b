/*
 * Bundles a list of announcement lines with the update status of two agreements, the user
 * agreement and the privacy agreement. Each agreement is a nested type with the same three fields:
 * a URL value, a version string and IsNeedUpgrade. The outer toString builds its text from the
 * nested toString outputs.
 */
package com.norvefen.cgm.data.model.remote.response.user;

import java.io.Serializable;
import java.util.List;

public class PrivacyAgreementResp implements Serializable {

    /**
     * AnnouncementNotes : [
     * "顺丰快递请在申请营养套餐时填写收货地址信息，否则无法发货。",
     * "申请人运动记录没有跑步距离峰谷数据，个别饭前最高点加四室和降确",
     * "本服务不可替代医生诊疗，如有高血糖、低血糖等问题请谨慎处理。",
     * "使用过程中遇到问题请通过“联系我们”进行提交，我司会在5个工作日内回复。"
     * ]
     * userAgreementGetUpdateRsdto : {"IsNeedUpgrade":false,"AgreementUrl":"c3a29e0e-c447-4543-b110-498fa4000622.html","Version":"2024010211"}
     * userPrivacyAgreementGetUpdateRsDto : {"IsNeedUpgrade":true,"AgreementUrl":"a405ab7d-308a-439d-ae68-be3801f9db63.html","Version":"20240214"}
     */

    public List<String> AnnouncementNotes;
    public UserAgreementGetUpdateRsdto userAgreementGetUpdateRsdto;
    public UserPrivacyAgreementGetUpdateRsDto userPrivacyAgreementGetUpdateRsDto;

    @Override
    public String toString() {
        // A null list or a null agreement prints as null instead of throwing.
        return "PrivacyAgreementResp{" +
                "AnnouncementNotes=" + AnnouncementNotes +
                ", userAgreementGetUpdateRsdto=" + userAgreementGetUpdateRsdto +
                ", userPrivacyAgreementGetUpdateRsDto=" + userPrivacyAgreementGetUpdateRsDto +
                '}';
    }

    /**
     * Static, so an instance can be created without an enclosing object. It is Serializable
     * because Java serialization of the outer object fails if any of its fields holds a
     * non-serializable object.
     */
    public static class UserAgreementGetUpdateRsdto implements Serializable {
        public String AgreementUrl;
        public String Version;
        public boolean IsNeedUpgrade;

        @Override
        public String toString() {
            // Uses the outer class's label, so in logs both nested objects appear as
            // PrivacyAgreementResp{...}, with the fields in the order IsNeedUpgrade, AgreementUrl,
            // Version.
            return "PrivacyAgreementResp{" +
                    "IsNeedUpgrade=" + IsNeedUpgrade +
                    ", AgreementUrl='" + AgreementUrl + '\'' +
                    ", Version='" + Version + '\'' +
                    '}';
        }
    }

    /**
     * Has the same shape as UserAgreementGetUpdateRsdto but is its own type. The outer fields that
     * hold the two differ in case, userAgreementGetUpdateRsdto and
     * userPrivacyAgreementGetUpdateRsDto.
     */
    public static class UserPrivacyAgreementGetUpdateRsDto implements Serializable {
        public String AgreementUrl;
        public String Version;
        public boolean IsNeedUpgrade;

        @Override
        public String toString() {
            return "PrivacyAgreementResp{" +
                    "IsNeedUpgrade=" + IsNeedUpgrade +
                    ", AgreementUrl='" + AgreementUrl + '\'' +
                    ", Version='" + Version + '\'' +
                    '}';
        }
    }
}
