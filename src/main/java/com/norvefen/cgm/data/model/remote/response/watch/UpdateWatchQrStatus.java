/*
 * Reports a watch QR code and its status string, whether a watch is already logged in, and the
 * brand, model, image and time of a watch trying to log in.
 */
package com.norvefen.cgm.data.model.remote.response.watch;

import java.util.Date;

public class UpdateWatchQrStatus {

    public boolean IsExistWatchLoggedIn;
    public TryingloginWatch TryingloginWatchDto;
    public String QRCode;
    public String QRStatus;
    public class TryingloginWatch {
        public String DeviceBrand;
        public String DeviceModel;
        public String DeviceImageUrl;
        public Date TryingLoginTime;
    }

}
