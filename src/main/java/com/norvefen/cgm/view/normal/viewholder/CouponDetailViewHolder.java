/*
 * Caches the views of one ItemCouponDetailBinding row: a buy text, an image, title and content
 * texts, and a price split across a unit text, a price text and a separate decimal text. The
 * fields are plain references assigned once in the constructor, so an adapter writes to them
 * directly.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemCouponDetailBinding;

public class CouponDetailViewHolder extends RecyclerView.ViewHolder{

    public TextView textviewBuy;
    public ImageView imageview;
    public TextView textViewTitle;
    public TextView textViewContent;
    public TextView textviewUnit;
    public TextView textviewPrice;
    public TextView textviewDecimal;

    public CouponDetailViewHolder(@NonNull ItemCouponDetailBinding binding) {
        super(binding.getRoot());
        textviewBuy = binding.textviewBuy;
        imageview = binding.imageview;
        textViewTitle = binding.textviewTitle;
        textViewContent = binding.textviewContent;
        textviewUnit = binding.textviewUnit;
        textviewPrice = binding.textviewPrice;
        textviewDecimal = binding.textviewDecimal;
    }
}
