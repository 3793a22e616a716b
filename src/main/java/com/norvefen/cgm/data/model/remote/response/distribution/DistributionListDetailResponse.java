/*
 * One page of distribution records: total, pageNum and pageSize describe the paging, and list
 * holds the rows.
 */
package com.norvefen.cgm.data.model.remote.response.distribution;

import java.io.Serializable;
import java.util.List;

public class DistributionListDetailResponse implements Serializable {

    public int total;

    public int pageNum;

    public int pageSize;

    public List<DistributionListDTO> list;

    /**
     * Each row links an order and its buyer's phone to the distributing user, with the commission
     * rate, the state code and the amount as sent.
     */
    public static class DistributionListDTO {
        public String uid;
        public String orderUserUID;
        public String orderCode;
        public String productSpu;
        public String distributionUserUID;
        public String distributionUserTel;
        public String orderUserTel;
        public float commissionRate;
        public int commissionState;
        public float commissionAmount;
        public int isDelete;
        public String createTime;
        public String updateTime;
        public String remark;
    }
}
