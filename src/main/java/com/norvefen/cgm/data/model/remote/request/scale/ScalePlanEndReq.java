/*
 * Names the member and scale uid whose plan ends; both fields start null.
 */
package com.norvefen.cgm.data.model.remote.request.scale;

public class ScalePlanEndReq {
    public String memberId;
    public String uid;
}
