/*
 * Holds the details of one store order as plain mutable data: the outer bean carries order,
 * payment, delivery and status values, a list of OrderProductsDTO line items (each may point at
 * one ProductInfoDTO) and at most one ReturnOrderDTO. No method computes, converts or validates
 * anything. Each getter returns exactly what the matching setter last stored, or the field's
 * initial value, so whatever code fills the object decides every value and keeps related fields
 * consistent. The outer class and its three nested classes implement Serializable, so the whole
 * graph can go through Java serialization as long as every object it references is serializable
 * too.
 */
package com.norvefen.cgm.data.model.local.store;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so Java supplies the public no-argument one and every field starts
 * at its initializer or the language default. No serialVersionUID is declared either, so the JVM
 * derives one from the class shape, and adding, removing or retyping a field stops older
 * serialized copies from reading back.
 */
public class OrderDetailBean implements Serializable {
    /**
     * Unknow:默认未使用
     * Use:改订单使用了优惠券
     * NotUse:该订单未使用优惠券
     */
    public static final String COUPON_PAY_TYPE_UNKNOWN = "Unknow";
    /**
     * UseCouponPayType is a plain String, so nothing here restricts it to these three values.
     * Compare with equals rather than ==, because a string built elsewhere need not be the same
     * instance as these constants.
     */
    public static final String COUPON_PAY_TYPE_USE = "Use";
    public static final String COUPON_PAY_TYPE_NOT_USE = "NotUse";

    /**
     * StatusUseShoppingcash的枚举
     * Unknow:   //默认未使用
     * UseShoppingcash:  //改订单使用了购物现金
     * NotUseShoppingcash: //该订单未使用购物现金
     */
    public static final String SHOPPING_CASH_PAY_TYPE_UNKNOWN = "Unknow";
    /**
     * SHOPPING_CASH_PAY_TYPE_UNKNOWN holds the same text as COUPON_PAY_TYPE_UNKNOWN, so a stored
     * "Unknow" does not by itself show which of the two sets it came from. Check it against the
     * field it was read from, either UseCouponPayType or StatusUseShoppingcashPay.
     */
    public static final String SHOPPING_CASH_PAY_TYPE_USE = "UseShoppingcash";
    public static final String SHOPPING_CASH_PAY_TYPE_NOT_USE = "NotUseShoppingcash";


    /**
     * These four values go with OrderType. setOrderType stores its argument unchanged, so a match
     * only works on the exact text, case included, as spelled in these constants.
     */
    public static final String ORDER_TYPE_PRODUCT = "Product";      // 商品订单
    public static final String ORDER_TYPE_PACKAGE = "Package";      // 套餐订单
    public static final String ORDER_TYPE_PLATINUM_CARD = "PlatunumCard";  // 白金卡
    public static final String ORDER_TYPE_ADDON = "AddonPurchase";  // 时长购买

    /**
     * The field shares its name with its type. In an expression such as the setter's assignment,
     * Java resolves the bare name to this field. The getter and setter spell the type out in full.
     * Like the other fields up to returnOrder that have no initializer, it is null until set.
     */
    private AddonPurchaseInfo AddonPurchaseInfo;
    private String CouponpaymentAmount;
    /**
     * The three duration values are primitive doubles, so they read 0.0 until set. Unlike the
     * String fields, they cannot show the difference between a value that was never set and a real
     * zero.
     */
    private double DurationDeductFee;
    private double DurationDeductHours;
    private double RemainingDurationHours;
    /**
     * This field is meant to hold one of the SHOPPING_CASH_PAY_TYPE values, and UseCouponPayType
     * one of the COUPON_PAY_TYPE values. Both are null, not one of those constants, until a setter
     * runs.
     */
    private String StatusUseShoppingcashPay;
    private String ShoppingCashPaymentFee;
    private String UseCouponPayType;
    private String UserCouponId;
    /**
     * The setter keeps the caller's own list object. Later changes to that list therefore show
     * through getOrderProducts, and the list also has to be serializable for the bean to
     * serialize.
     */
    private List<OrderProductsDTO> orderProducts;
    private ReturnOrderDTO returnOrder;
    /**
     * From here to OrderType, each String field starts as an empty string. Its getter returns null
     * only if a setter explicitly stored null.
     */
    private String orderCode = "";
    private String createTime = "";
    private String updateTime = "";
    /**
     * The Show, status, payType, refundState and closeType codes each sit beside a separate Str
     * field. Setting a code never updates its Str partner or the other way round, so whoever fills
     * the bean must set both of each pair.
     */
    private String orderStatusShow = "";
    private String orderStatusShowStr = "";
    private String orderStatus = "";
    private String orderStatusStr = "";
    private String payType = "";
    private String payTypeStr = "";
    private String refundState = "";
    private String refundStateStr = "";
    private String closeType = "";
    private String closeTypeStr = "";
    private String payTime = "";
    private String successTime = "";
    private String expiredTime = "";
    private String consignTime = "";
    /**
     * Amounts are kept as text. Double.parseDouble gives 12.5 for "12.50" but throws
     * NumberFormatException on the initial empty value, so parse only after the field has been
     * set.
     */
    private String postFee = "";
    private String totalFee = "";
    private String payment = "";
    private String returnFee = "";
    private String buyerMessage = "";
    private String receiveName = "";
    private String receiveTel = "";
    private String receiveArea = "";
    private String receiveAddress = "";
    private String expressCode = "";
    private String expressNo = "";
    /**
     * The field is typed Object and starts as a String. setExpressArrivalTime accepts any object,
     * so check the runtime type before casting what the getter returns.
     */
    private Object expressArrivalTime = "";
    private String ExpressCompany = "";
    private String OrderType = "";  // 商品订单：Product，套餐订单：Package，白金卡：PlatunumCard，时长订单：AddonPurchase


