/*
 * Holds the views of one food row from ItemAddFoodBinding: a swipe menu layout, a bottom
 * constraint layout, an image, name, calorie, amount and unit texts, a check box with its
 * companion view, and a delete icon. Each reference is taken once in the constructor, so an
 * adapter binding the row needs no further view lookups.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.norvefen.cgm.databinding.ItemAddFoodBinding;

public class AddFoodViewHolder extends RecyclerView.ViewHolder {

    public SwipeMenuLayout swipemenulayout;
    public ConstraintLayout constraintLayout;
    public ImageView imageview;
    public TextView textviewName;
    public TextView textviewKcal;
    public TextView textviewAmount;
    public TextView textviewUnit;
    public CheckBox checkbox;
    public View viewCheck;
    public ImageView imageviewDelete;

    public AddFoodViewHolder(@NonNull ItemAddFoodBinding binding) {
        super(binding.getRoot());
        swipemenulayout = binding.swiperefreshlayout;
        constraintLayout = binding.constraintlayoutBottom;
        imageview = binding.imageview;
        textviewName = binding.textviewName;
        textviewKcal = binding.textviewKcalValue;
        textviewAmount = binding.textviewAmount;
        textviewUnit = binding.textviewUnit;
        checkbox = binding.checkbox;
        viewCheck = binding.viewCheck;
        imageviewDelete = binding.imageviewDelete;
    }
}
