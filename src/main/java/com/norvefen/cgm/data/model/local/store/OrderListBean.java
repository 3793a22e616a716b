/*
 * Models one page of an order listing as read by fastjson: each @JSONField name ties a capitalized
 * JSON key to a camel-case field, and the declared types tell the parser which nested class to
 * build. The data nests in layers: the root holds one ListDTO per order, each order holds
 * OrderProductsDTO product lines, and each line holds one ProductInfoDTO. PageDTO sits beside the
 * list and carries the paging counters. Apart from those int counters and the nested objects,
 * every value is kept as the received text and never parsed here, money and times included. All
 * classes are mutable beans without validation, and each toString calls into the nested ones.
 */
package com.norvefen.cgm.data.model.local.store;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Root of the parsed response. Neither field has an initializer, so when the JSON lacks List or
 * Page the getter returns null, not an empty list or a zeroed page; callers iterating getList()
 * must check for null first.
 */
public class OrderListBean {
    /**
     * The element type ListDTO in the generic field type is what lets fastjson build order objects
     * for each array entry instead of generic maps.
     */
    @JSONField(name = "List")
    private List<ListDTO> list;
    /**
     * Paging data sits beside the list, not inside it, so one response carries both the rows and
     * the counters that go with them.
     */
    @JSONField(name = "Page")
    private PageDTO page;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<ListDTO> getList() {
        return list;
    }

