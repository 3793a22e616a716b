/*
 * Picks which delivery entry a package order shows, checked in priority order. Refund cases come
 * first, then unpaid orders or orders without gift bags, then used-up gift bags, then sendType.
 */
package com.norvefen.cgm.view.normal.store.combo;

/**
 * 配送入口展示优先级策略。
 */
public enum PackageDeliveryDisplayType {
    NONE,
    RECORD_ONLY,
    APPLY,
    CHANGE;

    public static PackageDeliveryDisplayType resolve(String orderStatus, int isRefundDeliver,
                                                     int totalGiftbag, int remainingGiftbag,
                                                     int sendType) {
        // For a refund-related status, or when isRefundDeliver is 0, a record entry shows only if
        // some gift bags were already sent. For example, total 3 with remaining 1 gives
        // RECORD_ONLY, while total 3 with remaining 3 gives NONE.
        if (isRefundDeliver == 0 || isRefunding(orderStatus)) {
            return totalGiftbag > 0 && remainingGiftbag < totalGiftbag ? RECORD_ONLY : NONE;
        }
        if (!isOrderPaid(orderStatus) || totalGiftbag <= 0) {
            return NONE;
        }
        // A paid order with gift bags but none remaining can only view records.
        if (remainingGiftbag <= 0) {
            return RECORD_ONLY;
        }
        // sendType 2 gives APPLY; any other value gives CHANGE.
        return sendType == 2 ? APPLY : CHANGE;
    }

    public static PackageDeliveryDisplayType resolveForDetail(String orderStatus, int isRefundDeliver,
                                                              int totalGiftbag, int remainingGiftbag,
                                                              int sendType) {
        // Applies exactly the same rules as resolve.
        return resolve(orderStatus, isRefundDeliver, totalGiftbag, remainingGiftbag, sendType);
    }

    /**
     * A null status matches none of the literals, so it counts as unpaid.
     */
    public static boolean isOrderPaid(String orderStatus) {
        return "WAIT_SELLER_SEND_GOODS".equals(orderStatus)
                || "WAIT_BUYER_CONFIRM_GOODS".equals(orderStatus)
                || "TRADE_SUCCESS".equals(orderStatus)
                || "COMPLETED".equals(orderStatus);
    }

    public static boolean isRefunding(String orderStatus) {
        return "IsRefund".equals(orderStatus)
                || "WaitRefund".equals(orderStatus)
                || "RefundOver".equals(orderStatus)
                || "RefundClose".equals(orderStatus)
                || "NoRefund".equals(orderStatus);
    }
}
