/*
 * Plain holder for one shipment of a package: device, gift bag and extra device quantities,
 * planned and actual send dates, order and item codes, the courier number and company, and the
 * consignee's contact details and address. Fields are public and are set directly by whatever
 * fills the object, and toString only formats them.
 */
package com.norvefen.cgm.data.model.remote.response.delivery;

public class DeliveryRecord {

    public String uid;
    public String packageId;
    public int deviceQuantity;
    public int giftbagQuantity;
    public int largessDeviceQuantity;
    public String predictSendDate;
    public int status;
    public String sendDate;
    public String createTime;
    public String orderCode;
    public String packageItemCode;
    public String expressNo;
    public String consigneeName;
    public String consigneeTel;
    public String consigneeArea;
    public String consigneeAddress;
    public String expressCompanyName;

    @Override
    public String toString() {
        // The text is labelled PackageDeliveryItem and leaves out expressNo and
        // expressCompanyName, so those two values never appear in the returned string. Null string
        // fields print as 'null'.
        return "PackageDeliveryItem{" +
                "uid='" + uid + '\'' +
                ", packageId='" + packageId + '\'' +
                ", deviceQuantity=" + deviceQuantity +
                ", giftbagQuantity=" + giftbagQuantity +
                ", largessDeviceQuantity=" + largessDeviceQuantity +
                ", predictSendDate='" + predictSendDate + '\'' +
                ", status=" + status +
                ", sendDate='" + sendDate + '\'' +
                ", createTime='" + createTime + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", packageItemCode='" + packageItemCode + '\'' +
                ", consigneeName='" + consigneeName + '\'' +
                ", consigneeTel='" + consigneeTel + '\'' +
                ", consigneeArea='" + consigneeArea + '\'' +
                ", consigneeAddress='" + consigneeAddress + '\'' +
                '}';
    }
}
