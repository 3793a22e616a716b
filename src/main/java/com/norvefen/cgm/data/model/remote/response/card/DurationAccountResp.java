package com.norvefen.cgm.data.model.remote.response.card;

/**
 * All durations are kept as received strings. Parse them before any arithmetic, and expect null
 * for a missing key.
 */
public class DurationAccountResp {

    /**
     * availableDuration : string
     * expiredDuration : string
     * expiringDuration : string
     * totalDuration : string
     * usedDuration : string
     */

    public String availableDuration;
    public String expiredDuration;
    public String expiringDuration;
    public String totalDuration;
    public String usedDuration;
}
