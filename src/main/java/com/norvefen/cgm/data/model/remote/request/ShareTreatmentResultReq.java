/*
 * Serializable request pairing a ShareTreatmentUID with a ShareResult string, both set once in the
 * constructor.
 */
package com.norvefen.cgm.data.model.remote.request;

import java.io.Serializable;

public class ShareTreatmentResultReq implements Serializable {

    public String ShareTreatmentUID;
    public String ShareResult;

    public ShareTreatmentResultReq(String shareTreatmentUID, String shareResult) {
        ShareTreatmentUID = shareTreatmentUID;
        ShareResult = shareResult;
    }

    @Override
    public String toString() {
        // Each value is wrapped in quotes, so a null field prints as 'null' and an empty one as
        // ''.
        return "ShareTreatmentResultReq{" +
                "ShareTreatmentUID='" + ShareTreatmentUID + '\'' +
                ", ShareResult='" + ShareResult + '\'' +
                '}';
    }
}
