/*
 * Takes the name, image, count and calorie views plus two container layouts from a food hamper row
 * binding and exposes them as fields. The binding's root is passed up as itemView.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemFoodHamperBinding;

public class FoodHamperViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewName;
    public ImageView imageView;
    public TextView textviewCount;
    public TextView textviewKcal;
    public ConstraintLayout constraintLayout;
    public ConstraintLayout constraintLayoutDelete;

    public FoodHamperViewHolder(ItemFoodHamperBinding binding) {
        super(binding.getRoot());
        textviewName = binding.textviewName;
        imageView = binding.imageview;
        textviewCount = binding.textviewCount;
        textviewKcal = binding.textviewKcal;
        constraintLayout = binding.constraintlayout;
        // Holders are recycled, so a listener or visibility set on this layout for one item stays
        // until the next bind changes it.
        constraintLayoutDelete = binding.constraintlayoutDelete;
    }
}
