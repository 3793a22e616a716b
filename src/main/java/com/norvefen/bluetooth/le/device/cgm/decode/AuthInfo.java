/*
 * Mutable holder for a device ID, an int cipher and two int arrays, with chainable setters and a
 * completeness check.
 */
package com.norvefen.bluetooth.le.device.cgm.decode;

import android.text.TextUtils;

public class AuthInfo {
    public String deviceId;
    public int cipher;
    /**
     * Both arrays start null and the getters return the stored array itself, so a caller's changes
     * to it show here.
     */
    public int[] randomA;
    public int[] randomB;

    public String getId() {
        return deviceId;
    }

    /**
     * Each setter returns this, so calls chain, such as new AuthInfo().setId(id).setCipher(c).
     */
    public AuthInfo setId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public int getCipher() {
        return cipher;
    }

    public AuthInfo setCipher(int cipher) {
        this.cipher = cipher;
        return this;
    }

    public int[] getRandomA() {
        return randomA;
    }

    public AuthInfo setRandomA(int[] randomA) {
        this.randomA = randomA;
        return this;
    }

    public int[] getRandomB() {
        return randomB;
    }

    public AuthInfo setRandomB(int[] randomB) {
        this.randomB = randomB;
        return this;
    }

    /**
     * True only when deviceId has exactly four characters, cipher is zero or more, and both arrays
     * are non-null with four entries; for example "AB12", 0 and two four-entry arrays pass, while
     * cipher -1 fails. Short-circuiting keeps the length calls off null values, and cipher's
     * default of 0 passes unless it is set negative.
     */
    public boolean isAvailable() {
        return !TextUtils.isEmpty(deviceId) && deviceId.length() == 4 && cipher >= 0 && randomA != null && randomA.length == 4 && randomB != null && randomB.length == 4;
    }
}
