/*
 * Request body for adding an address; fastjson writes each field under the capitalised name in its
 * @JSONField. Fields start as empty strings, so any field left unset is sent as "" instead of
 * null.
 */
package com.norvefen.cgm.data.model.remote.request.store;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Body of AddUserAddress. Same wire names as ReqUpdateUserAddress, without the UID the server
 * assigns.
 */
public class ReqAddUserAddress {
    /**
     * Mirrors ShippingAddressInfoBean field for field, except uid, so an address read from the
     * list can be copied across.
     */
    @JSONField(name = "Name")
    private String name = "";
    @JSONField(name = "Tel")
    private String tel = "";
    @JSONField(name = "Area")
    private String area = "";
    @JSONField(name = "Address")
    private String address = "";
    /**
     * Text like the other fields; whatever string is set goes out unchanged.
     */
    @JSONField(name = "IsDefault")
    private String isDefault = "";
    @JSONField(name = "CountryCode")
    private String countryCode = "";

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
