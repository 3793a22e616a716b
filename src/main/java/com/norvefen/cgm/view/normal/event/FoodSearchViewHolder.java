/*
 * Holds one food search row, taking the image and four text views from the row binding once so the
 * adapter can fill them without looking them up again.
 */
package com.norvefen.cgm.view.normal.event;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemFoodsearchBinding;

public class FoodSearchViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivfood;
    public TextView tv_food;
    public TextView tv_calorie;
    public TextView tv_unit;
    public TextView tv_weight;
    public FoodSearchViewHolder(ItemFoodsearchBinding binding) {
        super(binding.getRoot());
        ivfood = binding.ivFood;
        tv_food = binding.tvFood;
        tv_calorie = binding.tvCalorie;
        tv_unit = binding.tvUnit;
        tv_weight = binding.tvWeight;
    }
}
