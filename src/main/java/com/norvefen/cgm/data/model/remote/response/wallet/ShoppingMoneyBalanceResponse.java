/*
 * Holds a user's shopping-cash balance query result: a status plus four yuan amounts kept as
 * strings. The total equals available plus waiting plus auditing; for example, 10.00, 5.00 and
 * 2.50 give 17.50.
 */
package com.norvefen.cgm.data.model.remote.response.wallet;

/**
 * 查询虚拟物品（如购物金）数量
 */
public class ShoppingMoneyBalanceResponse {
    //查询请求参数等于Uid
    public  static  final String RESULT_SUCCESS ="Success";
    /**
     * Check EnumResultStatus against RESULT_SUCCESS before reading the amounts, since NotFindUser
     * means no user matched.
     */
    public  static  final String RESULT_NOT_FIND_USER="NotFindUser";
    /**
     * 返回结果状态，请求参数等于Uid，
     * Success代表正常返回，
     * NotFindUser代表未找到该UserId用户
     */
    public  String EnumResultStatus;

    /**
     * 购物金总余额，等于可用购物金+待申请购物金+已申请购物金，单位：人民币元
     */
    public  String  TotalShoppingCashBalance;

    /**
     * 可用购物金，即购物金总余额减去待申请购物金和已申请购物金
     * 单位：人民币元
     */
    public  String  AvailableShoppingCashBalance;

    /**
     * 待申请购物金总和，单位：人民币元
     */
    public String WaitingApplyShoppingCashFee;

    /**
     * 已申请且在处理过程的购物金总和(指提现状态为待审批或转账中状态的购物金总和)
     * 单位：人民币元
     */
    public  String  AuditingShoppingCashFee;

}
