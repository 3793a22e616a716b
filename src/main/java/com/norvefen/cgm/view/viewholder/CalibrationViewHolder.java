/*
 * Caches the time and value text views of one calibration list row, taken from its generated
 * binding, so an adapter can fill them directly.
 */
package com.norvefen.cgm.view.viewholder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemCalibrationBinding;

public class CalibrationViewHolder extends RecyclerView.ViewHolder {

    public TextView mTextTime;
    public TextView mValue;

    public CalibrationViewHolder(ItemCalibrationBinding binding) {
        super(binding.getRoot());
        mTextTime = binding.textTime;
        mValue = binding.textValue;
    }

}
