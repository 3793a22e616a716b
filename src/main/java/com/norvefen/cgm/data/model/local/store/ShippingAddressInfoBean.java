/*
 * Holds one address as fastjson maps it from capitalised keys such as Uid and Tel, and is
 * Serializable so it can travel in an Intent or Bundle. Every field starts as an empty string, so
 * a key missing from the JSON reads as empty, not null.
 */
package com.norvefen.cgm.data.model.local.store;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One shipping address of the user, as the address list returns it. IsDefault is text, passed
 * through as given.
 */
public class ShippingAddressInfoBean implements Serializable {
    /**
     * The server-assigned id; ReqAddUserAddress has no field for it.
     */
    @JSONField(name = "Uid")
    private String uid = "";
    @JSONField(name = "Name")
    private String name = "";
    @JSONField(name = "Tel")
    private String tel = "";
    @JSONField(name = "Area")
    private String area = "";
    @JSONField(name = "Address")
    private String address = "";
    /**
     * Kept as a string, so any comparison against it has to be a text comparison.
     */
    @JSONField(name = "IsDefault")
    private String isDefault = "";
    /**
     * Stored separately from Tel and sent back unchanged; no format is checked here.
     */
    @JSONField(name = "CountryCode")
    private String countryCode = "";

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
