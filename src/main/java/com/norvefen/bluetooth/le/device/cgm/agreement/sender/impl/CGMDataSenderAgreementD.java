/*
 * Extends the base sender directly, adding reset check, serial number reads, ID set and check,
 * fast pulls, configuration and push acknowledgements.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.sender.impl;

import com.norvefen.bluetooth.le.device.cgm.agreement.sender.base.CGMDataSender;

public interface CGMDataSenderAgreementD extends CGMDataSender {
    void sendCheckDeviceResetRequest();

    void getSSN();

    void getBSN();

    /**
     * Takes two int arrays; AuthInfo.isAvailable expects randomA and randomB to hold four entries
     * each.
     */
    void setId(int[] randomA, int[] randomB);

    void checkId(int[] randomB);

    void fastPullGlucose(int amount, boolean isCover);

    void fastPullGlucose(int amount, boolean isCover, boolean isWriteWithoutResponse);

    void setConfig(float lowGlucose, float highGlucose, int isMouth, String foodTime);

    /**
     * Two overloads: one takes an explicit ok flag, the other takes none.
     */
    void sendPushResponseNotification(boolean ok);

    void sendPushResponseNotification();
}
