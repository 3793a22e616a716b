package com.norvefen.cgm.data.model.remote.request.store;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Body of DeleteUserAddress: the UID of the address to delete.
 */
public class ReqDeleteUserAddress {
    @JSONField(name = "UID")
    private String uId = "";

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
