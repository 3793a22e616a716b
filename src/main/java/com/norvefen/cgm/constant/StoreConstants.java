/*
 * Maps fixed wire codes for store orders, refunds, payments, listings, pictures, user roles and
 * shipment tracking to Android string resources. This lets codes be shown as localized labels and
 * lets labels be turned back into codes. Each nested holder class declares public static final
 * String codes, and each code is tagged with AnnoConstants carrying a string resource id. The two
 * static lookups read those tags by reflection over whichever holder class the caller passes:
 * getStrIdByEnum goes from a code to a resource id, and getFieldByData goes from a displayed label
 * back to its code. Neither keeps state, and both log reflection errors without rethrowing and
 * fall back to a default.
 */
package com.norvefen.cgm.constant;

import android.annotation.SuppressLint;
import android.content.Context;

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Logger;

import java.lang.reflect.Field;

/**
 * Needed because the AnnoConstants values below are R.string ids, which Android lint flags where a
 * constant is expected, since resource ids are not final in library modules.
 */
@SuppressLint("NonConstantResourceId")
public class StoreConstants {

    public final static float SAME_ZERO = 0.0001f;

    /**
     * Reverse lookup from label to code. For each declared field of c that carries AnnoConstants,
     * it resolves descStrId through the context in the current locale and compares the result to
     * data with equals, so the match is exact and case-sensitive. For example, with
     * UserTypeEnum.class and data equal to the text of R.string.status_tag_user, the result is
     * USER. No match gives the empty string. A null data throws on the first tagged field, is
     * logged, and also yields the empty string.
     */
    public static String getFieldByData(Context context, String data, Class<?> c) {
        String code = "";
        // getDeclaredFields returns only the fields declared on c itself, not inherited ones;
        // fields without the annotation are skipped by the null check.
        Field[] fields = c.getDeclaredFields();
        try {
            for (Field f : fields) {
                AnnoConstants ac = f.getAnnotation(AnnoConstants.class);
                if (ac != null && data.equals(context.getString(ac.descStrId()))) {
                    // Passing c as the instance works because the fields are static, so the
                    // argument is ignored; a tagged field that is not a String raises
                    // ClassCastException, which the catch turns into the empty result.
                    code = (String) f.get(c);
                    // Stops at the first hit, so a later field with the same label cannot replace
                    // it.
                    break;
                }
            }
        }
        catch (Exception e) {
            // The failure is logged and not rethrown, so callers cannot tell an error from a label
            // that has no code; both return the empty string.
            Logger.e("StoreConstants", "getFieldByData", e); //$NON-NLS-1$
        }

        return code;
    }

    /**
     * Forward lookup from code to label resource. It reads each declared field's static value and
     * returns the descStrId of the first field whose value equals o and that carries
     * AnnoConstants. Because matching uses equals, o must be a String like the stored codes. A
     * null o, no match, or a reflection error all leave the default in place.
     */
    public static int getStrIdByEnum(Object o, Class<?> c) {
        Field[] fields = c.getDeclaredFields();
        // Default returned when nothing matches, so callers always get a resource id they can pass
        // to getString.
        int strId = R.string.str_err;
        try {
            for (Field f : fields) {
                // Values are read before the annotation is checked, so every declared field of c
                // must be static and readable. A field that fails to read sends control to the
                // catch, which returns the str_err default.
                Object v = f.get(c);
                if (v != null && v.equals(o)) {
                    AnnoConstants ac = f.getAnnotation(AnnoConstants.class);
                    // A field holding the right value but lacking the tag does not stop the
                    // search, so a later tagged field with the same value can still match.
                    if (ac != null) {
                        strId = ac.descStrId();
                        break;
                    }
                }
            }
        }
        catch (Exception e) {
            Logger.e("StoreConstants", "get constants error", e); //$NON-NLS-1$
        }

        return strId;
    }

