/*
 * Holds the city name text and the selection image of one ItemCityBinding row for a list adapter
 * to fill.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemCityBinding;

public class CityViewHolder extends RecyclerView.ViewHolder {

    public TextView tvCity;
    public ImageView ivSelect;

    public CityViewHolder(ItemCityBinding binding) {
        super(binding.getRoot());
        tvCity = binding.tvCity;
        ivSelect = binding.ivSelect;
    }
}