    /**
     * May be null when no Page key was present; PageDTO values only mean something once this is
     * non-null.
     */
    public PageDTO getPage() {
        return page;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up here
     * too.
     */
    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setPage(PageDTO page) {
        this.page = page;
    }

    /**
     * Builds the text by concatenation, which calls List.toString and so every nested toString;
     * for a full page this can be long and, through ListDTO, contains receiver names, phone
     * numbers and addresses.
     */
    @Override
    public String toString() {
        return "OrderListBean{" +
                "list=" + list +
                ", page=" + page +
                '}';
    }

    /**
     * Paging counters for the response. All seven are primitive ints, so a key missing from the
     * JSON leaves 0, which cannot be told apart from a real zero.
     */
    public static class PageDTO {
        /**
         * Nothing in this class derives one counter from another or checks them against each
         * other: if the server sent Total 45 with PageSize 10 and TotalPageCount 4, the bean keeps
         * 4 exactly as given.
         */
        @JSONField(name = "EndRecordIndex")
        private int endRecordIndex;
        @JSONField(name = "NextRecordIndex")
        private int nextRecordIndex;
        /**
         * Stored as sent; this class does not fix whether the index counts from zero or from one.
         */
        @JSONField(name = "PageIndex")
        private int pageIndex;
        @JSONField(name = "PageSize")
        private int pageSize;
        @JSONField(name = "StartRecordIndex")
        private int startRecordIndex;
        @JSONField(name = "Total")
        private int total;
        @JSONField(name = "TotalPageCount")
        private int totalPageCount;

        public int getEndRecordIndex() {
            return endRecordIndex;
        }

        public int getNextRecordIndex() {
            return nextRecordIndex;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getStartRecordIndex() {
            return startRecordIndex;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setEndRecordIndex(int endRecordIndex) {
            this.endRecordIndex = endRecordIndex;
        }

        public void setNextRecordIndex(int nextRecordIndex) {
            this.nextRecordIndex = nextRecordIndex;
        }

        /**
         * Accepts any int, including zero or negative values, with no range check.
         */
        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setStartRecordIndex(int startRecordIndex) {
            this.startRecordIndex = startRecordIndex;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        /**
         * Prints all seven counters in declaration order, which helps when checking what the
         * server returned for a page.
         */
        @Override
        public String toString() {
            return "PageDTO{" +
                    "endRecordIndex=" + endRecordIndex +
                    ", nextRecordIndex=" + nextRecordIndex +
                    ", pageIndex=" + pageIndex +
                    ", pageSize=" + pageSize +
                    ", startRecordIndex=" + startRecordIndex +
                    ", total=" + total +
                    ", totalPageCount=" + totalPageCount +
                    '}';
        }
    }

    /**
     * One order entry. Its own fields are all strings except the AddonPurchaseInfo object and the
     * product list, so amounts, times and state codes reach callers as raw text.
     */
    public static class ListDTO {
        /**
         * Filled from the AddonPurchaseInfo key; like the other nested fields it is null when the
         * key is absent.
         */
        @JSONField(name = "AddonPurchaseInfo")
        private AddonPurchaseInfo addonPurchaseInfo;
        @JSONField(name = "BuyerMessage")
        private String buyerMessage;
        /**
         * Several values come in pairs, a code field and a matching Str field, as with closeType,
         * orderStatus, payType and refundState. Both are stored separately and neither is computed
         * from the other, so setting one does not update its pair.
         */
        @JSONField(name = "CloseType")
        private String closeType;
        @JSONField(name = "CloseTypeStr")
        private String closeTypeStr;
        /**
         * Times are plain strings; no date parsing or time zone handling happens here, so sorting
         * or comparing them needs conversion by the caller.
         */
        @JSONField(name = "CreateTime")
        private String createTime;
        @JSONField(name = "ExpiredTime")
        private String expiredTime;
        @JSONField(name = "OrderCode")
        private String orderCode;
        @JSONField(name = "OrderStatus")
        private String orderStatus;
        /**
         * orderStatusShow and orderStatusShowStr form a further pair beside orderStatus and
         * orderStatusStr, four status fields in all, each set on its own.
         */
        @JSONField(name = "OrderStatusShow")
        private String orderStatusShow;
        @JSONField(name = "OrderStatusShowStr")
        private String orderStatusShowStr;
        @JSONField(name = "OrderStatusStr")
        private String orderStatusStr;
        @JSONField(name = "OrderType")
        private String orderType;
        @JSONField(name = "PayType")
        private String payType;
        @JSONField(name = "PayTypeStr")
        private String payTypeStr;
        /**
         * Payment, PostFee, ReturnFee and TotalFee are kept as text; this class never adds them or
         * checks them against each other, so a total that differs from the sum of its parts passes
         * through unchanged.
         */
        @JSONField(name = "Payment")
        private String payment;
        @JSONField(name = "PostFee")
        private String postFee;
        /**
         * Receiver name, telephone, area and address are stored as received, and all four are also
         * printed by toString.
         */
        @JSONField(name = "ReceiveAddress")
        private String receiveAddress;
        @JSONField(name = "ReceiveArea")
        private String receiveArea;
        @JSONField(name = "ReceiveName")
        private String receiveName;
        @JSONField(name = "ReceiveTel")
        private String receiveTel;
        @JSONField(name = "RefundState")
        private String refundState;
        @JSONField(name = "RefundStateStr")
        private String refundStateStr;
        @JSONField(name = "ReturnFee")
        private String returnFee;
        @JSONField(name = "TotalFee")
        private String totalFee;
        /**
         * Product lines of this order. Each entry carries its own OrderCode, and nothing here
         * checks that it matches this order's orderCode.
         */
        @JSONField(name = "OrderProducts")
        private List<OrderProductsDTO> orderProducts;
        @JSONField(name = "UpdateTime")
        private String updateTime;
        private String ShoppingCashPaymentFee;

        public AddonPurchaseInfo getAddonPurchaseInfo() {
            return addonPurchaseInfo;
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

        public String getCreateTime() {
            return createTime;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public String getOrderCode() {
            return orderCode;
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
            return orderType;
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

        public String getReturnFee() {
            return returnFee;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public List<OrderProductsDTO> getOrderProducts() {
            return orderProducts;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getShoppingCashPaymentFee() {
            return ShoppingCashPaymentFee;
        }

        public void setAddonPurchaseInfo(AddonPurchaseInfo addonPurchaseInfo) {
            this.addonPurchaseInfo = addonPurchaseInfo;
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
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

        public void setOrderType(String orderType) {
            this.orderType = orderType;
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

        public void setReturnFee(String returnFee) {
            this.returnFee = returnFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public void setOrderProducts(List<OrderProductsDTO> orderProducts) {
            this.orderProducts = orderProducts;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the plain
         * assignment reaches the field without needing this.
         */
        public void setShoppingCashPaymentFee(String shoppingCashPaymentFee) {
            ShoppingCashPaymentFee = shoppingCashPaymentFee;
        }

        /**
         * Lists the scalar fields and the product list; orderProducts expands through
         * OrderProductsDTO.toString and, from there, the nested ProductInfoDTO text.
         */
        @Override
        public String toString() {
            return "ListDTO{" +
                    "buyerMessage='" + buyerMessage + '\'' +
                    ", closeType='" + closeType + '\'' +
                    ", closeTypeStr='" + closeTypeStr + '\'' +
                    ", createTime=" + createTime +
                    ", expiredTime=" + expiredTime +
                    ", orderCode='" + orderCode + '\'' +
                    ", orderProducts=" + orderProducts +
                    ", orderStatus='" + orderStatus + '\'' +
                    ", orderStatusShow='" + orderStatusShow + '\'' +
                    ", orderStatusShowStr='" + orderStatusShowStr + '\'' +
                    ", orderStatusStr='" + orderStatusStr + '\'' +
                    ", payType='" + payType + '\'' +
                    ", payTypeStr='" + payTypeStr + '\'' +
                    ", payment='" + payment + '\'' +
                    ", postFee='" + postFee + '\'' +
                    ", receiveAddress='" + receiveAddress + '\'' +
                    ", receiveArea='" + receiveArea + '\'' +
                    ", receiveName='" + receiveName + '\'' +
                    ", receiveTel='" + receiveTel + '\'' +
                    ", refundState='" + refundState + '\'' +
                    ", refundStateStr='" + refundStateStr + '\'' +
                    ", returnFee='" + returnFee + '\'' +
                    ", totalFee='" + totalFee + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", ShoppingCashPaymentFee='" + ShoppingCashPaymentFee + '\'' +
                    '}';
        }

        /**
         * One product line inside an order, with per-line quantity, price, discount, payment and
         * total values, all as strings, plus a nested ProductInfoDTO.
         */
        public static class OrderProductsDTO {
            /**
             * Discount, Price, TransactionPrice, Payment and TotalFee are separate text values;
             * the class computes none of them from Quantity and Price, so for Quantity 2 and Price
             * 10 the stored TotalFee is whatever the server sent.
             */
            @JSONField(name = "Discount")
            private String discount;
            @JSONField(name = "OrderCode")
            private String orderCode;
            @JSONField(name = "Payment")
            private String payment;
            @JSONField(name = "Price")
            private String price;
            /**
             * Null when the line has no ProductInfo key; callers reading product details must
             * check it first.
             */
            @JSONField(name = "ProductInfo")
            private ProductInfoDTO productInfo;
            @JSONField(name = "Quantity")
            private String quantity;
            /**
             * SpuCode appears both here and in ProductInfoDTO, and the two are stored
             * independently.
             */
            @JSONField(name = "SpuCode")
            private String spuCode;
            @JSONField(name = "TotalFee")
            private String totalFee;
            @JSONField(name = "TransactionPrice")
            private String transactionPrice;
            /**
             * The JSON key UID maps to the field uID, and the accessors are named getUID and
             * setUID.
             */
            @JSONField(name = "UID")
            private String uID;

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

            public String getSpuCode() {
                return spuCode;
            }

            public String getTotalFee() {
                return totalFee;
            }

            public String getTransactionPrice() {
                return transactionPrice;
            }

            public String getUID() {
                return uID;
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

            public void setSpuCode(String spuCode) {
                this.spuCode = spuCode;
            }

            public void setTotalFee(String totalFee) {
                this.totalFee = totalFee;
            }

            public void setTransactionPrice(String transactionPrice) {
                this.transactionPrice = transactionPrice;
            }

            public void setUID(String UID) {
                this.uID = UID;
            }

            /**
             * Includes productInfo through its toString, so printing a line also prints the nested
             * product details.
             */
            @Override
            public String toString() {
                return "OrderProductsDTO{" +
                        "discount='" + discount + '\'' +
                        ", orderCode='" + orderCode + '\'' +
                        ", payment='" + payment + '\'' +
                        ", price='" + price + '\'' +
                        ", productInfo=" + productInfo +
                        ", quantity='" + quantity + '\'' +
                        ", spuCode='" + spuCode + '\'' +
                        ", totalFee='" + totalFee + '\'' +
                        ", transactionPrice='" + transactionPrice + '\'' +
                        ", uID='" + uID + '\'' +
                        '}';
            }

            /**
             * Product details nested in one order line. All ten values are strings, including
             * Price, which is kept apart from the line's own Price and TransactionPrice.
             */
            public static class ProductInfoDTO {
                @JSONField(name = "CreateTime")
                private String createTime;
                /**
                 * IsListing and IsListingStr are another code and text pair; because the getter is
                 * named getIsListing, bean tools see a String property called isListing.
                 */
                @JSONField(name = "IsListing")
                private String isListing;
                @JSONField(name = "IsListingStr")
                private String isListingStr;
                /**
                 * Path text as received; no URL building or checking is done here.
                 */
                @JSONField(name = "PicThumbnailPath")
                private String picThumbnailPath;
                @JSONField(name = "Price")
                private String price;
                @JSONField(name = "SellPoint")
                private String sellPoint;
                @JSONField(name = "SpuCode")
                private String spuCode;
                @JSONField(name = "SpuName")
                private String spuName;
                @JSONField(name = "SpuTitle")
                private String spuTitle;
                @JSONField(name = "UpdateTime")
                private String updateTime;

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
                 * Last level of the toString chain, with nothing nested below it.
                 */
                @Override
                public String toString() {
                    return "ProductInfoDTO{" +
                            "createTime='" + createTime + '\'' +
                            ", isListing='" + isListing + '\'' +
                            ", isListingStr='" + isListingStr + '\'' +
                            ", picThumbnailPath='" + picThumbnailPath + '\'' +
                            ", price='" + price + '\'' +
                            ", sellPoint='" + sellPoint + '\'' +
                            ", spuCode='" + spuCode + '\'' +
                            ", spuName='" + spuName + '\'' +
                            ", spuTitle='" + spuTitle + '\'' +
                            ", updateTime='" + updateTime + '\'' +
                            '}';
                }
            }

        }
    }
}
