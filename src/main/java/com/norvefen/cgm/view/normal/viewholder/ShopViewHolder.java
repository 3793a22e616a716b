/*
 * Holds the one text view of a shop item binding, with the binding's root passed up as itemView.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemShopBinding;

public class ShopViewHolder extends RecyclerView.ViewHolder {
    public TextView textview;

    public ShopViewHolder(@NonNull ItemShopBinding binding) {
        super(binding.getRoot());
        textview = binding.textview;

    }
}
