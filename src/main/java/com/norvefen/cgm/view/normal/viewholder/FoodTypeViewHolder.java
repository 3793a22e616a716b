/*
 * Exposes the name text, selection marker, top container and divider of a food type row from its
 * view binding.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemFoodTypeBinding;

public class FoodTypeViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewName;
    public View viewSelected;
    public ConstraintLayout constraintlayoutTop;
    public View viewDivider;

    public FoodTypeViewHolder(@NonNull ItemFoodTypeBinding binding) {
        super(binding.getRoot());
        textviewName = binding.textviewName;
        // Rows are reused, so the state of viewSelected must be set on every bind, or a previous
        // row's selection can show.
        viewSelected = binding.viewSelected;
        constraintlayoutTop = binding.constraintlayoutTop;
        viewDivider = binding.divider;
    }
}
