/*
 * The package chosen for a user: uid, spuCode, package name and the same four quantity fields as
 * ComboDetail. The int quantities read 0 when absent.
 */
package com.norvefen.cgm.data.model.remote.response.combo;

public class ComboInfo {

    /**
     * uid : string
     * spuCode : string
     * packageName : string
     * deviceQuantity : 0
     * inquiryQuantity : 0
     * giftbagQuantity : 0
     * largessDeviceQuantity :  0
     */

    public String uid;
    public String spuCode;
    public String packageName;
    public int deviceQuantity;
    public int inquiryQuantity;
    public int giftbagQuantity;
    public int largessDeviceQuantity;  //持续葡萄糖套餐赠送的虹膜血糖仪数量

    /**
     * The only accessor in the class; every field is also public.
     */
    public String getSpuCode() {
        return spuCode;
    }

    /**
     * Prints under the label Combo, as ComboDetail does, so only the field list tells the two
     * apart.
     */
    @Override
    public String toString() {
        return "Combo{" +
                "uid='" + uid + '\'' +
                ", spuCode='" + spuCode + '\'' +
                ", packageName='" + packageName + '\'' +
                ", deviceQuantity=" + deviceQuantity +
                ", inquiryQuantity=" + inquiryQuantity +
                ", giftbagQuantity=" + giftbagQuantity +
                ", largessDeviceQuantity=" + largessDeviceQuantity +
                '}';
    }
}
