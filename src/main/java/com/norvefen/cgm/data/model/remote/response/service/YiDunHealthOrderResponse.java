/*
 * Holds one order record with its serial numbers, product, status and expiry fields, plus a list
 * of per-service entries in orderServiceInfos. The fields are public and unchecked. IsExpire is
 * kept as its own boolean and is not derived from ExpireTime anywhere in this class.
 */
package com.norvefen.cgm.data.model.remote.response.service;

import java.io.Serializable;
import java.util.List;

/**
 * Description<一点在线订单><br>
 */
public class YiDunHealthOrderResponse implements Serializable {

    public String EmitterSn;
    public String SensorSn;
    public String OrderId;
    public String ProductCode;
    public String ProductName;
    public String YiDunOrderID;
    public String OrderStatus;
    public String ExpireTime;
    public int CountHistoryConsult;
    public boolean IsExpire;
    public String CreateTime;
    /**
     * The field shares its name with the nested type orderServiceInfos; Java keeps field and type
     * names apart, so the declaration compiles.
     */
    public List<orderServiceInfos> orderServiceInfos;


    @Override
    public String toString() {
        // The text covers the order fields only; EmitterSn, SensorSn and CreateTime do not appear,
        // and IsExpire and CountHistoryConsult are quoted like strings, for example
        // IsExpire='false'.
        return "YiDunHealthOrderResponse{" +
                "OrderId='" + OrderId + '\'' +
                ", ProductCode='" + ProductCode + '\'' +
                ", ProductName='" + ProductName + '\'' +
                ", YiDunOrderID='" + YiDunOrderID + '\'' +
                ", OrderStatus='" + OrderStatus + '\'' +
                ", ExpireTime='" + ExpireTime + '\'' +
                ", IsExpire='" + IsExpire + '\'' +
                ", CountHistoryConsult='" + CountHistoryConsult + '\'' +
                ", orderServiceInfos=" + orderServiceInfos +
                '}';
    }

    /**
     * One service line of the order; Num and SurplusNum are separate counts, and nothing here
     * checks SurplusNum against Num.
     */
    public static class orderServiceInfos {

        public String ProductID;
        public String ServiceCode;
        public String ServiceName;
        public int Num;
        public int SurplusNum;

        @Override
        public String toString() {
            return "orderServiceInfos{" +
                    "ProductID='" + ProductID + '\'' +
                    ", ServiceCode='" + ServiceCode + '\'' +
                    ", ServiceName='" + ServiceName + '\'' +
                    ", Num=" + Num +
                    ", SurplusNum=" + SurplusNum +
                    '}';
        }
    }
}
