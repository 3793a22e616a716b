/*
 * Pairs a user uid with a glucose meter's device serial number, both set through the constructor.
 */
package com.norvefen.cgm.data.model.remote.request.glucosemeter;

public class GlucoseMeterRequest {

    public String useruid;
    public String devicesn;

    public GlucoseMeterRequest(String useruid, String devicesn) {
        this.useruid = useruid;
        this.devicesn = devicesn;
    }

}
