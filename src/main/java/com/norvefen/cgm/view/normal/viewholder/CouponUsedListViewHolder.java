/*
 * Holds the amount, name, type, date and check texts of one ItemCouponUsedBinding row. Each is
 * assigned once from the binding, so an adapter can fill a used-coupon row without looking views
 * up again.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemCouponUsedBinding;

public class CouponUsedListViewHolder extends RecyclerView.ViewHolder {

    public TextView textviewAmount;
    public TextView textviewName;
    public TextView textviewType;
    public TextView textviewDate;
    public TextView textviewCheck;

    public CouponUsedListViewHolder(@NonNull ItemCouponUsedBinding binding) {
        super(binding.getRoot());
        textviewAmount = binding.textviewAmount;
        textviewName = binding.textviewName;
        textviewType = binding.textviewType;
        textviewDate = binding.textviewDate;
        textviewCheck = binding.textviewCheck;
    }
}
