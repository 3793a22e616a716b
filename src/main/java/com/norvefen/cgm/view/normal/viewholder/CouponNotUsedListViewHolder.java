/*
 * Holds the amount, name, type, date and use texts of one ItemCouponNotUseBinding row. Each is
 * assigned once from the binding, so an adapter can fill a coupon row without looking views up
 * again.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemCouponNotUseBinding;

public class CouponNotUsedListViewHolder extends RecyclerView.ViewHolder {

    public TextView textviewAmount;
    public TextView textviewName;
    public TextView textviewType;
    public TextView textviewDate;
    public TextView textviewUse;

    public CouponNotUsedListViewHolder(@NonNull ItemCouponNotUseBinding binding) {
        super(binding.getRoot());
        textviewAmount = binding.textviewAmount;
        textviewName = binding.textviewName;
        textviewType = binding.textviewType;
        textviewDate = binding.textviewDate;
        textviewUse = binding.textviewUse;
    }
}
