/*
 * The binding state of a device: IsBind and, when the device is bound, a relation detail with
 * serial number, model, image, phone number and times.
 */
package com.norvefen.cgm.data.model.remote.response.bp;

import java.util.Date;

public class BpBindInfoResponse {

    public BindRelationDetail bindrelationdetaildto;
    public boolean IsBind;

    public class BindRelationDetail {

        public String AnytimeUserUID;
        public Date BindTime;
        public Date CreateTime;
        public String DeviceImageUrl;
        public String DeviceModel;
        public String DeviceSn;
        public String Tel;
        public String UID;
    }
}
