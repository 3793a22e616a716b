/*
 * Keeps the whole ItemCalibrationBinding of one row, so an adapter reaches every view through
 * binding instead of separate fields.
 */
package com.norvefen.cgm.view.normal.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemCalibrationBinding;

public class CalibrationViewHolder extends RecyclerView.ViewHolder {

    public ItemCalibrationBinding binding;

    public CalibrationViewHolder(ItemCalibrationBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