    /**
     * This returns null until setAddonPurchaseInfo runs, because the field has no initializer.
     */
    public com.norvefen.cgm.data.model.local.store.AddonPurchaseInfo getAddonPurchaseInfo() {
        return AddonPurchaseInfo;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public String getCloseType() {
        return closeType;
    }

    public String getCloseTypeStr() {
        return closeTypeStr;
    }

    public String getConsignTime() {
        return consignTime;
    }

    /**
     * This returns null until set, unlike the neighbouring String getters whose fields start as
     * empty strings. The same holds for ShoppingCashPaymentFee, UseCouponPayType and UserCouponId.
     */
    public String getCouponpaymentAmount() {
        return CouponpaymentAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getDurationDeductFee() {
        return DurationDeductFee;
    }

    public double getDurationDeductHours() {
        return DurationDeductHours;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    /**
     * The result is whatever object was last stored, so callers needing text must check it is a
     * String before casting.
     */
    public Object getExpressArrivalTime() {
        return expressArrivalTime;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressCompany() {
        return ExpressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getOrderCode() {
        return orderCode;
    }

    /**
     * This returns the stored list itself, not a copy, and returns null if setOrderProducts was
     * never called.
     */
    public List<OrderProductsDTO> getOrderProducts() {
        return orderProducts;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusShow() {
        return orderStatusShow;
    }

    public String getOrderStatusShowStr() {
        return orderStatusShowStr;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public String getOrderType() {
        return OrderType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public String getPayment() {
        return payment;
    }

    public String getPostFee() {
        return postFee;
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

    public String getRefundState() {
        return refundState;
    }

    public String getRefundStateStr() {
        return refundStateStr;
    }

    public double getRemainingDurationHours() {
        return RemainingDurationHours;
    }

    public String getReturnFee() {
        return returnFee;
    }

    public ReturnOrderDTO getReturnOrder() {
        return returnOrder;
    }

    public String getShoppingCashPaymentFee() {
        return ShoppingCashPaymentFee;
    }

    public String getStatusUseShoppingcashPay() {
        return StatusUseShoppingcashPay;
    }

    public String getSuccessTime() {
        return successTime;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUseCouponPayType() {
        return UseCouponPayType;
    }

    public String getUserCouponId() {
        return UserCouponId;
    }

    /**
     * No this. prefix is needed because the parameter differs from the field only in case, and
     * Java names are case-sensitive. Renaming the parameter to the field's exact spelling would
     * turn this line into a self-assignment.
     */
    public void setAddonPurchaseInfo(com.norvefen.cgm.data.model.local.store.AddonPurchaseInfo addonPurchaseInfo) {
        AddonPurchaseInfo = addonPurchaseInfo;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public void setCloseType(String closeType) {
        this.closeType = closeType;
    }

    public void setCloseTypeStr(String closeTypeStr) {
        this.closeTypeStr = closeTypeStr;
    }

    public void setConsignTime(String consignTime) {
        this.consignTime = consignTime;
    }

    public void setCouponpaymentAmount(String couponpaymentAmount) {
        CouponpaymentAmount = couponpaymentAmount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDurationDeductFee(double durationDeductFee) {
        DurationDeductFee = durationDeductFee;
    }

    public void setDurationDeductHours(double durationDeductHours) {
        DurationDeductHours = durationDeductHours;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    /**
     * This accepts any object, including null, and stores it as is.
     */
    public void setExpressArrivalTime(Object expressArrivalTime) {
        this.expressArrivalTime = expressArrivalTime;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public void setExpressCompany(String expressCompany) {
        ExpressCompany = expressCompany;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * The reference is stored without copying, and null is accepted, so getOrderProducts can
     * return null again afterwards.
     */
    public void setOrderProducts(List<OrderProductsDTO> orderProducts) {
        this.orderProducts = orderProducts;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusShow(String orderStatusShow) {
        this.orderStatusShow = orderStatusShow;
    }

    public void setOrderStatusShowStr(String orderStatusShowStr) {
        this.orderStatusShowStr = orderStatusShowStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    /**
     * The value is not checked against the ORDER_TYPE constants, so any text is kept.
     */
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPostFee(String postFee) {
        this.postFee = postFee;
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

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    public void setRefundStateStr(String refundStateStr) {
        this.refundStateStr = refundStateStr;
    }

    public void setRemainingDurationHours(double remainingDurationHours) {
        RemainingDurationHours = remainingDurationHours;
    }

    public void setReturnFee(String returnFee) {
        this.returnFee = returnFee;
    }

    /**
     * The ReturnOrderDTO is stored by reference, and null is allowed. toString prints it through
     * ReturnOrderDTO's own toString, or as null.
     */
    public void setReturnOrder(ReturnOrderDTO returnOrder) {
        this.returnOrder = returnOrder;
    }

    public void setShoppingCashPaymentFee(String shoppingCashPaymentFee) {
        ShoppingCashPaymentFee = shoppingCashPaymentFee;
    }

    public void setStatusUseShoppingcashPay(String statusUseShoppingcashPay) {
        StatusUseShoppingcashPay = statusUseShoppingcashPay;
    }

    public void setSuccessTime(String successTime) {
        this.successTime = successTime;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseCouponPayType(String useCouponPayType) {
        UseCouponPayType = useCouponPayType;
    }

    public void setUserCouponId(String userCouponId) {
        UserCouponId = userCouponId;
    }

    /**
     * The output leaves out AddonPurchaseInfo, the three duration values,
     * StatusUseShoppingcashPay, UserCouponId and OrderType, so a log line from it will not show
     * them. On a fresh bean it prints orderCode='' for the String fields and orderProducts=null,
     * returnOrder=null and CouponpaymentAmount='null' for the unset references.
     */
    @Override
    public String toString() {
        // orderProducts is printed through List.toString, which calls each element's toString.
        // OrderProductsDTO does not override toString, so each item appears in Object's default
        // class-name-and-hash form.
        return "OrderDetailBean{" +
                "orderCode='" + orderCode + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", orderStatusShow='" + orderStatusShow + '\'' +
                ", orderStatusShowStr='" + orderStatusShowStr + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderStatusStr='" + orderStatusStr + '\'' +
                ", payType='" + payType + '\'' +
                ", payTypeStr='" + payTypeStr + '\'' +
                ", refundState='" + refundState + '\'' +
                ", refundStateStr='" + refundStateStr + '\'' +
                ", closeType='" + closeType + '\'' +
                ", closeTypeStr='" + closeTypeStr + '\'' +
                ", payTime='" + payTime + '\'' +
                ", successTime='" + successTime + '\'' +
                ", expiredTime='" + expiredTime + '\'' +
                ", consignTime='" + consignTime + '\'' +
                ", postFee='" + postFee + '\'' +
                ", totalFee='" + totalFee + '\'' +
                ", payment='" + payment + '\'' +
                ", returnFee='" + returnFee + '\'' +
                ", buyerMessage='" + buyerMessage + '\'' +
                ", receiveName='" + receiveName + '\'' +
                ", receiveTel='" + receiveTel + '\'' +
                ", receiveArea='" + receiveArea + '\'' +
                ", receiveAddress='" + receiveAddress + '\'' +
                ", orderProducts=" + orderProducts +
                ", expressCode='" + expressCode + '\'' +
                ", expressNo='" + expressNo + '\'' +
                ", expressArrivalTime=" + expressArrivalTime +
                ", ExpressCompany='" + ExpressCompany + '\'' +
                ", ShoppingCashPaymentFee='" + ShoppingCashPaymentFee + '\'' +
                ", UseCouponPayType='" + UseCouponPayType + '\'' +
                ", CouponpaymentAmount='" + CouponpaymentAmount + '\'' +
                ", returnOrder=" + returnOrder +
                '}';
    }

    /**
     * Holds one line item of the order. It is a static nested class, so it can be created without
     * an outer bean. Its orderCode is a separate field from the outer bean's, and nothing here
     * keeps the two equal.
     */
    public static class OrderProductsDTO implements Serializable {

        private String uid = "";
        private String orderCode = "";
        private String spuCode = "";
        /**
         * Quantity and the money values are all text. Working out, say, 2 items at 9.90 means
         * parsing "2" and "9.90" first, and nothing here checks totalFee, discount or payment
         * against them.
         */
        private String quantity = "";
        private String price = "";
        private String totalFee = "";
        private String transactionPrice = "";
        private String discount = "";
        private String payment = "";
        private String returnStatus = "";
        /**
         * This is null until setProductInfo runs. The other fields of this class start as empty
         * strings.
         */
        private ProductInfoDTO productInfo;

        public String getDiscount() {
            return discount;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getPayment() {
            return payment;
        }

        public String getPrice() {
            return price;
        }

        public ProductInfoDTO getProductInfo() {
            return productInfo;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getReturnStatus() {
            return returnStatus;
        }

        public String getSpuCode() {
            return spuCode;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getTransactionPrice() {
            return transactionPrice;
        }

        public String getUid() {
            return uid;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductInfo(ProductInfoDTO productInfo) {
            this.productInfo = productInfo;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setReturnStatus(String returnStatus) {
            this.returnStatus = returnStatus;
        }

        public void setSpuCode(String spuCode) {
            this.spuCode = spuCode;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public void setTransactionPrice(String transactionPrice) {
            this.transactionPrice = transactionPrice;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Nested inside OrderProductsDTO, so code outside must name it as
         * OrderDetailBean.OrderProductsDTO.ProductInfoDTO. It is static, so no line item instance
         * is needed to create it.
         */
        public static class ProductInfoDTO implements Serializable {

            /**
             * spuCode and price also exist on the enclosing line item as separate fields. Setting
             * one copy leaves the other unchanged.
             */
            private String spuCode = "";
            private String createTime = "";
            private String updateTime = "";
            private String spuName = "";
            private String spuTitle = "";
            private String picThumbnailPath = "";
            private String sellPoint = "";
            private String price = "";
            /**
             * isListing and isListingStr are set independently, so code that fills the object must
             * keep the code and its text in step.
             */
            private String isListing = "";
            private String isListingStr = "";

            public String getCreateTime() {
                return createTime;
            }

            public String getIsListing() {
                return isListing;
            }

            public String getIsListingStr() {
                return isListingStr;
            }

            public String getPicThumbnailPath() {
                return picThumbnailPath;
            }

            public String getPrice() {
                return price;
            }

            public String getSellPoint() {
                return sellPoint;
            }

            public String getSpuCode() {
                return spuCode;
            }

            public String getSpuName() {
                return spuName;
            }

            public String getSpuTitle() {
                return spuTitle;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsListing(String isListing) {
                this.isListing = isListing;
            }

            public void setIsListingStr(String isListingStr) {
                this.isListingStr = isListingStr;
            }

            public void setPicThumbnailPath(String picThumbnailPath) {
                this.picThumbnailPath = picThumbnailPath;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSellPoint(String sellPoint) {
                this.sellPoint = sellPoint;
            }

            public void setSpuCode(String spuCode) {
                this.spuCode = spuCode;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public void setSpuTitle(String spuTitle) {
                this.spuTitle = spuTitle;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Unlike the outer toString, this one prints every field of the class, each wrapped in
             * single quotes.
             */
            @Override
            public String toString() {
                return "ProductInfoDTO{" +
                        "spuCode='" + spuCode + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", updateTime='" + updateTime + '\'' +
                        ", spuName='" + spuName + '\'' +
                        ", spuTitle='" + spuTitle + '\'' +
                        ", picThumbnailPath='" + picThumbnailPath + '\'' +
                        ", sellPoint='" + sellPoint + '\'' +
                        ", price='" + price + '\'' +
                        ", isListing='" + isListing + '\'' +
                        ", isListingStr='" + isListingStr + '\'' +
                        '}';
            }
        }
    }

    /**
     * Holds the return request attached to an order, or nothing if the outer returnOrder is null.
     * Quantity and refund amount are numeric here, while the outer bean keeps its amounts as text.
     */
    public static class ReturnOrderDTO implements Serializable {

        private String returnCode = "";
        private String returnStatus = "";
        private String returnStatusStr = "";
        private String applyTime = "";
        private String returnType = "";
        private String returnTypeStr = "";
        /**
         * Primitive fields default to 0 and 0.0, so an unset quantity or refundAmount cannot be
         * told apart from a real zero.
         */
        private int quantity;
        private double refundAmount;
        private String reason = "";
        private String remark = "";
        /**
         * refundTime is typed Object but its only setter takes a String. Through this class's own
         * members it therefore holds a String, starting as the empty string, or null. expressCode,
         * by contrast, accepts any object.
         */
        private Object refundTime = "";
        private Object expressCode = "";
        private String expressNo = "";
        private String expressRemark = "";
        private String kfRemark = "";
        private String expressExpireTime = "";

        public String getApplyTime() {
            return applyTime;
        }

        /**
         * Typed Object, unlike the outer bean's String expressCode, so check the runtime type
         * before treating the result as text.
         */
        public Object getExpressCode() {
            return expressCode;
        }

        public String getExpressExpireTime() {
            return expressExpireTime;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public String getExpressRemark() {
            return expressRemark;
        }

        public String getKfRemark() {
            return kfRemark;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getReason() {
            return reason;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        /**
         * Through setRefundTime this is always a String or null. A String cast of the result only
         * fails if the object arrived by some other route, such as deserialization.
         */
        public Object getRefundTime() {
            return refundTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public String getReturnStatus() {
            return returnStatus;
        }

        public String getReturnStatusStr() {
            return returnStatusStr;
        }

        public String getReturnType() {
            return returnType;
        }

        public String getReturnTypeStr() {
            return returnTypeStr;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        /**
         * Any object, including null, is stored as is.
         */
        public void setExpressCode(Object expressCode) {
            this.expressCode = expressCode;
        }

        public void setExpressExpireTime(String expressExpireTime) {
            this.expressExpireTime = expressExpireTime;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public void setExpressRemark(String expressRemark) {
            this.expressRemark = expressRemark;
        }

        public void setKfRemark(String kfRemark) {
            this.kfRemark = kfRemark;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        /**
         * The parameter is a String even though the field is an Object, which narrows what this
         * class itself can store.
         */
        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public void setReturnStatus(String returnStatus) {
            this.returnStatus = returnStatus;
        }

        public void setReturnStatusStr(String returnStatusStr) {
            this.returnStatusStr = returnStatusStr;
        }

        public void setReturnType(String returnType) {
            this.returnType = returnType;
        }

        public void setReturnTypeStr(String returnTypeStr) {
            this.returnTypeStr = returnTypeStr;
        }

        /**
         * Object fields are quoted like the text fields. A null refundTime therefore prints as
         * refundTime='null', exactly as the string "null" would, so the output cannot tell the two
         * apart.
         */
        @Override
        public String toString() {
            return "ReturnOrderDTO{" +
                    "returnCode='" + returnCode + '\'' +
                    ", returnStatus='" + returnStatus + '\'' +
                    ", returnStatusStr='" + returnStatusStr + '\'' +
                    ", applyTime='" + applyTime + '\'' +
                    ", returnType='" + returnType + '\'' +
                    ", returnTypeStr='" + returnTypeStr + '\'' +
                    ", quantity=" + quantity +
                    ", refundAmount=" + refundAmount +
                    ", reason='" + reason + '\'' +
                    ", remark='" + remark + '\'' +
                    ", refundTime='" + refundTime + '\'' +
                    ", expressCode='" + expressCode + '\'' +
                    ", expressNo='" + expressNo + '\'' +
                    ", expressRemark='" + expressRemark + '\'' +
                    ", kfRemark='" + kfRemark + '\'' +
                    ",expressExpireTime='" + expressExpireTime + '\'' +
                    '}';
        }
    }
}
