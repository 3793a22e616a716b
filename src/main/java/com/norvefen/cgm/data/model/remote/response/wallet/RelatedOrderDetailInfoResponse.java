/*
 * Describes one order tied to a distributor: the distributor and the person who ordered, the
 * product, and the commission amount, rate and payout state. A remark gives the reason when the
 * commission is invalid.
 */
package com.norvefen.cgm.data.model.remote.response.wallet;

import java.io.Serializable;
import java.util.Date;

/**
 * 分销商相关订单详细信息
 */
public class RelatedOrderDetailInfoResponse  implements Serializable {
    public String uid;
    public String distributionUserUID;
    public String distributionUserTel;
    public String orderUserTel;
    public String orderCode;
    public String productSpu;
    /**
     *  指标返利金额
     */
    public float  commissionAmount;

    /**
     * 指标返利比例
     */
    public float  commissionRate;

    /**
     * 分销商指标返利到账状态，配合分销商手机号展示相关信息：0：代表未到账，1：代表已到账，2：代表返利冻结
     */
    public int  commissionState;

    /**
     * 指标返利已失效，原因：分销商手机号与下单人手机号相同
     */
    public String remark;
    public String  orderUserUID;
    public Date createTime;
    public Date updateTime;
    /**
     * Deletion flag, kept as an int.
     */
    public int isDelete;
}
