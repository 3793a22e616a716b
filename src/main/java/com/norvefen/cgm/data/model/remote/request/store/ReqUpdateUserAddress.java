/*
 * Holds one user address for an update call: id, receiver name, phone, area, street address,
 * default flag and country code. Each private field maps to a capitalised JSON key through
 * fastjson annotations and starts as an empty string, so unset fields go out as empty values
 * rather than null.
 */
package com.norvefen.cgm.data.model.remote.request.store;

import com.alibaba.fastjson.annotation.JSONField;

public class ReqUpdateUserAddress {
    @JSONField(name = "UID")
    private String uId = "";
    @JSONField(name = "Name")
    private String name = "";
    @JSONField(name = "Tel")
    private String tel = "";
    @JSONField(name = "Area")
    private String area = "";
    @JSONField(name = "Address")
    private String address = "";
    /**
     * The default flag is a string, not a boolean, and no accepted values are checked here.
     */
    @JSONField(name = "IsDefault")
    private String isDefault = "";
    @JSONField(name = "CountryCode")
    private String countryCode = "";

    /**
     * All seven fields keep their empty-string initialisers until they are set.
     */
    public ReqUpdateUserAddress() {
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Accessor named after the field uId; the JSON key comes from the annotation, UID.
     */
    public String getuId() {
        return uId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Setters store the argument as given, so passing null replaces the empty default with null.
     */
    public void setuId(String uId) {
        this.uId = uId;
    }

    /**
     * Builds a log string of the address fields by concatenation.
     */
    @Override
    public String toString() {
        return "ReqUpdateUserAddress{" +
                "uid='" + uId + '\'' +
                ", name='" + name + '\'' +
                ", tel='" + tel + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", isDefault='" + isDefault + '\'' +
                '}';
    }
}
