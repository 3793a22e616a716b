/*
 * Copies the time, value, measure point, invalid and doctor input text views of one calibration
 * history entry out of its view binding. The binding's root is passed up as itemView, so each
 * field can be set directly on bind.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemHistoryCalibrationDetailBinding;

public class HistoryCalibrationDetailViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewTime;
    public TextView textviewValue;
    public TextView textviewMeasurePoint;
    public TextView textviewInvalid;
    public TextView textviewDoctorInput;

    public HistoryCalibrationDetailViewHolder(ItemHistoryCalibrationDetailBinding binding) {
        super(binding.getRoot());
        textviewTime = binding.textviewTime;
        textviewValue = binding.textviewValue;
        textviewMeasurePoint = binding.textviewMeasurePoint;
        textviewInvalid = binding.textviewInvalid;
        textviewDoctorInput = binding.textviewDoctorInput;
    }
}
