/*
 * Display helpers for deliveries. remainingGoods lists name/count rows in a fixed order and drops
 * counts of zero or less; for example (2, 0, 3) gives two rows. isComplete treats node types of
 * zero or below as complete.
 */
package com.norvefen.cgm.view.normal.store.combo;

import java.util.ArrayList;
import java.util.List;

public final class DeliveryDisplayResolver {

    public static List<RemainingGoodsItem> remainingGoods(int proCount, int giftCount, int consultCount) {
        List<RemainingGoodsItem> items = new ArrayList<>();
        addItem(items, "4Pro", proCount);
        addItem(items, "服务礼包", giftCount);
        addItem(items, "医生问诊次数", consultCount);
        return items;
    }

    public static boolean isComplete(int nodeType) {
        return nodeType <= 0;
    }

    public static void addItem(List<RemainingGoodsItem> items, String name, int count) {
        if (count > 0) {
            items.add(new RemainingGoodsItem(name, count));
        }
    }
}
