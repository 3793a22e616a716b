/*
 * Models one entry in a user's shopping-cash ledger: when and how the balance changed, the amount
 * and text shown, the linked order or withdrawal, and the entry's withdrawal, audit and apply-use
 * states. String constants name the server's values for operation type, withdrawal state, audit
 * status and apply status. Equality and hash code use only the operation time. Two entries stamped
 * at the same instant therefore count as equal, and a HashSet or distinct() keeps just one of
 * them. getOperateTime exposes that same key.
 */
package com.norvefen.cgm.data.model.remote.response.wallet;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * 购物金详情明细
 */
public class ShoppingMoneyDetailData  implements Serializable {

    /**
     * 取消购物金可提现状态，由于售后原因失效
     */
    public  static  final  String OPERATE_TYPE_AFTERSALES_CANCEL_BENEFITS="AftersalesCancelBenefits";

    /**
     * 初始化：自营产品终端佩戴激活后发放的购物金或者商城用户下单时使用商家折扣券抵用的金额
     * 0	商家折扣券抵用商城订单金额的silver购物金增加
     * 1	商家折扣券抵用商城订单金额的gold购物金增加
     * 2	商家折扣券抵用商城订单金额的platinum购物金增加
     * 3	商家佩戴激活后发放的1元购商品（注：1元购产品配置的购物金奖励支持1元-4元，对应购物金代码silver）
     * 4	商家佩戴激活后发放的12元购商品（注：12元购产品配置的购物金奖励支持12-24元，对应购物金代码gold）
     * 5	商家佩戴激活后发放的49元购商品（注：特殊产品配置补品券奖励49元，对应购物金代码platinum）
     * 6	代理商分销产品佩戴激活后发放的升级券
     *  */
    public  static  final  String OPERATE_TYPE_PRODUCT_WEARING_ACTIVATE_GIVE_OUT="ProductWearingActivateGiveOut";

    /**
     * 取消成功后50%的购物金发放至我的购物钱包
     */
    public  static  final  String OPERATE_TYPE_APP_STORE_CANCEL_UNSHIPPED_STATUS_ORDER_RECHARGE="AppStoreCancelUnshippedStatusOrderRecharge";


    /**
     * 使用购物金在云智能血糖仪APP商城下单，抵扣消费的金额，需要从购物金余额中扣除，不可逆
     * 类型等于7，8，9情况，均属于此状态
     */
    public  static  final  String OPERATE_TYPE_APP_STORE_SHOPPING_ON_ANYTIME_APP_STORE="AppStoreShoppingOnAnytimeAppStore";

    /**
     * 云智能血糖仪APP售后申请确认成功后，没有发货完成之前，把商城商家订单已抵扣金额的50%充值回购物提现账户
     */
    public  static  final  String OPERATE_TYPE_APP_STORE_AFTER_SALE_RECHARGE="AppStoreAfterSaleRecharge";

    /**
     * 审核员取消用户发起的购物金提现（仅限待审批状态的），则要将购物金补回到提现账户，状态变为其他用户可再次申请到可提现状态
     */
    public  static  final  String OPERATE_TYPE_AUDITOR_CANCEL_SHOPPPING_CASH_WITHDRAWAL="AuditorCancelShopppingcashWithdrawal";

    /**
     * 发起的购物金提现支付宝账户转账失败，那么会把购物金提现账户增加对应的充值；
     * 条件：状态等于 FailWithdrawCash
     */
    public  static  final  String OPERATE_TYPE_PAY_PLATFORM_TAKING_FAILED="PayPlatformTakingFailed";

    /**
     * 发起的购物金提现转账成功
     */
    public  static  final  String OPERATE_TYPE_WITHDRAWAL_TO_ALIPAY="WithdrawalToAlipay";

    /**
     * 发起的购物金提现转微信成功
     */
    public  static  final  String OPERATE_TYPE_WITHDRAWAL_TO_WECHAT="WithdrawToWeChat";

    /**
     * 提现的支付宝失败后，重新购物金充值
     */
    public  static  final  String OPERATE_TYPE_WITHDRAWAL_ALIPAY_FAILED_RECHARGE_AGAIN="WithdrawalAlipayFailedRechargeAgain";

