/*
 * Chooses delivery buttons: non-owners get none. Owners always get record, plus apply when
 * sendType is 2 with an active order, and change when sendType is 1 and unchanged.
 */
package com.norvefen.cgm.view.normal.store.combo;

public final class DeliveryButtonResolver {

    public static DeliveryButtons resolve(boolean isOwner, int sendType, boolean hasActiveOrder, boolean hasChanged) {
        if (!isOwner) {
            return new DeliveryButtons(false, false, false);
        }

        boolean showApply = sendType == 2 && hasActiveOrder;
        boolean showChange = sendType == 1 && !hasChanged;
        return new DeliveryButtons(true, showApply, showChange);
    }
}
