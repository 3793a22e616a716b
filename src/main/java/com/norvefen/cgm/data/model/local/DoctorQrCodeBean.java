/*
 * Holds the four values read from a doctor QR code, all public and unchecked. toString quotes the
 * string fields and prints null for any that are unset.
 */
package com.norvefen.cgm.data.model.local;

import java.io.Serializable;

public class DoctorQrCodeBean implements Serializable {
    public String type;
    public boolean isTrue;
    public String uid;
    public String manufacturerId;

    @Override
    public String toString() {
        return "DoctorQrCodeBean{" +
                "type='" + type + '\'' +
                ", isTrue=" + isTrue +
                ", uid='" + uid + '\'' +
                ", manufacturerId='" + manufacturerId + '\'' +
                '}';
    }
}
