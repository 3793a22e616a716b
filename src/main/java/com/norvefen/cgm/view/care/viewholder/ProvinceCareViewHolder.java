/*
 * Keeps the province name view of one province row, taken from its binding, so an adapter can set
 * its text.
 */
package com.norvefen.cgm.view.care.viewholder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemProvinceCareBinding;

public class ProvinceCareViewHolder extends RecyclerView.ViewHolder {

    public TextView tvProvince;

    public ProvinceCareViewHolder(ItemProvinceCareBinding binding) {
        super(binding.getRoot());
        tvProvince = binding.tvProvince;
    }
}
