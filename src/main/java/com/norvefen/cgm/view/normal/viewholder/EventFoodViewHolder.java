/*
 * Copies the views of a food event row out of a generated view binding into public fields, and
 * passes the binding's root up as the holder's itemView.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemEventFoodBinding;

public class EventFoodViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewName;
    public ImageView imageView;
    public TextView textviewCount;
    public TextView textviewKcal;
    public TextView textviewCarbohydrate;
    public TextView textviewFix;
    public ConstraintLayout constraintLayout;
    public ConstraintLayout constraintLayoutDelete;

    public EventFoodViewHolder(ItemEventFoodBinding binding) {
        super(binding.getRoot());
        textviewName = binding.textviewName;
        imageView = binding.imageview;
        textviewCount = binding.textviewCount;
        textviewKcal = binding.textviewKcal;
        textviewCarbohydrate = binding.textviewCarbohydrate;
        textviewFix = binding.textviewFix;
        // The two ConstraintLayouts come from constraintlayout and constraintlayoutDelete. View
        // binding generates non-null fields only for IDs present in every variant of the layout.
        constraintLayout = binding.constraintlayout;
        constraintLayoutDelete = binding.constraintlayoutDelete;
    }
}
