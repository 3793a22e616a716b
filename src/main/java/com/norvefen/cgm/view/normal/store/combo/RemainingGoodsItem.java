/*
 * Immutable name-and-count pair, one row built by DeliveryDisplayResolver.remainingGoods.
 */
package com.norvefen.cgm.view.normal.store.combo;

public final class RemainingGoodsItem {

    public final String name;
    public final int count;

    public RemainingGoodsItem(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
