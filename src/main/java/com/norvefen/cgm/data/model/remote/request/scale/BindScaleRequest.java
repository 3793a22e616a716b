/*
 * Body for binding a scale device to a member, sent as four plain public string fields.
 */
package com.norvefen.cgm.data.model.remote.request.scale;

public class BindScaleRequest {
    public String memberId;
    public String deviceSn;
    public String deviceVersion;
    public String deviceModel;
}
