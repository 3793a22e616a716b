/*
 * Immutable result of DeliveryButtonResolver.resolve: three flags for whether the record, apply
 * and change buttons show.
 */
package com.norvefen.cgm.view.normal.store.combo;

public final class DeliveryButtons {

    public final boolean showRecord;
    public final boolean showApply;
    public final boolean showChange;

    public DeliveryButtons(boolean showRecord, boolean showApply, boolean showChange) {
        this.showRecord = showRecord;
        this.showApply = showApply;
        this.showChange = showChange;
    }
}
