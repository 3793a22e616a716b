/*
 * Serializable request holding two consent flags, one for the user agreement and one for the
 * privacy policy.
 */
package com.norvefen.cgm.data.model.remote.request;

import java.io.Serializable;

public class UserAgreeAgreementandPolicyReq implements Serializable {

    public boolean AgreeUserAgreement;
    public boolean AgreePrivacyPolicy;

    /**
     * Argument order differs from field order: the first argument sets AgreePrivacyPolicy and the
     * second sets AgreeUserAgreement. So (true, false) means the policy was accepted and the user
     * agreement was not.
     */
    public UserAgreeAgreementandPolicyReq(boolean agreePrivacyPolicy, boolean agreeUserAgreement) {
        AgreeUserAgreement = agreeUserAgreement;
        AgreePrivacyPolicy = agreePrivacyPolicy;
    }

    @Override
    public String toString() {
        return "UserAgreeAgreementandPolicyReq{" +
                "AgreeUserAgreement=" + AgreeUserAgreement +
                ", AgreePrivacyPolicy=" + AgreePrivacyPolicy +
                '}';
    }
}
