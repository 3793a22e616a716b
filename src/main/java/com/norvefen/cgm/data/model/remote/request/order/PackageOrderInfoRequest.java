/*
 * Holds an order code plus a page number and page size for paging.
 */
package com.norvefen.cgm.data.model.remote.request.order;

public class PackageOrderInfoRequest{
    public String orderCode;
    public int pageNum;
    public int pageSize;
}
