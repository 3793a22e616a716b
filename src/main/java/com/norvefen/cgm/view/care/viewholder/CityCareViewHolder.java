/*
 * Keeps the city name text and selection icon of one city row, taken from its binding, so an
 * adapter can set them on each bind.
 */
package com.norvefen.cgm.view.care.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemCityCareBinding;

public class CityCareViewHolder extends RecyclerView.ViewHolder {

    public TextView tvCity;
    public ImageView ivSelect;

    public CityCareViewHolder(ItemCityCareBinding binding) {
        super(binding.getRoot());
        tvCity = binding.tvCity;
        ivSelect = binding.ivSelect;
    }
}