    /**
     * User role codes, each spelled the same as its field name.
     */
    public static class UserTypeEnum {
        @AnnoConstants(descStrId = R.string.status_tag_system)
        public final static String SYSTEM = "SYSTEM"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_user)
        public final static String USER = "USER"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_manager)
        public final static String MANAGER = "MANAGER"; //$NON-NLS-1$
    }

    /**
     * Return type codes in mixed case; lookups are case-sensitive, so a lower-case onlyrefund
     * would not match ONLYREFUND.
     */
    public static class ReturnTypeEnum {
        @AnnoConstants(descStrId = R.string.status_tag_refundandgood)
        public final static String REFUNDANDGOOD = "RefundAndGood"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_onlyrefund)
        public final static String ONLYREFUND = "OnlyRefund"; //$NON-NLS-1$

    }

    /**
     * Eight return request status codes; getFieldByData on this class returns one of these strings
     * or the empty string.
     */
    public static class ReturnStatusEnum {
        @AnnoConstants(descStrId = R.string.status_tag_apply)
        public final static String APPLY = "Apply"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_agree)
        public final static String AGREE = "Agree"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_reject)
        public final static String REJECT = "Reject"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_sendgoods)
        public final static String SENDGOODS = "SendGoods"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_confirmgoods)
        public final static String CONFIRMGOODS = "ConfirmGoods"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_refundmoney)
        public final static String REFUNDMONEY = "RefundMoney"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_toaccount)
        public final static String TOACCOUNT = "ToAccount"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_buyercancel)
        public final static String BUYERCANCEL = "BuyerCancel"; //$NON-NLS-1$

    }

    /**
     * Refund state codes; the same strings with the same resource ids reappear in
     * OrderStatusShowEnum, so either class gives the same label for them.
     */
    public static class RefundStateEnum {
        @AnnoConstants(descStrId = R.string.status_tag_norefund)
        public final static String NOREFUND = "NoRefund"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_waitrefund)
        public final static String WAITREFUND = "WaitRefund"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_isrefund)
        public final static String ISREFUND = "IsRefund"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_refundover)
        public final static String REFUNDOVER = "RefundOver"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_refundclose)
        public final static String REFUNDCLOSE = "RefundClose"; //$NON-NLS-1$
    }

    public static class PicTypeEnum {
        @AnnoConstants(descStrId = R.string.status_tag_info)
        public final static String INFO = "INFO"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_description)
        public final static String DESCRIPTION = "DESCRIPTION"; //$NON-NLS-1$

    }

    /**
     * The unpaid state sits alongside the payment methods, so an unpaid value resolves to its own
     * label rather than str_err.
     */
    public static class PayTypeEnum {
        @AnnoConstants(descStrId = R.string.status_tag_notpaid)
        public final static String NOTPAID = "NotPaid"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_alipay)
        public final static String ALIPAY = "Alipay"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_shoppingcash)
        public final static String SHOPPINGCASH_PAY = "ShoppingCashPay"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_wechatpay)
        public final static String WECHAT_PAY = "WeChatPay"; //$NON-NLS-1$

    }

    /**
     * Combines order status codes with the refund state codes, so a single getStrIdByEnum call can
     * label either kind of value. Its TRADE_CLOSED uses status_tag_trade_canceled, while
     * OrderStatusEnum maps the same code to status_tag_trade_closed, so the label depends on which
     * class is passed.
     */
    public static class OrderStatusShowEnum {
        @AnnoConstants(descStrId = R.string.status_tag_trade_canceled)
        public final static String TRADE_CLOSED = "TRADE_CLOSED"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_wait_seller_send_goods)
        public final static String WAIT_SELLER_SEND_GOODS = "WAIT_SELLER_SEND_GOODS"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_wait_buyer_confirm_goods)
        public final static String WAIT_BUYER_CONFIRM_GOODS = "WAIT_BUYER_CONFIRM_GOODS"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.completed)
        public final static String COMPLETED = "COMPLETED"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_wait_buyer_pay)
        public final static String WAIT_BUYER_PAY = "WAIT_BUYER_PAY"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_trade_success)
        public final static String TRADE_SUCCESS = "TRADE_SUCCESS"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_norefund)
        public final static String NO_REFUND = "NoRefund"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_waitrefund)
        public final static String WAIT_REFUND = "WaitRefund"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_isrefund)
        public final static String IS_REFUND = "IsRefund"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_refundover)
        public final static String REFUND_OVER = "RefundOver"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_refundclose)
        public final static String REFUND_CLOSE = "RefundClose"; //$NON-NLS-1$

    }

    /**
     * Order status codes; compared with OrderStatusShowEnum it adds PART_SEND_GOODS and has no
     * refund states.
     */
    public static class OrderStatusEnum {
        @AnnoConstants(descStrId = R.string.status_tag_wait_seller_send_goods)
        public final static String WAIT_SELLER_SEND_GOODS = "WAIT_SELLER_SEND_GOODS"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_wait_buyer_confirm_goods)
        public final static String WAIT_BUYER_CONFIRM_GOODS = "WAIT_BUYER_CONFIRM_GOODS"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.completed)
        public final static String COMPLETED = "COMPLETED"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_wait_buyer_pay)
        public final static String WAIT_BUYER_PAY = "WAIT_BUYER_PAY"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_trade_success)
        public final static String TRADE_SUCCESS = "TRADE_SUCCESS"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_trade_closed)
        public final static String TRADE_CLOSED = "TRADE_CLOSED"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_part_send_goods)
        public final static String PART_SEND_GOODS = "PART_SEND_GOODS"; //$NON-NLS-1$

    }

    /**
     * Order operation codes. Here IS_REFUND is the upper-case IS_REFUND, distinct from the
     * mixed-case IsRefund in the refund classes, and TRADE_CLOSED maps to yet another resource,
     * status_tag_trade_cancel.
     */
    public static class OrderOptTypeEnum {
        @AnnoConstants(descStrId = R.string.status_tag_wait_buyer_confirm_goods)
        public final static String WAIT_BUYER_CONFIRM_GOODS = "WAIT_BUYER_CONFIRM_GOODS"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_trade_success)
        public final static String TRADE_SUCCESS = "TRADE_SUCCESS"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_part_send_goods)
        public final static String PART_SEND_GOODS = "PART_SEND_GOODS"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_pay_time_out)
        public final static String PAY_TIME_OUT = "PAY_TIME_OUT"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_create_order)
        public final static String CREATE_ORDER = "CREATE_ORDER"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_create_payment)
        public final static String CREATE_PAYMENT = "CREATE_PAYMENT"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_payment_closed)
        public final static String PAYMENT_CLOSED = "PAYMENT_CLOSED"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_reject_return)
        public final static String REJECT_RETURN = "REJECT_RETURN"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_pay_completed)
        public final static String PAY_COMPLETED = "PAY_COMPLETED"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_is_refund)
        public final static String IS_REFUND = "IS_REFUND"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_cancel_return)
        public final static String CANCEL_RETURN = "CANCEL_RETURN"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_trade_cancel)
        public final static String TRADE_CLOSED = "TRADE_CLOSED"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_to_account)
        public final static String TO_ACCOUNT = "TO_ACCOUNT"; //$NON-NLS-1$

    }

    public static class IsListingEnum {
        @AnnoConstants(descStrId = R.string.status_tag_in_listing)
        public final static String IN_LISTING = "IN_LISTING"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_not_list)
        public final static String NOT_LIST = "NOT_LIST"; //$NON-NLS-1$

    }

    /**
     * Besides the reflection-based labels, offers direct conversion between these codes and a
     * boolean.
     */
    public static class IsDefaultEnum {
        @AnnoConstants(descStrId = R.string.status_tag_default)
        public final static String DEFAULT = "DEFAULT"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_not_default)
        public final static String NOT_DEFAULT = "NOT_DEFAULT"; //$NON-NLS-1$

        /**
         * Calling equals on the constant makes this null-safe: a null status returns false.
         */
        public static boolean isDefault(String status) {
            return DEFAULT.equals(status);
        }

        /**
         * Inverse of isDefault, so isDefault(getDefaultStr(b)) equals b for either boolean.
         */
        public static String getDefaultStr(boolean isDefault) {
            return isDefault ? DEFAULT : NOT_DEFAULT;
        }
    }
    
    /**
     * Tracking codes are digit strings from 0 to 7, so a numeric status must be turned into a
     * String first. Passing the String 3 to getStrIdByEnum returns R.string.track_status_sign_for,
     * while an Integer 3 never equals any of these values and gives str_err.
     */
    public static class TrackTypeEnum {
        @AnnoConstants(descStrId = R.string.track_status_on_the_way)
        public final static String ON_THE_WAY = "0"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.track_status_collect)
        public final static String COLLECT = "1"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.track_status_problem)
        public final static String PROBLEM = "2"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.track_status_sign_for)
        public final static String SIGN_FOR = "3"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.track_status_withdraw)
        public final static String WIDHDRAW = "4"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.track_status_dispatch)
        public final static String DIAPATCH = "5"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.track_status_back)
        public final static String BACK = "6"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.track_status_reinvest)
        public final static String REINVEST = "7"; //$NON-NLS-1$
    }

    /**
     * Close reason codes. REFUND_OVER shares the string RefundOver with the refund state classes
     * but uses a different resource, status_tag_refund_over, so this label appears only when this
     * class is passed.
     */
    public static class CloseTypeEnum {
        @AnnoConstants(descStrId = R.string.status_tag_not_closed)
        public final static String NOT_CLOSED = "NotClosed"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_refund_over)
        public final static String REFUND_OVER = "RefundOver"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_expired_close)
        public final static String EXPIRED_CLOSE = "ExpiredClose"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_buyer_canceled)
        public final static String BUYER_CANCELED = "BuyerCanceled"; //$NON-NLS-1$

        @AnnoConstants(descStrId = R.string.status_tag_seller_canceled)
        public final static String SELLER_CANCELED = "SellerCanceled"; //$NON-NLS-1$

    }
}
