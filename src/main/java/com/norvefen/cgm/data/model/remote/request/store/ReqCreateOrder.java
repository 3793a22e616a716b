/*
 * Describes an order to create: its type, a list of product lines, a buyer note, receiver details
 * and an optional coupon. fastjson maps each private field to a capitalised key through its
 * annotation, and the getters and setters give access. Product lines are OrderProductsDTO objects,
 * each holding a product code and a quantity that defaults to 1. The list and the strings start
 * non-null, so a request built with only setOrderType still carries an empty product list and
 * empty strings.
 */
package com.norvefen.cgm.data.model.remote.request.store;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class ReqCreateOrder{
    @JSONField(name = "OrderType")
    private Integer orderType;
    @JSONField(name = "OrderProducts")
    private List<OrderProductsDTO> orderProducts=new ArrayList<>();
    @JSONField(name = "BuyerMessage")
    private String buyerMessage="";
    /**
     * Buyer message, receiver fields and the coupon id default to empty strings, not null.
     */
    @JSONField(name = "ReceiveName")
    private String receiveName="";
    @JSONField(name = "ReceiveTel")
    private String receiveTel="";
    @JSONField(name = "ReceiveArea")
    private String receiveArea="";
    @JSONField(name = "ReceiveAddress")
    private String receiveAddress="";
    @JSONField(name = "CouponUserUID")
    private String couponUserUID = "";

    public ReqCreateOrder() {
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public String getCouponUserUID() {
        return couponUserUID;
    }

    public List<OrderProductsDTO> getOrderProducts() {
        return orderProducts;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public void setCouponUserUID(String couponUserUID) {
        this.couponUserUID = couponUserUID;
    }

    /**
     * Replaces the list reference as given. Keep the argument non-null, because toString calls
     * orderProducts.toString() directly.
     */
    public void setOrderProducts(List<OrderProductsDTO> orderProducts) {
        this.orderProducts = orderProducts;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    /**
     * Prints each product line through the list's own toString, which calls
     * OrderProductsDTO.toString for each element.
     */
    @Override
    public String toString() {
        return "ReqCreateOrder{" +
                "orderProducts=" + orderProducts.toString()+
                ", buyerMessage='" + buyerMessage + '\'' +
                ", receiveName='" + receiveName + '\'' +
                ", receiveTel='" + receiveTel + '\'' +
                ", receiveArea='" + receiveArea + '\'' +
                ", receiveAddress='" + receiveAddress + '\'' +
                ", couponUserUID='" + couponUserUID + '\'' +
                '}';
    }

    /**
     * One line item made of a product code and a quantity, which fastjson writes as SpuCode and
     * Quantity.
     */
    public static class OrderProductsDTO {
        @JSONField(name = "Quantity")
        private int quantity=1;
        @JSONField(name = "SpuCode")
        private String spuCode;

        public OrderProductsDTO() {
        }

        /**
         * Sets both fields as given with no check, so a zero or negative quantity passes through
         * unchanged.
         */
        public OrderProductsDTO(String spuCode, int quantity) {
            this.spuCode = spuCode;
            this.quantity = quantity;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSpuCode() {
            return spuCode;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setSpuCode(String spuCode) {
            this.spuCode = spuCode;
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
