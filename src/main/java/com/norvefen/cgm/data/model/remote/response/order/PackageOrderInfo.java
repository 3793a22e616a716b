/*
 * Maps a paged order list: the outer object gives pageNum, pageSize and total, and list holds one
 * MyPackageOrder per order. Each order carries status codes with display text, delivery and
 * inquiry counters, gift bag counts, money amounts, payment and receiver details, and its
 * OrderProduct lines. Each line embeds a ProductSimple summary of the goods. All nested types are
 * static, so the parser can build them without an enclosing instance. Money fields are floats, and
 * times are strings in the formats the field comments give.
 */
package com.norvefen.cgm.data.model.remote.response.order;

import java.util.List;

public class PackageOrderInfo {

    /**
     * Paging counters are longs and stay 0 when their keys are absent.
     */
    public long pageNum;

    public long pageSize;

    public long total;

    /**
     * Stays null when the response has no list key, so check it before iterating.
     */
    public List<MyPackageOrder> list;


    /**
     * Status is carried several ways. orderStatusShow is one of the codes listed below,
     * orderStatus is the numeric state sent as a string (e.g. "-1" for unpaid), and the matching
     * Str fields hold ready-made display text.
     */
    public static class MyPackageOrder{

        /**
         * int    订单归属
         * 0：物联网订单
         * 1：亦享赛-mall订单
         * 2：亦享赛-cgm订单
         */
        public int orderType;

        /**
         * 收货人名称
         */
        public String receiveName;

        /**
         *
         * pendingPayment 待付款
         * returnStatus 退货状态
         * noInvoice 待开票
         * waitOrder 待下单
         * confirmReceived 已确认收货
         * refundCash 退现金
         * returnGoods 已退货
         * refundSucceeded 退款成功
         * deliveryApplyCancelled 申请配送--已取消
         * closed 办卡后关闭
         * hospitalization 已入院
         * discharged 出院
         * alreadyActivated 已生效
         * bdStandard 基础版
         * unpaidAuditFailed 未支付-审核不通过
         */
        public String orderStatusShow;

        /**
         * 状态文本
         */
        public String orderStatusShowStr;

        /**
         * No value set for packageStatus is given in this class; a missing key leaves it at 0.
         */
        public int packageStatus;

        /**
         * 0:暂无/快递/防疫登记
         */
        public int sendType;

        /**
         * 防疫登记-每次配送数量
         */
        public int sendPerCount;

        /**
         * 配送时间
         */
        public String consignTime;

        /**
         * 防疫登记-剩余配送次数
         */
        public int remainingInquiryCount;

        /**
         * 防疫登记-总配送次数
         */
        public int totalInquiryCount;

        /**
         * 防疫登记-总问诊
         */
        public int totalInquiry;

        /**
         * 防疫登记-剩余问诊
         */
        public int remainingInquiry;

        /**
         * 设备-总数
         */
        public int totalDevice;

        /**
         * 设备-剩余
         */
        public int remainingDevice;

        /**
         * 包名
         */
        public String packageName;

        /**
         * 礼包赠送类型（1：配送机构 2：自行领取）
         */
        public int giftBagSendType;

        /**
         * 礼包-总数
         */
        public int totalGiftbag;

        /**
         * 礼包-剩余数
         */
        public int remainingGiftbag;

        /**
         * 创建时间
         */
        public String createTime;

        /**
         * 更新时间
         */
        public String updateTime;

        /**
         * 订单编号
         */
        public String orderCode;

        /**
         * 现金邮费
         */
        public float postFee;

        /**
         * 现金总金额
         */
        public float totalFee;

        /**
         * 实际需要付款
         */
        public float payment;

        /**
         * 退货金额
         */
        public float returnFee;

        /**
         * 过期时间
         */
        public String expiredTime;


        /**
         * 购物金额支付总数
         */
        public float shoppingCashPaymentFee;


        /**
         * 成功时间yyyy-MM-dd HH:mm:ss
         */
        public String successTime;

        /**
         * 关闭类型(进房码使用)
         */
        public String closeType;


        /**
         * 订单状态：-1未支付，0已取消，1已付款，2未发货，3已发货，4交易成功，5交易关闭
         */
        public String orderStatus;


        /**
         * 订单状态文本
         */
        public String orderStatusStr;

        /**
         * 关闭类型文本
         */
        public String closeTypeStr;

        /**
         * 退款状态(供前端展示)
         */
        public String refundState;

        public String refundStateStr;

        /**
         * 支付类型(alipay支付宝,wxpay微信)
         */
        public String payType;

        /**
         * 支付类型文本(alipay支付宝,wxpay微信)
         */
        public String payTypeStr;

        /**
         * 订单支付时间yyyy-MM-dd HH:mm:ss
         */
        public String payTime;

        /**
         * 收货人固定电话
         */
        public String receiveTel;

        /**
         * 收货人地址（用英文逗号隔开三级地址）
         */
        public String receiveArea;

        /**
         * 收货人详细地址
         */
        public String receiveAddress;

        /**
         * 买家留言
         */
        public String buyerMessage;

        /**
         * 允许申请配送：false-不允许,true-允许
         */
        public boolean allowApplyDelivery;

        /**
         * Line items of this order; stays null when the key is absent.
         */
        public List<OrderProduct> orderProducts;
    }


    /**
     * One purchased item with its quantity, unit price, discount, totals and return status, plus
     * productInfo holding the product summary.
     */
    public static class OrderProduct{
        /**
         * uid and orderCode come as plain strings with no mapping annotations, so the JSON keys
         * must match these field names.
         */
        public String uid;

        public String orderCode;

        /**
         * spu码
         */
        public String spuCode;

        /**
         * 现金实付金额
         */
        public float payment;

        /**
         * 退货状态,默认为0，1:退货已完成，但当api接口为申请发货，则为申请发货状态
         */
        public int returnStatus;

        /**
         * 购买数量
         */
        public int quantity;

        /**
         * 规格名称
         */
        public String spuName;

        /**
         * 图片地址
         */
        public String picThumbnailPath;

        /**
         * 现金单价
         */
        public float price;

        /**
         * 现金优惠额
         */
        public float discount;

        /**
         * 卖点
         */
        public String sellPoint;

        /**
         * 产品现金总金额
         */
        public float totalFee;

        /**
         * 现金交易价格
         */
        public float transactionPrice;


        /**
         * 商品信息
         */
        public ProductSimple productInfo;

    }


    /**
     * Here price is a String, unlike the float price on OrderProduct, so it must be parsed before
     * any arithmetic or comparison with the line's amounts.
     */
    public static class ProductSimple {
        /**
         * 商品分组
         */
        public int spuGroup;
        /**
         * spu编码
         */
        public String spuCode;

        /**
         * 规格名称
         */
        public String spuName;

        /**
         * 图片地址
         */
        public String picThumbnailPath;

        /**
         * 现金单价
         */
        public String price;

        /**
         * 卖点
         */
        public String sellPoint;

        /**
         * 是否上架
         */
        public int isListing;

        /**
         *1、解读服务 -> 防疫套餐2、解读服务 -> 传感器healthPackage(步带问亦YC)3、解读服务 -> 传感器onlyPackage(仅一药查)4、解读服务 -> 传感器nursePackage(独立护理)
         */
        public int spuType;

        /**
         * 创建时间
         */
        public String createTime;

        /**
         * 更新时间
         */
        public String updateTime;

        /**
         * 商品标题
         */
        public String spuTitle;
    }

}
