/*
 * Describes a YiDun order with its ids, status, product code, name and expiry as strings, plus a
 * list of per-service entries.
 */
package com.norvefen.cgm.data.model.remote.response.yidun;

import java.util.List;

public class OrderInfoResponse {

    public String YiDunOrderID;
    public String OrderId;
    public String OrderStatus;
    public String ProductCode;
    public String ProductName;
    public String ExpireTime;
    public List<OrderServiceInfosDTO> orderServiceInfos;

    /**
     * Num and SurplusNum are boxed Integers, so either stays null when the value is absent.
     */
    public static class OrderServiceInfosDTO {

        public Integer Num;
        public String ProductID;
        public String ServiceCode;
        public String ServiceName;
        public Integer SurplusNum;
    }
}
