/*
 * Holds the body of a create-order request. fastjson writes each field under the capitalized key
 * named in its @JSONField annotation, so the Java field names never appear in the JSON. Callers
 * fill the receiver, coupon and message strings through setters and put one OrderProductsDTO per
 * item into the product list. Every string field starts as an empty string, so a field the caller
 * never sets is still sent as empty rather than as null.
 */
package com.norvefen.cgm.bean.store.request;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class ReqCreateOrder {
    /**
     * Starts as an empty mutable list, so callers can add items through getOrderProducts without
     * calling the setter first.
     */
    @JSONField(name = "OrderProducts")
    private List<OrderProductsDTO> orderProducts  = new ArrayList<>();
    /**
     * Sent as an empty BuyerMessage unless setBuyerMessage replaces it.
     */
    @JSONField(name = "BuyerMessage")
    private String buyerMessage = "";
    @JSONField(name = "ReceiveName")
    private String receiveName= "";
    @JSONField(name = "ReceiveTel")
    private String receiveTel= "";
    @JSONField(name = "ReceiveArea")
    private String receiveArea= "";
    @JSONField(name = "ReceiveAddress")
    private String receiveAddress= "";
    @JSONField(name = "CouponUserUID")
    private String couponUserUID= "";

    public List<OrderProductsDTO> getOrderProducts() {
        return orderProducts;
    }

    /**
     * Replaces the list reference outright. Passing null makes toString throw
     * NullPointerException, because toString calls orderProducts.toString().
     */
    public void setOrderProducts(List<OrderProductsDTO> orderProducts) {
        this.orderProducts = orderProducts;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getCouponUserUID() {
        return couponUserUID;
    }

    public void setCouponUserUID(String couponUserUID) {
        this.couponUserUID = couponUserUID;
    }

    @Override
    public String toString() {
        return "ReqCreateOrder{" +
                "orderProducts=" + orderProducts.toString() +
                ", buyerMessage='" + buyerMessage + '\'' +
                ", receiveName='" + receiveName + '\'' +
                ", receiveTel='" + receiveTel + '\'' +
                ", receiveArea='" + receiveArea + '\'' +
                ", receiveAddress='" + receiveAddress + '\'' +
                ", couponUserUID='" + couponUserUID + '\'' +
                '}';
    }

    /**
     * One line item of the order. The no-argument constructor leaves spuCode null and quantity at
     * 1. The two-argument constructor stores both values as given with no check on quantity, so 0
     * or negative counts pass through.
     */
    public static class OrderProductsDTO {
        @JSONField(name = "SpuCode")
        private String spuCode;
        /**
         * Defaults to 1, so a product built without a quantity orders a single unit.
         */
        @JSONField(name = "Quantity")
        private int quantity = 1;

        public OrderProductsDTO() {
        }

        public OrderProductsDTO(String spuCode, int quantity) {
            this.spuCode = spuCode;
            this.quantity = quantity;
        }

        public String getSpuCode() {
            return spuCode;
        }

        public void setSpuCode(String spuCode) {
            this.spuCode = spuCode;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        @Override
        public String toString() {
            return "OrderProductsDTO{" +
                    "spuCode='" + spuCode + '\'' +
                    ", quantity=" + quantity +
                    '}';
        }
    }
}
