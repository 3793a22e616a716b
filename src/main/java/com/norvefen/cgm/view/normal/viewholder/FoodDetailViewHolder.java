/*
 * Copies three text views from a food detail row binding into fields whose names differ from the
 * binding's: tv_percentage holds textviewUnit and tv_weight holds textviewHeatWeight.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemFoodDetailBinding;

public class FoodDetailViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_name;
    public TextView tv_weight ;
    public TextView tv_percentage ;

    public FoodDetailViewHolder(ItemFoodDetailBinding binding) {
        super(binding.getRoot());
        tv_name = binding.textviewFoodName;
        tv_percentage = binding.textviewUnit;
        tv_weight = binding.textviewHeatWeight;
    }
}
