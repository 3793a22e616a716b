/*
 * Exposes the container, the image, and the name, calorie, amount and unit text views of a food
 * search row from its view binding.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemQueryFoodBinding;

public class QueryFoodViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout constraintLayout;
    public ImageView imageview;
    public TextView textviewName;
    public TextView textviewKcal;
    public TextView textviewAmount;
    public TextView textviewUnit;

    public QueryFoodViewHolder(@NonNull ItemQueryFoodBinding binding) {
        super(binding.getRoot());
        // Field names map to different binding names: constraintLayout is constraintlayoutBottom
        // and textviewKcal is textviewKcalValue. Renaming a layout ID must be matched here.
        constraintLayout = binding.constraintlayoutBottom;
        imageview = binding.imageview;
        textviewName = binding.textviewName;
        textviewKcal = binding.textviewKcalValue;
        textviewAmount = binding.textviewAmount;
        textviewUnit = binding.textviewUnit;
    }
}
