/*
 * Holds the single tvProvince text view taken from a province row binding, whose root becomes the
 * holder's itemView.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemProvinceBinding;

public class ProvinceViewHolder extends RecyclerView.ViewHolder {
    public TextView tvProvince;

    public ProvinceViewHolder(ItemProvinceBinding binding) {
        super(binding.getRoot());
        tvProvince = binding.tvProvince;
    }
}
