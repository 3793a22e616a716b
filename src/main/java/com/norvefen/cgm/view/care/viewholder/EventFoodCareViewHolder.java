/*
 * Keeps references to the views of one food row, taken from its binding, for an adapter to fill
 * and attach clicks to: the name, image, count, energy and carbohydrate texts, plus the whole-row
 * layout and the binding's constraintlayoutDelete layout.
 */
package com.norvefen.cgm.view.care.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemEventFoodCareBinding;

public class EventFoodCareViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewName;
    public ImageView imageView;
    public TextView textviewCount;
    public TextView textviewKcal;
    public TextView textviewCarbohydrate;
    public ConstraintLayout constraintLayout;
    public ConstraintLayout constraintLayoutDelete;

    public EventFoodCareViewHolder(ItemEventFoodCareBinding binding) {
        super(binding.getRoot());

        textviewName = binding.textviewName;
        imageView = binding.imageview;
        textviewCount = binding.textviewCount;
        textviewKcal = binding.textviewKcal;
        textviewCarbohydrate = binding.textviewCarbohydrate;
        constraintLayout = binding.constraintlayout;
        constraintLayoutDelete = binding.constraintlayoutDelete;

    }
}
