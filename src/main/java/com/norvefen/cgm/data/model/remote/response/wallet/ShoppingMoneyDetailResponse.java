/*
 * Holds one page of the shopping-cash ledger. fastjson binds the server's capitalized Page keys to
 * the lower-case fields of PageDTO. The list field carries the entries as ShoppingMoneyDetailData.
 */
package com.norvefen.cgm.data.model.remote.response.wallet;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 查询购物金详情（获取购物金明细列表）
 */
public class ShoppingMoneyDetailResponse {
    //查询请求参数等于Uid
    public  static  final String RESULT_SUCCESS ="Success";
    public  static  final String RESULT_NOT_FIND_USER="NotFindUser";

    @JSONField(name = "Page")
    public PageDTO page;

    /**
     * Static, so an instance needs no outer object. The JSON key PageIndex lands in pageNum, a
     * name that differs from the key.
     */
    public static class PageDTO {
            /**
             * PageIndex
             */
            @JSONField(name = "PageIndex")
            public int pageNum;
            /**
             * PageSize
             */
            @JSONField(name = "PageSize")
            public int pageSize;
            /**
             * Total
             */
            @JSONField(name = "Total")
            public int total;
            /**
             * TotalPageCount
             */
            @JSONField(name = "TotalPageCount")
            public int totalPageCount;
            /**
             * StartRecordIndex
             */
            @JSONField(name = "StartRecordIndex")
           public int startRecordIndex;
            /**
             * EndRecordIndex
             */
            @JSONField(name = "EndRecordIndex")
            public int endRecordIndex;
            /**
             * NextRecordIndex
             */
            @JSONField(name = "NextRecordIndex")
            public int nextRecordIndex;
        }
    /**
     * Has no JSONField, so it binds by fastjson's default name matching, and it stays null unless
     * set.
     */
    public List<ShoppingMoneyDetailData>list;
}
