/*
 * Holds a watch power command. Operate is kept as a String.
 */
package com.norvefen.cgm.data.model.remote.request.watch;

public class UpdateWatchStatusReq {
    //手表二维码
    public String QRCode;
    //手表操作选项，1：关机 2：重启
    public String Operate;
    //手机号码
    public String Tel;
    //区号
    public String CountryCode;

    /**
     * The constructor maps oprate to Operate and mobile to Tel without checking either value.
     */
    public UpdateWatchStatusReq(String qrCode, String oprate, String mobile, String countryCode) {
        this.QRCode = qrCode;
        this.Operate = oprate;
        this.Tel = mobile;
        this.CountryCode = countryCode;
    }
}
