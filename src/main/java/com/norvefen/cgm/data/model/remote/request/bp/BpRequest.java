/*
 * Identifies a user and a device by uid and serial number for a blood-pressure request, and
 * optionally records how the reading was taken.
 */
package com.norvefen.cgm.data.model.remote.request.bp;

public class BpRequest {

    //Hand-手测 Scan-扫测
    public String InputType;
    public String useruid;
    public String devicesn;

    public BpRequest(String useruid, String devicesn) {
        this.useruid = useruid;
        this.devicesn = devicesn;
    }

    /**
     * Chains to the two-argument constructor, then maps true to "Scan" and false to "Hand". The
     * two-argument form leaves InputType null.
     */
    public BpRequest(String useruid, String devicesn, boolean isAutoScan) {
        this(useruid, devicesn);
        this.InputType = isAutoScan? "Scan" : "Hand";
    }

}