    /**
     * 提现的微信失败后，重新购物金充值
     */
    public  static  final  String OPERATE_TYPE_WITHDRAWAL_WECHAT_FAILED_RECHARGE_AGAIN="WithdrawalWechatFailedRechargeAgain";


    /**
     * 订单分销商购物金发放
     */
    public  static  final  String OPERATE_TYPE_ORDER_DISTRIBUTION_GIVE_OUT="OrderDistributionGiveOut";



    /**
     * 购物金提现已审批通过
     */
    public  static  final  String WITHDRAW_STATE_PROCESSING="Processing";

    /**
     * 购物金提现成功
     */
    public  static  final  String WITHDRAW_STATE_CASH_SUCCESS="SuccessWithdrawCash";

    /**
     * 购物金提现失败
     */
    public  static  final  String WITHDRAW_STATE_CASH_FAIL="FailWithdrawCash";

    /**
     * 主动申请提现该购物金的审批状态
     */
    public  static  final  String AUDIT_STATUS_UNKNOW="Unknow ";
    /**
     * Values for AuditShoppingCashAapplyUseStatus; String comparison is case-sensitive, so server
     * text must match exactly.
     */
    public  static  final  String AUDIT_STATUS_AUDITING="Auditing";
    public  static  final  String AUDIT_STATUS_REJECT="Reject";
    public  static  final  String AUDIT_STATUS_CANCELLED="Cancelled";

    /**
     *
     *转账成功
     */
    public  static  final  String AUDIT_STATUS_TRANSFER_SUCCESSFUL="TransferSuccessful";

    /**
     * 允许申请使用
     */
    public  static  final  String APPLY_STATUS_ALLOW_APPLY="AllowApply";

    /**
     * 禁止申请使用
     */
    public  static  final  String APPLY_STATUS_PROHIBIT_APPLY="ProhibitAapply";

    /**
     * 购物金操作时间
     */
    public Date OperateTime;

    /**
     * 购物金操作类型
     */
    public String OperateType;

    /**
     * 购物金时间版本内容，主要展示增减的变化
     */
    public  String Content;

    /**
     * 操作描述
     */
    public  String DescriptionShoppingCashOpt;

    /**
     * 购物金金额
     */
    public String StringAmount;

    /**
     * 关联相关订单信息的标识id，如商城订单号，购物金提现单编号等
     */
    public  String OrderCode;

    /**
     * 交易时间内容的实体id
     */
    public  String ShoppingCashEntityUid;

    /**
     * 购物金提现状态
     */
    public  String ShoppingCashWithdrawalStatus;

    /**
     * 主动申请提现该购物金的审批状态
     */
    public String  AuditShoppingCashAapplyUseStatus;

    /**
     * 允许是否可以申请使用该购物金
     */
    public String ShoppingCashAllowAapplyUseStatus;

    /**
     * 提现id
     */
    public  String  WithdrawalOrderId;

    /**
     * 购物金的有效期，超过有效期后才可申请使用,
     * 类型等于6时，佩戴激活赠送的购物金为此状态
     */
    public  Date ValidDate;

    /**
     * 购物金超过有效期，时间内容
     */
    public String ContentAfterDurationAllowAapplyUseShoppingcash;

    /**
     * Entries are equal when their OperateTime values match, whatever their type, amount or order
     * code. For example, a recharge and a withdrawal stamped at the same millisecond compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once, with no field check.
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a base
        // instance, and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ShoppingMoneyDetailData that = (ShoppingMoneyDetailData) o;
        // Objects.equals treats two null times as equal, so all entries without a time equal one
        // another.
        return Objects.equals(OperateTime, that.OperateTime);
    }

    /**
     * Returns the equality key; the field is also public, so both read the same value.
     */
    public Date getOperateTime() {
        return OperateTime;
    }

    /**
     * Hashes the same single field that equals uses, so equal entries share a hash code.
     */
    @Override
    public int hashCode() {
        // Objects.hash wraps the field in an array; a null time hashes to 31 * 1 + 0, which is 31.
        return Objects.hash(OperateTime);
    }
}
