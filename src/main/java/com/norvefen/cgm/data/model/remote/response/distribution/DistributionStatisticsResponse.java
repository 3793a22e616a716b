/*
 * Holds distribution totals, a count and an amount, both as strings exactly as received.
 */
package com.norvefen.cgm.data.model.remote.response.distribution;

import java.io.Serializable;

public class DistributionStatisticsResponse implements Serializable {

    public String distributionCount;
    public String distributionAmount;
}
