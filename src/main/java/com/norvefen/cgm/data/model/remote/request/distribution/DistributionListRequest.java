/*
 * Holds page size and page number for fetching a distribution list one page at a time.
 */
package com.norvefen.cgm.data.model.remote.request.distribution;

import java.io.Serializable;

public class DistributionListRequest implements Serializable {

    public int pageSize;
    public int pageNum;
}
