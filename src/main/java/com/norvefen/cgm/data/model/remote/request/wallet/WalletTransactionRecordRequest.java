/*
 * Paging parameters. Both ints default to 0 when not set.
 */
package com.norvefen.cgm.data.model.remote.request.wallet;

public class WalletTransactionRecordRequest {
    //分页大小
    public int pageSize;
    //当前页
    public int pageIndex;
}
