/*
 * Copies the name and weight text views out of a generated binding for a food detail row; the
 * binding root becomes itemView.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemSignFoodDetailBinding;

public class FoodDetailSingleViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_name;
    public TextView tv_weight ;
    public TextView tv_percentage ;

    public FoodDetailSingleViewHolder(ItemSignFoodDetailBinding binding) {
        super(binding.getRoot());
        tv_name = binding.tvName;
        tv_weight = binding.tvWeight;
    }
}
