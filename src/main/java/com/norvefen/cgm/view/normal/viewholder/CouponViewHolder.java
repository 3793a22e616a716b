/*
 * Holds the amount, name, type and date texts and the image of one ItemCouponSelectBinding row.
 * Each is assigned once in the constructor, so an adapter can fill a selectable coupon row
 * directly.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemCouponSelectBinding;

public class CouponViewHolder extends RecyclerView.ViewHolder{

    public TextView textviewAmount;
    public TextView textviewName;
    public TextView textviewType;
    public TextView textviewDate;
    public ImageView imageview;

    public CouponViewHolder(@NonNull ItemCouponSelectBinding binding) {
        super(binding.getRoot());
        textviewAmount = binding.textviewAmount;
        textviewName = binding.textviewName;
        textviewType = binding.textviewType;
        textviewDate = binding.textviewDate;
        imageview = binding.imageview;
    }

}
