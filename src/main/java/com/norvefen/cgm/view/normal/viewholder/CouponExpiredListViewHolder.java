/*
 * One holder type serves two row layouts of the expired-coupon list, a body row and a footer row.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemCouponExpiredBodyBinding;
import com.norvefen.cgm.databinding.ItemCouponExpiredFootBinding;

public class CouponExpiredListViewHolder extends RecyclerView.ViewHolder {

    public TextView textviewAmount;
    public TextView textviewName;
    public TextView textviewType;
    public TextView textviewDate;

    public CouponExpiredListViewHolder(ItemCouponExpiredBodyBinding binding) {
        super(binding.getRoot());

        textviewAmount = binding.textviewAmount;
        textviewName = binding.textviewName;
        textviewType = binding.textviewType;
        textviewDate = binding.textviewDate;
    }

    /**
     * A footer binding sets no views, so all four text fields stay null and must not be used on
     * holders built here.
     */
    public CouponExpiredListViewHolder(ItemCouponExpiredFootBinding binding) {
        super(binding.getRoot());
    }
}
