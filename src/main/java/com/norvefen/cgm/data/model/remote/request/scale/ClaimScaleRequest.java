/*
 * Pairs a member id with a scale uid; both fields start null and are set directly.
 */
package com.norvefen.cgm.data.model.remote.request.scale;

public class ClaimScaleRequest {
    public String memberId;
    public String uid;
}
